package cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.com.jalmevan.model.user.UpdateResponse;
import cn.com.jalmevan.widget.dialog.CstDialog;

/**
 * The update prompt of the app. A version the user turned down is kept under "Jalmevan_Update",
 * which UpdateHelper compares before it asks again.
 */
public class UpdateUtil {

    /**
     * @return true when version ("1.2.3") is newer than the installed one
     */
    public static boolean isNewVersion(String version) {
        // A version that cannot be read, or an installed version that cannot be read, never counts
        // as newer.
        String current = AppUtils.getVersionName();
        if (version == null || current == null) return false;
        String[] a = version.trim().split("\\.");
        String[] b = current.trim().split("\\.");
        // Parts are compared as numbers, so "1.10" is newer than "1.9". A missing part counts as
        // 0, so "1.2" and "1.2.0" are equal.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? NumberUtils.getInt(a[i]) : 0;
            int y = i < b.length ? NumberUtils.getInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    /**
     * Offers the new version; yes opens the app's page in the app store.
     */
    public static void update(final Context context, final UpdateResponse data) {
        // A dialog needs the window of a running Activity. Any other context, a finishing Activity
        // or no data returns without asking.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || data == null) return;
        CstDialog dialog = new CstDialog(context);
        dialog.setTitleImitateIos("发现新版本", "新版本 " + data.getUpdate_version() + " 已发布，是否前往更新？");
        dialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (RuntimeException e) {
                    LogUtils.e("open store: " + e);
                }
            }

            @Override
            public void onClickCancel() {
                // Only cancel records the version, so a user who tapped yes is asked again next
                // time.
                SharedPreferencesUtils.setPreferences("Jalmevan_Update", "Jalmevan_Update", data.getUpdate_version());
            }
        });
        dialog.show();
    }
}
