package cn.com.jalmevan.utils;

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

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.ImgConfig;

/**
 * Loads images from the server (or files, resources and data URLs) onto ImageViews with Glide,
 * SimpleDraweeViews included. A null or empty URL shows the placeholder. The "type" of a load
 * picks the default picture (1 avatar, 2 goods, 3 product) and the size asked of the image
 * server, which the image-quality setting (ImgConfig) scales.
 */
public class LoadImgUtils {

    /**
     * The application context, used by fetch when the caller passes none.
     */
    private static Context context;

    /**
     * Each request answers exactly once, with a bitmap or with not found.
     */
    public interface LoadBitmapCallBack {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapNotFound();
    }

    public interface CacheBitmapCallBack {
        void onBitmapLoaded(Bitmap bitmap, String url);

        void onBitmapNotFound();
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    /**
     * @return true for an address on a server (http or https)
     */
    private static boolean isService(String url) {
        // Only these two schemes count as server addresses; getUrl hands everything else back
        // unchanged.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * The address of url at a size: type 1 the picture as it is, 2 a 200 px and 3 a 400 px wide
     * copy from the image server (halved in the small-picture setting, the original in the big
     * one). Local paths come back unchanged.
     */
    public static String getUrl(String url, int type) {
        // Local paths, URLs that already carry a query, and types 1 and below come back unchanged.
        // A null URL becomes "".
        if (!isService(url) || url.contains("?") || type <= 1) return url == null ? "" : url;
        ImgConfig.State state = ImgConfig.getImConfigState();
        if (state == ImgConfig.State.BIG) return url;
        // Every type above 2, not only 3, asks for 400 px.
        int width = type == 2 ? 200 : 400;
        if (state == ImgConfig.State.SMALL) width /= 2;
        // Example: type 3 in the small setting gives url?imageView2/2/w/200.
        return url + "?imageView2/2/w/" + width;
    }

    /**
     * The default avatar for a user; every user gets the same one.
     */
    public static int getDefaultAvatar(String userId) {
        // userId is not used.
        return R.drawable.default_userheadview;
    }

    private static int placeholderOf(int type) {
        switch (type) {
            case 1:
                return R.drawable.default_userheadview;
            case 2:
                return R.drawable.common_drawable_default_middle;
            case 3:
                return R.drawable.common_drawable_default_small;
            default:
                // Any other type, 0 included, falls back to the app default picture.
                return R.drawable.app_default;
        }
    }

    /**
     * Glide takes a model: a server or file address, a resource id, or a decoded data URL.
     */
    private static Object model(Object source) {
        if (source instanceof String) {
            String s = (String) source;
            // An empty string is nothing to load: load then shows the error picture, and fetch
            // reports not found.
            if (s.isEmpty()) return null;
            // Anything without one of these schemes or a leading slash is taken as bare Base64
            // data.
            if (s.startsWith("data:") || isService(s) || s.startsWith("/") || s.startsWith("file:")
                    || s.startsWith("content:") || s.startsWith("android.resource:")) {
                return s;
            }
            return decodeBase64(s);
        }
        return source;
    }

    private static Object decodeBase64(String s) {
        try {
            // Text that is not Base64 is passed on unchanged for Glide to try. Data that decodes
            // to no bytes counts as nothing to load.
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
            if (model == null) {
                // Clearing cancels any earlier request on this view, so a slow old load cannot
                // replace the error picture.
                Glide.with(view).clear(view);
                if (error != 0) view.setImageResource(error);
                return;
            }
            RequestOptions options = new RequestOptions();
            // A resource id of 0 means none, so no placeholder or error drawable is set.
            if (placeholder != 0) options = options.placeholder(placeholder);
            if (error != 0) options = options.error(error);
            RequestBuilder<Drawable> request = Glide.with(view).load(model).apply(options);
            // A version at 20% of the size shows first while the full picture loads.
            if (thumb) request = request.thumbnail(0.2f);
            request.into(view);
        } catch (IllegalArgumentException e) {
            // Glide refuses loads for an activity that is already destroyed.
            LogUtils.e("load image: " + e.getMessage());
        }
    }

    private static void load(ImageView view, String url, int placeholder) {
        // The placeholder also serves as the error picture.
        load(view, url, placeholder, placeholder, null, false);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url, R.drawable.app_default);
    }

    public static void loadImage(ImageView view, int placeholder, String url) {
        load(view, url, placeholder);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder);
    }

    public static void loadImageByType(ImageView view, String url, int type) {
        // The type picks both the size asked of the server and the default picture.
        load(view, getUrl(url, type), placeholderOf(type));
    }

    public static void loadImageByType(ImageView view, int placeholder, String url, int type) {
        load(view, getUrl(url, type), placeholder);
    }

    public static void loadImageHolderError(ImageView view, String url, int placeholder, int error) {
        load(view, url, placeholder, error, null, false);
    }

    public static void loadImageWithThumb(ImageView view, String url) {
        load(view, url, R.drawable.app_default, R.drawable.app_default, null, true);
    }

    public static void loadImageFitCenter(ImageView view, String url) {
        loadImageFitCenter(view, url, R.drawable.app_default);
    }

