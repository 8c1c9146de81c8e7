/*
 * Turns a raw reply shaped as {err, msg, data} into an InterceptResult or an exception. An err of
 * 0 hands on the data field and the message; any other number becomes a ServerException carrying
 * that number.
 */
package cn.com.jalmevan.base;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;

import org.json.JSONObject;

public class ImIntercept implements InterceptNet {

    @Override
    public InterceptResult handler(String response, String requestInfo) throws DataException, ServerException {
        String message = null;
        try {
            JSONObject json = new JSONObject(response);
            String flag = json.optString("err"); //成功err=0,其它为失败
            message = json.optString("msg");
            String data = json.optString("data");
            int err = Integer.parseInt(flag);
            if (err == 0) {
                return new InterceptResult(data, message);
            }
            // Thrown inside the try, so the first catch rethrows it unchanged instead of letting
            // the general catch wrap it as a format error.
            throw new ServerException(message, err);
        } catch (ServerException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that is not JSON, or whose err is missing or not a number, ends here:
            // DataException when no message was read, else a ServerException with code 0.
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            }
            throw new ServerException("返回数据格式错误!  " + message, 0);
        }
    }
}
