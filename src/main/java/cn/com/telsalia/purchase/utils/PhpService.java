package cn.com.telsalia.purchase.utils;

import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints served by the PHP backend, created against PURCHASE_PHP_URL in PurchaseRetrofit.
 */
public interface PhpService {

    /**
     * 登录的修改密码的接口
     *
     * @param account
     * @param author  验证码
     * @param pwd
     * @param repwd
     * @return
     */
    @POST("/pub/account/modifypwd")
    Single<String> getModifyPassword(@Query("account") String account, @Query("author") String author, @Query("pwd") String pwd,
                                     @Query("repwd") String repwd);

    /**
     * 登录时的获取验证码的接口
     *
     * @param account
     * @return
     */
    @POST("/pub/captcha/sendsms")
    Single<String> getSendSMS(@Query("account") String account);

    /**
     * 登录时的验证验证码的接口
     *
     * @param account
     * @param authCode
     * @return
     */
    @POST("/pub/account/verifymobile")
    Single<String> getVerifyMoBile(@Query("account") String account, @Query("captcha") String authCode);


    /**
     * 登录的根据短信验证码登录的接口
     *
     * @param account
     * @param captcha
     * @return
     */
    @POST("/pub/account/signByMp")
    Single<YijinjingAccountInfoBean> getSMSLoginIn(@Query("account") String account, @Query("captcha") String captcha);


    /**
     * 登录的根据密码登录的接口
     *
     * @param account
     * @param password
     * @return
     */
    @POST("/pub/account/signByPwd")
    Single<YijinjingAccountInfoBean> getLoginIn(@Query("account") String account, @Query("password") String password);

    /**
     * 退出登录时的接口
     *
     * @param accountId
     * @param token
     * @return
     */
    @POST("/pub/account/loginout")
    Single<String> getLoginOut(@Query("account_id") int accountId, @Query("token") String token);

    /**
     * 登录的获取账号信息的接口
     *
     * @param token
     * @return
     */
    @GET("/pub/shop/info")
    Single<YijinjingUserInfoBean> getShopInfo(@Query("token") String token);
}
