/*
 * Declares a Retrofit GET that sends iconType and userName as query parameters and emits one
 * List<RecommendImageBean> or an error.
 */
package cn.com.jalmevan.myshop.utils.net;

import cn.com.jalmevan.myshop.shop.mode.RecommendImageBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JavaGcService {

    //推荐大图列表
    @GET("/v1/public/app/icon/picture/list")
    Single<List<RecommendImageBean>> getRecommendImage(@Query("iconType") int iconType, @Query("userName") String userName);

}