    public static void loadImageFitCenter(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, placeholder, ImageView.ScaleType.FIT_CENTER, false);
    }

    public static void loadImageAsFitXY(ImageView view, String url) {
        load(view, url, R.drawable.app_default, R.drawable.app_default, ImageView.ScaleType.FIT_XY, false);
    }

    public static void loadImagWithFitXYBigmp(ImageView view, String url) {
        loadImageAsFitXY(view, url);
    }

    public static void loadImageAsCenterInside(ImageView view, String url) {
        load(view, url, R.drawable.app_default, R.drawable.app_default, ImageView.ScaleType.CENTER_INSIDE, false);
    }

    /**
     * Animated GIFs play; other pictures show as usual.
     */
    public static void loadGif(ImageView view, String url) {
        // There is no placeholder or error picture, so the view shows nothing while loading or
        // after a failure.
        load(view, url, 0, 0, null, false);
    }

    public static void loadImgBig(ImageView view, String url) {
        load(view, url, R.drawable.app_default);
    }

    public static void loadImgBigByAli(ImageView view, String url) {
        loadImgBig(view, url);
    }

    public static void loadImageDeepZoom(ImageView view, String url) {
        loadImgBig(view, url);
    }

    public static void loadImgRelay(ImageView view, String url) {
        loadImgBig(view, url);
    }

    public static void loadBitmap(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void loadImageAsBitmap(ImageView view, String url, String id) {
        loadImage(view, url);
    }

    /**
     * Thumbnails of a picture shown many to a row (breviary = thumbnail).
     */
    public static void loadImgbreviaryMulti(ImageView view, String url) {
        // Type 2 asks for a 200 px wide copy (100 px in the small setting, the original in the big
        // one).
        load(view, getUrl(url, 2), R.drawable.app_default);
    }

    public static void loadImgbreviary2(ImageView view, String url) {
        // Type 3 asks for a 400 px wide copy (200 px in the small setting).
        load(view, getUrl(url, 3), R.drawable.app_default);
    }

    public static void loadImgbreviary4(ImageView view, String url) {
        load(view, getUrl(url, 2), R.drawable.app_default);
    }

    public static void loadImgIm(ImageView view, String url) {
        load(view, getUrl(url, 2), R.drawable.app_default);
    }

    public static void loadLocalImage(ImageView view, int resId) {
        // An Integer model, so Glide loads the resource by its id. No placeholder is set.
        load(view, resId, 0, 0, null, false);
    }

    public static void loadLocalImage(ImageView view, String path) {
        load(view, path, R.drawable.app_default);
    }

    private static void loadAvatarImage(ImageView view, String url, Object userId) {
        // Every user gets the same default avatar, so userId changes nothing here.
        int avatar = getDefaultAvatar(userId == null ? null : String.valueOf(userId));
        // Avatars are fetched at type 2 size but use the avatar drawable as placeholder and error
        // picture.
        load(view, getUrl(url, 2), avatar, avatar, null, false);
    }

    public static void loadAvatar(ImageView view, String url) {
        loadAvatarImage(view, url, null);
    }

    public static void loadAvatar(ImageView view, String url, Object userId) {
        loadAvatarImage(view, url, userId);
    }

    public static void loadImAvatar(ImageView view, String url, Object userId) {
        loadAvatarImage(view, url, userId);
    }

    public static void loadAvatarFor7Niu(ImageView view, String url, Object userId) {
        loadAvatarImage(view, url, userId);
    }

    public static void loadCommunityAvatar(ImageView view, String url) {
        loadAvatarImage(view, url, null);
    }

    public static void loadUcAvatar(ImageView view, String url) {
        loadAvatarImage(view, url, null);
    }

    /**
     * Fetches the picture as a Bitmap and answers on the main thread.
     */
    public static void getBitmap(Context c, String url, final LoadBitmapCallBack callBack) {
        fetch(c, url, new CacheBitmapCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String url) {
                if (callBack != null) callBack.onBitmapLoaded(bitmap);
            }

            @Override
            public void onBitmapNotFound() {
                if (callBack != null) callBack.onBitmapNotFound();
            }
        });
    }

    /**
     * As getBitmap, answering with the URL too so that the caller can keep the bitmap by it.
     */
    public static void getBitmapAndCache(Context c, String url, CacheBitmapCallBack callBack) {
        fetch(c, url, callBack);
    }

    /**
     * Pictures a web page asks the app for.
     */
    public static void loadSyncH5Image(Context c, String url, LoadBitmapCallBack callBack) {
        getBitmap(c, url, callBack);
    }

    private static void fetch(Context c, final String url, final CacheBitmapCallBack callBack) {
        Object model = model(url);
        // A load tied to the application context is not cancelled when an activity stops, so it
        // can outlive the caller.
        Context ctx = c != null ? c.getApplicationContext() : context;
        if (model == null || ctx == null) {
            if (callBack != null) callBack.onBitmapNotFound();
            return;
        }
        // Decoded Base64 data becomes a bitmap here without Glide. The callback then runs on the
        // calling thread.
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (callBack != null) {
                if (bitmap != null) callBack.onBitmapLoaded(bitmap, url);
                else callBack.onBitmapNotFound();
            }
            return;
        }
        // The no-argument CustomTarget asks for the picture at its original size.
        Glide.with(ctx).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callBack != null) callBack.onBitmapLoaded(resource, url);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) callBack.onBitmapNotFound();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
