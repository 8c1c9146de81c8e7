/*
 * Turns a raw server response into an InterceptResult for the networking layer. The body must be
 * JSON with string fields message, map and result. A result of 1 returns the map text and the
 * message. Any other number raises ServerException with that code, and unparseable JSON raises
 * DataException.
 */
package cn.com.jalmevan.money;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyIntercept implements InterceptNet {

    @Override
    public InterceptResult handler(String resopne, String requestInfo) throws DataException, ServerException {
        LogUtils.d("resopne:" + resopne);
        String message = null;
        try {
            JSONObject jsonObject = new JSONObject(resopne);
            // Read before result so that the NumberFormatException handler can still show the
            // server message.
            message = jsonObject.getString("message");
            String map = jsonObject.getString("map");
            int code = Integer.parseInt(jsonObject.getString("result"));
            if (code != 1) {
                throw new ServerException(message, code);
            }
            return new InterceptResult(map, message);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new DataException();
        } catch (NumberFormatException e) {
            if(TextUtils.isEmpty(message)){
                throw new DataException();
            }
            throw new ServerException("返回数据格式错误!  "+message, 0);
        }
    }
}
