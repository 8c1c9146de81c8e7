/*
 * Declares the Retrofit HTTP endpoints of the merchant backend, which cover sign-in and account
 * binding, home tabs, promotions and rankings, goods detail and share images, delivery addresses,
 * member profile and verification, tasks and activity rewards, shop setup, app config and version
 * checks. Each method returns an RxJava Single, so the request runs only when that Single is
 * subscribed. Every argument is sent as a URL query parameter through @Query, even on POST calls,
 * and bean or list arguments such as OauthBean or the LIST_ parameters are turned into query text
 * by the Retrofit instance's string conversion. Several methods share one path and differ only in
 * which parameters they send and in the type they parse: "/pub/pub/home/tab",
 * "/pub/pub/special/detail", "/uc/pub/passport/recommendList" and "/uc/pub/passport/auth". Paths
 * start with "/", so Retrofit resolves them from the host root of the base URL and drops any path
 * segment in that base URL.
 */
package cn.com.jalmevan.myshop.utils.net;

import cn.com.jalmevan.myshop.login.mode.GetActivationBean;
import cn.com.jalmevan.myshop.login.mode.OauthBean;
import cn.com.jalmevan.myshop.login.mode.ShopUserBean;
import cn.com.jalmevan.myshop.main.bean.AppConfigBean;
import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.com.jalmevan.myshop.mine.bean.DelieveryInfoBean;
import cn.com.jalmevan.myshop.mine.bean.SubordinateBean;
import cn.com.jalmevan.myshop.mine.bean.UserAuthInfoBean;
import cn.com.jalmevan.myshop.mine.bean.UserWalletTokenBean;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.promotion.mode.GoodsTopicBean;
import cn.com.jalmevan.myshop.promotion.mode.GoodsTopicTabBean;
import cn.com.jalmevan.myshop.promotion.mode.PromotionTabBean;
import cn.com.jalmevan.myshop.promotion.mode.RankBean;
import cn.com.jalmevan.myshop.promotion.mode.RankListBean;
import cn.com.jalmevan.myshop.promotion.mode.SeckillListBean;
import cn.com.jalmevan.myshop.promotion.mode.SellingBean;
import cn.com.jalmevan.myshop.promotion.mode.VipAreaBean;
import cn.com.jalmevan.myshop.shop.mode.SetShopTagBean;
import cn.com.jalmevan.myshop.shop.mode.ShopCategoryBean;
import cn.com.jalmevan.myshop.shop.mode.ShopInfoBean;
import cn.com.jalmevan.myshop.shop.mode.ShopPostBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.tab.mode.HomeTabBean;
import cn.com.jalmevan.myshop.tab.mode.HomeTabDetailBean;
import cn.com.jalmevan.myshop.update.UpdateBean;
import cn.com.jalmevan.myshop.vip.bean.BaseInviteListBean;
import cn.com.jalmevan.myshop.vip.bean.BaseMemberListBean;
import cn.com.jalmevan.myshop.vip.bean.MemberBean;
import cn.com.jalmevan.myshop.vip.bean.TaskBean;
import cn.com.jalmevan.myshop.vip.bean.TaskRewardBean;
import cn.zalbetix.base.middle.mode.LoginInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * RetrofitUtils builds the one shared proxy of this interface from getSignRetrofit with the
 * merchant base URL, and callers get it from getPhpMerchantService. The session credential goes
 * under two names: "token" for the public home and special-area lists, and "login_token" for user,
 * address, task, activity and shop calls. A method must use the name its endpoint expects.
 */
public interface PhpMerchantService {

    /**
     * 获取用户token
     */
    @POST("/uc/pub/passport/auth")
    Single<LoginInfoBean> phoneLogin(@Query("captcha") String captcha, @Query("captcha_type") int captchaType,
                                     @Query("mp") String mp, @Query("lat") double lat, @Query("lon") double lon);

    /**
     * 微信登陆
     */
    @POST("/uc/pub/passport/signByUnionId")
    Single<LoginInfoBean> loginWechat(@Query("oauth") OauthBean oauth);

