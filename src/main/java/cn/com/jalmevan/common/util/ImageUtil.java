package cn.com.jalmevan.common.util;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import cn.com.jalmevan.views.album.BitmapDecodeTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of the sell and return screens on storage.
 */
public class ImageUtil {

    /** Writes the bitmap as a JPEG file dir/name, making the folder when needed. */
    public static void saveBitmapToSDCard(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // An existing folder is fine. If making it fails, opening the file throws IOException,
        // which is caught and logged.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // JPEG at quality 90, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** How many degrees the photo at path is turned, from its EXIF data; 0 when unknown. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as normal. Mirrored orientations also fall to the default and
            // give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read also gives 0.
            return 0;
        }
    }

    public static Bitmap orientationImage(int degrees, Bitmap bitmap) {
        return BitmapDecodeTool.orientationImage(degrees, bitmap);
    }
}
