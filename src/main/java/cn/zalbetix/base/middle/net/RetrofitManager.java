/*
 * getInstance hands out one shared manager. Its three getters build a Retrofit for a base url and
 * client kind on first use, then return the cached one. Each Retrofit joins
 * MainThreadCallAdapterFactory for threading and UnwrapConverterFactory to turn beans into query
 * strings and open the envelope. ParamInterceptor sits in the OkHttp client and rewrites the url
 * before sending. A failed answer is thrown from the converter as a ResultException and reaches
 * the subscriber's onError.
 */
package cn.zalbetix.base.middle.net;

import cn.zalbetix.base.common.utils.constant.EncryptUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the mall's services. Answers are {"flag", "message"/"msg", "data"}; a call
 * gives the data, or fails with a ResultException carrying the flag and message (NO_DATA when a
 * successful answer holds no data for a typed result). Calls run on an I/O thread and answer on
 * the main thread. The three kinds of client differ in what they add to each request:
 * converter nothing, param the app's common parameters (appplt, appver), sign those plus a
 * timestamp and an MD5 sign over all query parameters. A bean in a query parameter goes as its
 * JSON; the items of a list parameter named LIST_x go as one JSON array named x.
 */
public class RetrofitManager {

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private final Gson gson = new Gson();
    /**
     * Keyed by kind and base url, so converter, param and sign clients of one url are separate
     * instances.
     */
    private final Map<String, Retrofit> cache = new ConcurrentHashMap<>();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public Retrofit getConverterRetrofit(String baseUrl) {
        return get("converter", baseUrl, null);
    }

    public Retrofit getParamRetrofit(String baseUrl) {
        return get("param", baseUrl, new ParamInterceptor(false));
    }

    public Retrofit getSignRetrofit(String baseUrl) {
        return get("sign", baseUrl, new ParamInterceptor(true));
    }

    private Retrofit get(String kind, String baseUrl, Interceptor interceptor) {
        String key = kind + "|" + baseUrl;
        Retrofit retrofit = cache.get(key);
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);
            if (interceptor != null) {
                client.addInterceptor(interceptor);
            }
            // Retrofit asks converter factories in order. UnwrapConverterFactory's response
            // converter never returns null, so Gson's factory never decodes answers; it still
            // writes request bodies, and types refused by stringConverter fall back to Retrofit's
            // own toString.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                    .addConverterFactory(new UnwrapConverterFactory(gson))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            cache.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * The answer's envelope.
     */
    static class Envelope<T> {
        /**
         * Compared with SUCCESS_FLAG; any other value, a missing flag included, is a failure.
         */
        String flag;
        @SerializedName("message")
        String message;
        @SerializedName("msg")
        String msg;
        T data;

        String text() {
            // A non-empty message wins; otherwise msg, or "" when both are absent. Example:
            // message "" and msg "busy" give "busy".
            return message != null && !message.isEmpty() ? message : (msg == null ? "" : msg);
        }
    }

    private static final class UnwrapConverterFactory extends Converter.Factory {
        private final Gson gson;

        UnwrapConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // These types return null so Retrofit writes them with toString. A parameterized list
            // parameter is refused here too, but Retrofit converts its items one by one with their
            // own class, so bean items still come out as JSON.
            if (type == String.class || !(type instanceof Class) || ((Class<?>) type).isPrimitive()
                    || Number.class.isAssignableFrom((Class<?>) type) || type == Boolean.class) {
                return null;
            }
            return new Converter<Object, String>() {
                @Override
                public String convert(Object value) {
                    return gson.toJson(value);
                }
            };
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            // The envelope adapter for this return type is built once, when Retrofit creates the
            // converter, not on each call.
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(Envelope.class, type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    Envelope<?> envelope;
                    try {
                        envelope = (Envelope<?>) adapter.fromJson(body.charStream());
                    } catch (JsonSyntaxException e) {
                        // Only malformed JSON becomes this error. Other IOExceptions from reading
                        // the body pass on as they are, which BaseNetSingleObserver reports as no
                        // network.
                        throw new ResultException(NetworkConfig.ERROR_OTHER, "数据解析错误");
                    } finally {
                        // Closing in finally releases the body even when parsing throws.
                        body.close();
                    }
                    // A body of JSON null parses to no envelope.
                    if (envelope == null) {
                        throw new ResultException(NetworkConfig.ERROR_OTHER, "服务器未知错误");
                    }
                    if (!NetworkConfig.SUCCESS_FLAG.equals(envelope.flag)) {
                        // The server's own flag becomes the code, so observers can match it, for
                        // example against ERROR_TOKEN_INVALID.
                        throw new ResultException(envelope.flag, envelope.text());
                    }
                    if (envelope.data == null) {
                        // A call typed as Object still succeeds without data by getting an empty
                        // object; any other type fails with NO_DATA.
                        if (type == Object.class) {
                            return new Object();
                        }
                        throw new ResultException(NetworkConfig.ERROR_NO_DATA, envelope.text());
                    }
                    return envelope.data;
                }
            };
        }
    }

    /**
     * RxJava2 calls on an I/O thread, answered on the main thread.
     */
    private static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        /**
         * The delegate subscribes every call on the I/O scheduler.
         */
        private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            // Null lets Retrofit try the next factory for return types RxJava2 does not handle.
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
                    // Each Rx type has its own observeOn, so the result is matched type by type;
                    // any other result goes back unchanged.
                    Object result = adapter.adapt(call);
                    if (result instanceof Single) {
                        return ((Single<?>) result).observeOn(AndroidSchedulers.mainThread());
                    }
                    if (result instanceof Observable) {
                        return ((Observable<?>) result).observeOn(AndroidSchedulers.mainThread());
                    }
                    if (result instanceof Maybe) {
                        return ((Maybe<?>) result).observeOn(AndroidSchedulers.mainThread());
                    }
                    if (result instanceof Flowable) {
                        return ((Flowable<?>) result).observeOn(AndroidSchedulers.mainThread());
                    }
                    if (result instanceof Completable) {
                        return ((Completable) result).observeOn(AndroidSchedulers.mainThread());
                    }
                    return result;
                }
            };
        }
    }

    /**
     * Adds the app's common query parameters, and for signed clients a timestamp and the sign.
     */
    private static final class ParamInterceptor implements Interceptor {
        private final boolean sign;

        ParamInterceptor(boolean sign) {
            this.sign = sign;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            // Names are read from the original url, so the parameters this interceptor sets are
            // not looked at here.
            for (String name : request.url().queryParameterNames()) {
                if (name.startsWith("LIST_")) {
                    StringBuilder array = new StringBuilder("[");
                    for (String item : request.url().queryParameterValues(name)) {
                        // A comma goes in only when something follows '['. LIST_ids=1 and
                        // LIST_ids=2 become ids=[1,2]; bean items already written as JSON give an
                        // array of objects.
                        array.append(array.length() > 1 ? "," : "").append(item);
                    }
                    // substring(5) drops the "LIST_" prefix.
                    url.removeAllQueryParameters(name).setQueryParameter(name.substring(5), array.append(']').toString());
                }
            }
            // Setting replaces any appplt or appver already in the request; a null version name
            // goes as an empty value.
            url.setQueryParameter("appplt", "android")
                    .setQueryParameter("appver", MyShopConstant.versionName == null ? "" : MyShopConstant.versionName);
            if (sign) {
                // The timestamp is set first so the sign covers it.
                url.setQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
                HttpUrl built = url.build();
                TreeMap<String, String> sorted = new TreeMap<>();
                for (String name : built.queryParameterNames()) {
                    // TreeMap orders names by string order; queryParameter gives the first decoded
                    // value of each name.
                    sorted.put(name, built.queryParameter(name));
                }
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : sorted.entrySet()) {
                    // Builds name=value& for every pair, e.g.
                    // "a=1&appplt=android&appver=2.0&timestamp=…&" with a trailing '&'; a null
                    // value is written empty.
                    sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
                }
                // The sign is added after the string is built, so it is not part of its own input.
                url = built.newBuilder().setQueryParameter("sign", EncryptUtils.md5(sb.toString()));
            }
            return chain.proceed(request.newBuilder().url(url.build()).build());
        }
    }
}
