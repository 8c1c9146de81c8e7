/*
 * Copies the bytes at an HTTP address into a file at a local path and reports success only through
 * the return value. Every failure is printed and turned into null instead of thrown. The
 * connection is closed on every path, including after a failure.
 */
package cn.com.jalmevan.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Voice notes of the second-hand goods.
 */
public class UpAndDownVoice {

    /** Downloads the voice at url to the file localPath; the path, or null when it failed. Blocks. */
    public static String downLoadVoiceFromServer(String localPath, String url) {
        HttpURLConnection connection = null;
        try {
            File file = new File(localPath);
            // A bare file name has no parent, so this skips it. If mkdirs fails, opening the
            // output stream below throws and the method returns null.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15 seconds: one for connecting and one for each wait on a read.
            // Neither limits the whole download.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // The input opens first, so an error status that makes getInputStream throw returns
            // null before the file is created. Closing both streams before the return means the
            // file is complete when its path is handed back.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // The write uses n, not the buffer length, because a read may fill less than
                    // the 8192-byte buffer.
                    out.write(buffer, 0, n);
                }
            }
            return localPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
