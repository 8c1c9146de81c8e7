package cn.com.jalmevan.myshop.utils.net;

import cn.com.jalmevan.myshop.mine.bean.CashRecordBean;
import cn.com.jalmevan.myshop.mine.bean.PasswordResultBean;
import cn.com.jalmevan.myshop.mine.bean.WalletInfoBean;
import cn.com.jalmevan.myshop.mine.bean.WithdrawBindAcountBean;
import cn.com.jalmevan.myshop.mine.bean.WithdrawRules;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for wallet and withdrawal calls. The userId argument is placed into the path in
 * the {userId} position. Calls that take an Authorization header send it as given, and a null
 * header value is not sent.
 */
public interface JavaWalletService {
    /**
     * 获取钱包信息
     *
     * @param userId
     * @param tk
     * @param userType
     * @return
     */
    @GET("/payment/v1/user/{userId}/wallet/rmb_buy/info")
    Single<WalletInfoBean> getWalletInfoBean(@Path("userId") String userId, @Query("tk") String tk, @Query("userType") int userType);

    /**
     * 钱包密码验证
     *
     * @param authorization
     * @param api
     * @param queryBody
     * @return
     */
    @POST("/payment/v1/api/{api}/token")
    Single<PasswordResultBean> getWalletPasswordcheck(@Header("Authorization") String authorization, @Path("api") String api, @Body Map<String, Object> queryBody);

    /**
     * 重置钱包密码
     *
     * @param authorization
     * @param userId
     * @param queryBody
     * @return
     */
    @PUT("/payment/v1/user/{userId}/pay_password")
    Single<Object> getWalletPasswordReSet(@Header("Authorization") String authorization, @Path("userId") String userId, @Body Map<String, Object> queryBody);

    /**
     * 通过手机号找回钱包密码
     *
     * @param authorization
     * @param userId
     * @param queryBody
     * @return
     */
    @POST("/payment/v1/user/{userId}/pay_password/find")
    Single<Object> getWalletPasswordReSetByPhone(@Header("Authorization") String authorization, @Path("userId") String userId, @Body Map<String, Object> queryBody);


    /**
     * 设置钱包密码
     *
     * @param authorization
     * @param userId
     * @param queryBody
     * @return
     */
    @POST("/payment/v1/user/{userId}/pay_password")
    Single<Object> getWalletPasswordSet(@Header("Authorization") String authorization, @Path("userId") String userId, @Body Map<String, Object> queryBody);


    /**
     * 绑定账号
     *
     * @param authorization
     * @param userId
     * @param apiCallToken
     * @param queryBody
     * @return
     */
    @POST("/payment/v1/user/{userId}/account_bind/info")
    Single<Object> getWalletToBindAccount(@Header("Authorization") String authorization, @Path("userId") String userId, @Query("api_call_token") String apiCallToken, @Body Map<String, Object> queryBody);


    /**
     * 提现
     * @param authorization
     * @param userId
     * @param apiCallToken
     * @param queryBody
     * @return
     */
    @POST("/payment/v1/user/{userId}/rmb_buy/withdraw")
    Single<Object> getWalletToCash(@Header("Authorization") String authorization, @Path("userId") String userId, @Query("api_call_token") String apiCallToken, @Body Map<String, Object> queryBody);


    /**
     * 获取提现记录列表
     * @param authorization
     * @param userId
     * @param userType
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/pub/wallet/withdraw/list")
    Single<BaseListBean<CashRecordBean>> getWalletToCashRecord(@Header("Authorization") String authorization, @Query("userId") String userId, @Query("userType") int userType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取提现规则
     * @param tk
     * @return
     */
    @GET("/pub/wallet/withdraw/rule")
    Single<WithdrawRules> getWalletWithdrawRules( @Query("tk") String tk);

    /**
     * 获取绑定的提现账号列表
     * @param userId
     * @param tk
     * @param userType
     * @return
     */
    @GET("/payment/v1/user/{userId}/account_bind/list")
    Single<List<WithdrawBindAcountBean>> getWalletWithBindAcountList( @Path("userId") String userId, @Query("tk") String tk, @Query("userType") int userType);

}
