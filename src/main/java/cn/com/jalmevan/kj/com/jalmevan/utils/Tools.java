package cn.com.jalmevan.kj.com.jalmevan.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Helpers of the job-board screens: row views, pictures, years, and the job-board identity of the
 * signed-in user.
 */
public class Tools {

    /** Finds views of a list row once and keeps them on the row. */
    public static class ViewHolder {
        /**
         * The row's tag must hold this SparseArray. A row whose tag is already set to something
         * else fails this cast.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View row, int id) {
            SparseArray<View> holder = (SparseArray<View>) row.getTag();
            if (holder == null) {
                holder = new SparseArray<>();
                row.setTag(holder);
            }
            View child = holder.get(id);
            // Null is stored for an id the row lacks, and it reads back as absent, so such an id
            // is looked up on every call.
            if (child == null) {
                child = row.findViewById(id);
                holder.put(id, child);
            }
            return (T) child;
        }
    }

    /** The picture at path, scaled down to at most 480 x 800. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Keeps doubling while one more halving would still reach 480 wide or 800 high. A 1000 x
        // 2000 file gets sample 2 and decodes at 500 x 1000.
        while (options.outWidth / (sample * 2) >= 480 || options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** A stored year or year-month as shown: "" for none, the text itself otherwise. */
    public static String strToDate(String time) {
        return time == null ? "" : time.trim();
    }

    /** A job-board time of seconds as "yyyy-MM-dd"; the text itself when it is no number. */
    public static String getKJTime(String seconds) {
        try {
            // Seconds times 1000 gives the milliseconds Date takes. The text is formatted in the
            // device's default time zone.
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                    .format(new java.util.Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (Exception e) {
            // Null text reaches this point through trim() and gives "".
            return seconds == null ? "" : seconds;
        }
    }

    /** The gender code as text: "1" 男, "2" 女, else 保密. */
    public static String strGender(String gender) {
        return "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "保密";
    }

    public static void showNoMore(Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a user who is not signed in to the sign-in screen; a signed-in user without a
     * job-board identity is registered as a student.
     */
    public static void loginAfterLogin(Activity activity) {
        // A signed-in user who already has a job-board identity is left as is.
        if (!PersonSharePreference.isLogin()) {
            LoginActivity.show(activity, true);
        } else if (AppMain.kjUserBean == null) {
            register(activity, false);
        }
    }

    /**
     * Registers the signed-in user on the job board as a company or a student (Cas/Register) and
     * keeps the identity the board answers with: its id, and the type in the preferences.
     */
    public static void register(final Activity activity, final boolean isCompany) {
        // The server is sent the constant's name, while the preferences keep its ordinal.
        final KJUserBean.IDENTITY type = isCompany ? KJUserBean.IDENTITY.COMPANY : KJUserBean.IDENTITY.STUDENT;
        new KJVolleyTask().initPOSTips(activity, new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", "Register");
                put("uid", PersonSharePreference.getUserID());
                put("phone", PersonSharePreference.getUserPhone());
                put("name", PersonSharePreference.getUserNickName());
                put("type", type.name());
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                // An answer without "id" keeps "" as the id, since optString gives "" for an
                // absent key.
                try {
                    JSONObject obj = new JSONObject(data);
                    AppMain.kjUserBean = new KJUserBean(PersonSharePreference.getUserNickName(),
                            PersonSharePreference.getUserPhone(), type, obj.optString("id"));
                    // The ordinal is what gets stored, so reordering IDENTITY's constants changes
                    // the meaning of stored values.
                    PersonSharePreference.setUserType(type.ordinal());
                } catch (Exception e) {
                    Tips.showTips(activity, "注册失败");
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(activity, error.getMessage());
            }
        });
    }
}
