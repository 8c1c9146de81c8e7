package cn.com.telsalia.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cn.com.telsalia.env.ConstantYJJ;

/**
 * Picture files: the camera's folder, compressed copies for upload (a cache folder that
 * clearCache empties) and pictures saved to the gallery. InitUtils hands it the application
 * context.
 */
public class BitmapFileUtil {

    private static Context context;

    public static void init(Context c) {
        // Keeps the application context so that no screen is held alive.
        context = c == null ? null : c.getApplicationContext();
    }

    /**
     * @return the folder camera pictures are written to, null when it cannot be made
     */
    public static String getPhotoCamarePath() {
        File dir = new File(ConstantYJJ.IMAGE_PATH);
        // exists is checked first because mkdirs gives false when nothing new was made, even for a
        // folder that is already there.
        return dir.exists() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }

    /**
     * @return the folder of the compressed copies
     */
    public static String getCacheFilePath() {
        // Without init this falls back to a compress folder under ConstantYJJ.CACHE_PATH.
        File dir = context != null ? new File(context.getCacheDir(), "compress") : new File(ConstantYJJ.CACHE_PATH, "compress");
        // The result is ignored, since an existing folder also gives false.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Fills wh with the width ([0]) and height ([1]) of a local picture, 0 when it cannot be read.
     */
    public static void getLocalHeightAndWith(String path, int[] wh) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are loaded. decodeFile then returns null and
        // leaves the sizes in options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The size is -1 when the file cannot be decoded, and max turns that into 0.
        wh[0] = Math.max(options.outWidth, 0);
        wh[1] = Math.max(options.outHeight, 0);
    }

    /**
     * @return a JPEG copy of the bitmap in the compressed-copies folder, null when it cannot be
     * written
     */
    public static File getCompressBitmapFile(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The file is named by System.currentTimeMillis() with a .jpg ending.
        File file = new File(getCacheFilePath(), System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 80 of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                // The stream is closed in finally, so it is released even if compress throws.
                out.close();
            }
            return file;
        } catch (IOException e) {
            LogUtils.e("getCompressBitmapFile: " + e);
            return null;
        }
    }

    /**
     * Deletes only the files directly inside the folder. Failed deletes are ignored.
     */
    public static void clearCache() {
        File[] files = new File(getCacheFilePath()).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Writes the picture bytes to the gallery (Pictures/telsalia) under name.
     */
    static boolean saveToGallery(Context c, byte[] bytes, String name) {
        // Falls back to the context from init when none is given.
        Context ctx = c != null ? c.getApplicationContext() : context;
        if (ctx == null || bytes == null) return false;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists from API 29. Before that the system picks the folder.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/telsalia");
            }
            Uri uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert gives null when the provider refuses the row.
            if (uri == null) return false;
            OutputStream out = ctx.getContentResolver().openOutputStream(uri);
            if (out == null) return false;
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtils.e("saveToGallery: " + e);
            return false;
        }
    }
}
