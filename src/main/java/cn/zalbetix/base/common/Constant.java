package cn.zalbetix.base.common;

import android.content.Context;

import java.io.File;

/**
 * Paths of this library, set by initPath when the application starts.
 */
public class Constant {

    /**
     * The library's own cache folder (images saved for the launch ad, shared pictures ...).
     */
    public static String CACHE_PATH;

    public static void initPath(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache is used then.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "myshop");
        dir.mkdirs();
        // Stays null until initPath has run.
        CACHE_PATH = dir.getAbsolutePath();
    }
}
