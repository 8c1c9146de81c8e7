/*
 * Sends requests built from RequestParem through one shared client and reports each outcome to a
 * RequestListner. Configuration comes first: get() creates the single instance, and
 * setInterceptNet and setOnLoginInvalidListener decide how bodies are unwrapped and who hears
 * about an invalid login. doRequest calls onStart, checks the network, builds a tagged GET or a
 * JSON or form POST, and enqueues it. The callback reads the body on OkHttp's thread and posts to
 * the main Handler, where deliver converts it and its ResultMessage becomes the argument of onEnd.
 * cancel(tag) finds calls through that same tag.
 */
package cn.com.telsalia.net.ion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.net.okhttp.OkHttpUtils;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.net.InterceptNet;
import cn.com.telsalia.net.InterceptResult;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.convert.GsonConvertJson;
import cn.com.telsalia.net.convert.GsonListConvertJson;
import cn.com.telsalia.net.exception.DataException;
import cn.com.telsalia.net.exception.LoginInvalidException;
import cn.com.telsalia.net.exception.NoDataException;
import cn.com.telsalia.net.exception.ServerException;
import cn.com.telsalia.net.okhttp.NetworkConfig;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.NetworkUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The purchasing app's requests over one OkHttpClient. Answers come back on the main thread: the
 * shared InterceptNet unwraps the server's envelope, the payload is read as a list (a JSON array),
 * a String or an object of the listener's class, and the listener gets exactly one onEnd. Every
 * request goes to the server that BaseUrlAddressYJJ names at the moment it is sent.
 */
public class IonNetInterface {
    /**
     * Content type of the POST body when the request asks for a JSON body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static IonNetInterface ionNetInterface;
    /**
     * Every listener callback after an enqueue is posted here, so onEnd and onSuccess run on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mOkHttpClient;
    private Context app;
    /**
     * When null, or when a request turns interception off, the raw body goes straight to
     * conversion and a success carries no message.
     */
    private InterceptNet interceptNet;
    private OnLoginInvalidListener mOnLoginInvalidListener;

    public interface OnLoginInvalidListener {
        void onLoginInvalidListener();
    }

