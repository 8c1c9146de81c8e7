/*
 * Follows the same flow as the other request classes, but the waiting dialog is always shown. Null
 * map values are skipped and the others are sent as text. A failure reaches the listener as a
 * VolleyTaskError: the server's result and message when result is not "1", -02 when the answer
 * cannot be read, -1 for a network failure.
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
 * Requests of the instalment-shopping service: a form POST of the map's fields to
 * &lt;server&gt;/ry/&lt;action&gt; (the server setting, see {@link Constants}). The answer is
 * {result, message, map}, result "1" being success: with isNeedAll the listener gets the whole
 * text on success, otherwise "map".
 */
public class RYKJVolleyTask {

    /**
     * The action becomes the last path segment; e.g. "order" gives <base>/ry/order, with the base
     * read anew on each call.
     */
    public static String getUrl(String action) {
        return Constants.getBase() + "/ry/" + action;
    }

    /** The message key of a request: MD5 of the text. */
    public String stringToMD5(String text) {
        return Md5.md5(text);
    }

    public void initPOSTWithUrl(String action, final Activity activity, Map<String, Object> data,
                                final boolean isNeedAll, final DataTaskListener listener) {
        // Shown before the request is built, so the dialog stays up for the whole call and is
        // closed only in onSuccess or onFailure.
        Tips.showWaitingTips(activity);
        RequestParams params = new RequestParams();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() != null) {
                params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        new HttpUtils_2().send(HttpRequest.HttpMethod.POST, getUrl(action), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Tips.hiddenWaitingTips(activity);
                VolleyTaskError error = new VolleyTaskError();
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    // Success here is the text "1", unlike the 0 of error_code in the top-up
                    // service; optString also reads a numeric 1 as "1".
                    String result = obj.optString("result");
                    if ("1".equals(result)) {
                        // The "map" member is passed as JSON text; without isNeedAll the caller
                        // never sees result or message on success.
                        listener.success(isNeedAll ? responseInfo.result : obj.optString("map"));
                        return;
                    }
                    error.setMsg_code(result);
                    error.setMessage(obj.optString("message"));
                } catch (Exception e) {
                    error.setMsg_code("-02");
                    error.setMessage("数据异常");
                }
                // Reached both for a result other than "1" and for an answer that cannot be read,
                // so each of these paths calls fail once.
                listener.fail(error);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                Tips.hiddenWaitingTips(activity);
                VolleyTaskError error = new VolleyTaskError("网络不给力哦~");
                error.setMsg_code("-1");
                listener.fail(error);
            }
        });
    }
}
