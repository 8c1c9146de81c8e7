/*
 * Handles requests that a page in a WebView sends to native code and returns results by running a
 * page-side JavaScript function. onExecute parses a JSON string with "type", "isNeedLogin" and
 * "data". It either opens the login route or hands the type to onSwitchExecute, which picks an
 * action by the type's string form. Replies are built as JSON strings, with failures made by
 * getErrJsonString using code -1. They go back through onNativeCallWeb, which loads a javascript:
 * URL.
 */
package cn.com.telsalia.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.env.Key;
import cn.com.telsalia.utils.DevUtils;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.telsalia.utils.LogUtils;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.toast.AlyToast;
import cn.com.bravenix.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * H5跟原生交互工具类
 */
public class CstWebViewUtils implements IServerJumpCode, Key {

    //通知webview调用JS，方法：js方法名（变量名）
    public static void onNativeCallWeb(final WebView webView, String data) {
        if (webView != null) {
            // The data is placed unquoted as the call's argument, so it must be valid script such
            // as JSON object text; for example "{type:900006}" produces
            // javascript:onNativeCallWeb({type:900006}).
            webView.loadUrl("javascript:onNativeCallWeb(" + data + ")");
        }
    }

    public static void onNativeCallWeb(final WebView webView, String key, String data) {
        // Calls the page's loadImageComplete function instead, only when data is non-null, and
        // logs the data sent.
        if (webView != null) {
            if (data != null) {
                webView.loadUrl("javascript:loadImageComplete(" + data + ")");
                LogUtils.e("native_data:" + data);
            }
        }
    }

