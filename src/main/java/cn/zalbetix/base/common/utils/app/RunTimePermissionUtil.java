/*
 * Checks each permission and reports the granted ones at once. The rest are requested from the
 * activity, and the callback is stored under the request code. When the host forwards the system's
 * answer to onRequestPermissionsResult, that callback is looked up, removed and told the result
 * per permission.
 */
package cn.zalbetix.base.common.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.zalbetix.base.common.activity.PermissionCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. Each permission already granted is reported at once; the others
 * are asked for, and the host activity hands the answer to onRequestPermissionsResult.
 */
public class RunTimePermissionUtil {

    /**
     * Used by the overload that takes no request code.
     */
    public static final int REQUEST_CODE = 0x501;

    /**
     * One callback per request code; a second request with the same code before the answer
     * replaces the first callback.
     */
    private static final SparseArray<PermissionCallBack> CALLBACKS = new SparseArray<>();

    public static void requestPermissions(Context context, PermissionCallBack callBack, String... permissions) {
        requestPermissions(context, REQUEST_CODE, callBack, permissions);
    }

    public static void requestPermissions(Context context, int requestCode, PermissionCallBack callBack, String... permissions) {
        // Null inputs return silently and report nothing.
        if (context == null || callBack == null || permissions == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                callBack.requestSuccess(permission);
            } else {
                denied.add(permission);
            }
        }
        // When all are already granted, no request is made and nothing is stored.
        if (denied.isEmpty()) {
            return;
        }
        // Only an Activity can show the system prompt; other contexts get every ungranted
        // permission reported as failed at once.
        if (context instanceof Activity) {
            CALLBACKS.put(requestCode, callBack);
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
        } else {
            for (String permission : denied) {
                callBack.requestFailed(permission);
            }
        }
    }

    /**
     * Called by the base activities with the system's answer.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallBack callBack = CALLBACKS.get(requestCode);
        if (callBack == null) {
            return;
        }
        // Removed before the callback runs, so the callback may request again with the same code.
        CALLBACKS.remove(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            // Entries with no grant result, e.g. an empty grantResults when the prompt is
            // dismissed, count as failed.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callBack.requestSuccess(permissions[i]);
            } else {
                callBack.requestFailed(permissions[i]);
            }
        }
    }
}
