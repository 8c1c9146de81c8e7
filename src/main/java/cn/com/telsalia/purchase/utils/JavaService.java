/*
 * Declares Retrofit endpoints for user info, SMS verification codes, shop applications and
 * receiver addresses. Each endpoint returns an RxJava Single that performs its request when
 * subscribed. PurchaseRetrofit builds an instance of it against the Java base URL. Every parameter
 * is sent as a URL query string, including on POST calls. Because each path begins with a slash,
 * Retrofit resolves it from the host root of the base URL.
 */
package cn.com.telsalia.purchase.utils;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getApplyShop and getApplyShopNew call the same apply path with the same queries, except that the
 * newer one also sends userType. The older one returns a String, while the newer one returns
 * YijinjingAccountInfoBean.
 */
public interface JavaService {


    /**
     * 登录的获取账号信息的接口
     *
     * @param token
     * @return
     */
    @GET("/v1/user/app/person/homepage")
    Single<YijinjingUserInfoBean> getUserInfo(@Query("token") String token);

    /**
     * 注册时的获取验证码的接口
     *
     * @param account
     * @return
     */
    @POST("/v1/pub/sms/verify")
    Single<String> getRegisterSendSMS(@Query("mobile") String account);


    /**
     * 验证具有前置注册功能的新申请接口
     *
     * @return
     */
    @POST("/v1/user/app/shop/apply")
    Single<String> getApplyShop(@Query("type") int type, @Query("name") String name, @Query("provinceId") String provinceId,
                                @Query("province") String province, @Query("cityId") String cityId, @Query("city") String city,
                                @Query("districtId") String districtId, @Query("district") String district,
                                @Query("businessAddress") String businessAddress,
                                @Query("businessEntity") String businessEntity, @Query("businessLicence") String businessLicence,
                                @Query("mobile") String mobile, @Query("contact") String contact, @Query("checkCode") String checkCode);

    /**
     * 验证具有前置注册功能的新申请接口
     *
     * @return
     */
    @POST("/v1/user/app/shop/apply")
    Single<YijinjingAccountInfoBean> getApplyShopNew(@Query("type") int type, @Query("userType") int userType, @Query("name") String name, @Query("provinceId") String provinceId,
                                                     @Query("province") String province, @Query("cityId") String cityId, @Query("city") String city,
                                                     @Query("districtId") String districtId, @Query("district") String district,
                                                     @Query("businessAddress") String businessAddress,
                                                     @Query("businessEntity") String businessEntity, @Query("businessLicence") String businessLicence,
                                                     @Query("mobile") String mobile, @Query("contact") String contact, @Query("checkCode") String checkCode);


    /**
     * 获取收货地址
     *
     * @param token
     * @return
     */
    @GET("/v1/user/app/address/query")
    Single<ReceiverAddressBean> getReceiverAddress(@Query("token") String token);

}
