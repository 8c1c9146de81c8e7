// Stand-in for xUtils 2 BitmapUtils: loads an image (http(s) URL, file:// or plain file path,
// assets/ path) on its own threads, scaled down to the max size (default the screen), keeps it in a memory cache and shows
// it in the view (ImageView image, else background) or hands it to the callback, on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {
    /**
     * Images are kept only in this memory cache. The library's BitmapUtils also keeps a disk
     * cache, so in this stub an image evicted from memory is read from its uri again, and
     * BitmapLoadFrom.DISK_CACHE is never reported.
     */
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private final BitmapDisplayConfig mDefaultConfig = new BitmapDisplayConfig();
    /** The uri each view is waiting for; a view reused for another uri drops the older result. */
    private final Map<View, String> mPending = new WeakHashMap<>();
    private final Object mPauseLock = new Object();
    private boolean mPaused;

    public BitmapUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        mDefaultConfig.setLoadingDrawable(mContext.getResources().getDrawable(resId, mContext.getTheme()));
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        mDefaultConfig.setBitmapConfig(config);
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        mDefaultConfig.setMaxSize(maxWidth, maxHeight);
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setLoadingDrawable(mDefaultConfig.getLoadingDrawable());
        config.setBitmapConfig(mDefaultConfig.getBitmapConfig());
        config.setMaxSize(mDefaultConfig.getMaxWidth(), mDefaultConfig.getMaxHeight());
        final String key = uri + "#" + config.getBitmapConfig() + "#" + config.getMaxWidth() + "x" + config.getMaxHeight();
        mPending.put(container, key);
        Bitmap cached = uri == null ? null : MEMORY_CACHE.get(key);
        if (cached != null) {
            show(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        if (config.getLoadingDrawable() != null) {
            setDrawable(container, config.getLoadingDrawable());
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                waitWhilePaused();
                final Bitmap bitmap = load(uri, config);
                if (bitmap != null) {
                    MEMORY_CACHE.put(key, bitmap);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!key.equals(mPending.get(container))) {
                            return;
                        }
                        if (bitmap != null) {
                            show(container, uri, bitmap, config, BitmapLoadFrom.URI, callBack);
                        } else if (callBack != null) {
                            mPending.remove(container);
                            callBack.onLoadFailed(container, uri, null);
                        }
                    }
                });
            }
        });
    }

    public void pauseTasks() {
        synchronized (mPauseLock) {
            mPaused = true;
        }
    }

    public void resumeTasks() {
        synchronized (mPauseLock) {
            mPaused = false;
            mPauseLock.notifyAll();
        }
    }

    private void waitWhilePaused() {
        synchronized (mPauseLock) {
            while (mPaused) {
                try {
                    mPauseLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private <T extends View> void show(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                       BitmapLoadFrom from, BitmapLoadCallBack<T> callBack) {
        mPending.remove(container);
        if (callBack != null) {
            callBack.onLoadCompleted(container, uri, bitmap, config, from);
        } else if (container instanceof ImageView) {
            ((ImageView) container).setImageBitmap(bitmap);
        } else {
            container.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
        }
    }

    private static void setDrawable(View container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }

    /** Decodes the image at uri, scaled down by powers of two to fit the max size; null on failure. */
    private Bitmap load(String uri, BitmapDisplayConfig config) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = readBytes(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int maxWidth = config.getMaxWidth() > 0 ? config.getMaxWidth() : metrics.widthPixels;
            int maxHeight = config.getMaxHeight() > 0 ? config.getMaxHeight() : metrics.heightPixels;
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            options.inPreferredConfig = config.getBitmapConfig();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private byte[] readBytes(String uri) throws IOException {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(uri).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + uri);
                }
                return response.body().bytes();
            }
        }
        InputStream in;
        if (uri.startsWith("assets/")) {
            in = mContext.getAssets().open(uri.substring("assets/".length()));
        } else {
            in = new FileInputStream(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
