/*
 * Stores one serialized object per key in a file under the cache folder. Each get builds a new
 * instance over the same folder, so instances share their data. A null value removes the entry,
 * and read failures come back as null.
 */
package cn.com.jalmevan.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A cache of serializable objects in files under the app's cache folder ("ACache"), one file per
 * key.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * The file name is the key's hashCode in decimal, e.g. key "a" gives the file 97.
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * A null key is ignored; write errors are only logged.
     */
    public void put(String key, Serializable value) {
        if (key == null) return;
        if (value == null) {
            file(key).delete();
            return;
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtils.e("ACache put " + key + ": " + e);
        }
    }

    /**
     * @return the object kept under key, null when there is none
     */
    public Object getAsObject(String key) {
        // A null key or a missing file gives null before any read. A file that cannot be
        // deserialised also gives null.
        File f = key == null ? null : file(key);
        if (f == null || !f.isFile()) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.e("ACache get " + key + ": " + e);
            return null;
        }
    }
}
