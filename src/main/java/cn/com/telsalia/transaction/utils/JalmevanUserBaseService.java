/*
 * Declares the Retrofit calls for closing a user account: apply for it, query its status, and
 * recall the application. Each call yields an RxJava Single.
 */
package cn.com.telsalia.transaction.utils;

import cn.com.telsalia.transaction.mine.AccountUnregisterStatusBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JalmevanUserBaseService {

    /**
     * All three calls send the same login_token, uid and type query parameters. Only the status
     * call is parsed into a bean; the other two return the body as a String.
     */
    @POST("/api/userinfo/applyLogoutShop")
    Single<String> applyUnregister(@Query("login_token") String token, @Query("uid") String uid, @Query("type") int type);

    @GET("/api/userinfo/logoutStatusShop")
    Single<AccountUnregisterStatusBean> logoutStatus(@Query("login_token") String token, @Query("uid") String uid, @Query("type") int type);

    @POST("/api/userinfo/recallLogoutShop")
    Single<String> cancelUnregister(@Query("login_token") String token, @Query("uid") String uid, @Query("type") int type);
}
