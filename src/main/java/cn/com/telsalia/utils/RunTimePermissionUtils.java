/*
 * onStorage, onCamera and both onCall overloads pass a permission, an explanation text and a
 * wrapping callback to BaseActivity.performCodeWithPermission, and forward its success or failure
 * to the caller. requestPermission and requestAllPermission choose between a YjjCstDialog that
 * asks first and a direct ActivityCompat.requestPermissions call. The choice comes from
 * shouldShowRequestPermissionRationale, which combines the system's rationale answer with the
 * stored first-request flag. Results arrive in the activity's onRequestPermissionsResult with the
 * given requestCode, where verifyPermissions can check them. checkPermissionGranted and
 * checkAllPermissionGranted only read the current grant state.
 */
package cn.com.telsalia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import cn.com.telsalia.base.BaseActivity;
import cn.com.telsalia.widget.dialog.YjjCstDialog;
import cn.com.bravenix.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that route runtime permission requests through BaseActivity and remember, in the
 * "u_settings_300" preferences, whether each permission was already requested or refused.
 */
public class RunTimePermissionUtils {

    /**
     * 校验读写权限
     */
    public static void onStorage(final Activity activity, final PermissionCallback callback) {
        //1、查看权限
        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
            // Every request helper does nothing, and never calls the callback, when the activity
            // is null, finishing or not a BaseActivity, because only BaseActivity offers
            // performCodeWithPermission.
            BaseActivity baseActivity = (BaseActivity) activity;
            // The explanation text is the app name followed by a fixed sentence, so the text still
            // names the app if the app name string changes.
            baseActivity.performCodeWithPermission(activity, activity.getString(R.string.app_name)+"请求获取读写文件码权限,用于存储文件，图片，读取您要上传或分享的文件等信息", new PermissionCallback() {
                @Override
                public void onPermissionSucess() {
                    // The caller's callback may be null, so each result is forwarded only when a
                    // callback was given.
                    if (callback != null)
                        callback.onPermissionSucess();
                }

                @Override
                public void onPermissionFailure() {
                    if (callback != null)
                        callback.onPermissionFailure();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 校验相机权限
     */
    public static void onCamera(final Activity activity, final PermissionCallback callback) {
        //1、查看权限
        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            // Same forwarding as onStorage, for the camera permission.
            baseActivity.performCodeWithPermission(activity, activity.getString(R.string.app_name)+"请求获取相机权限，拍照必须获得此权限哦",
                    new PermissionCallback() {
                        @Override
                        public void onPermissionSucess() {
                            if (callback != null)
                                callback.onPermissionSucess();
                        }

                        @Override
                        public void onPermissionFailure() {
                            if (callback != null)
                                callback.onPermissionFailure();
                        }
                    }, Manifest.permission.CAMERA);
        }
    }

    /**
     * 拨号判断
     */
    public static void onCall(final Activity activity, final String phoneNum) {
        //1、查看权限
        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity && !TextUtils.isEmpty(phoneNum)) {
            // A null or empty number is also rejected by the condition above, so no dialog and no
            // permission request happen.
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.performCodeWithPermission(activity, activity.getString(R.string.app_name)+"请求获取拨打电话权限，同意此权限系统才允许跳转至拨号界面哦",
                    new PermissionCallback() {
                        @Override
                        public void onPermissionSucess() {

                            // The confirmation dialog is built whether CALL_PHONE is granted or
                            // refused, because ACTION_DIAL only opens the dialer and needs no
                            // permission.
                            final YjjCstDialog dialog = new YjjCstDialog(activity);
                            Resources res = activity.getResources();
                            dialog.setSureColor(res.getColor(R.color.blue_2986df));
                            dialog.setCancelColor(res.getColor(R.color.blue_2986df));
                            dialog.setTitle("拨打："+phoneNum);

                            dialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
                                @Override
                                public void onClickSure() {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call. FLAG_ACTIVITY_NEW_TASK starts it as
                                    // a separate task.
                                    Intent it = new Intent(Intent.ACTION_DIAL);
                                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    it.setData(Uri.parse("tel:" + phoneNum));
                                    activity.startActivity(it);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });

                            dialog.show();
                        }

                        @Override
                        public void onPermissionFailure() {
                            onPermissionSucess();
                        }
                    }, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * 拨号判断
     */
    public static void onCall(final Activity activity, final String phoneNum, final String title) {
        //1、查看权限
        if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity && !TextUtils.isEmpty(phoneNum)) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.performCodeWithPermission(activity, activity.getString(R.string.app_name)+"请求获取拨打电话权限，同意此权限系统才允许跳转至拨号界面哦",
                    new PermissionCallback() {
                        @Override
                        public void onPermissionSucess() {

                            final YjjCstDialog dialog = new YjjCstDialog(activity);
                            Resources res = activity.getResources();
                            dialog.setSureColor(res.getColor(R.color.blue_2986df));
                            dialog.setCancelColor(res.getColor(R.color.blue_2986df));
                            // Without a title, the number is shown as a plain title. With a title,
                            // the number and the title go into the two-line iOS-style layout.
                            if(NoNullUtils.isEmpty(title))
                                dialog.setTitle("拨打："+phoneNum);
                            else
                                dialog.setTitleImitateIos("拨打："+phoneNum,title);

                            dialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
                                @Override
                                public void onClickSure() {
                                    Intent it = new Intent(Intent.ACTION_DIAL);
                                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    it.setData(Uri.parse("tel:" + phoneNum));
                                    activity.startActivity(it);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });

                            dialog.show();
                        }

                        @Override
                        public void onPermissionFailure() {
                            onPermissionSucess();
                        }
                    }, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * 检查权限是否通过过
     */
    public static boolean checkPermissionGranted(Activity context, String[] permissions) {
        // Returns true as soon as the loop finds nothing denied, so an empty array counts as all
        // granted. A null array throws.
        boolean flag = true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Gives one entry per permission with its current grant state. A duplicate name simply
     * overwrites its own entry with the same value.
     */
    public static Map<String, Boolean> checkAllPermissionGranted(Activity context, String[] permissions) {
        Map<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean isGranted = ActivityCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            map.put(permissions[i], isGranted);
        }
        return map;
    }

    /**
     * Grant results are not handled here; they reach the activity's onRequestPermissionsResult
     * with this requestCode.
     */
    public static void requestPermission(final Activity activity, String msg, final int requestCode,
                                         final String[] permissions) {
        // The explanation dialog appears first if the system wants a rationale for any permission,
        // or if any permission was never marked as requested. So the first request for each
        // permission always goes through the dialog.
        if (shouldShowRequestPermissionRationale(activity, permissions)) {
            // 权限被拒绝显示弹窗

            final YjjCstDialog dialog = new YjjCstDialog(activity);
            dialog.setTitleImitateIos("提示", msg);

            dialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    for (String permission : permissions) {
                        // Confirming marks every listed permission as requested and clears its
                        // refused flag. This happens before the system prompt, so it is recorded
                        // whatever the user then chooses.
                        setHasUserFirstRequest(permission, true);
                        setRefusedOnce(permission, false);
                    }
                    // 发起权限申请
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }

                @Override
                public void onClickCancel() {
                    for (String permission : permissions) {
                        // Cancelling only records a refusal. No system request is made, and the
                        // first-request flag stays false, so the dialog appears again next time.
                        setRefusedOnce(permission, true);
                    }
                }
            });

            dialog.show();
        } else {
            // 发起权限申请
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestAllPermission(final Activity activity, String msg, final int requestCode,
                                            final String[] permissions, final AllPermissionCallback allPermissionCallback) {
        // Same dialog rule as requestPermission, but confirming here never sets the first-request
        // flag. So permissions that were never flagged keep showing the dialog on every call.
        if (shouldShowRequestPermissionRationale(activity, permissions)) {
            // 权限被拒绝显示弹窗

            final YjjCstDialog dialog = new YjjCstDialog(activity);
            dialog.setTitleImitateIos("提示", msg);

            dialog.setCstDialogOnClickListener(new YjjCstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    // 发起权限申请
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }

                @Override
                public void onClickCancel() {
                    // This is called without a null check, so the caller must pass a callback
                    // whenever the dialog can appear.
                    allPermissionCallback.onPermissionCancel();
                }
            });

            dialog.show();
        } else {
            // 发起权限申请
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Example: the first time CAMERA is requested, the stored flag is false, so this returns true
     * and the dialog shows. After the user confirms in requestPermission the flag is true, so
     * later calls return true only while the system itself asks for a rationale. An empty array
     * returns false.
     */
    private static boolean shouldShowRequestPermissionRationale(Activity activitiy, String[] permissions) {
        boolean shouldShow = false;
        for (String permission : permissions) {
            // Either condition is enough, and the loop stops at the first permission that meets
            // one.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activitiy,
                    permission) || !getHasUserFirstRequest(permission)) {
                shouldShow = true;
                break;
            }
        }
        return shouldShow;
    }

    /**
     * 验证权限是否通过
     *
     * @param grantResults 授权结果
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as a failure. The system can deliver one when the request
        // is interrupted.
        if (grantResults.length < 1) {
            return false;
        }

        // 验证是否所有权限都授权通过
        boolean res = true;
        // Stops at the first result that is not granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                res = false;
                break;
            }
        }
        return res;
    }

    public static boolean getHasUserFirstRequest(String permissiion) {
        // Keys are "ALY" plus the permission name, and false is the default. So a permission with
        // no stored entry reads as never requested.
        return PreferencesUtils.getPreference("u_settings_300",
                "ALY" + permissiion, false);
    }

    /**
     * Writes the same "ALY" key that getHasUserFirstRequest reads, in the same preferences file.
     */
    public static void setHasUserFirstRequest(String permissiion, boolean bool) {
        PreferencesUtils.setPreferences("u_settings_300",
                "ALY" + permissiion, bool);
    }

    public static void setRefusedOnce(String permissiion, boolean bool) {
        // Refusal flags use a separate "ALY_Refused" prefix, so they never collide with the
        // first-request keys in the same file.
        PreferencesUtils.setPreferences("u_settings_300",
                "ALY_Refused" + permissiion, bool);
    }

    /**
     * Checks a single grant result, as opposed to the array version above.
     */
    public static boolean verifyPermissions(int grantResults) {
        return grantResults == PackageManager.PERMISSION_GRANTED;
    }
}
