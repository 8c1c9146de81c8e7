/*
 * Parses a JSON response whose "flag" is 1 on success and returns data and message in an
 * InterceptResult. When flag is 0 and a numeric "status" exists, status decides the error: -90801
 * raises LoginInvalidException and any other value a ServerException with that status. Otherwise a
 * flag of -90801 means login is invalid, and any other flag raises a ServerException.
 */
package cn.com.telsalia.base;

import android.text.TextUtils;

import cn.com.telsalia.net.InterceptNet;
import cn.com.telsalia.net.InterceptResult;
import cn.com.telsalia.net.exception.DataException;
import cn.com.telsalia.net.exception.LoginInvalidException;
import cn.com.telsalia.net.exception.ServerException;

import com.google.gson.Gson;

import org.json.JSONObject;

public class MyIntercept implements InterceptNet {
    public static final Gson gson = new Gson();

    @Override
    public InterceptResult handler(String response) throws DataException, ServerException {
        String message = null;
        try {
            JSONObject json = new JSONObject(response);
            String flag = json.optString("flag"); //成功flag=1,其它为失败
            message = json.optString("message");
            // Falls back to "msg" when "message" is absent or empty.
            if(message==null || message.isEmpty()){
                message = json.optString("msg");
            }
            String data = json.optString("data");
            int err = Integer.parseInt(flag);
            String status = json.optString("status");
            //登录失效
            if (!TextUtils.isEmpty(status)) {
                // A non-numeric status is ignored and the flag check below decides. With
                // {"flag":"0","status":"500"} the result is ServerException(message, 500), while
                // flag 1 returns success whatever status holds.
                try {
                    int errCode = Integer.parseInt(status);
                    if (err == 0) {
                        if(errCode == -90801){ //登录失效
                            throw new LoginInvalidException(message);
                        }
                        throw new ServerException(message, errCode);
                    }
                }catch (NumberFormatException e){

                }
            }

            if(!TextUtils.isEmpty(data)){
            }

            if (err == 1) {
                return new InterceptResult(data,message);
            }
            if(err == -90801){ //登录失效
                throw new LoginInvalidException(message);
            }
            throw new ServerException(message, err);
        } catch (ServerException e) {
            throw e;
        } catch (LoginInvalidException e){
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
