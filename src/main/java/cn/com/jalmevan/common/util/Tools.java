package cn.com.jalmevan.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.AppUtil;
import cn.com.jalmevan.common.task.Tips;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Helpers of the older screens: app version, phone checks, times, bitmaps, list heights and the
 * request signature.
 */
public class Tools {

    /**
     * 11 digits: a 1, then 3 to 9, then nine more digits. The input is trimmed before the match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getAppVersionName() {
        PackageInfo info = packageInfo(AppMain.getApp());
        // "1.0" when the package info or its name cannot be read.
        return info == null || info.versionName == null ? "1.0" : info.versionName;
    }

    public static int getAppVersionCode() {
        return getAppVersionCode(AppMain.getApp());
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info cannot be read, so checkVersionTask treats any positive server
        // version as newer.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return ApkUtils.isInstalledApk(context, packageName);
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMObilehone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isMobilehone(String phone) {
        return isMObilehone(phone);
    }

    public static boolean isTrueHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static int dip2px(Context context, float dip) {
        // Same rounding as DeviceUtil.dip2px, but with the given context's density.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Two decimals, e.g. 3.5 gives "3.50". */
    public static String formatFloat(float value) {
        // DecimalFormat uses the default locale's decimal sign and rounds half-even.
        return new DecimalFormat("0.00").format(value);
    }

    /** A time of seconds (as text) in the given pattern; the text itself when it is no number. */
    public static String mathTimeToFormat(String seconds, String pattern) {
        try {
            // Seconds times 1000; for example, "60" gives 60000 ms. Null or non-numeric text is
            // returned unchanged.
            return mathLongTimeToFormat(Long.parseLong(seconds.trim()) * 1000, pattern);
        } catch (Exception e) {
            return seconds;
        }
    }

    public static String mathLongTimeToFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** How long ago an order was placed: "刚刚", "n分钟前", "n小时前" or "n天前". */
    public static String CountTime(long millis) {
        // Negative gaps, meaning future times, are held at 0 and read as "刚刚". For example, 150
        // minutes gives "2小时前" and 3000 minutes gives "2天前".
        long minutes = Math.max(0, (System.currentTimeMillis() - millis) / 60000);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /** The time since an order was taken, as "已接单 h小时m分钟". */
    public static String CountTime2(long millis) {
        long minutes = Math.max(0, (System.currentTimeMillis() - millis) / 60000);
        long hours = minutes / 60;
        // For example, 125 minutes gives "已接单2小时5分钟". Under an hour, only minutes are shown.
        return hours > 0 ? "已接单" + hours + "小时" + minutes % 60 + "分钟" : "已接单" + minutes + "分钟";
    }

    /** Shows a score of 0 to 5 as that many full peaches out of five. */
    public static void displayIntegrity(int score, ImageView... peaches) {
        // A score at or above the number of views fills all of them, and 0 or less fills none.
        // Null views are skipped.
        for (int i = 0; i < peaches.length; i++) {
            if (peaches[i] != null) {
                peaches[i].setImageResource(i < score ? R.drawable.taozi_focus : R.drawable.taozi_unfocus);
            }
        }
    }

    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        Tips.showTips(context, "已复制");
    }

    /** True when a touch is outside the window's content (a dialog-styled screen). */
    public static boolean isOutOfBounds(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop lets a touch just past the edge still count as inside.
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decor = activity.getWindow().getDecorView();
        return x < -slop || y < -slop || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
    }

    public static InputStream getInputStreamFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    public static InputStream getInputStreamFromFile(String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    /** The bitmap cut to a circle of its smaller side. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        // The oval must be drawn first. SRC_IN then keeps bitmap pixels only where the oval is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The square is taken from the center. For example, 300x200 gives a 200x200 cut starting
        // at left 50, top 0.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh without a recycled view. measure(0, 0) is unbounded on both
            // axes, giving each row its own wanted height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers. For example, 3 rows of 100 px with 2 px dividers give 304.
        params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * The time, data and sign fields of a signed upload, in that order: the data is the
     * URL-encoded JSON, the sign the MD5 of version + client type "2" + data + device id + time
     * + SIGN_KEY, as VolleyTask signs its posts.
     */
    public static String[] initSign(JSONObject data) {
        // Seconds, not milliseconds, both in the sign and in the returned field.
        long time = System.currentTimeMillis() / 1000;
        String encoded = null;
        try {
            // The sign covers this encoded text, so the receiver must hash the same encoded form.
            encoded = URLEncoder.encode(data.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order of the parts is part of the sign. Changing it breaks verification.
        String sign = Md5.md5((getAppVersionName() + "2" + encoded + DeviceUtil.getDeviceUUID() + time
                + Constants.SIGN_KEY).getBytes());
        return new String[]{"" + time, encoded, sign};
    }

    /** Signs the signed-in user in to chat (user id, login token as password). */
    public static void LoginHx(Activity activity) {
        String uid = PersonSharePreference.getUserID();
        // Without a signed-in user, no chat login is tried.
        if (android.text.TextUtils.isEmpty(uid)) {
            return;
        }
        EMChatManager.getInstance().login(uid, PersonSharePreference.getUserToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Conversations are loaded only after the login succeeded.
                EMChatManager.getInstance().loadAllConversations();
            }

            @Override
            public void onError(int code, String message) {
                AppUtil.print("chat login failed: " + message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
