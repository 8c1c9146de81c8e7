// Stand-in for the app's backend: one request as the handlers read it (see StandInServer).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: path, path arguments after the route, query and form parameters, a JSON body, the
 * headers, and the account its token names.
 */
public class Call {
    private final State state;
    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private JsonElement json;
    private List<String> args = Collections.emptyList();

    Call(HttpExchange exchange, State state) throws IOException {
        this.state = state;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        String type = header("content-type");
        if (type != null && type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
            if (!body.isEmpty()) {
                try {
                    json = new JsonParser().parse(body);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        } else if (type == null || !type.startsWith("multipart/")) {
            parseForm(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    void setArgs(List<String> args) {
        this.args = args;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public State state() {
        return state;
    }

    /** The i-th path segment after the route, or null. */
    public String arg(int i) {
        return i < args.size() ? args.get(i) : null;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A query, form or JSON-body field as text; null when absent or empty. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null && json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    /** All query and form fields. */
    public Map<String, String> params() {
        return new LinkedHashMap<>(params);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    /** A field that must be present. */
    public String need(String name) throws Reply.ApiError {
        String v = param(name);
        if (v == null) throw Reply.fail("缺少参数 " + name);
        return v;
    }

    public JsonElement json() {
        return json;
    }

    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /**
     * The token the request carries: a token field, an "Authorization: tk=..." or "token" header.
     * Encrypted token secrets are read back to the token.
     */
    public String token() {
        String t = null;
        for (String name : new String[]{"login_token", "token", "tk", "my_login_token", "yjj_login_token"}) {
            t = param(name);
            if (t != null) break;
        }
        if (t == null) {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("tk=")) t = auth.substring(3);
        }
        if (t == null) t = header("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The logged-in account, or null. */
    public State.Account user() {
        return state.accountByToken(token());
    }

    /** The logged-in account; an expired-login error without one. */
    public State.Account requireUser() throws Reply.ApiError {
        State.Account a = user();
        if (a == null) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        return a;
    }
}
