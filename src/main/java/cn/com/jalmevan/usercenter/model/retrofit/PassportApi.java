/*
 * Retrofit interface for the passport service. It POSTs a login token and a uid as query
 * parameters and parses the reply into a UserBean.
 */
package cn.com.jalmevan.usercenter.model.retrofit;

import cn.com.jalmevan.model.user.UserBean;

import io.reactivex.Single;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PassportApi {

    /**
     * This fixed header goes out with every call to this endpoint.
     */
    @Headers("language: php")
    @POST("api/userInfo/fullByUid")
    Single<UserBean> loginByField( @Query("login_token") String loginToken, @Query("uid") String uid);
}
