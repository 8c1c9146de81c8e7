package cn.com.jalmevan.common.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The application object of the older screens. The program's own Application is another class, so
 * this one wraps the running application's context: preferences, strings and files are the
 * app's own. It also keeps the old screens' database, the job-board user and image options.
 */
public class AppMain extends Application {

    /**
     * Built lazily by getApp, not by the system.
     */
    private static AppMain app;

    /** The signed-in job-board identity (company or student); null until one is chosen. */
    public static KJUserBean kjUserBean;
    /** The broadcast action a WeChat payment result is sent back under. */
    public static String wxpay_type = "";
    /**
     * Holds the system notification service name.
     */
    public static final String systemPush = Context.NOTIFICATION_SERVICE;

    private DbUtils dbutils;

    public static synchronized AppMain getApp() {
        if (app == null) {
            // A reflective call of the framework's ActivityThread.currentApplication(). Any
            // failure surfaces as IllegalStateException, so getApp throws rather than returning
            // null.
            Application running = currentApplication();
            AppMain main = new AppMain();
            // Makes this object a wrapper over the running application, so preferences, resources
            // and files resolve to the app's own.
            main.attachBaseContext(running);
            // Initialises the image loader only if nothing has done so yet, so a configuration set
            // elsewhere is kept.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(running));
            }
            // Assigned only after setup succeeds, so a failed attempt leaves app null and the next
            // call tries again.
            app = main;
        }
        return app;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    @Override
    public Context getApplicationContext() {
        // Hands out the running application rather than this wrapper, which the system did not
        // create.
        return getBaseContext();
    }

    public synchronized DbUtils getDbutils() {
        if (dbutils == null) {
            // One database helper per AppMain, created on first use under the lock.
            dbutils = DbUtils.create(this);
        }
        return dbutils;
    }

    /** Options with rounded corners of the given radius and no placeholder. */
    public static DisplayImageOptions getOpetion(int cornerRadius) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();
    }

    /** Options showing resId while loading, when empty and on failure; corners rounded when radius is above 0. */
    public static DisplayImageOptions getOpetion(int resId, int cornerRadius) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // A radius of 0 or less leaves square corners; getKJOpetion relies on this.
        if (cornerRadius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        }
        return builder.build();
    }

    /** Options of the job-board screens: resId as placeholder, cached in memory and on disk. */
    public static DisplayImageOptions getKJOpetion(int resId) {
        return getOpetion(resId, 0);
    }

    /** As getKJOpetion, kept out of the memory cache (large pictures). */
    public static DisplayImageOptions getKJOpetionNoMemory(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
                .cacheInMemory(false).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static void cleanImageLoaderCache() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /** Fades an image in the first time its address is shown. */
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Synchronized, and never trimmed: it grows by one entry per distinct address, and each
         * contains is a linear scan.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && view instanceof ImageView) {
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades in over 500 ms.
                    FadeInBitmapDisplayer.animate((ImageView) view, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
