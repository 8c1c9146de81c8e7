package cn.com.jalmevan.kj.com.jalmevan.utils;

import android.app.Activity;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.common.app.AppUtil;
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
 * Requests of the job-board screens. Every call is a form POST to one address,
 * &lt;server&gt;/kj (from the server setting, see {@link Constants}), whose "app" and "class"
 * fields name the service and the action; each other entry of the map is a field of its own, and
 * "sign" is {@link #initSign(String, String)}. The answer is {status, msg, data}, status 0 being
 * success: with isNeedAll the listener gets the whole text whatever the status, otherwise "data"
 * on success and the message as a failure.
 */
public class KJVolleyTask {

    /**
     * Compared as text; optString renders a numeric 0 as "0", so both forms succeed.
     */
    private static final String SUCCESS_STATUS = "0";

    /** The one job-board address, read from the server setting on each use. */
    public static String getUrl() {
        return Constants.getBase() + "/kj";
    }

    /** The signature of a call: MD5 of app + class + the sign key. */
    public static String initSign(String app, String cls) {
        // For example, app "a" and class "b" give md5("ab" + SIGN_KEY); the order matters, so
        // class then app gives a different sign.
        return Md5.md5(app + cls + Constants.SIGN_KEY);
    }

    public void initPOST(Activity activity, Map<String, Object> data, boolean isNeedAll,
                         DataTaskListener listener) {
        post(activity, data, isNeedAll, false, listener);
    }

    /** As initPOST, with the waiting dialog shown until the answer comes. */
    public void initPOSTips(Activity activity, Map<String, Object> data, boolean isNeedAll,
                            DataTaskListener listener) {
        post(activity, data, isNeedAll, true, listener);
    }

    private void post(final Activity activity, Map<String, Object> data, final boolean isNeedAll,
                      final boolean isNeedTips, final DataTaskListener listener) {
        if (isNeedTips) {
            Tips.showWaitingTips(activity);
        }
        RequestParams params = new RequestParams();
        // data must not be null; null values are skipped rather than sent as "null".
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() != null) {
                params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Added after the map's fields. A missing "app" or "class" is signed as the text "null",
        // although no such field is sent.
        params.addBodyParameter("sign", initSign(String.valueOf(data.get("app")), String.valueOf(data.get("class"))));
        final String url = getUrl();
        // Logs the whole map, every field value included.
        AppUtil.print("httpURL:" + url + " | ---> data:" + data);
        new HttpUtils_2().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (isNeedTips) {
                    Tips.hiddenWaitingTips(activity);
                }
                AppUtil.print("httpURL:" + url + "---> result:" + responseInfo.result);
                resultLogic(responseInfo.result, isNeedAll, listener);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (isNeedTips) {
                    Tips.hiddenWaitingTips(activity);
                }
                // -1 marks a network failure, told apart from -02 for an unreadable answer.
                VolleyTaskError taskError = new VolleyTaskError("网络不给力哦~");
                taskError.setMsg_code("-1");
                listener.fail(taskError);
            }
        });
    }

    private void resultLogic(String result, boolean isNeedAll, DataTaskListener listener) {
        // The listener gets the raw text even for a non-zero status or a non-JSON body, so it must
        // check the status itself.
        if (isNeedAll) {
            listener.success(result);
            return;
        }
        VolleyTaskError error = new VolleyTaskError();
        try {
            JSONObject obj = new JSONObject(result);
            String status = obj.optString("status");
            if (SUCCESS_STATUS.equals(status)) {
                listener.success(obj.optString("data"));
            } else {
                error.setMsg_code(status);
                error.setMessage(obj.optString("msg"));
                listener.fail(error);
            }
        } catch (Exception e) {
            error.setMsg_code("-02");
            error.setMessage("数据异常");
            listener.fail(error);
        }
    }
}
