/*
 * Retrofit interface for the urs service. It returns a user's star info, a user's tag info, and
 * the visitor list of a star, each as a Single.
 */
package cn.com.jalmevan.usercenter.model.retrofit;

import cn.com.jalmevan.usercenter714.uc325.main.model.UserMainStarInfo;
import cn.com.jalmevan.usercenter714.uc325.userlist.model.StarUserListBean;
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UrsApi {

    @GET("/urs/user/{userId}/star/info")
    Single<UserMainStarInfo> getUcMainStarInfo(@Path("userId") String userId);

    /**
     * This call sends the user id as the user_id query parameter, unlike the two path-based calls
     * in this interface.
     */
    @GET("/urs/user/tag/info")
    Single<TagTranceBean> getUcTagsInfo(@Query("user_id") String userId);

    @GET("/urs/star/info/{starId}/visit")
    Single<StarUserListBean> getStarUserList(@Path("starId") String starId);

}