    /**
     * 绑定微信
     */
    @POST("/uc/pub/passport/bindThirdAcc")
    Single<Object> bindWechat(@Query("login_token") String token, @Query("oauth") OauthBean oauth);

    /**
     * Posts to the same path as phoneLogin but sends only the oauth parameter, without captcha,
     * phone or coordinates. loginWechat sends the same OauthBean to signByUnionId instead, and
     * bindWechat attaches it to an existing login_token. The OauthBean becomes one query value, so
     * its wire form depends on the converter set up on the Retrofit instance.
     */
    @POST("/uc/pub/passport/auth")
    Single<LoginInfoBean> wechatLogin(@Query("oauth") OauthBean oauth);

    /**
     * 首页项
     */
    @GET("/pub/pub/home/tab")
    Single<List<HomeTabBean>> getHomeTabSort(@Query("token") String token);

    /**
     * 首页项详情
     */
    @GET("/pub/pub/home/tab")
    Single<HomeTabDetailBean> getHomeTabDetail(@Query("token") String token, @Query("tab_id") String id);

    /**
     * 首页项详情->商品列表
     */
    @GET("/pub/pub/home/goods")
    Single<BaseListBean<GoodsBean>> getHomeTabGoodsList(@Query("token") String token, @Query("tab_id") String id,
                                                        @Query("nt") String nt);

    /**
     * 主推商品链接
     */
    @GET("/pub/pub/special/allToBuy")
    Single<GoodsTopicBean> getAllToBuyGoods(@Query("page") int page);

    /**
     * 分类专区链接
     */
    @GET("/pub/pub/special/goods")
    Single<SellingBean> getSellingList(@Query("token") String token);

    /**
     * 主推分类
     */
    @GET("/pub/pub/special/detail")
    Single<GoodsTopicBean> getGoodsAreaList(@Query("token") String token, @Query("special_id") String token_id,
                                            @Query("page") int page);

    /**
     * 排行列表分类
     */
    @GET("/pub/pub/home/rankLabel")
    Single<List<RankBean>> getRankTab(@Query("token") String token, @Query("rank_id") String rankId);

    /**
     * 排行列表
     */
    @GET("/pub/pub/home/rankDetail")
    Single<RankListBean> getRankDetail(@Query("token") String token, @Query("rank_id") String rankId);

    /**
     * 秒杀列表分类
     */
    @GET("/pub/pub/home/limitLabel")
    Single<List<PromotionTabBean>> getSeckillTab(@Query("token") String token, @Query("limit_id") String limitId, @Query("choose_id") String chooseId);

    /**
     * 秒杀列表
     */
    @GET("/pub/pub/home/limitDetail")
    Single<SeckillListBean> getSeckillList(@Query("token") String token, @Query("limit_id") String rankId);

    /**
     * 店铺分类标签
     */
    @GET("/pub/pub/special/detail")
    Single<GoodsTopicTabBean> getTopicTab(@Query("token") String token, @Query("special_id") String token_id,
                                          @Query("sort") int sort);

    /**
     * 店铺分类标签商品
     */
    @GET("/pub/pub/special/detail")
    Single<GoodsTopicBean> getTopicTabGoods(@Query("token") String token, @Query("special_id") String token_id,
                                            @Query("special_tag_id") String special_token_id, @Query("sort") int sort,
                                            @Query("page") int page);

    /**
     * 获取商品详情
     */
    @GET("/goods/pub/goods/detail")
    Single<GoodsDetailBean> getProductDetail(@Query("login_token") String token, @Query("gdCode") String gdCode);

    /**
     * 获取商品二维码
     */
    @GET("/wechat/pub/qrcode/share")
    Single<String> getProductCode(@Query("type") int type, @Query("scene") String scene);

    /**
     * 获取收货地址列表
     */
    @POST("/uc/pub/address/list")
    Single<List<AddressBean>> getAddressList(@Query("login_token") String token, @Query("LIST_delivery_check_info") List<DelieveryInfoBean> it);

    /**
     * 删除地址
     */
    @POST("/uc/pub/address/remove")
    Single<String> getDelAddress(@Query("id") String id, @Query("login_token") String token);

