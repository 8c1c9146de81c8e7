/*
 * Turns a parsed update record into one of three dialogs, chosen by update type: optional with an
 * ignore choice, optional, or forced. Each update button starts UpdateService with the APK address
 * in the "url" extra. The ignore button stores that version through SPSaveUtils. isNewVersion
 * separately compares a dotted version string with the running app's version.
 */
package cn.com.jalmevan.myshop.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.SPSaveUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;

public class UpdateUtil {
    public static void update(final Context mContext, final UpdateBean.AppAndroid updateInfo) {
        // Any type other than 1, 2 or 3, including the missing-key default of 0, matches no case,
        // so no dialog is shown.
        switch (updateInfo.getUpdateType()) {
            case UpdateBean.UPDATE_TYPE_IGNORE:
                updateIgnoreType(mContext, updateInfo);
                break;
            case UpdateBean.UPDATE_TYPE_HINT:
                updateHintType(mContext, updateInfo);
                break;
            case UpdateBean.UPDATE_TYPE_FORCE:
                updateForceType(mContext, updateInfo);
                break;
        }
    }

    private static void updateIgnoreType(final Context mContext, final UpdateBean.AppAndroid updateInfo) {
        final UpdateDialog ignoreDialog = new UpdateDialog(mContext,false);
        View view = View.inflate(mContext, R.layout.myshop_dialog_version_ignore, null);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdateService receives the download address only through the "url" extra; the
                // same key is used in all three dialogs.
                Intent intent = new Intent(mContext, UpdateService.class);
                intent.putExtra("url", updateInfo.getApkUrl());
                mContext.startService(intent);
                ignoreDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreDialog.dismiss();
                // The version is written only when it differs from the stored one, so repeated
                // ignores of the same version cause no write.
                if (!TextUtils.equals(SPSaveUtils.getUpdateVersion(), updateInfo.getUpdateVersion())) {
                    SPSaveUtils.setUpdateVersion(updateInfo.getUpdateVersion());
                }
            }
        });
        ((TextView) view.findViewById(R.id.tv_message)).setText(updateInfo.getUpdateReason());
        // Cancel only closes the dialog and records nothing, unlike the ignore button above.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreDialog.dismiss();
            }
        });
        ignoreDialog.setContentView(view);
        ignoreDialog.show();
    }

    private static void updateHintType(final Context mContext, final UpdateBean.AppAndroid updateInfo) {
        final UpdateDialog updateDialog = new UpdateDialog(mContext, false);
        View view = View.inflate(mContext, R.layout.myshop_dialog_update, null);
        view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdateService.class);
                intent.putExtra("url", updateInfo.getApkUrl());
                mContext.startService(intent);
                updateDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_message)).setText(updateInfo.getUpdateReason());
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.setContentView(view);
        updateDialog.show();
    }

    /**
     * The forced dialog wires only the update button, and its click starts the download without
     * dismissing the dialog, so the dialog stays on screen.
     */
    public static void updateForceType(final Context mContext, final UpdateBean.AppAndroid updateInfo) {
        UpdateDialog dialog = new UpdateDialog(mContext,false);
        View view = View.inflate(mContext, R.layout.myshop_dialog_version_force, null);
        view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdateService.class);
                intent.putExtra("url", updateInfo.getApkUrl());
                mContext.startService(intent);

            }
        });
        ((TextView) view.findViewById(R.id.tv_message)).setText(updateInfo.getUpdateReason());
        dialog.setContentView(view);
        dialog.show();
    }


    // Compares "major.minor.patch" against the running app's version
    public static boolean isNewVersion(String versionName) {
        try {
            String[] updates = versionName.split("\\.");
            // Weights major by 10000 and minor by 100, so "2.1.1" becomes 20000 + 100 + 1 = 20101.
            // The result follows dotted order only while minor and patch stay within 0 to 99.
            int update = Integer.parseInt(updates[0]) * 10000 + Integer.parseInt(updates[1]) * 100 + Integer.parseInt(updates[2]);
            String[] versions = MyShopConstant.versionName.split("\\.");
            // The installed version is packed the same way, so the two ints compare directly;
            // equal versions give false.
            int version = Integer.parseInt(versions[0]) * 10000 + Integer.parseInt(versions[1]) * 100 + Integer.parseInt(versions[2]);
            return update > version;
        } catch (Exception e) {
            // Null input, fewer than three parts (for example "2.1" gives an index error) or a
            // non-numeric part such as "1-beta" ends up here, and the method falls through to
            // return false.
            e.printStackTrace();
        }
        return false;
    }
}
