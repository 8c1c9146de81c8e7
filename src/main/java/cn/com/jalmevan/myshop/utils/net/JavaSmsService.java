/*
 * Declares a Retrofit POST that sends a check code and emits one VerificationCodeBean or an error.
 */
package cn.com.jalmevan.myshop.utils.net;

import cn.com.jalmevan.myshop.login.mode.VerificationCodeBean;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JavaSmsService {

    /**
     * Four fields travel in the query string, and the map becomes the request body.
     */
    @POST("/smsj/v1/message/send_checkcode")
    Single<VerificationCodeBean> sendCheckCode(@Query("appplt") String appplt, @Query("appver") String appver, @Query("appid") int appid, @Query("sign") String sign, @Body Map<String, Object> queryBody);
}
