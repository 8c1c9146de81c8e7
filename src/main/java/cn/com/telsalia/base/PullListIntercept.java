/*
 * Validates a JSON response envelope and turns it into an InterceptResult or an exception. flag
 * decides success: 1 with non-empty data passes the raw text and message on. A numeric status with
 * flag 0, or any flag other than 1, becomes a login or server error.
 */
package cn.com.telsalia.base;

import android.text.TextUtils;

import cn.com.telsalia.net.InterceptNet;
import cn.com.telsalia.net.InterceptResult;
import cn.com.telsalia.net.exception.DataException;
import cn.com.telsalia.net.exception.LoginInvalidException;
import cn.com.telsalia.net.exception.NoDataException;
import cn.com.telsalia.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 适用 json 为{"status":"10000","message":"返回成功","secretkey":null,"data":null,"flag":1}
 */
public class PullListIntercept implements InterceptNet {

    @Override
    public InterceptResult handler(String resopne) throws DataException, ServerException {
        String message = null;
        try {
            JSONObject object = new JSONObject(resopne);
            message = object.optString("message");
            // The message falls back to "msg" when "message" is empty or absent.
            if (message == null || message.isEmpty()) {
                message = object.optString("msg");
            }
            String data = object.optString("data");
            // A missing or non-numeric flag throws NumberFormatException, which the outer catch
            // handles.
            int flag = Integer.parseInt(object.optString("flag"));
            String status = object.optString("status");
            // 当status存在时,需要status.flag同时满足条件才可继续解析
            if (!TextUtils.isEmpty(status)) {
                try {
                    int intStatus = Integer.parseInt(status);
                    // For example, {"status":"20001","flag":0,"message":"x"} throws
                    // ServerException("x", 20001), while status -90801 throws
                    // LoginInvalidException instead.
                    if (flag == 0) {
                        // -90801 为登陆错误码.
                        if (intStatus == -90801) {
                            throw new LoginInvalidException(message);
                        }
                        throw new ServerException(message, intStatus);
                    }
                } catch (NumberFormatException e) {
                    // 忽略status格式错误
                }
            }

            // flag 1 with empty data throws NoDataException rather than returning a success.
            if (TextUtils.isEmpty(data) && flag == 1) {
                throw new NoDataException();
            }

            if (flag == 1) {
                return new InterceptResult(resopne, message);
            } else {
                if (flag == -90801) {
                    throw new LoginInvalidException(message);
                }
                throw new ServerException(message, flag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new DataException();

        } catch (NumberFormatException e) {
            // Without a message, a bad flag becomes a plain DataException; with one, the message
            // is kept in a ServerException with code 0.
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            }
            throw new ServerException("返回数据格式错误!  " + message, 0);
        }
    }
}
