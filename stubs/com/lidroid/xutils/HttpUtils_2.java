// Stand-in for the xUtils 2 HTTP helper under the name the app uses (HttpUtils_2): sends requests
// through okhttp on its own threads and reports to the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils_2 {
    /**
     * Each call is sent once; xUtils 2 HttpUtils retries a failed request by default.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Test seam: the requests sent and not answered yet. */
    public static int runningCallsCount() {
        return CLIENT.dispatcher().runningCallsCount();
    }

    /** Sends the request; the body text arrives in onSuccess, a failure or non-2xx status in onFailure. */
    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        // Runs on the caller's thread, unlike xUtils 2, which delivers onStart on the main thread.
        callBack.onStart();
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (params != null) {
                builder.headers(params.getHeaders());
            }
            if (method == HttpRequest.HttpMethod.GET) {
                builder.get();
            } else {
                builder.method(method.name(), (params == null ? new RequestParams() : params).createBody());
            }
            request = builder.build();
        } catch (IOException | IllegalArgumentException e) {
            fail(callBack, new HttpException(e.getMessage(), e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.message()));
                        return;
                    }
                    final ResponseInfo<T> info = new ResponseInfo<>((T) body.string(), response.code());
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(e.getMessage(), e));
                }
            }
        });
    }

    /**
     * Downloads url into the file target. With autoResume an existing part of the file is kept and
     * only the rest is asked for. The file is not renamed after the server's name for it.
     */
    public void download(String url, final String target, final boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        callBack.onStart();
        final File file = new File(target);
        final long existing = autoResume && file.isFile() ? file.length() : 0;
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            fail(callBack, new HttpException(e.getMessage(), e));
            return;
        }
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.message()));
                        return;
                    }
                    boolean append = response.code() == 206;
                    long done = append ? existing : 0;
                    final long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long current = done;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, current, false);
                                }
                            });
                        }
                    }
                    final ResponseInfo<File> info = new ResponseInfo<>(file, response.code());
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(e.getMessage(), e));
                }
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
