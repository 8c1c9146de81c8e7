/*
 * Retrofit endpoints that return RxJava Singles and each take a token query parameter: one POSTs
 * an order id and payment type to fetch payment parameters, and the other GETs the available
 * payment methods.
 */
package cn.zalbetix.base.middle.pay.contract;

import cn.zalbetix.base.middle.pay.mode.PayBean;
import cn.zalbetix.base.middle.pay.mode.PayWayBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayServer {

    /**
     * 请求支付参数
     */
    @POST("/myshop/aly/pay")
    Single<PayBean> getPayRequest(@Query("token") String token, @Query("orderId") String orderId, @Query("payType") int payType);

    /**
     * 获取支付方式
     * @param token
     * @return
     */
    @GET("/myshop/payway")
    Single<List<PayWayBean>> requestPayWay(@Query("token")String token);
}
