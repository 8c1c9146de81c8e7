/*
 * Turns a raw JSON reply into an InterceptResult or an exception for the request layer. Status is
 * checked first, then flag. A reply that fails to parse falls into the last catch, which chooses
 * DataException or ServerException by whether a message was already read.
 */
package cn.com.jalmevan.base;

import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.LoginInvalidException;
import cn.com.jalmevan.net.exception.ServerException;

import org.json.JSONObject;

/**
 * Parses responses shaped as {flag, message or msg, data, status}; flag 1 means success and hands
 * on the data field; -90801 means the login has expired.
 */
public class MyIntercept implements InterceptNet {

    @Override
    public InterceptResult handler(String response, String requestInfo) throws DataException, ServerException {
        String message = null;
        try {
            JSONObject json = new JSONObject(response);
            String flag = json.optString("flag"); //成功flag=1,其它为失败
            message = json.optString("message");
            if (message == null || message.isEmpty()) {
                message = json.optString("msg");
            }
            String data = json.optString("data");
            // A missing or non-numeric flag (optString gives empty text) throws
            // NumberFormatException here and ends in the general catch.
            int err = Integer.parseInt(flag);
            String status = json.optString("status");
            //登录失效
            if (!TextUtils.isEmpty(status) && err == 0) {
                int errCode;
                try {
                    errCode = Integer.parseInt(status);
                } catch (NumberFormatException e) {
                    errCode = 0;
                }
                if (errCode == -90801) {
                    throw new LoginInvalidException(message);
                }
                if (errCode != 0) {
                    throw new ServerException(message, errCode);
                }
            }
            if (err == 1) {
                return new InterceptResult(data, message);
            }
            if (err == -90801) { //登录失效
                throw new LoginInvalidException(message);
            }
            throw new ServerException(message, err);
        } catch (ServerException | LoginInvalidException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            if (TextUtils.isEmpty(message)) {
                throw new DataException();
            }
            // Code 0 marks a reply that was read far enough to give a message but could not be
            // fully parsed.
            throw new ServerException("返回数据格式错误!  " + message, 0);
        }
    }
}
