/*
 * Declares Retrofit endpoints on the PHP base URL that PurchaseRetrofit binds this interface to.
 * Each method returns an RxJava Single that emits one parsed response, and every call sends the
 * user token as a query parameter.
 */
package cn.com.telsalia.transaction.utils;

import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.transaction.model.ActivityProductBean;
import cn.com.telsalia.transaction.model.BallActivityBean;
import cn.com.telsalia.transaction.model.CreditBean;
import cn.com.telsalia.transaction.model.StrategyBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhpService {

    /**
     * 专场商品信息
     *
     * 接口参数	参数说明
     * special_id	属于某个专场的商品ID
     * token	用户token
     */
    @GET("/pub/special/info")
    Single<ActivityProductBean> getActivityProduct(
            @Query("token") String token,
            @Query("special_id") String special_id);

    /**
     * The home-page calls below take the city as an int query parameter, and each emits the whole
     * list in one Single.
     */
    @GET("/pub/home/ball")
    Single< List<BallActivityBean>> getBall( @Query("token") String token,
                                             @Query("city_id") int cityId);

    @GET("/pub/home/banner")
    Single<List<BannerBean>> getHomeBanner( @Query("token") String token,
                                            @Query("city_id") int cityId);

    @GET("/pub/home/strategy")
    Single <List<StrategyBean>> getStrategy( @Query("token") String token,
                                             @Query("city_id") int cityId);

    /**
     * Although these account calls are POSTs, they put token and account_id in the URL query, not
     * in a request body.
     */
    @POST("/pub/account/loginout")
    Single<String> getLoginout(
            @Query("token") String token,
            @Query("account_id") String userId);


    @POST("/pub/account/creditinfo")
    Single<CreditBean> getCreditInfo(
            @Query("token") String token,
            @Query("account_id") String userId);

}
