package cn.com.jalmevan.audio;

import cn.com.jalmevan.env.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of voice messages, kept in the app's audio directory (Constant.AUDIO_PATH).
 */
public class AudioUtils {

    private static File audioDir() {
        // A null AUDIO_PATH is not passed to File, whose constructor would throw on null.
        File dir = new File(Constant.AUDIO_PATH == null ? "" : Constant.AUDIO_PATH);
        if (!dir.exists()) {
            // The result of mkdirs is ignored. getAudioPath checks isDirectory, and saving reports
            // a failure as null.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new file path for the user's next recording; null when the directory cannot be made.
     */
    public static String getAudioPath(String userId) {
        File dir = audioDir();
        if (!dir.isDirectory()) {
            return null;
        }
        // For example, user "u1" at 123 ms gives "u1_123.amr". Two calls in the same millisecond
        // give the same path.
        return new File(dir, userId + "_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
    }

    /**
     * Reads the whole file in 4096-byte chunks. It throws when the file is missing and closes the
     * stream even on failure.
     */
    public static byte[] readFileToByte(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Writes a received voice message under its id and gives the file path; null when it fails.
     */
    public static String saveAudioResourceToFile(byte[] bytes, String id) {
        if (bytes == null) {
            return null;
        }
        // A message with the same id overwrites the earlier file. An empty array gives an empty
        // file.
        File file = new File(audioDir(), id + ".amr");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
