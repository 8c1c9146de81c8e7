package cn.com.jalmevan.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pictures kept in the app's own files (the full-screen poster).
 */
public class BitmapUtil {

    /** Downloads the picture at url into the app file fileName; true when it was stored. */
    public static boolean saveUrlBitmapToData(Context context, String url, String fileName) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both limits are 15 s, so a stalled connection or read ends in the catch and returns
            // false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The picture stored in the app file fileName, or null when there is none. */
    public static Bitmap getBitmapFromData(Context context, String fileName, String charset) {
        // charset is not used. getFileStreamPath resolves the name inside the app's own files
        // folder.
        File file = context.getFileStreamPath(fileName);
        // decodeFile also gives null for a file that is not a picture.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
