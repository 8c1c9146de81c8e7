/*
 * Empties a folder by deleting its contents depth-first, while keeping the folder itself.
 */
package cn.zalbetix.base.common.utils.file;

import java.io.File;

/**
 * Clears cache folders.
 */
public class CleanUtils {

    /**
     * Deletes everything inside the folder and keeps the folder.
     */
    public static boolean cleanCustomCache(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= keeps going after a failure, so every child is tried, and the result is false
                // if any top-level delete failed.
                ok &= delete(child);
            }
        }
        return ok;
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Results inside a subfolder are not collected. A failure there shows up only
                    // as that folder's own delete failing, because File.delete refuses non-empty
                    // folders.
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
