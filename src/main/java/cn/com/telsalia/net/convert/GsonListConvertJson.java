/*
 * Parses a JSON array element by element into a list of one class; any failure comes out as
 * DataException carrying the underlying message.
 */
package cn.com.telsalia.net.convert;

import cn.com.telsalia.net.exception.DataException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array into a list of the given class.
 */
public class GsonListConvertJson<T> implements ConvertJson<List<T>> {
    private static final Gson GSON = new Gson();
    private Class<T> clazz;

    public GsonListConvertJson(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public List<T> convert(String json) throws DataException {
        try {
            // An object or primitive body makes getAsJsonArray throw IllegalStateException, and a
            // null body throws NullPointerException; the catch below turns both into
            // DataException.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            // An empty array "[]" gives an empty list, not an error.
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, clazz));
            }
            return list;
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            throw new DataException(e.getMessage());
        }
    }
}
