/*
 * Declares one Retrofit GET that fetches a paged article list, sending token, post type, page
 * number and page size as query parameters.
 */
package cn.com.telsalia.transaction.utils;

import cn.com.telsalia.transaction.model.ArticleListData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SnsService {

    /**
     * 文章列表
     */
    @GET("/post/publish/getPostInfo/aly")
    Single<ArticleListData> getArticleList(
            @Query("token") String token,
            @Query("postType") int postType,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);


}
