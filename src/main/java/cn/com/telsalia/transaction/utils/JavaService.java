/*
 * Declares the Retrofit endpoints the transaction screens call, covering goods detail and lists,
 * collections, cart checks, order preview, creation, cancel and receipt, payment, after-sale
 * refunds, receiver addresses, messages, categories and the user profile. Each method returns an
 * RxJava Single, so the request runs only when the Single is subscribed, and the Retrofit
 * converter turns the body into the declared type. Most calls pass the login token as the token
 * query parameter. Four calls instead post a Map as the request body: after-sale apply, cart
 * check, order precheck and order create. For those, every field comes from the map the caller
 * builds. getgoodsCategorys sends no parameters at all.
 */
package cn.com.telsalia.transaction.utils;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.commony.model.user.ReceiverAddressData;
import cn.com.telsalia.transaction.model.AfterMarketDetailBean;
import cn.com.telsalia.transaction.model.BrandCategoryListData;
import cn.com.telsalia.transaction.model.CollectProductBean;
import cn.com.telsalia.transaction.model.DBGoodsCheckListBean;
import cn.com.telsalia.transaction.model.GoodsCategoryBean;
import cn.com.telsalia.transaction.model.GoodsCheckOutputBean;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.model.HomeCategoryBean;
import cn.com.telsalia.transaction.model.MessageListData;
import cn.com.telsalia.transaction.model.OrderCanAfterMarketInfoBean;
import cn.com.telsalia.transaction.model.OrderDetailBean;
import cn.com.telsalia.transaction.model.OrderListData;
import cn.com.telsalia.transaction.model.RefundDetailBean;
import cn.com.telsalia.transaction.model.SellerInfoBean;
import cn.com.telsalia.transaction.pay.TakeoutPayBean;
import cn.com.telsalia.transaction.pay.contract.PayBean;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Query-annotated arguments go into the URL even on POST endpoints. For example, address save
 * sends all fourteen fields that way, and address update sends the same fields plus id, fifteen in
 * all. getProductList merges the caller's conditionParams map with its fixed token, pageNo and
 * pageSize parameters. getPayRequest sends its staffId argument as payType. getCancelOrder sends
 * an int cancelJdOrderReason. The gdCode of getProductDetail is a long, matching the long that the
 * product detail jump carries.
 */
public interface JavaService {

    //商品详情  添加token
    @GET("/v1/yjj/goods/app/detail")
    Single<GoodsDetailBeanEntity> getProductDetail(
            @Query("token") String token,
            @Query("gdCode") long goodsId,
            @Query("storeCode") String storeCode);

    //OrderDetailBean
    @GET("/v1/yjj/order/app/detail")
    Single<OrderDetailBean> getOrderDetail(
            @Query("token") String token,
            @Query("orderId") String orderId);

    //String
    @GET("/v1/yjj/order/app/cancel")
    Single<String> getCancelOrder(
            @Query("token") String token,
            @Query("orderId") String orderId,
            @Query("cancelJdOrderReason") int cancelJdOrderReason);


    //String
    @GET("/v1/yjj/order/app/receive")
    Single<String> getConfirmOrder(
            @Query("token") String token,
            @Query("orderId") String orderId);

