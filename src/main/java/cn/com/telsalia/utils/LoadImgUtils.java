package cn.com.telsalia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import cn.com.bravenix.R;
import cn.com.telsalia.env.ImgConfig;

/**
 * Loads images from the server (or files, resources and data URLs) onto ImageViews with Glide,
 * SimpleDraweeViews included. A null or empty URL shows the placeholder. The "type" of a load
 * picks the default picture (1 avatar, 2 goods, 3 product) and the size asked of the image
 * server, which the image-quality setting (ImgConfig) scales.
 */
public class LoadImgUtils {

    /**
     * The application context used by Bitmap fetches that are given no Context of their own. It
     * stays null until setContext is called.
     */
    private static Context context;

    public interface LoadBitmapCallBack {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapNotFound();
    }

    public interface CacheBitmapCallBack {
        void onBitmapLoaded(Bitmap bitmap, String url);

        void onBitmapNotFound();
    }

    public static void setContext(Context c) {
        // Only the application context is kept, so this static field never holds on to an
        // Activity.
        context = c == null ? null : c.getApplicationContext();
    }

    /**
     * @return true for an address on a server (http or https)
     */
    public static boolean isService(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * The address of url at a size: type 1 the picture as it is, 2 a 200 px and 3 a 400 px wide
     * copy from the image server (halved in the small-picture setting, the original in the big
     * one). Local paths come back unchanged.
     */
    public static String getUrl(String url, int type) {
        // Addresses that already carry a query are returned as they are, so a second query is
        // never appended. Type 1 and below, local paths and null (returned as "") also pass
        // through unchanged.
        if (!isService(url) || url.contains("?") || type <= 1) return url == null ? "" : url;
        ImgConfig.State state = ImgConfig.getImConfigState();
        if (state == ImgConfig.State.BIG) return url;
        // Type 2 asks for 200 px and any higher type for 400 px. SMALL halves these, so type 3
        // becomes "...?imageView2/2/w/200".
        int width = type == 2 ? 200 : 400;
        if (state == ImgConfig.State.SMALL) width /= 2;
        return url + "?imageView2/2/w/" + width;
    }

    /**
     * The width and height that an image address names ("..._w640_h480..." or "...w=640&h=480"),
     * or null when it names none.
     */
    public static int[] getParams(String url) {
        if (url == null) return null;
        // The pattern is a separator, then "w", an optional '=' or '_', then digits, then '_' or
        // '&', then "h" in the same form. "a_w640_h480.jpg" and "a.jpg?w=640&h=480" both give
        // {640, 480}.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[_?&]w[=_]?(\\d+)[_&]h[=_]?(\\d+)").matcher(url);
        if (!m.find()) return null;
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    /**
     * Glide takes a model: a server or file address, a resource id, or a decoded data URL.
     */
    private static Object model(Object source) {
        if (source instanceof String) {
            String s = (String) source;
            // An empty string gives null, which load() and fetch() treat as nothing to show.
            if (s.isEmpty()) return null;
            if (s.startsWith("data:") || isService(s) || s.startsWith("/") || s.startsWith("file:")
                    || s.startsWith("content:") || s.startsWith("android.resource:")) {
                return s;
            }
            // Any other string is taken to be raw Base64 picture data.
            return decodeBase64(s);
        }
        return source;
    }

    /**
     * An empty decode becomes null. Text that is not valid Base64 is handed on unchanged, for
     * Glide to try as an address.
     */
    private static Object decodeBase64(String s) {
        try {
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void load(ImageView view, Object source, int placeholder, int error, ImageView.ScaleType scaleType,
                             boolean thumb) {
        if (view == null) return;
        if (scaleType != null) view.setScaleType(scaleType);
        Object model = model(source);
        try {
            // With no model, any pending load on the view is cancelled, so a reused view does not
            // later show an older picture. The error picture is shown only when one was given.
            if (model == null) {
                Glide.with(view).clear(view);
                if (error != 0) view.setImageResource(error);
                return;
            }
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) options = options.placeholder(placeholder);
            if (error != 0) options = options.error(error);
            RequestBuilder<Drawable> request = Glide.with(view).load(model).apply(options);
            // A pass at 20% of the size is drawn first while the full picture loads.
            if (thumb) request = request.thumbnail(0.2f);
            request.into(view);
        } catch (IllegalArgumentException e) {
            // Glide refuses loads for an activity that is already destroyed.
            LogUtils.e("load image: " + e.getMessage());
        }
    }

    /**
     * The placeholder also serves as the error picture.
     */
    private static void load(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, placeholder, null, false);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url, R.drawable.app_default);
    }

    public static void loadImage(ImageView view, int placeholder, String url) {
        load(view, url, placeholder);
    }

    public static void loadImageWithThumb(ImageView view, String url) {
        load(view, url, R.drawable.app_default, R.drawable.app_default, null, true);
    }

    public static void loadImageAsFitXY(ImageView view, String url) {
        load(view, url, R.drawable.app_default, R.drawable.app_default, ImageView.ScaleType.FIT_XY, false);
    }

    public static void loadImageAsCenterInside(ImageView view, String url) {
        load(view, url, R.drawable.app_default, R.drawable.app_default, ImageView.ScaleType.CENTER_INSIDE, false);
    }

    /**
     * Animated GIFs play; other pictures show as usual.
     */
    public static void loadGif(ImageView view, String url) {
        // Both pictures are 0, so neither is set. A null or empty URL leaves the view cleared.
        load(view, url, 0, 0, null, false);
    }

    public static void loadImgBig(ImageView view, String url) {
        load(view, url, R.drawable.app_default);
    }

    public static void loadLocalImage(ImageView view, int resId) {
        // The resource id reaches Glide unchanged through model().
        load(view, resId, 0, 0, null, false);
    }

    public static void loadLocalImage(ImageView view, String path) {
        load(view, path, R.drawable.app_default);
    }

    /**
     * Fetches the picture as a Bitmap and answers on the main thread.
     */
    public static void getBitmap(Context c, String url, final LoadBitmapCallBack callBack) {
        fetch(c, url, new CacheBitmapCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String url) {
                // The url is dropped here; only the bitmap is passed on.
                if (callBack != null) callBack.onBitmapLoaded(bitmap);
            }

            @Override
            public void onBitmapNotFound() {
                if (callBack != null) callBack.onBitmapNotFound();
            }
        });
    }

    private static void fetch(Context c, final String url, final CacheBitmapCallBack callBack) {
        Object model = model(url);
        // A given Context is narrowed to its application context, and the stored one is used when
        // none is given. With neither, the callback hears "not found".
        Context ctx = c != null ? c.getApplicationContext() : context;
        if (model == null || ctx == null) {
            if (callBack != null) callBack.onBitmapNotFound();
            return;
        }
        // Decoded Base64 data becomes a Bitmap right here, on the caller's thread, without going
        // through Glide.
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (callBack != null) {
                if (bitmap != null) callBack.onBitmapLoaded(bitmap, url);
                else callBack.onBitmapNotFound();
            }
            return;
        }
        // Loading with the application context ties the request to the app rather than to a
        // screen, so stopping an Activity does not cancel it.
        Glide.with(ctx).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callBack != null) callBack.onBitmapLoaded(resource, url);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) callBack.onBitmapNotFound();
            }

            // There is nothing to release here, because the Bitmap goes straight to the callback
            // and is not kept.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
