package cn.com.jalmevan.utils;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Sizes Fresco's decoded-bitmap memory cache from the app's memory class: a quarter of it, at most
 * 256 entries, with one entry no larger than the whole cache.
 */
public class LollipopBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private final ActivityManager activityManager;

    public LollipopBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        // Without an ActivityManager, a memory class of 64 MB is assumed.
        int memoryClassMb = activityManager == null ? 64 : activityManager.getMemoryClass();
        // Example: a 256 MB memory class gives a 64 MB cache.
        int maxCacheSize = memoryClassMb * ByteConstants.MB / 4;
        // The arguments are the cache bytes, at most 256 entries, no limit on the eviction queue,
        // and a largest single entry as big as the whole cache.
        return new MemoryCacheParams(maxCacheSize, 256, Integer.MAX_VALUE, Integer.MAX_VALUE, maxCacheSize);
    }
}
