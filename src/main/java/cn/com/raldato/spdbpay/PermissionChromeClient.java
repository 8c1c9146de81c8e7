/*
 * Shows a blocking yes/no dialog for each web page permission request and either grants or denies
 * it, depending on the button the user taps.
 */
package cn.com.raldato.spdbpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public class PermissionChromeClient extends WebChromeClient {

    /**
     * The activity is the context the dialog is built on.
     */
    private Activity activity;

    public PermissionChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        //来自WEB的权限请求由用户决定：允许时授予该网页所请求的权限，否则拒绝；授予或拒绝只能调一次。
        new AlertDialog.Builder(activity)
                .setMessage(request.getOrigin() + " 请求使用摄像头、麦克风等设备，是否允许？")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants every resource the page asked for, with no subset chosen.
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
