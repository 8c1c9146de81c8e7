/*
 * Checks and deletes single files, and adds up folder sizes for display.
 */
package cn.zalbetix.base.common.utils.file;

import android.content.Context;
import android.text.TextUtils;

import cn.zalbetix.base.common.Constant;

import java.io.File;
import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        // Checking isFile first means folders, missing paths and empty strings give false and
        // nothing is deleted.
        return isFile(path) && new File(path).delete();
    }

    /**
     * Size of the caches that the settings screen clears (the app's cache and files folders and
     * the library cache), as text such as "1.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        if (context != null) {
            // The internal cache and files folders are counted only when a context is given.
            size += getSize(context.getCacheDir()) + getSize(context.getFilesDir());
        }
        if (Constant.CACHE_PATH != null) {
            size += getSize(new File(Constant.CACHE_PATH));
        }
        // Converts bytes to megabytes with two decimals. The US locale always gives '.' as the
        // decimal point; e.g. 1310720 bytes shows as "1.25MB".
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    /**
     * Recursive: a file gives its length and a folder the sum of everything under it. A missing
     * path or a folder that cannot be listed gives 0.
     */
    static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
