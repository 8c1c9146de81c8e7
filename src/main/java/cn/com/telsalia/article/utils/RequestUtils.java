/*
 * Wraps the two Retrofit services in static calls that fill in fixed arguments, so callers pass
 * only ids, a token and paging values. The article list and brand-story list share one endpoint
 * and differ only by postType, 1 or 2. Seller info always sends type 1 to the user query. Each
 * method returns the service's Single unchanged, so subscribing and threading are left to the
 * caller.
 */
package cn.com.telsalia.article.utils;

import cn.com.telsalia.article.model.ArticleBean;
import cn.com.telsalia.article.model.ArticleListData;
import cn.com.telsalia.article.model.SellerInfoBean;

import io.reactivex.Single;

public class RequestUtils {

    public static Single<ArticleListData> getArticleList(String token, int pageNo, int pageSize) {
        // postType 1 selects the general article list; getBrandStoryList passes 2 to the same
        // call.
        return ArticleRetrofit.getPurchaseSnsService().getArticleList(token, 1, pageNo, pageSize);
    }

    /**
     * 品牌故事列表
     */
    public static Single<ArticleListData> getBrandStoryList(String token, int pageNo, int pageSize) {
        return ArticleRetrofit.getPurchaseSnsService().getArticleList(token, 2, pageNo, pageSize);
    }

    /**
     * 根据用户查询文章列表
     */
    public static Single<ArticleListData> getArticleListByUserId(String userId, String token, int pageNo, int pageSize) {
        return ArticleRetrofit.getPurchaseSnsService().getArticleListByUserId(userId, token, pageNo, pageSize);
    }

    /**
     * 文章详情
     */
    public static Single<ArticleBean> getArticleDetail(String postId, String token) {
        return ArticleRetrofit.getPurchaseSnsService().getArticleDetail(postId, token);
    }

    /**
     * 品牌故事
     */
    public static Single<ArticleBean> getArticleDetailBuyBrandId(String brandId, String token) {
        // The brandId goes into the brandCode path segment of the brand-story endpoint.
        return ArticleRetrofit.getPurchaseSnsService().getArticleDetailBybrandId(brandId, token);
    }

    /**
     * upType becomes a path segment of the POST URL, and the response body comes back as a String.
     */
    public static Single<String> getArticleToLike(String postId, int upType, String token) {
        return ArticleRetrofit.getPurchaseSnsService().getArticleToUp(postId, upType, token);
    }

    /**
     * 小店用户信息
     */
    public static Single<SellerInfoBean> getSmallShopInfo(String token, String userId) {
        // The type is fixed at 1 for this lookup.
        return ArticleRetrofit.getJavaService().getSellerInfo(token, userId, 1);
    }

}
