/*
 * Process-wide map from random UUID strings to objects, with every method synchronized on the
 * class. An entry stays until removeObject is called with its key, so an object never removed is
 * held for the life of the process.
 */
package cn.com.jalmevan.views;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps objects that cannot travel in an Intent (callbacks) under a key that can; the screen
 * started reads the object back by its key.
 */
public class ObjectSessionStore {

    private static final Map<String, Object> STORE = new HashMap<>();

    /** @return the key of the stored object, or null when object is null */
    public static synchronized String insertObject(Object object) {
        if (object == null) {
            return null;
        }
        // A fresh random key per insert, so storing the same object twice gives two entries.
        String key = UUID.randomUUID().toString();
        STORE.put(key, object);
        return key;
    }

    public static synchronized Object getObject(String key) {
        return key == null ? null : STORE.get(key);
    }

    /** Called when the screen that read the object closes for good, so the entry is let go. */
    public static synchronized void removeObject(String key) {
        if (key != null) {
            STORE.remove(key);
        }
    }
}
