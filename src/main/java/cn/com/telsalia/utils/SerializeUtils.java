/*
 * Converts objects to strings and back so they can be stored as text. obj2Str writes JSON for
 * objects that are not Serializable, and Base64 of Java serialization otherwise. str2Obj decodes
 * the Base64 form and reads one object from it.
 */
package cn.com.telsalia.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns objects into text for SharedPreferences and back: Java serialization in Base64 for
 * Serializable beans, JSON (Gson) for the others.
 */
public class SerializeUtils {

    public static String obj2Str(Object obj) throws IOException {
        // A null object falls through to Java serialization, which writes a null reference, so the
        // result is still Base64.
        if (obj != null && !(obj instanceof Serializable)) {
            return new Gson().toJson(obj);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        // NO_WRAP keeps the Base64 on one line, and str2Obj decodes with the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object str2Obj(String str) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A class that is missing at read time surfaces as IOException, so callers handle a
            // single exception type; finally closes the stream on every path.
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}