    /**
     * 编辑收货地址
     */
    @POST("/uc/pub/address/save")
    Single<String> getEditAddress(@Query("id") String id, @Query("addressee") String addressee,
                                  @Query("mp") String mp, @Query("detail") String detail,
                                  @Query("type") int type, @Query("is_default") int isDefault, @Query("province") String province,
                                  @Query("province_id") String province_id, @Query("city") String city,
                                  @Query("city_id") String city_id, @Query("area") String area, @Query("area_id") String area_id,
                                  @Query("login_token") String token);

    /**
     * 设置默认地址
     */
    @POST("/uc/pub/address/setDefault")
    Single<Object> setDefaultAddress(@Query("login_token") String token, @Query("address_id") long addressId);

    /**
     * 获取分享二维码
     */
    @GET("/pub/pub/image/share")
    Single<String> getShareShopImage(@Query("type") int type, @Query("bk") String bk, @Query("avatar") String avatar,
                                     @Query("name") String name, @Query("intro") String intro);

    /**
     * 获取分享商品二维码
     */
    @GET("/pub/pub/image/share")
    Single<String> getShareGoodsImage(@Query("type") int type, @Query("pic") String pic, @Query("price") String price);

    /**
     * 获取用户信息
     */
    @POST("/uc/pub/member/info")
    Single<UserInfoBean> getUserInfo(@Query("login_token") String token);

    /**
     * 获取用户认证信息
     */
    @POST("/uc/pub/member/authInfo")
    Single<UserAuthInfoBean> getUserAuthInfo(@Query("login_token") String token);

    /**
     * 提交认证信息
     */
    @POST("/uc/pub/member/auth")
    Single<Object> getUserAuthInfoAdd(@Query("login_token") String token, @Query("real_name") String realName,
                                      @Query("mp") String mp, @Query("cert_no") String certNo,
                                      @Query("cert_front") String certFront, @Query("cert_back") String certNoBack,
                                      @Query("captcha_type") int captchaType, @Query("captcha") String captcha);

    /**
     * 修改用户信息
     */
    @POST("/uc/pub/member/modify")
    Single<UserInfoBean> modifyUserInfo(@Query("login_token") String token, @Query("avatar") String avatar,
                                        @Query("birth") String birth, @Query("country") String country,
                                        @Query("province") String province, @Query("province_id") int provinceId,
                                        @Query("city") String city, @Query("city_id") int cityId,
                                        @Query("area") String areaName, @Query("area_id") int areaId,
                                        @Query("gender") String gender, @Query("nickname") String nickname);

    /**
     * 获取活动列表
     */
    @POST("/ts/pub/task/canJoinList")
    Single<List<TaskBean>> getTaskList(@Query("login_token") String token);

    /**
     * 获取活动规则
     */
    @POST("/ts/pub/task/rule")
    Single<TaskBean> getTaskDetail(@Query("login_token") String token, @Query("task_id") long taskId);

    /**
     * 参与活动,领取任务
     */
    @POST("/ts/pub/task/receive")
    Single<Object> getReceiveTask(@Query("login_token") String token, @Query("task_id") String TaskId);

    /**
     * 根据完成的任务获取奖励
     */
    @POST("/ts/pub/award/doneawardinfo")
    Single<List<TaskRewardBean>> getTaskReward(@Query("login_token") String token, @Query("task_id") long TaskId, @Query("user_task_id") String userTaskId);

    /**
     * 领取奖励
     */
    @POST("/ts/pub/award/receive")
    Single<Object> getReceiveTaskReward(@Query("login_token") String token, @Query("task_id") long TaskId, @Query("user_task_id") String userTaskId, @Query("LIST_award_list") List<TaskRewardBean> awardBeanList);

    /**
     * 获取会员专区商品
     */
    @GET("/pub/pub/config/getconfiggoods")
    Single<VipAreaBean> getVipAreaList();

    /**
     * 邀请码绑定
     */
    @POST("/uc/pub/passport/bindCode")
    Single<Object> bindInvitationCode(@Query("login_token") String token, @Query("code") String code);

    /**
     * 获取上下级用户
     */
    @POST("/uc/pub/passport/invitee")
    Single<ShopUserBean> getShopUser(@Query("login_token") String token, @Query("code") String code);

