/*
 * Builds a form request from the map and sends it asynchronously through HttpUtils_2; the callback
 * parses the answer and ends in listener.success or listener.fail. initPOSTWithUrl is the entry
 * without a dialog. post is protected so a subclass can turn the waiting dialog on, and when it is
 * on, the dialog is hidden in both callbacks before the listener runs.
 */
package cn.com.jalmevan.kj.com.jalmevan.utils;

import android.app.Activity;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.Md5;

import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Requests of the phone top-up service: a form POST of the map's fields to
 * &lt;server&gt;/juhe/&lt;path&gt; (the server setting, see {@link Constants}). The answer is
 * {error_code, reason, result}, error_code 0 being success: with isNeedAll the listener gets the
 * whole text on success, otherwise "result"; a failure carries the reason.
 */
public class JUHEVolleyTask {

    /**
     * Static, and reads Constants.getBase() on every call; e.g. path "x" gives <base>/juhe/x.
     */
    public static String getUrl(String path) {
        return Constants.getBase() + "/juhe/" + path;
    }

    public String stringToMD5(String text) {
        return Md5.md5(text);
    }

    public void initPOSTWithUrl(String path, Activity activity, Map<String, Object> data,
                                boolean isNeedAll, DataTaskListener listener) {
        post(path, activity, data, isNeedAll, false, listener);
    }

    protected void post(String path, final Activity activity, Map<String, Object> data, final boolean isNeedAll,
                        final boolean isNeedTips, final DataTaskListener listener) {
        if (isNeedTips) {
            Tips.showWaitingTips(activity);
        }
        RequestParams params = new RequestParams();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Null values are left out, not sent as the text "null" that String.valueOf would
            // give.
            if (entry.getValue() != null) {
                params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        new HttpUtils_2().send(HttpRequest.HttpMethod.POST, getUrl(path), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (isNeedTips) {
                    Tips.hiddenWaitingTips(activity);
                }
                VolleyTaskError error = new VolleyTaskError();
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    // optString turns a numeric error_code 0 into the text "0", so a number and a
                    // string both count as success; a missing code fails the check.
                    String code = obj.optString("error_code");
                    if ("0".equals(code)) {
                        // With isNeedAll the raw answer text is passed as received; otherwise the
                        // "result" member is passed as text, whatever its JSON type.
                        listener.success(isNeedAll ? responseInfo.result : obj.optString("result"));
                        return;
                    }
                    error.setMsg_code(code);
                    error.setMessage(obj.optString("reason"));
                } catch (Exception e) {
                    // -02 is set when reading the answer throws, apart from -1 for a network
                    // failure and from the server's own codes.
                    error.setMsg_code("-02");
                    error.setMessage("数据异常");
                }
                listener.fail(error);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                if (isNeedTips) {
                    Tips.hiddenWaitingTips(activity);
                }
                // Every transport failure gets the same code -1 and the same fixed message; the
                // HttpException and msg are not passed on.
                VolleyTaskError error = new VolleyTaskError("网络不给力哦~");
                error.setMsg_code("-1");
                listener.fail(error);
            }
        });
    }
}
