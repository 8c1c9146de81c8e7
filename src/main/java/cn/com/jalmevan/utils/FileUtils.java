package cn.com.jalmevan.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files, folders and assets.
 */
public class FileUtils {

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * @return the text of an asset, null when there is none
     */
    public static String readAssets(Context context, String name) {
        try {
            return new String(readAll(context.getAssets().open(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("readAssets " + name + ": " + e);
            return null;
        }
    }

    /**
     * @return the names of the assets in dir ("" for the top) that end in "." + extension
     */
    public static List<String> getfileFromAssets(Context context, String dir, String extension) {
        List<String> names = new ArrayList<>();
        try {
            String[] all = context.getAssets().list(dir);
            if (all != null) {
                for (String name : all) {
                    if (name.endsWith("." + extension)) names.add(name);
                }
            }
        } catch (IOException e) {
            LogUtils.e("getfileFromAssets: " + e);
        }
        return names;
    }

    /**
     * @return the file name without its extension ("monkey.zip" gives "monkey")
     */
    public static String getRealName(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public static String readTextFile(File file) throws IOException {
        return new String(readAll(new FileInputStream(file)), StandardCharsets.UTF_8);
    }

    /**
     * Unpacks the zip stream into the folder dir, keeping the entries' own folders.
     */
    public static void unzip(InputStream in, String dir) throws IOException {
        File root = new File(dir);
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        try {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) continue;
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = zip.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * @return the bytes that the file, or all files under the folder, take
     */
    public static long getDirSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes the file, or everything under the folder and the folder itself.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /**
     * @return the file's MD5 in lower-case hex, "" when it cannot be read
     */
    public static String getFileMD5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    digest.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e("getFileMD5: " + e);
            return "";
        }
    }

    static byte[] readBytes(InputStream in) throws IOException {
        return readAll(in);
    }
}
