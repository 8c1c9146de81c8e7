/*
 * Parses a response body with one shared Gson into a fixed class, and turns any parse failure or
 * empty result into DataException.
 */
package cn.com.telsalia.net.convert;

import cn.com.telsalia.net.exception.DataException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads a JSON object into the given class.
 */
public class GsonConvertJson<T> implements ConvertJson<T> {
    private static final Gson GSON = new Gson();
    private Class<T> clazz;

    public GsonConvertJson(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convert(String json) throws DataException {
        try {
            T t = GSON.fromJson(json, clazz);
            // Gson returns null for an empty body, which is treated as unreadable, so callers
            // never receive null.
            if (t == null) {
                throw new DataException();
            }
            return t;
        } catch (JsonParseException e) {
            throw new DataException(e.getMessage());
        }
    }
}
