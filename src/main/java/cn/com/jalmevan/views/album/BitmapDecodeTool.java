package cn.com.jalmevan.views.album;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns gallery pictures upright.
 */
public class BitmapDecodeTool {

    /** The bitmap turned by the given degrees; null stays null, 0 leaves it as it is. */
    public static Bitmap orientationImage(int degrees, Bitmap bitmap) {
        // Any multiple of 360, negative ones too, returns the very same bitmap; other angles give
        // a new one.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
