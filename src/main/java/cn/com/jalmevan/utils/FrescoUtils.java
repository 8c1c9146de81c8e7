package cn.com.jalmevan.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class FrescoUtils {
    public static void initFresco(Context context) {
        // A null context skips setup entirely, leaving Fresco uninitialised.
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Bitmap memory cache sizing comes from LollipopBitmapMemoryCacheParamsSupplier, which is
        // given the ActivityManager.
        // Fresco's native parts (its .so libraries) load on devices only; the Java decoders and
        // buffer memory work everywhere, the JVM host included.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(new LollipopBitmapMemoryCacheParamsSupplier(am))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(context, config);//初始化fresco
    }
}
