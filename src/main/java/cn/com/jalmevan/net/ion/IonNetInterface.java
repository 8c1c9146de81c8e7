/*
 * Sends HTTP requests through one shared OkHttpClient and hands parsed results to a RequestListner
 * on the main thread. doRequest checks connectivity, handlerParems turns a RequestParem into a
 * Request.Builder with headers and a JSON, url-encoded or multipart body, and handlerCallBack
 * builds the OkHttp callback. That callback reads the body, can pass it through an InterceptNet,
 * converts it and reports a ResultMessage through onEnd. The single instance from get() holds the
 * client, a main-thread Handler, the Context given to start, a default interceptor and a
 * login-invalid listener. doSyncRequest reuses handlerParems but blocks and returns the raw body
 * string.
 */
package cn.com.jalmevan.net.ion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.convert.ConvertJson;
import cn.com.jalmevan.net.convert.GsonConvertJson;
import cn.com.jalmevan.net.convert.GsonListConvertJson;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.LoginInvalidException;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.okhttp.OkHttpUtils;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NetworkUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

import org.greenrobot.eventbus.EventBus;

public class IonNetInterface implements NetInterface {
    /**
     * Lazily created single instance; get() creates it under a class lock after a second null
     * check, so concurrent first calls build only one.
     */
    private static IonNetInterface ionNetInterface;
    /**
     * Bound to the main looper; onSuccess and onEnd for asynchronous requests are posted through
     * it, so listeners run on the UI thread even though OkHttp calls back on its own threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the first Context passed to start is kept; it is used solely as the context for
     * MobclickAgent error reports.
     */
    private Context app;
    /**
     * Default interceptor, used when a RequestParem supplies none of its own.
     */
    private InterceptNet interceptNet;
    /**
     * Called on the main thread when an interceptor throws LoginInvalidException.
     */
    private OnLoginInvalidListener mOnLoginInvalidListener;

    private OkHttpClient mOkHttpClient;

    public void setOnLoginInvalidListener(OnLoginInvalidListener onLoginInvalidListener) {
        mOnLoginInvalidListener = onLoginInvalidListener;
    }

    private IonNetInterface() {
        // Takes the client held by OkHttpUtils, which cancel and stop also go through.
        mOkHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
    }

    public static IonNetInterface get() {
        if (ionNetInterface == null) {
            synchronized (IonNetInterface.class) {
                if (ionNetInterface == null) {
                    ionNetInterface = new IonNetInterface();
                }
            }
        }
        return ionNetInterface;
    }

