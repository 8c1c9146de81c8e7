package cn.com.jalmevan.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class FrescoUtils {
    public static void initFresco(Context context) {
        // A null context skips setup entirely, leaving Fresco uninitialised.
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Bitmap memory cache sizing comes from LollipopBitmapMemoryCacheParamsSupplier, which is
        // given the ActivityManager.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(new LollipopBitmapMemoryCacheParamsSupplier(am))
                .build();
        Fresco.initialize(context, config);//初始化fresco
    }
}
