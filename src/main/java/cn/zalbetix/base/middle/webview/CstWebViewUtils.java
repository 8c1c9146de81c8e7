/*
 * Turns JSON commands from H5 pages into native actions and answers by running JavaScript in the
 * calling WebView. onExecute parses the command's type, isNeedLogin and data. It either opens
 * login or hands off to onSwitchExecute, which matches the numeric type, as a string, against
 * H5Constant values. Replies are JSON strings with type, code and msg: code is 0 with a data
 * object on success and -1 on failure. They reach the page through onNativeCallWeb.
 * getAppendCssHtml separately wraps an HTML fragment in a page that links a fixed stylesheet.
 */
package cn.zalbetix.base.middle.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.zalbetix.base.common.activity.BaseFragmentActivity;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.DeviceUtils;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.R;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.utils.BaseJumpUtils;
import cn.zalbetix.base.middle.utils.invoke.InvokeOutputUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CstWebViewUtils {

    /**
     * 本地调用Web页面方法做回调
     */
    public static void onNativeCallWeb(final WebView webView, String json) {
        if (webView == null) {
            return;
        }
        // The JSON is inlined raw as JavaScript source. For example "{type:900006}" becomes
        // "javascript:onNativeCallWeb({type:900006})", so the string must be a valid JS
        // expression, and a null one is concatenated as the text null.
        webView.loadUrl("javascript:" + "onNativeCallWeb(" + json + ")");
    }
    /**
     * 本地调用Web页面方法做回调
     */
    public static void onNativeCallWeb(final WebView webView, String type, String json) {
        if (webView == null) {
            return;
        }
        if (json == null) {
            return;
        }
        // Calls the page function loadImageComplete rather than onNativeCallWeb. Unlike the other
        // overload it does nothing for null JSON, and it logs the data after issuing the call.
        webView.loadUrl("javascript:" + "loadImageComplete("+ json + ")");

        LogUtils.e("native_data:" + json);
    }

    public static void onExecute(final Activity activity, final WebView webView, String json) {
        try {
            // Null or empty input is ignored silently. Only JSONException is caught, so exceptions
            // thrown inside a handler propagate to the caller.
            if (!TextUtils.isEmpty(json)) {
                final JSONObject jsonObj = new JSONObject(json);
                // optInt yields 0 and optBoolean yields false when the key is missing, so a
                // command without isNeedLogin runs without a login check. A missing data object
                // arrives as null and each handler checks it.
                int type = jsonObj.optInt("type");
                boolean isNeedLogin = jsonObj.optBoolean("isNeedLogin");
                final JSONObject dataObj = jsonObj.optJSONObject("data");
                LogUtils.i(" H5 execute data : " + dataObj);


                if (isNeedLogin) {//需要登录
                    if (MyShopCoreConstant.isLogin) {//已经登录了
                        onSwitchExecute(activity, webView, type, dataObj);
                    } else {//还没有登录
                        // When the user is not logged in, the command is dropped after opening
                        // login; the page gets no reply and must resend after login.
                        BaseJumpUtils.toLoginFragment(activity);
                        return;
                    }
                } else {//不需要登录
                    onSwitchExecute(activity, webView, type, dataObj);
                }
            }
        } catch (JSONException e) {
            ToastUtils.showShortToast("操作失败，数据格式错误!");
            e.printStackTrace();
        }
    }

    public static void onSwitchExecute(final Activity activity, final WebView webView, int type, final JSONObject dataObj) {
        // The switch runs on the string form because the H5Constant cases are string constants;
        // type 900003, for example, becomes "900003".
        String strType = String.valueOf(type);
        LogUtils.i("H5 execute type : " + strType);
        switch (strType) {
            case H5Constant.EXECUTE_900001_SHARE:
                onShare(activity, dataObj);
                break;
            case H5Constant.EXECUTE_900002_USERINFO:
                String userInfo = getUserInfo(activity);
                onNativeCallWeb(webView, userInfo);
                break;
            case H5Constant.EXECUTE_900003_VERSION:
                String version = getVersion();
                onNativeCallWeb(webView, version);
                break;
            case H5Constant.EXECUTE_900004_FINISH:
                activity.setResult(Activity.RESULT_OK);
                // Finishes with the left_in/right_out transition only when the activity is not
                // already finishing.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
            case H5Constant.EXECUTE_900005_CALL:
                onCall(activity, dataObj);
                break;
            case H5Constant.EXECUTE_900006_BACK:
                // A hand-written JS object literal with an unquoted key; it works only because
                // onNativeCallWeb inlines it as code rather than parsing it as JSON.
                String backJson = "{type:900006}";
                onNativeCallWeb(webView, backJson);
                break;
            case H5Constant.EXECUTE_900008_DEVICE_MSG:
                // Device details are given only to logged-in users; otherwise the page receives
                // the code -1 failure reply for the same type.
                if (!MyShopCoreConstant.isLogin) {
                    onNativeCallWeb(webView, getErrJsonString(H5Constant.EXECUTE_900008_DEVICE_MSG, -1, "获取设备信息失败"));
                    break;
                }
                String deviceMsg = getDeviceMsg();
                onNativeCallWeb(webView, deviceMsg);
                break;
            default:
                break;
        }
    }

    private static void onShare(Activity activity, JSONObject dataObj) {
        if (dataObj == null) {
            return;
        }
        // optString turns absent fields into empty strings, so sharing proceeds with blanks
        // instead of failing.
        String title = dataObj.optString("title");
        String content = dataObj.optString("content");
        String imgUrl = dataObj.optString("image");
        String link = dataObj.optString("url");
        InvokeOutputUtils.share(activity, 1001, title, content, imgUrl, link);
    }

    private static void onCall(final Activity activity, final JSONObject dataObj) {
        if (dataObj == null) {
            return;
        }
        // Each guard returns silently: no data, a missing or finishing activity, a host that is
        // not a BaseFragmentActivity, or an empty tel. The page gets no reply in any of these
        // cases.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BaseFragmentActivity) {
            final String phoneNum = dataObj.optString("tel");
            if (TextUtils.isEmpty(phoneNum)) {
                return;
            }
            RunTimePermissionUtil.requestPermissions((BaseFragmentActivity) activity, new PermissionCallBack() {
                @Override
                public void requestSuccess(String permission) {
                    // Dialing needs both a granted permission and a tap on the dialog's right
                    // button; the left button only closes the dialog.
                    new HintDialog.Builder(activity)
                            .setTitleStr("拨打：" + phoneNum + "?")
                            .setLeftColor(Color.parseColor("#2986df"))
                            .setRightColor(Color.parseColor("#2986df"))
                            .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                                @Override
                                public void onRightClick() {
                                    // ACTION_DIAL opens the dialer with the number filled in
                                    // rather than placing the call. NEW_TASK allows starting it
                                    // with the flag set regardless of the caller's task.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse("tel:" + phoneNum));
                                    activity.startActivity(intent);
                                }
                            })
                            .build();
                }

                @Override
                public void requestFailed(String permission) {

                }
            }, new String[]{Manifest.permission.CALL_PHONE});


        }

    }

    private static String getVersion() {
        try {
            // An empty versionName gives the code -1 reply. Otherwise the same versionName is sent
            // under both version and appVersion with code 0.
            if (TextUtils.isEmpty(MyShopConstant.versionName)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", H5Constant.EXECUTE_900003_VERSION);
                return getErrJsonString(H5Constant.EXECUTE_900003_VERSION, -1, "获取版本号失败");
            } else {
                JSONObject jsonObj = new JSONObject();
                jsonObj.putOpt("type", H5Constant.EXECUTE_900003_VERSION);
                jsonObj.putOpt("msg", "获取版本号成功");
                jsonObj.putOpt("code", 0);
                JSONObject dataObj = new JSONObject();
                dataObj.putOpt("version", MyShopConstant.versionName);
                dataObj.putOpt("appVersion", MyShopConstant.versionName);
                jsonObj.putOpt("data", dataObj);
                return jsonObj.toString();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return getErrJsonString(H5Constant.EXECUTE_900003_VERSION, -1, "获取版本号失败");
        }
    }

    private static String getUserInfo(final Activity activity) {
        // Always answers with the code -1 failure payload for the user-info type.
        return getErrJsonString(H5Constant.EXECUTE_900002_USERINFO, -1, "获取用户信息失败");
    }

    private static String getDeviceMsg() {
        try {
            JSONObject jsonObj = new JSONObject();
            // putOpt leaves out a key whose value is null, so any device field that comes back
            // null is absent from data rather than sent as null.
            jsonObj.putOpt("type", H5Constant.EXECUTE_900008_DEVICE_MSG);
            jsonObj.putOpt("msg", "获取设备信息成功");
            jsonObj.putOpt("code", 0);
            JSONObject dataObj = new JSONObject();
            dataObj.putOpt("ip", DeviceUtils.getIP());
            dataObj.putOpt("macAddress", DeviceUtils.getCmdMacAddress());
            dataObj.putOpt("subscriberId", DeviceUtils.getSubscriberId());
            dataObj.putOpt("simSerialNumber", DeviceUtils.getSimSerialNumber());
            dataObj.putOpt("simOperatorName", DeviceUtils.getSimOperatorName());
            dataObj.putOpt("simOperator", DeviceUtils.getSimOperator());
            dataObj.putOpt("simCountryIso", DeviceUtils.getSimCountryIso());
            dataObj.putOpt("phoneType", DeviceUtils.getPhoneType());
            dataObj.putOpt("networkType", DeviceUtils.getNetworkType());
            dataObj.putOpt("networkOperatorName", DeviceUtils.getNetworkOperatorName());
            dataObj.putOpt("deviceId", DeviceUtils.getDeviceId());
            jsonObj.put("data", dataObj);
            LogUtils.i("devtag","H5获取设备信息");
            return jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return getErrJsonString(H5Constant.EXECUTE_900008_DEVICE_MSG, -1, "获取设备信息失败");
        }
    }

    /**
     * For example ("900003", -1, "...") produces an object whose type is the string "900003", with
     * code -1 and the given msg. If building it throws, an empty "{}" is returned instead.
     */
    private static String getErrJsonString(String type, int code, String msg) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.putOpt("type", type);
            jsonObj.putOpt("code", code);
            jsonObj.putOpt("msg", msg);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return new JSONObject().toString();
    }

    /**
     * The body is inserted as-is without escaping, and a null body becomes the literal text null
     * inside the body tag.
     */
    public static String getAppendCssHtml(String bodyStr) {
        StringBuilder cssHtml = new StringBuilder();
        cssHtml.append("<html>");
        cssHtml.append("<head>");
        cssHtml.append("<link href=\"").append("http://static.example/web/quill.snow.css").append("\" rel=\"stylesheet\">");
        cssHtml.append("</head>");
        cssHtml.append("<body>").append(bodyStr).append("</body>");
        cssHtml.append("</html>");
        return cssHtml.toString();
    }
}
