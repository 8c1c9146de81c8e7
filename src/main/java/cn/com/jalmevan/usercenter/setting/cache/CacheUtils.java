/*
 * Measures and clears the app's cache on background threads and reports back through a
 * caller-supplied Handler. The size is the sum of the app's cache directory and the directory at
 * Constant.CACHE_PATH; it is formatted as a megabyte string and delivered as the message's obj.
 * Clearing deletes the cache directory, the files directory and CACHE_PATH, then sends an empty
 * message with what 0. Both calls do nothing at all when the handler is null.
 */
package cn.com.jalmevan.usercenter.setting.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.FileUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 获取缓存大小
     */
    public static void getCacheSize(final Context context, final Handler handler) {
        if (handler != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String s = getCacheSize(context);
                    Message message = handler.obtainMessage();
                    message.obj = s;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    private static String getCacheSize(Context context) {
        long size = 0;
        if (context != null) {
            size = FileUtils.getDirSize(context.getCacheDir());
        }
        // The CACHE_PATH directory is counted even when context is null.
        size += FileUtils.getDirSize(new File(Constant.CACHE_PATH));
        return getCache(0, 0, size);
    }

    /**
     * 清理缓存
     */
    public static void onCleanCach(final Context context, final Handler handler) {
        if (handler != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        FileUtils.delete(context.getCacheDir());
                        FileUtils.delete(context.getFilesDir());
                    }
                    FileUtils.delete(new File(Constant.CACHE_PATH));
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }

    }

    /**
     * Sums the sizes and converts bytes to megabytes rounded half-up to two places. Whole values
     * drop the decimals, e.g. 2097152 bytes gives 2.0 and "2MB", while other values are truncated,
     * e.g. 1572864 bytes gives 1.5 and "1MB".
     */
    private static String getCache(long... sizes) {
        long size = 0L;
        if (sizes != null) {
            for (long s : sizes) {
                size += s;
            }
        }
        if (size == 0) {
            return "0MB";
        } else {
            float s = new BigDecimal(size / 1024f / 1024f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            String string = String.valueOf(s);
            if (string.endsWith(".00")) {
                return string.replace(".00", "") + "MB";
            } else if (string.endsWith(".0")) {
                return string.replace(".0", "") + "MB";
            }
            return (int) s + "MB";
        }

    }
}
