// Stand-in for the app's backend: the JSON envelopes its answers use (see StandInServer).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The envelope the app's interceptors read: {"flag":1,"status":"10000","message":"ok","data":...}
 * for success; {"flag":0,"status":"<code>","message":"..."} for an error, where status -90801
 * means the login has expired.
 */
public final class Reply {
    public static final Gson GSON = new Gson();
    public static final int LOGIN_INVALID = -90801;
    public static final int BAD_REQUEST = -1;

    private Reply() {
    }

    public static String ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", 1);
        o.addProperty("status", "10000");
        o.addProperty("message", "ok");
        o.add("data", data == null ? new JsonObject() : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    public static String error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", 0);
        o.addProperty("status", String.valueOf(code));
        o.addProperty("message", message);
        return GSON.toJson(o);
    }

    /** An error answer; handlers throw it. */
    public static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    public static ApiError fail(String message) {
        return new ApiError(BAD_REQUEST, message);
    }

    /** A body sent as it is, outside the envelope. */
    public static Raw raw(String contentType, byte[] bytes) {
        return new Raw(contentType, bytes);
    }

    public static Raw rawJson(JsonElement json) {
        return new Raw("application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}