    private IonNetInterface() {
        // Built from the main app's client, so both share one dispatcher and connection pool.
        mOkHttpClient = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each call is rewritten just before it goes out, so a changed base
                        // address applies to the next request without building a new client.
                        return chain.proceed(toCurrentServer(chain.request()));
                    }
                })
                .build();
    }

    public static synchronized IonNetInterface get() {
        if (ionNetInterface == null) {
            ionNetInterface = new IonNetInterface();
        }
        return ionNetInterface;
    }

    /**
     * The request sent to the server of the setting, keeping its path and query.
     */
    private static Request toCurrentServer(Request request) {
        // Only the scheme, host and port are taken from the base. Any path in the base is not
        // added, and the request keeps its own path and query. An unparsable base leaves the
        // request unchanged.
        HttpUrl server = HttpUrl.parse(BaseUrlAddressYJJ.getBase());
        if (server == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return request.newBuilder().url(url).build();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void start(Context context) {
        // The first context given is kept; later calls do not replace it.
        if (this.app == null) {
            this.app = context;
        }
    }

    public void setInterceptNet(InterceptNet interceptNet) {
        this.interceptNet = interceptNet;
    }

    public void setOnLoginInvalidListener(OnLoginInvalidListener onLoginInvalidListener) {
        mOnLoginInvalidListener = onLoginInvalidListener;
    }

    /**
     * Matches both queued and running calls by their request tag; a null tag cancels nothing. A
     * cancelled call then ends through onFailure with the cancel code -10004.
     */
    public void cancel(Object tag) {
        if (tag == null) return;
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public <T> void doRequest(RequestParem requestParem, final RequestListner<T> requestListner) {
        // A null request returns before onStart, so the listener hears nothing at all.
        if (requestParem == null) {
            return;
        }
        // onStart comes before the network check, so every onStart is followed by exactly one
        // onEnd, including in the no-network case.
        requestListner.onStart();
        if (!NetworkUtils.isNetwork()) {
            // The no-network result is posted 300 ms later on the main handler, so onEnd arrives
            // after doRequest has returned.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestListner.onEnd(ResultMessage.error(-10006, "无网络"));
                }
            }, 300);
            return;
        }
        if (NetworkConfig.DEBUG) {
            LogUtils.d(requestParem.toString());
        }
        try {
            // The listener's tag goes on the request so that cancel(tag) can find it. If building
            // fails (for example, on a bad URL), onEnd is called at once on the caller's thread
            // with -10003 instead of being posted.
            Request request = build(requestParem).tag(requestListner.getTag()).build();
            mOkHttpClient.newCall(request).enqueue(callback(requestListner, requestParem.isIntercept()));
        } catch (Exception e) {
            LogUtils.e("doRequest: " + e);
            requestListner.onEnd(ResultMessage.error(-10003, e));
        }
    }

    private Request.Builder build(RequestParem requestParem) {
        Request.Builder builder = new Request.Builder().url(requestParem.getUrl());
        Map<String, String> headers = requestParem.getMapHeader();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        Map<String, Object> parems = requestParem.getMapParems();
        // A GET uses getUrl as it is; the parameter map is not appended to it here.
        if (RequestParem.GET.equals(requestParem.getRequestMethod())) {
            return builder.get();
        }
        if (requestParem.isBodyJson()) {
            return builder.post(RequestBody.create(JSON, RequestParem.toJsonFormMap(parems)));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : parems.entrySet()) {
            // Each value goes through String.valueOf, so numbers become their decimal text and a
            // null value becomes the text "null".
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.post(form.build());
    }

    private <T> Callback callback(final RequestListner<T> requestListner, final boolean intercept) {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestListner.onEnd(call.isCanceled()
                                ? ResultMessage.error(-10004, "已取消请求", e)
                                : ResultMessage.error(-10003, e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // Read here, off the main thread; string() consumes and closes the body. The
                    // HTTP status code is not looked at, so any body goes on to deliver.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Drops a leading byte order mark (U+FEFF) so that the bracket checks in deliver
                // see the first real character.
                if (body != null && body.length() > 0 && body.charAt(0) == 0xfeff) {
                    body = body.substring(1);
                }
                if (NetworkConfig.DEBUG) {
                    LogUtils.d(call.request().url() + " -> " + body);
                }
                final String responseBody = body;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // deliver calls onSuccess before it returns, so onSuccess always comes
                        // before onEnd for the same request.
                        requestListner.onEnd(deliver(responseBody, requestListner, intercept));
                    }
                });
            }
        };
    }

    /**
     * Hands the answer to the listener and says how the request ended.
     */
    @SuppressWarnings("unchecked")
    private <T> ResultMessage deliver(String body, RequestListner<T> requestListner, boolean intercept) {
        ResultMessage message = null;
        // The interceptor runs only when one is set and the request asks for it. Its result
        // replaces the body, and its message is kept for the final success.
        if (interceptNet != null && intercept) {
            try {
                InterceptResult result = interceptNet.handler(body);
                body = result.getResult();
                message = ResultMessage.success(result.getMessage());
            } catch (DataException e) {
                return ResultMessage.error(-10001, e);
            } catch (ServerException e) {
                // The server exception builds its own ResultMessage.
                return e.parse();
            } catch (LoginInvalidException e) {
                // The login-invalid listener runs on the main thread before this request's onEnd.
                if (mOnLoginInvalidListener != null) {
                    mOnLoginInvalidListener.onLoginInvalidListener();
                }
                return ResultMessage.error(-10008, e.getMessage(), e);
            }
        }
        try {
            boolean isSuccess = false;
            Class<T> clazz = requestListner.getClazz();
            // Checked in this order: a body wrapped in [ ] is always read as a list, even when the
            // class is String. Otherwise a String class gets the raw body, even null. Otherwise a
            // body wrapped in { } is read as one object. Anything else, such as plain text for an
            // object class or a null body, leaves isSuccess false and ends with -10001.
            if (body != null && body.length() > 1 && body.charAt(0) == '[' && body.charAt(body.length() - 1) == ']') {
                List<T> list = new GsonListConvertJson<T>(clazz).convert(body);
                isSuccess = requestListner.onSuccess(list);
            } else if (clazz == String.class) {
                isSuccess = requestListner.onSuccess((T) body);
            } else if (body != null && body.length() > 1 && body.charAt(0) == '{' && body.charAt(body.length() - 1) == '}') {
                isSuccess = requestListner.onSuccess(new GsonConvertJson<T>(clazz).convert(body));
            }
            // An onSuccess that returns false is treated the same as a data failure.
            if (!isSuccess) {
                return ResultMessage.error(-10001, "数据处理失败");
            }
        } catch (NoDataException e) {
            // Caught before the DataException clause, giving no-data its own code, -10005.
            return ResultMessage.error(-10005, e);
        } catch (DataException e) {
            return ResultMessage.error(-10001, e);
        } catch (Exception e) {
            LogUtils.e("deliver: " + e);
            return ResultMessage.error(-10002, "数据处理异常", e);
        }
        // After an intercepted request, the success carries the interceptor's message; otherwise
        // it is a plain success.
        return message == null ? ResultMessage.success() : message;
    }
}
