/*
 * Writes bitmaps as JPEG at quality 100, either into the shared image collection through
 * MediaStore or as timestamp-named files in a cache folder. The gallery path shows a toast for the
 * outcome and returns a boolean. The file paths show nothing and return the absolute path, or ""
 * on failure.
 */
package cn.zalbetix.base.common.utils.file;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cn.zalbetix.base.common.Constant;
import cn.zalbetix.base.common.utils.debug.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves bitmaps as JPEG files.
 */
public class BitmapFileUtil {

    /**
     * Adds the picture to the phone's gallery and says whether that worked.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // Fails early and shows the same failure toast as the end of the method.
        if (context == null || bitmap == null) {
            ToastUtils.showShortToast("保存失败");
            return false;
        }
        ContentValues values = new ContentValues();
        // The display name is the current time in milliseconds, so two saves in the same
        // millisecond get the same name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // insert creates the gallery entry and returns its URI. A null URI means nothing is
            // written and the failure is reported.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // Success needs both a stream and a compress call that reports true. The
                    // stream is closed before true is returned.
                    if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        ToastUtils.showShortToast("已保存到相册");
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null URI or stream, on a false result from compress, or after any
        // exception.
        ToastUtils.showShortToast("保存失败");
        return false;
    }

    /**
     * Writes into the app's cache folder; the file's path, or "" on failure.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        // The context must not be null here, unlike in saveImageToGallery.
        return save(context.getCacheDir(), bitmap);
    }

    /**
     * Writes into the library cache folder (Constant.CACHE_PATH); the file's path, or "" on failure.
     */
    public static String saveBitmapToExternalFile(Context context, Bitmap bitmap) {
        // Falls back from Constant.CACHE_PATH to the external cache folder, and from that (null
        // when external storage is unavailable) to the internal cache folder.
        File dir = Constant.CACHE_PATH != null ? new File(Constant.CACHE_PATH) : context.getExternalCacheDir();
        return save(dir != null ? dir : context.getCacheDir(), bitmap);
    }

    private static String save(File dir, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // The result of mkdirs is ignored. If the folder cannot be made, opening the stream throws
        // and "" is returned.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
