package cn.com.jalmevan.common.util;

import java.io.File;

/**
 * Files on storage.
 */
public class FSManager {

    /** Deletes the file or the folder at path with all it holds; true when nothing is left. */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles gives null for a plain file or an unreadable folder, which stops the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Also true when the path was already gone, so a path that never existed counts as
        // deleted.
        return file.delete() || !file.exists();
    }
}
