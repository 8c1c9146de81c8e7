package cn.com.jalmevan.myshop.utils.net;

import cn.com.jalmevan.myshop.order.bean.MyCouponOrderBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 优惠券我的订单
 */
public interface PhpUserBaseService {

    /**
     * 优惠券详情
     */
    @GET("/api/redeem/goodsDetail")
    Single<MyCouponOrderBean> getMyCouponOrderDetail(@Query("token") String token, @Query("order_id") String orderId);
}
