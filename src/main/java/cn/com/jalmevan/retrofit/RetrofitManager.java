package cn.com.jalmevan.retrofit;

import cn.com.jalmevan.net.okhttp.OkHttpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the retrofit clients of the app's services. Their base addresses come from UrlAddress,
 * under the one server setting. Answers come in the server's envelope (flag, status, message,
 * data): the data is handed on when flag is NetworkConfig.SUCCESS_FLAG, otherwise the call fails
 * with a ResultException (code -1000 when the login has expired, -10005 when there is no data),
 * carried as the cause of an IOException out of the converter.
 */
public enum RetrofitManager {
    INSTANCE;

    private static final Gson GSON = new Gson();

    public Retrofit newRetrofit(String baseUrl) {
        // Retrofit rejects a base address with a path that does not end in "/", so one is added
        // when it is missing.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(OkHttpUtils.getInstance().getOkHttpClient())
                .addConverterFactory(new UnwrapConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static class UnwrapConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    JsonElement root;
                    try {
                        // Closed in finally, so the body is released even when parsing throws.
                        root = new JsonParser().parse(value.charStream());
                    } finally {
                        value.close();
                    }
                    // Anything but a JSON object, including an empty body, counts as a server
                    // error.
                    if (root == null || !root.isJsonObject()) {
                        throw new IOException("服务器未知错误", new ResultException(NetworkConfig.ERROR_OTHER, "服务器未知错误"));
                    }
                    JsonObject o = root.getAsJsonObject();
                    String flag = text(o, "flag");
                    if (!NetworkConfig.SUCCESS_FLAG.equals(flag)) {
                        String status = text(o, "status");
                        String message = text(o, "message");
                        // Some answers carry the text under msg instead of message.
                        if (message == null || message.isEmpty()) message = text(o, "msg");
                        // Both statuses mean the login has expired and map to one code. Otherwise
                        // the status is the code, or the flag when there is no status.
                        String code = "-90801".equals(status) || "-641".equals(status)
                                ? NetworkConfig.ERROR_TOKEN_INVALID : status != null ? status : flag;
                        // A converter may only throw IOException, so the ResultException rides
                        // along as the cause; BaseDisposableSingleObserver digs it out.
                        throw new IOException(message, new ResultException(code, message));
                    }
                    JsonElement data = o.get("data");
                    // A success with no data fails too, so callers never receive a null result.
                    if (data == null || data.isJsonNull()) {
                        throw new IOException("暂无数据", new ResultException(NetworkConfig.ERROR_NO_DATA, "暂无数据"));
                    }
                    // The unwrapping converter must stay registered before Gson's. Retrofit uses
                    // the first factory that returns a converter, and Gson's accepts any type.
                    return GSON.fromJson(data, type);
                }
            };
        }

        private static String text(JsonObject o, String name) {
            JsonElement e = o.get(name);
            // An absent field or a JSON null reads as null; an object value here would make
            // getAsString throw.
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }
}
