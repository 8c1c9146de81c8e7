package cn.zalbetix.base.common.utils.code;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Turns a Serializable object into a Base64 string and back, for storing it as text.
 */
public class SerializeUtils {

    /**
     * "" when the object is null.
     */
    public static String obj2Str(Object obj) throws IOException {
        if (obj == null) {
            return "";
        }
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(obj);
            oos.flush();
            // NO_WRAP keeps the text on one line. str2Obj decodes with the same flag.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        }
    }

    /**
     * null when the string is empty.
     */
    @SuppressWarnings("unchecked")
    public static <T> T str2Obj(String str) throws IOException {
        // Both null and "" give null, so obj2Str(null) comes back as null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Text that is not valid Base64 throws IllegalArgumentException, not IOException.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)))) {
            return (T) ois.readObject();
        } catch (ClassNotFoundException e) {
            // A class unknown to this app is rethrown as IOException, the only checked exception
            // callers handle.
            throw new IOException(e);
        }
    }
}