    /**
     * 获取下属列表
     */
    @POST("/uc/pub/passport/recommendList")
    Single<BaseListBean<ShopUserBean>> getShopUserList(@Query("mp") String mp, @Query("login_token") String token, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 领取活动
     */
    @POST("/activity/pub/help/accept")
    Single<Object> getReceiveActivity(@Query("login_token") String token);

    /**
     * 获取活动详情
     */
    @POST("/activity/pub/help/rule")
    Single<TaskBean> getActivityDetail(@Query("login_token") String token, @Query("activity_id") long activity_id);

    /**
     * 获取奖励
     */
    @POST("/activity/pub/help/award")
    Single<List<TaskRewardBean>> getActivityReward(@Query("login_token") String token, @Query("code") String code);

    /**
     * 领取奖励
     */
    @POST("/activity/pub/help/acceptAward")
    Single<Object> getReceiveActivityReward(@Query("login_token") String token, @Query("code") String code);

    /**
     * 获取上下级用户
     */
    @POST("/uc/pub/passport/recommendList")
    Single<GetActivationBean> getAllShopUserList(@Query("mp") String mp, @Query("login_token") String token, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * 获取shop信息列表
     */
    @POST("/mt/pub/shop/info")
    Single<ShopInfoBean> getShopInfo(@Query("uid") String uid, @Query("login_token") String token, @Query("shop_id") String shop_id);

    /**
     * 获取shop海报列表
     */
    @POST("/mt/pub/shop/posterlist")
    Single<ShopPostBean> shopPost(@Query("login_token") String token, @Query("shop_id") String shopId);

    /**
     * 获取店铺分类列表
     */
    @POST("/mt/pub/shop/tags")
    Single<List<ShopCategoryBean>> getShopCategory(@Query("uid") String uid, @Query("login_token") String token, @Query("shop_id") String shop_id);

    /**
     * 编辑店铺信息
     */
    @POST("/mt/pub/shop/modify")
    Single<Object> modifyShopInfo(@Query("uid") String uid, @Query("login_token") String token, @Query("shop_id") String shop_id,
                                  @Query("background") String background, @Query("shop_name") String shop_name,
                                  @Query("intro") String intro);

    /**
     * 获取产品通讯标签
     */
    @POST("/mt/pub/seltags/list")
    Single<List<SetShopTagBean>> getSetShopTagList();

    /**
     * 设置店铺信息
     */
    @POST("/mt/pub/shop/init")
    Single<String> getShopInit(@Query("login_token") String token, @Query("name") String name, @Query("tag_id") String tag_id);

    /**
     * 获取app配置
     */
    @POST("/pub/pub/config/get")
    Single<AppConfigBean> getAppConfig();

    /**
     * 获取用户钱包token
     */
    @POST("/uc/pub/wallet/exchangeToken")
    Single<UserWalletTokenBean> getUserTokenForWallet(@Query("login_token") String token);

    /**
     * 检验到期的会员
     */
    @POST("/uc/pub/member/due")
    Single<Object> getExpiration(@Query("login_token") String token);

    /**
     * 注销倒计时的会员
     */
    @POST("/uc/pub/member/cancelDue")
    Single<Object> cancelDue(@Query("login_token") String token);

    /**
     * 获取版本更新信息
     */
    @GET("/pub/pub/version/getVersion")
    Single<UpdateBean> getUpdateInfo();

    /**
     * Pages through the member's award list. page is a String here, unlike the int page of
     * getShopUserList, so callers pass the page text as is, while page_size stays an int.
     * getMemberManageList below uses the same String page and int page_size form.
     */
    @POST("/uc/pub/member/myAward")
    Single<BaseInviteListBean<SubordinateBean>> myAward(@Query("login_token") String token, @Query("page") String page, @Query("page_size") int pageSize);


    /**
     * 会员管理
     */
    @POST("/uc/pub/member/relation")
    Single<BaseMemberListBean<MemberBean>> getMemberManageList(@Query("login_token") String token, @Query("code") String code, @Query("type") int type, @Query("page_size") int pageSize, @Query("page") String page);

}
