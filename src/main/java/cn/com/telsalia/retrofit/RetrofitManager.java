package cn.com.telsalia.retrofit;

import cn.com.telsalia.net.ion.IonNetInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the retrofit clients of the purchasing app's services, one per base address, over the
 * client of IonNetInterface (which sends each call to the current server). Bodies go as JSON.
 * Answers come in the server's envelope (flag, status, message or msg, data): the data is handed
 * on when flag is NetworkConfig.SUCCESS_FLAG, otherwise the Single fails with a ResultException
 * carrying the server's status (ERROR_LOGIN_INVALID for status -90801). A String or Object call
 * whose data is empty gets the message.
 */
public class RetrofitManager {
    /**
     * One manager and one cache for the whole app.
     */
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private static final Gson GSON = new Gson();

    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking for a new address build and store only one client.
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit = retrofits.get(base);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(IonNetInterface.get().getOkHttpClient())
                    .addConverterFactory(new UnwrapConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(new ResultCallAdapterFactory())
                    .build();
            retrofits.put(base, retrofit);
        }
        return retrofit;
    }

    /**
     * Reads the data out of the envelope.
     */
    private static class UnwrapConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    JsonElement root;
                    try {
                        // Unparsable text becomes ERROR_OTHER, not a Gson exception.
                        root = new JsonParser().parse(value.charStream());
                    } catch (RuntimeException e) {
                        throw new Failure(new ResultException(NetworkConfig.ERROR_OTHER, "服务器未知错误"));
                    } finally {
                        // The body is closed whether or not parsing worked; after this only the
                        // parsed tree is read.
                        value.close();
                    }
                    if (root == null || !root.isJsonObject()) {
                        throw new Failure(new ResultException(NetworkConfig.ERROR_OTHER, "服务器未知错误"));
                    }
                    JsonObject o = root.getAsJsonObject();
                    String message = text(o, "message");
                    // "message" wins; "msg" is used when it is missing or empty.
                    if (message == null || message.isEmpty()) message = text(o, "msg");
                    // Compared as text: JSON 1 and "1" both match, 1.0 does not.
                    if (!NetworkConfig.SUCCESS_FLAG.equals(text(o, "flag"))) {
                        String status = text(o, "status");
                        // The status becomes the code, the flag when there is no status. flag 0,
                        // status -90801 gives "-90801", ERROR_LOGIN_INVALID.
                        String code = status != null ? status : text(o, "flag");
                        throw new Failure(new ResultException(code, message));
                    }
                    JsonElement data = o.get("data");
                    if (data == null || data.isJsonNull()) {
                        // A success with no data is still a success for String and Object calls;
                        // they get the message or "".
                        if (type == String.class || type == Object.class) {
                            return message == null ? "" : message;
                        }
                        throw new Failure(new ResultException(NetworkConfig.ERROR_NO_DATA, "暂无数据"));
                    }
                    if (type == String.class) {
                        // A string value comes without quotes; objects and arrays come as JSON
                        // text.
                        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    }
                    return GSON.fromJson(data, type);
                }
            };
        }

        private static String text(JsonObject o, String name) {
            JsonElement e = o.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /**
     * Carries a ResultException out of the converter, which may only throw IOException.
     */
    private static class Failure extends IOException {
        Failure(ResultException cause) {
            // Same message as the ResultException, so the Failure reads the same in logs.
            super(cause.getMessage(), cause);
        }
    }

    /**
     * RxJava2 Singles whose failures from the converter arrive as the ResultException itself. The
     * calls are queued on the OkHttp dispatcher (async), so a call counts as running there until
     * its answer is read and handed on.
     */
    private static class ResultCallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.createAsync();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
            // Null lets Retrofit look for another adapter for non-RxJava return types.
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = adapter.adapt(call);
                    // Only Singles are unwrapped; other RxJava types still fail with the Failure.
                    if (!(adapted instanceof Single)) {
                        return adapted;
                    }
                    @SuppressWarnings("unchecked")
                    Single<Object> single = (Single<Object>) adapted;
                    return single.onErrorResumeNext(new Function<Throwable, SingleSource<Object>>() {
                        @Override
                        public SingleSource<Object> apply(Throwable t) {
                            // Converter failures arrive as their ResultException; network and HTTP
                            // errors pass unchanged.
                            return Single.error(t instanceof Failure ? t.getCause() : t);
                        }
                    });
                }
            };
        }
    }
}
