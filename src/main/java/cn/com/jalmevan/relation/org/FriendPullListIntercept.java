/*
 * Parses a JSON response and passes it on only when its "flag" field reads 1; any other flag
 * becomes a ServerException carrying the message and the flag. Unparseable JSON becomes a
 * DataException. A missing or non-numeric flag becomes a DataException when there is no message;
 * otherwise it becomes a ServerException with code 0 whose text is a fixed prefix plus the
 * message.
 */
package cn.com.jalmevan.relation.org;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendPullListIntercept implements InterceptNet {

    @Override
    public InterceptResult handler(String resopne, String requestInfo) throws DataException, ServerException {
        // Declared outside the try so the NumberFormatException handler can still read whatever
        // message was parsed.
        String message = null;
        try {
            JSONObject object = new JSONObject(resopne);
            message = object.optString("message");
            String data = object.optString("data");
            int flag = Integer.parseInt(object.optString("flag"));
            boolean isEmpty = TextUtils.isEmpty(data);
            if (flag == 1) {
                return new InterceptResult(resopne, message);
            } else {
                throw new ServerException(message,flag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new DataException();
        }catch (NumberFormatException e){
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            }else {
                throw new ServerException("返回数据格式错误!  "+message, 0);
            }
        }
    }
}
