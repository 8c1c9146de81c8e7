/*
 * Declares the other-user lookup as a Retrofit GET returning a Single, with token, id and type
 * sent as query parameters.
 */
package cn.com.telsalia.article.utils;

import cn.com.telsalia.article.model.SellerInfoBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述 个人其他信息查询
 */
public interface JavaService {
    @GET("/v1/user/app/others/query")
    Single<SellerInfoBean> getSellerInfo(@Query("token") String token, @Query("id") String id, @Query("type") int type);

}