    //OrderListData
    @GET("/v1/yjj/order/app/mylist")
    Single<OrderListData> getOrderList(
            @Query("token") String token,
            @Query("orderStatus") String orderStatus,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    //OrderCanAfterMarketInfoBean
    @GET("/v1/private/jd/refund/getIsCanApplyInfo")
    Single<OrderCanAfterMarketInfoBean> getCanAfterMarketApply(
            @Query("token") String token,
            @Query("orderId") String orderId,
            @Query("skuId") String skuId);


    //List<AfterMarketDetailBean>
    @GET("/v1/private/jd/service/list")
    Single<List<AfterMarketDetailBean>> getCanAfterMarketServiceList(
            @Query("token") String token,
            @Query("orderId") String orderId,
            @Query("skuId") String skuId);

    //AfterMarketDetailBean
    @GET("/v1/private/jd/refund/status")
    Single<AfterMarketDetailBean> getAfterMarketApplyDetail(
            @Query("token") String token,
            @Query("afsServiceId") String afterMarketId);

    //String
    @POST("/v1/private/jd/refund/postBackLogisticsBillParam")
    Single<String> getSendExpress(
            @Query("token") String token,
            @Query("afsServiceId") String afterMarketId,
            @Query("logisticsCompany") String logisticsCompany,
            @Query("waybillCode") String waybillCode);


    //Object
    @POST("/v1/private/jd/refund/apply")
    Single<Object> getAfterMarketApply(@Body Map<String, Object> params);

    //String
    @POST("/v1/private/jd/refund/cancelAfsService")
    Single<String> getAfterMarketCancelApply(@Query("token") String token,
                                             @Query("afsServiceId") String afterMarketId);

    //RefundDetailBean
    @GET("/v1/yjj/order/app/query/cancel/status")
    Single<RefundDetailBean> getOrderRefundDetail(
            @Query("token") String token,
            @Query("orderId") String orderId,
            @Query("userId") String userId);

    //PayBean
    @POST("/v1/yjj/order/app/paid/aly")
    Single<PayBean> getPayRequest(
            @Query("token") String token,
            @Query("orderId") String orderId,
            @Query("payType") int staffId);

    //List<TakeoutPayBean.PaywayListEntity>
    @GET("/v1/yjj/order/app/payway")
    Single<List<TakeoutPayBean.PaywayListEntity>> getPayRequestTypeList(
            @Query("token") String token);

    //CollectProductBean
    @GET("/v1/yjj/goods/app/collectGoods/modify")
    Single<CollectProductBean> getCollectProduct(
            @Query("token") String token,
            @Query("gdCode") long gdCode,
            @Query("storeCode") String storeCode,
            @Query("type") int type);

    //DBGoodsCheckListBean
    @POST("/v1/yjj/goods/app/v2_check")
    Single<DBGoodsCheckListBean> getCheckShoppingCart(
            @Body Map<String, Object> params);

    //GoodsCheckOutputBean
    @POST("/v1/yjj/order/app/precheck")
    Single<GoodsCheckOutputBean> getCheckOutput(
            @Body Map<String, Object> params);

    //GoodsCheckOutputBean
    @POST("/v1/yjj/order/app/create")
    Single<GoodsCheckOutputBean> getOrderCreate(
            @Body Map<String, Object> params);

    //String
    @POST("/v1/user/app/address/delete")
    Single<String> getDelAddress(@Query("token") String token,
                                 @Query("id") long id);

    //String
    @POST("/v1/user/app/address/save")
    Single<String> getSaveAddress(@Query("token") String token,
                                  @Query("targetType") int targetType,
                                  @Query("receiver") String name,
                                  @Query("mobile") String mobile,
                                  @Query("zip") String zip,
                                  @Query("provinceId") String provinceId,
                                  @Query("province") String province,
                                  @Query("cityId") String cityI,
                                  @Query("city") String city,
                                  @Query("areaId") String areaId,
                                  @Query("area") String area,
                                  @Query("townId") String townId,
                                  @Query("town") String town,
                                  @Query("address") String address);

    //String
    @POST("/v1/user/app/address/update")
    Single<String> getUpdateAddress(@Query("token") String token,
                                    @Query("id") long id,
                                    @Query("targetType") int targetType,
                                    @Query("receiver") String name,
                                    @Query("mobile") String mobile,
                                    @Query("zip") String zip,
                                    @Query("provinceId") String provinceId,
                                    @Query("province") String province,
                                    @Query("cityId") String cityI,
                                    @Query("city") String city,
                                    @Query("areaId") String areaId,
                                    @Query("area") String area,
                                    @Query("townId") String townId,
                                    @Query("town") String town,
                                    @Query("address") String address);


    //ReceiverAddressBean
    @GET("/v1/user/app/address/query")
    Single<ReceiverAddressBean> getReceiverAddress(@Query("token") String token);

    //ReceiverAddressData
    @GET("/v1/user/app/address/queries")
    Single<ReceiverAddressData> getReceiverAddressList(@Query("token") String token);

    //Integer
    @POST("/v1/message/app/unviewed/number")
    Single<Integer> getMessageNum(@Query("token") String token);

    //MessageListData
    @POST("/v1/message/app/list")
    Single<MessageListData> getMessageList(@Query("token") String token,
                                           @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize);

    //BrandCategoryListData
    @GET("/v1/brand/app/classification/aly")
    Single<BrandCategoryListData> getbrandCategorys(@Query("token") String token,
                                                    @Query("pageNo") int pageNo,
                                                    @Query("pageSize") int pageSize);

    //GoodsCategoryBean
    @GET("/v1/category/app/list")
    Single<List<GoodsCategoryBean>> getgoodsCategorys();

    //HomeCategoryBean
    @GET("/v1/private/query/goods/category/aly")
    Single<List<HomeCategoryBean>> getHomeGoodsCategory(@Query("token") String token);

    //基础数据查询接口
    @GET("/v1/user/app/others/query")
    Single<SellerInfoBean> getSellerInfo(@Query("token") String token,
                                         @Query("id") String id,
                                         @Query("type") int type);

    //String
    @POST("/v1/user/app/person/update")
    Single<String> getUpdateNickname(@Query("token") String token,
                                     @Query("nickName") String nickName,
                                     @Query("name") String name);

    //GoodsCollectListData
    @GET("/v1/yjj/goods/app/oftenBuyGoods/list")
    Single<GoodsCollectListData> getBuyList(@Query("token") String token,
                                            @Query("justLookInStock") int justLookInStock,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    //GoodsCollectListData
    @GET("/v1/yjj/goods/app/list/aly")
    Single<GoodsCollectListData> getProductList(
            @QueryMap Map<String, String> conditionParams,
            @Query("token") String token,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    //GoodsCollectListData
    @GET("/v1/yjj/goods/app/collectGoods/list")
    Single<GoodsCollectListData> getProductCollect(@Query("token") String token,
                                                   @Query("justLookInStock") int justLookInStock,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize);

    //YijinjingUserInfoBean
    @GET("/v1/user/app/person/homepage")
    Single<YijinjingUserInfoBean> getUserInfo(@Query("token") String token);

    //GoodsCollectListData
    @GET("/v1/yjj/goods/app/activity/list")
    Single<GoodsCollectListData> getActivityProductList(
            @Query("token") String token,
            @Query("activityId") String activityId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);
}
