/*
 * Declares the article endpoints as Retrofit calls that each return a single response. There are
 * four GETs for lists, details and brand stories, plus one POST that marks an article up. Ids go
 * into URL path segments through @Path, while the token and paging values are sent as query
 * parameters.
 */
package cn.com.telsalia.article.utils;

import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.article.model.ArticleListData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SnsService {
    @GET("/post/publish/getPostInfo/aly")
    Single<ArticleListData> getArticleList(
            @Query("token") String token,
            @Query("postType") int postType,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * The userId is substituted into the path, so Retrofit rejects the call if it is null.
     */
    @GET("/post/{userId}/getPostInfo")
    Single<ArticleListData> getArticleListByUserId(
            @Path("userId") String userId,
            @Query("token") String token,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("/post/{postId}/detial")
    Single<ArticleBean> getArticleDetail(
            @Path("postId") String postId,
            @Query("token") String token);

    @GET("/post/{brandCode}/brandStory")
    Single<ArticleBean> getArticleDetailBybrandId(
            @Path("brandCode") String postId,
            @Query("token") String token);

    /**
     * Both the post id and the up type are path segments here; only the token is a query
     * parameter.
     */
    @POST("/post/{postId}/up/{upType}")
    Single<String> getArticleToUp(
            @Path("postId") String postId,
            @Path("upType") int upType,
            @Query("token") String token);
}
