/*
 * Converts objects to strings and back in matched pairs: obj2Str and str2Obj use Java
 * serialization wrapped in Base64, while the JSON and list methods share one Gson. A string must
 * be read back by the pair that wrote it.
 */
package cn.com.jalmevan.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Turns objects into text for SharedPreferences and back: Java serialization in Base64 for
 * Serializable beans, JSON (Gson) for the others.
 */
public class SerializeUtils {

    private static final Gson GSON = new Gson();

    public static String obj2Str(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        // NO_WRAP leaves out line breaks, and str2Obj decodes with the same flag; the object and
        // everything it refers to must be Serializable or writeObject throws.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object str2Obj(String str) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A class this build lacks is reported as an IOException, so callers handle a single
            // kind of failure.
            throw new IOException(e);
        } finally {
            in.close();
        }
    }

    public static String obj2StrJson(Object obj) throws IOException {
        return GSON.toJson(obj);
    }

    public static <T> T str2ObjJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String list2String(List<String> list) throws IOException {
        return GSON.toJson(list);
    }

    public static List<String> string2List(String str) throws IOException {
        try {
            // The TypeToken carries the element type List<String>, which a plain Class cannot;
            // malformed JSON is rethrown as an IOException.
            return GSON.fromJson(str, new TypeToken<List<String>>() {
            }.getType());
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
