/*
 * Turns a shown Drawable into JPEG bytes and hands them to BitmapFileUtil.saveToGallery.
 */
package cn.com.telsalia.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Saves shown pictures to the gallery.
 */
public class BitmapUtils {

    /**
     * Saves the shown picture to the gallery under name.
     */
    public static boolean onSave(Drawable drawable, String name) {
        Bitmap bitmap = toBitmap(drawable);
        // Covers a null drawable and a BitmapDrawable that holds no bitmap.
        if (bitmap == null) return false;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the saved copy close to what is shown.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // The null context makes saveToGallery use the context passed to BitmapFileUtil.init; a
        // null or empty name becomes the current milliseconds plus ".jpg".
        return BitmapFileUtil.saveToGallery(null, out.toByteArray(),
                name == null || name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // Returns the drawable's own bitmap, with no redraw.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without a size report -1, so the size is raised to 1: for example a width of
        // -1 gives a 1-pixel-wide bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable draws nothing onto the canvas.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
