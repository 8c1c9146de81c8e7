/*
 * Retrofit interface for the aggregate service. It has one GET call that returns a user's space
 * profile as an RxJava Single.
 */
package cn.com.jalmevan.usercenter.model.retrofit;

import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AggrApi {

    @GET("/aggre/user/{userId}/space/profile")
    Single<UserProfileBean> getUserProfile(@Path("userId") String userId);
}
