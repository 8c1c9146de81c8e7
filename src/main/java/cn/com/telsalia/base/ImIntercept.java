/*
 * Parses a JSON response whose "err" is 0 on success and returns data and msg in an
 * InterceptResult; any other code becomes a ServerException carrying msg and that code.
 */
package cn.com.telsalia.base;

import android.text.TextUtils;

import cn.com.telsalia.net.InterceptNet;
import cn.com.telsalia.net.InterceptResult;
import cn.com.telsalia.net.exception.DataException;
import cn.com.telsalia.net.exception.ServerException;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ImIntercept implements InterceptNet {
    public static final Gson gson = new Gson();

    @Override
    public InterceptResult handler(String response) throws DataException, ServerException {
        String message = null;
        try {
            JSONObject json = new JSONObject(response);
            String flag = json.optString("err"); //成功err=0,其它为失败
            message = json.optString("msg");
            String data = json.optString("data");
            int err = Integer.parseInt(flag);

            if(!TextUtils.isEmpty(data)){
            }

            if (err == 0) {
                return new InterceptResult(data,message);
            }

            throw new ServerException(message, err);
        } catch (ServerException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            if(TextUtils.isEmpty(message)){
                throw new DataException();
            }
            throw new ServerException("返回数据格式错误!  " + message, 0);
        }
    }

    static class JsonString {
        boolean result;
        String flag;
        String message;
        String data;
    }
}
