package cn.com.jalmevan.game.utils;

import java.io.File;

/**
 * Directories of the game centre's files.
 */
public class FileUtils {
    /** The app's own external files directory of that name (internal storage if there is none), made if missing. */
    public static String getDir(String name) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fall back
        // to internal files.
        File root = UIUtils.getContext().getExternalFilesDir(null);
        if (root == null) {
            root = UIUtils.getContext().getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the path is returned either way.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
