/*
 * Checks a JSON server response for a pull-to-refresh list request and either returns it wrapped
 * with its message or throws an exception that classifies the failure. A numeric "flag" decides
 * success, and "status" refines failures when flag is 0. Two codes, -641 and -90801, log a logout
 * event with the request body before throwing LoginInvalidException. Malformed JSON or a
 * non-numeric flag becomes a data or format error.
 */
package cn.com.jalmevan.base;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.LoginInvalidException;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PullListIntercept implements InterceptNet {


    @Override
    public InterceptResult handler(String response, String requestJson) throws DataException, ServerException {
        String msg = null;
        try {
            JSONObject dataObject = new JSONObject(response);
            // optString gives an empty string for an absent key, so "msg" is used whenever
            // "message" is missing or empty.
            msg = dataObject.optString("message");
            if (msg == null || msg.isEmpty()) {
                msg = dataObject.optString("msg");
            }

            String data = dataObject.optString("data");

            // A missing flag parses as an empty string and throws NumberFormatException, which the
            // outer handler below turns into an exception.
            int flag = Integer.parseInt(dataObject.optString("flag"));

            String status = dataObject.optString("status");
            // Status is only consulted when flag is 0 and status is numeric; a non-numeric status
            // is swallowed here and the flag alone decides below.
            try {
                if (!TextUtils.isEmpty(status)) {
                    int errorCode = Integer.parseInt(status);
                    if (flag == 0) {
                        if (errorCode == -641 || errorCode == -90801) {
                            if (requestJson != null) {
                                // The request body logged with the event is capped at its first
                                // 249 characters, so a 300-character body is cut to 249.
                                if (requestJson.length() >= 250) {
                                    requestJson = requestJson.substring(0, 249);
                                }
                            } else {
                                requestJson = null;
                            }
                            InvokeOutputUtils.onEvent("event_641_logout", Constant.userId, requestJson);

                            throw new LoginInvalidException(msg);
                        } else {
                            throw new ServerException(msg, errorCode);
                        }
                    }
                }
            } catch (NumberFormatException e) {
            }

            // A successful flag with an empty or absent "data" field is reported as no data rather
            // than returned.
            if (TextUtils.isEmpty(data) && flag == 1) {
                throw new NoDataException();
            }

            if (flag == 1) {
                return new InterceptResult(response, msg);
            } else if (flag == -641 || flag == -90801) {
                if (requestJson != null) {
                    if (requestJson.length() >= 250) {
                        requestJson = requestJson.substring(0, 249);
                    }
                } else {
                    requestJson = null;
                }
                InvokeOutputUtils.onEvent("event_641_logout", Constant.userId, requestJson);
                throw new LoginInvalidException(msg);
            } else {
                throw new ServerException(msg, flag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new DataException();
        } catch (NumberFormatException e) {
            // With no message this is a plain data error; otherwise the message is kept behind a
            // format-error prefix with code 0.
            if (TextUtils.isEmpty(msg)) {
                throw new DataException();
            } else {
                throw new ServerException("返回数据格式错误!  " + msg, 0);
            }
        }
    }
}
