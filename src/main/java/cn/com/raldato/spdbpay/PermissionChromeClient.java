package cn.com.raldato.spdbpay;

import android.app.Activity;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

public class PermissionChromeClient extends WebChromeClient {

    private Activity activity;

    public PermissionChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // grant may be called only once per request; the request is not handed to the user first.
        request.grant(request.getResources());//允许授予来自WEB的所有权限请求，此方法只能调一次，它将删除所有的未知权限。
    }
}
