// Stand-in for ShareSDK: one share / sign-in platform (see ShareSDK for how it answers).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stands in for a ShareSDK platform with no network or client app: a sign-in stores the account
 * taken from ShareSDK.setNextAccount with a made-up token of "token-" plus the user id, or answers
 * onCancel when none was set, and onError is never called.
 */
public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_TIMELINE = 7;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What a share carries; the stand-in keeps the last one (ShareSDK.getLastShareParams). */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) { values.put("text", text); }
        public void setTitle(String title) { values.put("title", title); }
        public void setTitleUrl(String titleUrl) { values.put("titleUrl", titleUrl); }
        public void setUrl(String url) { values.put("url", url); }
        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }
        public void setImagePath(String imagePath) { values.put("imagePath", imagePath); }
        public void setImageData(Bitmap imageData) { values.put("imageData", imageData); }
        public void setShareType(int shareType) { values.put("shareType", shareType); }
        public void setSite(String site) { values.put("site", site); }
        public void setSiteUrl(String siteUrl) { values.put("siteUrl", siteUrl); }
        public void setLatitude(float latitude) { values.put("latitude", latitude); }
        public void setLongitude(float longitude) { values.put("longitude", longitude); }

        /** A value set above, by the setter's name without "set" and with a small first letter. */
        public Object get(String name) { return values.get(name); }
    }

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() { return name; }
    public PlatformDb getDb() { return db; }
    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }
    /**
     * Ignored here, whereas the real SDK uses this to turn off single sign-on through the
     * installed client.
     */
    public void SSOSetting(boolean disable) { }
    public boolean isValid() { return db.getUserId() != null; }
    public boolean isAuthValid() { return db.getUserId() != null; }
    public void removeAccount() { db.set(null, null, null, null); }
    public void removeAccount(boolean removeCookie) { removeAccount(); }

    /**
     * Always answers true on the main looper, unlike ShareSDK, which reports whether the
     * platform's client is installed.
     */
    public void isClientValid(final ShareSDKCallback<Boolean> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(true);
            }
        });
    }

    public void share(ShareParams params) {
        ShareSDK.shared(this, params);
        answer(ACTION_SHARE, new HashMap<String, Object>());
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(int action) {
        String[] account = ShareSDK.takeAccount(name);
        if (account == null) {
            answer(action, null);
            return;
        }
        db.set(account[0], account[1], account[2], "token-" + account[0]);
        HashMap<String, Object> result = new HashMap<>();
        result.put("id", account[0]);
        result.put("nickname", account[1]);
        result.put("icon", account[2]);
        result.put("city", "");
        result.put("province", "");
        answer(action, result);
    }

    /** Completes with the result, or reports a cancel when there is none; on the main looper. */
    private void answer(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    target.onCancel(Platform.this, action);
                } else {
                    target.onComplete(Platform.this, action, result);
                }
            }
        });
    }
}
