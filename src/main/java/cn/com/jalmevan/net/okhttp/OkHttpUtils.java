/*
 * Keeps one lazily made OkHttpClient for the app, with connect, read and write timeouts. It
 * cancels calls by comparing their request tag, and it runs two plain calls, a GET that reads text
 * and a multipart upload, through enqueue. enqueue takes the result from OkHttp's worker thread
 * and posts it to the main thread, so every NetCallBack method runs on the UI thread.
 */
package cn.com.jalmevan.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import cn.com.jalmevan.net.func.NetCallBack;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds the app's one OkHttpClient, cancels calls by tag, and does the plain file calls (read a
 * file from a URL, upload a video) whose results go to a NetCallBack on the main thread.
 */
public class OkHttpUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a client.
     */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Matching uses equals on the request tag and covers both queued and running calls; a null tag
     * cancels nothing.
     */
    public void cancel(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }

    /**
     * Reads the text at the url.
     */
    public void readFile(String url, NetCallBack callBack) {
        enqueue(new Request.Builder().url(url).get().build(), callBack);
    }

    /**
     * Uploads one file as a multipart form field, with the login token as a form field; the call
     * carries the tag that cancel(tag) stops.
     */
    public void uploadVideo(String url, String fieldName, File file, String token, NetCallBack callBack, Object tag) {
        // A null token is sent as an empty field. file must not be null, because getName is called
        // on it here.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart(fieldName, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        enqueue(new Request.Builder().url(url).tag(tag).post(body).build(), callBack);
    }

    /**
     * OkHttp calls back on its own thread, so both paths hand their result to the main-looper
     * handler before touching callBack.
     */
    private void enqueue(Request request, final NetCallBack callBack) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(e.getMessage(), e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() does I/O and can be
                // consumed only once.
                final String body = response.body() == null ? null : response.body().string();
                final int code = response.code();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 2xx counts as success; a 404, for example, calls onError("HTTP
                        // 404", ...) and the body read above is dropped.
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(body);
                        } else {
                            callBack.onError("HTTP " + code, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