    /**
     * 获取http client
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    @Override
    public void start(Context activity) {
        // Later calls never replace the first stored context.
        if (this.app == null) {
            this.app = activity;
        }
    }

    public void setInterceptNet(InterceptNet interceptNet) {
        this.interceptNet = interceptNet;
    }

    @Override
    public void stop() {
        OkHttpUtils.getInstance().cancelAll();
    }

    @Override
    public <T> void doRequest(RequestParem requestParem, RequestListner<T> requestListner) {
        // A null converter makes the callback choose a conversion from the body's shape and the
        // listener's class.
        doRequest(requestParem, requestListner, null);
    }

    @Override
    public <T> void doRequest(final RequestParem requestParem, final RequestListner<T> requestListner, ConvertJson<T> convertJson) {
        // A null RequestParem returns without calling onStart or onEnd.
        if (requestParem == null)
            return;
        // onStart runs on the caller's thread before the connectivity check, so the offline branch
        // below still pairs it with an onEnd.
        requestListner.onStart();
        if (!NetworkUtils.isNetwork()) {
            // Offline, onEnd with code -10006 is posted 300 ms later on the main thread rather
            // than called inline.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ResultMessage errorMessage = ResultMessage.error(-10006, "无网络");
                    requestListner.onEnd(errorMessage);
                }
            }, 300);
            return;
        }
        Request.Builder builder = handlerParems(requestParem);
        // Tagging with the listener's tag lets cancel(tag) target this request.
        builder.tag(requestListner.getTag());
        // The per-request interceptor is passed along so the callback can prefer it over the
        // default one.
        Callback callback = handlerCallBack(requestParem.getUrl(), requestListner, convertJson,
                requestParem.isIntercept(), requestParem.getInterceptNet());
        try {
            // An exception here is only printed; the listener then receives no onEnd after its
            // onStart.
            mOkHttpClient.newCall(builder.build()).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel(Object tag) {
        OkHttpUtils.getInstance().cancel(tag);
    }

    private Request.Builder handlerParems(RequestParem requestParem) {
        LogUtils.d(requestParem.toString());
        Map<String, String> mapHeader = requestParem.getMapHeader();
        Map<String, Object> mapParems = requestParem.getMapParems();
        Map<String, File> fileMap = requestParem.getFileMap();
        boolean formdata = false;
        boolean json = false;
        // When files are present, the caller's header map gets a multipart Content-Type and every
        // header is then skipped when building the request; the files and map parameters go out
        // as one multipart form.
        if (fileMap != null && fileMap.size() > 0) {
            formdata = true;
            mapHeader.put("Content-Type", "multipart/form-data");
        }


        Request.Builder builder = new Request.Builder()
                .url(requestParem.getUrl());
        // Methods that require a body get an empty placeholder body so builder.method accepts
        // them; the branches below may replace it.
        String method = requestParem.getRequestMethod();
        if (HttpMethod.permitsRequestBody(method)) {
            //可以添加body
            builder.method(method, RequestBody.create(MediaType.parse(""), ""));
        } else {
            builder.method(method, null);
        }
        // Headers are copied only for non-multipart requests; the json flag is still computed from
        // the map.
        if (mapHeader != null && mapHeader.size() > 0) {
            if (!formdata) {
                for (String key : mapHeader.keySet()) {
                    builder.addHeader(key, mapHeader.get(key));
                }
            }
            //这里只是简单的判断了一下， 还有accept 和 类型type chartset ....
            json = mapHeader.containsKey("Content-Type") && mapHeader.get("Content-Type").contains("json");

        }
        if (mapParems != null && mapParems.size() > 0) {
            // The JSON body comes from toJsonFormMap. With isBodyJson only POST, PUT and PATCH get
            // it; otherwise PUT keeps PUT and every other method becomes POST, e.g. a GET with a
            // JSON Content-Type and isBodyJson false is sent as a POST with the JSON body.
            if (json) {
                LogUtils.e("JAVAPAREM", "url:" + requestParem.getUrl() + "\n"
                        + "header:" + requestParem.getMapHeader() + "\n" + "body" + RequestParem.toJsonFormMap(mapParems));
                //如果是json
                if (requestParem.isBodyJson()) {
                    if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                        builder.method(method, RequestBody.create(OkHttpUtils.JSON, RequestParem.toJsonFormMap(mapParems)));
                    }
                } else if ("PUT".equals(method)) {
                    builder.put(RequestBody.create(OkHttpUtils.JSON, RequestParem.toJsonFormMap(mapParems)));
                } else {
                    builder.post(RequestBody.create(OkHttpUtils.JSON, RequestParem.toJsonFormMap(mapParems)));
                }
            } else {
                if (!formdata) {
                    // Parameters without a JSON Content-Type become a url-encoded form, which
                    // turns the request into a POST whatever method was asked for.
                    builder = handlerBodyParameter(builder, mapParems);
                }
            }
        }
        if (formdata) {
            // Multipart replaces any earlier body and always sends a POST.
            builder = handlerMultipart(builder, mapParems, fileMap);
        }
        return builder;
    }

    private Request.Builder handlerMultipart(Request.Builder builder, Map<String, Object> mapParameter, Map<String, File> fileMap) {
        // Each parameter becomes a text part via String.valueOf, so a null value is sent as
        // "null"; each file becomes an octet-stream part named by its map key and carrying the
        // file's own name.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (mapParameter != null) {
            for (String key : mapParameter.keySet()) {
                bodyBuilder.addFormDataPart(key, String.valueOf(mapParameter.get(key)));
            }
        }
        for (Map.Entry<String, File> file : fileMap.entrySet()) {
            bodyBuilder.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        return builder.post(bodyBuilder.build());
    }

    private Request.Builder handlerBodyParameter(Request.Builder builder, Map<String, Object> mapParameter) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // Values are stringified with String.valueOf, so a null value is sent as the text "null".
        for (String key : mapParameter.keySet()) {
            bodyBuilder.add(key, String.valueOf(mapParameter.get(key)));
        }
        return builder.post(bodyBuilder.build());
    }

    /**
     * url is used only in analytics reports; intercept and cstInterceptNet decide whether the body
     * passes through an interceptor before conversion.
     */
    private <T> Callback handlerCallBack(
            final String url, final RequestListner<T> requestListner, final ConvertJson<T> convertJson,
            final boolean intercept, final InterceptNet cstInterceptNet) {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Failures are posted to the main thread: a canceled call ends with -10004, any
                // other I/O error with -10003. onResponse also routes body-read errors here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("onFailure() called with " + "class:" + requestListner.getClazz().getSimpleName() + ", e = [" + e + "]");
                        ResultMessage errorMessage = null;
                        if (call.isCanceled()) {
                            //请求被取消
                            errorMessage
                                    = ResultMessage.error(-10004, "已取消请求", e);
                        } else {
                            errorMessage
                                    = ResultMessage.error(-10003, e);
                        }
                        requestListner.onEnd(errorMessage);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                String reposeBody1 = null;
                if (response != null && response.body() != null) {
                    try {
                        // The body is read on the OkHttp thread before posting, since string()
                        // performs I/O and the body can be consumed only once.
                        reposeBody1 = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    // Drops a leading byte-order mark U+FEFF so the first-character checks and
                    // JSON parsing see '{' or '[' directly.
                    if (reposeBody1 != null && reposeBody1.length() > 0 && reposeBody1.charAt(0) == 0xfeff) {
                        reposeBody1 = reposeBody1.substring(1, reposeBody1.length());
                    }
                }
                final String responseBody = reposeBody1;
                final int code = response.code();
                mHandler.post(new Runnable() {
                    String reposeBody = responseBody;

                    @Override
                    public void run() {
                        LogUtils.e("onCompleted() called with " + "class:" + requestListner.getClazz().getSimpleName() + ", reposeBody = [" + reposeBody + "]");

                        // Repeats the strip, so a body that started with two byte-order marks
                        // loses both.
                        if (reposeBody != null && reposeBody.length() > 0 && reposeBody.charAt(0) == 0xfeff) {
                            reposeBody = reposeBody.substring(1, reposeBody.length());
                        }

                        InterceptResult interceptResult = null;
                        ResultMessage baseMessage = null;
                        // Interception happens only when the intercept flag is set and an
                        // interceptor exists, the per-request one winning over the default.
                        if ((cstInterceptNet == null ? interceptNet : cstInterceptNet) != null && intercept) {
                            //说明需要数据解析拦截
                            if (code==429){
                                //服务器限流
                                baseMessage=ResultMessage.error("访问人数过多，请稍后再试哦。。");
                                requestListner.onEnd(baseMessage);
                                return;
                            }

                            try {
                                // The interceptor receives the body and the request's string form
                                // and returns the payload to convert plus a message.
                                interceptResult
                                        = (cstInterceptNet == null ? interceptNet : cstInterceptNet).handler(reposeBody, call.request().toString());
                            } catch (DataException e) {
                                e.printStackTrace();
                                //表示数据解析失败
                                baseMessage = ResultMessage.error(-10001, e);
                            } catch (ServerException e) {
                                //服务器错误
                                baseMessage = e.parse();
                                e.printStackTrace();
                            } catch (LoginInvalidException e) {
                                //登录失效
                                baseMessage = ResultMessage.error(-10008, e.getMessage(), e, call.request().toString());
                                if (mOnLoginInvalidListener != null) {
                                    mOnLoginInvalidListener.onLoginInvalidListener();
                                }
                            } catch (Exception e) {
                                baseMessage = ResultMessage.error(-10001, "数据解析错误", e);
                            }

                            // A null result ends the request with the message from the caught
                            // exception, or -10007 if nothing was thrown; conversion is skipped.
                            if (interceptResult == null) {
                                //表示拦截服务器错误
                                baseMessage = baseMessage == null ?
                                        ResultMessage.error(-10007, "未知错误") : baseMessage;
                                requestListner.onEnd(baseMessage);
                                return;
                            }
                            // The interceptor's payload replaces the body, and its message becomes
                            // a success message that survives unless conversion fails.
                            reposeBody = interceptResult.getResult();
                            baseMessage = ResultMessage.success(interceptResult.getMessage());
                        }
                        // isSuccess stays false unless onSuccess returns true; the finally block
                        // always calls onEnd once, with baseMessage or a plain success when
                        // nothing set it.
                        boolean isSuccess = false;
                        try {
                            // An explicit converter wins. Otherwise a body shaped like [...] is
                            // parsed as a list of getClazz, a String class receives the raw body,
                            // and a body shaped like {...} is parsed as one object; checks run in
                            // that order, so "[1]" with String class still goes to the list
                            // branch.
                            if (convertJson != null) {
                                T t = convertJson.convert(reposeBody);
                                isSuccess = requestListner.onSuccess(t);
                            } else {
                                if (reposeBody != null && reposeBody.length() > 1 && (reposeBody.charAt(0) == '['
                                        && reposeBody.charAt(reposeBody.length() - 1) == ']')) {
                                    //说明是集合
                                    List<T> list = new GsonListConvertJson<T>(requestListner.getClazz()).convert(reposeBody);
                                    isSuccess = requestListner.onSuccess(list);
                                } else if (requestListner.getClazz() == String.class) {
                                    //说明是字符串
                                    isSuccess = requestListner.onSuccess((T) reposeBody);
                                } else if (reposeBody != null && reposeBody.length() > 1 && (reposeBody.charAt(0) == '{'
                                        && reposeBody.charAt(reposeBody.length() - 1) == '}')) {
                                    T t = new GsonConvertJson<T>(requestListner.getClazz()).convert(reposeBody);
                                    isSuccess = requestListner.onSuccess(t);
                                }
                            }

                            // A body matching no branch, e.g. "ok" for a non-String class, never
                            // reaches onSuccess and also ends here with -10001.
                            if (!isSuccess) {
                                //数据处理失败
                                baseMessage = ResultMessage.error(-10001
                                        , "数据处理失败");
                            }
                        } catch (NoDataException e) {
                            // Missing data maps to -10005, parse failures to -10001, and any other
                            // exception to -10002 with two analytics reports: the URL with the
                            // exception and the URL with the body as received, before
                            // interception.
                            Log.d(EventBus.TAG, "NoDataException: " + e.getMessage());
                            e.printStackTrace();
                            //表示没有数据
                            baseMessage = ResultMessage.error(-10005, e);
                        } catch (DataException e) {
                            Log.d(EventBus.TAG, "DataException: " + e.getMessage());
                            e.printStackTrace();
                            //表示数据解析失败
                            baseMessage = ResultMessage.error(-10001, e);
                        } catch (Exception e) {
                            Log.d(EventBus.TAG, "Exception: " + e.getMessage());
                            LogUtils.e("hw----------", e);
                            baseMessage = ResultMessage.error(-10002, "数据处理异常", e);

                            MobclickAgent.reportError(app, url + "\n" + e);
                            MobclickAgent.reportError(app, url + "\n" + responseBody);
                        } finally {
                            //表示结束
                            requestListner.onEnd(baseMessage == null ? ResultMessage.success() : baseMessage);
                        }
                    }
                });
            }
        };
    }

    /**
     * Blocks the calling thread and applies no interceptor or converter; it returns null for a
     * null RequestParem, no network, a canceled call or any exception.
     */
    @Override
    public String doSyncRequest(String tag, RequestParem requestParem) {
        //同步请求， 返回string类型
        if (requestParem == null)
            return null;
        if (!NetworkUtils.isNetwork()) {
            ResultMessage.error(-10006, "无网络");
            return null;
        }
        Request.Builder builder = handlerParems(requestParem);
        builder.tag(tag);
        try {
            Call call = mOkHttpClient.newCall(builder.build());
            Response response = call.execute();
            // A call canceled while executing yields null instead of its body.
            if (!call.isCanceled()) {
                return response.body().string();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callback fired on the main thread when an interceptor reports that the login has become
     * invalid.
     */
    public interface OnLoginInvalidListener {
        void onLoginInvalidListener();
    }
}