    public static void onExecute(final Activity activity, final WebView webView, String backData) {
        JSONObject dataJsonObject;
        try {
            // Null or empty input does nothing at all.
            if (!TextUtils.isEmpty(backData)) {
                JSONObject jsonObject = new JSONObject(backData);
                // optInt gives 0 when "type" is missing, which matches no case; optBoolean gives
                // false, so no login check applies; optJSONObject gives null when "data" is absent
                // or not an object.
                int type = jsonObject.optInt("type");
                boolean isNeedLogin = jsonObject.optBoolean("isNeedLogin");
                dataJsonObject = jsonObject.optJSONObject("data");
                LogUtils.i("zxj", "data : " + dataJsonObject);
                if (isNeedLogin) {
                    if (!YijinjingCoreConstant.isLogin) {
                        // Opens the login route with NEW_TASK and CLEAR_TASK, which clears the
                        // current task; the requested action is not run afterwards.
                        FRouter.getInstance().build("/yjjapp/login")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation(activity);
                    } else {
                        onSwitchExecute(activity, webView, type, dataJsonObject);
                    }
                } else {
                    onSwitchExecute(activity, webView, type, dataJsonObject);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON only shows a warning toast; the page gets no reply.
            AlyToast.showWarningToast("操作失败，数据格式错误!");
            e.printStackTrace();
        }
    }

    public static void onSwitchExecute(final Activity activity,final WebView webView, int type, JSONObject dataJsonObject) {
        // The int type is switched on as a string, so any value without a matching case produces
        // no reply.
        String key = String.valueOf(type);
        LogUtils.i("zxj", "type : " + key);
        switch (key) {
            case "900003":
                onNativeCallWeb(webView, getVersion());
                break;
            case "900002":
                onNativeCallWeb(webView, getUserInfo(activity));
                break;
            case "900004":
                // The result is set before finishing so the calling activity receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                if (activity != null && (!activity.isFinishing())) {
                    activity.finish();
                    // Replaces the default close animation with the app's left_in/right_out pair.
                    activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
            case "900005":
                onCall(activity, dataJsonObject);
                break;
            case "900006":
                // Replies with an object literal holding the same type.
                onNativeCallWeb(webView, "{type:900006}");
                break;
            case "900008":{
                // Device details are only returned to a logged-in user; otherwise the page gets an
                // error reply.
                if (!YijinjingCoreConstant.isLogin) {
                    onNativeCallWeb(webView, getErrJsonString("900008", -1, "获取设备信息失败"));
                    break;
                }
                onNativeCallWeb(webView, getDeviceMsg());
                break;
            }
        }
    }

    /**
     * 拨打电话
     * @param activity
     */
    private static void onCall(Activity activity, JSONObject dataJsonObject){
        if(dataJsonObject != null){
            // optString yields an empty string when "tel" is missing, and that is what gets passed
            // on.
            RunTimePermissionUtils.onCall(activity, dataJsonObject.optString("tel"));
        }
    }

    /**
     * type:900003 获取版本号
     */
    private static String getVersion() {
        try {
            // An empty version name yields the error reply instead of a success object.
            if (!TextUtils.isEmpty(ConstantYJJ.VERSION_NAME)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("type", "900003");
                jsonObject.putOpt("msg", "获取版本号成功");
                jsonObject.putOpt("code", 0);

                JSONObject dataInfo = new JSONObject();
                dataInfo.putOpt("version", ConstantYJJ.VERSION_NAME);
                // The same version name is sent under both keys.
                dataInfo.putOpt("appVersion", ConstantYJJ.VERSION_NAME);
                jsonObject.putOpt("data", dataInfo);
                return jsonObject.toString();
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "900003");
                return getErrJsonString("900003",-1,"获取版本号失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return getErrJsonString("900003",-1,"获取版本号失败");
        }
    }

    /**
     * type:900002 获取用户信息
     */
    private static String getUserInfo(final Activity activity) {
        try {
                // When not logged in this falls through to return null, which the string
                // concatenation turns into javascript:onNativeCallWeb(null).
                if(YijinjingCoreConstant.isLogin){
                    // Each call to getShopInfoBeanToJson runs the reflective lookup again, so it
                    // runs twice on success.
                    if (!TextUtils.isEmpty(getShopInfoBeanToJson())) {
                        return getShopInfoBeanToJson();
                    } else {
                        return getErrJsonString("900002",-1,"获取用户信息失败");
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
            return getErrJsonString("900002",-1,"获取用户信息失败");
        }
        return null;
    }

    private static String getShopInfoBeanToJson(){
        try {
            // Looks up the class and its static no-argument method by name at run time; any
            // failure, such as a missing class or method or an exception thrown inside it, returns
            // null.
            Class userInfoUtilsClazz = Class.forName("cn.com.telsalia.commony.utils.UserInfoUtils");
            Method method = userInfoUtilsClazz.getMethod("getShopInfoBeanToJson");
            return (String) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取设备信息
     */
    private static String getDeviceMsg(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("type", "900008");
            jsonObject.putOpt("msg", "获取设备信息成功");
            jsonObject.putOpt("code", 0);

            JSONObject dataInfo = new JSONObject();
            //ip
            dataInfo.putOpt("ip", DevUtils.getIP());
            //macAddress
            dataInfo.putOpt("macAddress", DevUtils.getMacAddress());
            //SubscriberId
            dataInfo.putOpt("subscriberId", DevUtils.getSubscriberId());
            //SimSerialNumber
            dataInfo.putOpt("simSerialNumber", DevUtils.getSimSerialNumber());
            // SIM的运营商名称
            dataInfo.putOpt("simOperatorName", DevUtils.getSimOperatorName());
            // SIM的运营商编号
            dataInfo.putOpt("simOperator", DevUtils.getSimOperator());
            //SimCountryIso
            dataInfo.putOpt("simCountryIso", DevUtils.getSimCountryIso());
            //手机制式
            dataInfo.putOpt("phoneType", DevUtils.getPhoneType());
            //网络类型
            dataInfo.putOpt("networkType", DevUtils.getNetworkType());
            //返回移动网络运营商的名字
            dataInfo.putOpt("networkOperatorName", DevUtils.getNetworkOperatorName());
            //deviceId
            dataInfo.putOpt("deviceId", DevUtils.getDeviceId());

            jsonObject.put("data", dataInfo);
            LogUtils.i("zxj", "H5获取设备信息");
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return getErrJsonString("900008", -1, "获取设备信息失败");
        }
    }


    /**
     * Builds the failure reply, e.g. ("900008", -1, "获取设备信息失败") gives
     * {"type":"900008","code":-1,"msg":"获取设备信息失败"}.
     */
    private static String getErrJsonString(String type, int code, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("type", type);
            jsonObject.putOpt("code", code);
            jsonObject.putOpt("msg", msg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Falls back to an empty object "{}" so callers always get parseable text.
        return new JSONObject().toString();
    }
}
