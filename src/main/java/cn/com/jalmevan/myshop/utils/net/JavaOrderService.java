/*
 * Declares the Retrofit HTTP endpoints for districts, shop and catalog goods, the cart, order
 * preview and creation, order actions, after-sale, profit, points and search. Every method returns
 * an RxJava Single that emits one converted response or an error. Retrofit builds the
 * implementation from these annotations, so the interface holds no state and its methods can be
 * called in any order. Most calls carry a token query parameter. A list passed to @Query is sent
 * as one repeated key per element. Several endpoints have overloads that differ only in which
 * query keys they declare, and each overload sends only the keys it declares.
 */
package cn.com.jalmevan.myshop.utils.net;

import cn.com.jalmevan.myshop.main.bean.RulesBean;
import cn.com.jalmevan.myshop.mine.bean.AreaBean;
import cn.com.jalmevan.myshop.mine.bean.MyWheatEarsBean;
import cn.com.jalmevan.myshop.mine.bean.OrderCountsBean;
import cn.com.jalmevan.myshop.mine.bean.ProfitBean;
import cn.com.jalmevan.myshop.mine.bean.SettleProfitBean;
import cn.com.jalmevan.myshop.mine.bean.WheatEarsBean;
import cn.com.jalmevan.myshop.order.bean.AfterSaleBean;
import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.com.jalmevan.myshop.order.bean.CreateOrderResultBean;
import cn.com.jalmevan.myshop.order.bean.ExpressBean;
import cn.com.jalmevan.myshop.order.bean.LogisticsBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderDetailBean;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultShopBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.product.bean.SearchKeyBean;
import cn.com.jalmevan.myshop.shop.mode.ShopGoodsListBean;
import cn.com.jalmevan.myshop.tab.mode.CartCountBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.tab.mode.PostCartGoodsBean;
import cn.com.jalmevan.myshop.tab.mode.SortBean;
import cn.com.jalmevan.myshop.vip.bean.MemberJavaBean;
import cn.com.jalmevan.myshop.vip.bean.MemberOrderDetailBean;
import cn.com.jalmevan.myshop.vip.bean.OrderIncomeBean;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;
import cn.zalbetix.base.middle.umeng.EventEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JavaOrderService {

    //地区列表
    @GET("/v1/public/common/district/list")
    Single<List<AreaBean>> getDistrictList(@Query("depth") int depth, @Query("parentId") String parentId);

    //店铺添加、移除商品
    @POST("/v1/public/gd/wheat/shop/gd/operation")
    Single<Object> addOrRemoveGoods(@Query("token") String token, @Query("type") int type,
                                    @Query("gdCode") String gdCode, @Query("shopCode") String shopCode);

    /**
     * Unlike addOrRemoveGoods, which sends one gdCode as query keys, this call puts everything in
     * a request body that the configured converter serializes from the map, so the map keys become
     * the body's field names.
     */
    @POST("/v1/public/gd/wheat/shop/gd/batch/operation")
    Single<Object> batchModifyGoods(@Body Map<String, Object> bodyParams);

    //修改购物车
    @POST("/v1/public/cart/modify")
    Single<Object> editCart(@Query("token") String token, @Query("LIST_goodsOperationList") List<PostCartGoodsBean> goodsOperationList);

    //商品列表
    @POST("/v1/public/gd/list/v2")
    Single<BaseListBean<GoodsBean>> getGoodsList(@Query("token") String token,
                                                 @Query("sortType") int sortType, @Query("LIST_gdCategoryIdList") List<String> listGdCategoryIdList,
                                                 @Query("pageNo") String pageNo);

    //我的 积分账户
    @GET("/myshop/coin/user/account")
    Single<MyWheatEarsBean> account(@Query("token") String token);

    //我的 积分 明细列表
    @GET("/myshop/coin/user/records")
    Single<BaseListBean<WheatEarsBean>> records(@Query("token") String token, @Query("pageNo") String pageNo);

    /**
     * Fetches the category tree under the private path prefix as one List<SortBean>, with no
     * paging parameter.
     */
    @GET("/v1/private/gd/category/tree")
    Single<List<SortBean>> getAllSort(@Query("token") String token);

    /**
     * 查询订单预览
     *
     * @param token
     * @param sysCode
     * @param addressId
     * @param LIST_brandGoodsInputVOList
     * @return
     */
    @POST("/myshop/precheck/order")
    Single<PreviewResultBean> getOrderPreview(@Query("token") String token, @Query("sysCode") int sysCode,
                                              @Query("addressId") String addressId,
                                              @Query("LIST_brandGoodsInputVOList") List<PreviewShopBean> LIST_brandGoodsInputVOList);

    /**
     * This overload declares no addressId key, so the URL carries token, sysCode and the list
     * only, and addressId is left out rather than sent empty.
     */
    @POST("/myshop/precheck/order")
    Single<PreviewResultBean> getOrderPreview(@Query("token") String token,
                                              @Query("sysCode") int sysCode, @Query("LIST_brandGoodsInputVOList") List<PreviewShopBean> LIST_brandGoodsInputVOList);

    /**
     * This overload has no sysCode. The overload above has the same three-argument shape with an
     * int instead of a String in the middle, so Java picks between them by the static type of that
     * argument: passing 2 selects the sysCode version, and passing "12" selects this one.
     */
    @POST("/myshop/precheck/order")
    Single<PreviewResultBean> getOrderPreview(@Query("token") String token, @Query("addressId") String addressId,
                                              @Query("LIST_brandGoodsInputVOList") List<PreviewShopBean> LIST_brandGoodsInputVOList);

    /**
     * 获取创建订单结果
     *
     * @param token
     * @param addressId
     * @param LIST_brandGoodsInputVOList
     * @param deliveryType
     * @param singleDeliveryNum
     * @return
     */
    @POST("/myshop/add/order")
    Single<CreateOrderResultBean> getOrderCreate(@Query("token") String token,
                                                 @Query("addressId") Long addressId, @Query("appResource") int appResource,
                                                 @Query("LIST_brandGoodsInputVOList") List<PreviewResultShopBean> LIST_brandGoodsInputVOList
            , @Query("deliveryType") int deliveryType, @Query("singleDeliveryNum") int singleDeliveryNum);

    /**
     * This is the fullest creation form, adding sysCode to the first overload's parameters.
     * addressId is a boxed Long, so passing null drops that key from the query. The int parameters
     * such as deliveryType are primitives and are always sent, even as 0.
     */
    @POST("/myshop/add/order")
    Single<CreateOrderResultBean> getOrderCreate(@Query("token") String token, @Query("sysCode") int sysCode,
                                                 @Query("addressId") Long addressId, @Query("appResource") int appResource,
                                                 @Query("LIST_brandGoodsInputVOList") List<PreviewResultShopBean> LIST_brandGoodsInputVOList
            , @Query("deliveryType") int deliveryType, @Query("singleDeliveryNum") int singleDeliveryNum);

    /**
     * This is the minimal creation overload, which sends no sysCode, deliveryType or
     * singleDeliveryNum keys. Its first four parameter types match the first overload, which takes
     * two more ints, so the argument count decides which one is called.
     */
    @POST("/myshop/add/order")
    Single<CreateOrderResultBean> getOrderCreate(@Query("token") String token,
                                                 @Query("addressId") Long addressId, @Query("appResource") int appResource,
                                                 @Query("LIST_brandGoodsInputVOList") List<PreviewResultShopBean> LIST_brandGoodsInputVOList);

    /**
     * Creates an order with no addressId key. An int second argument such as 1 resolves here,
     * because Java will not box an int into a Long, while passing 1L selects the overload that
     * takes addressId.
     */
    @POST("/myshop/add/order")
    Single<CreateOrderResultBean> getOrderCreate(@Query("token") String token, @Query("sysCode") int sysCode,
                                                 @Query("appResource") int appResource,
                                                 @Query("LIST_brandGoodsInputVOList") List<PreviewResultShopBean> LIST_brandGoodsInputVOList
            , @Query("deliveryType") int deliveryType, @Query("singleDeliveryNum") int singleDeliveryNum);

    /**
     * 获取购物车
     *
     * @param token
     * @return
     */
    @POST("v1/public/cart/myCart")
    Single<PreviewBean> myCart(@Query("token") String token);

    /**
     * 获取购物车数量
     *
     * @param token
     * @return
     */
    @GET("v1/public/cart/count")
    Single<CartCountBean> myCartCount(@Query("token") String token);

    /**
     * 获取我的订单数量
     *
     * @param token
     * @return
     */
    @GET("/myshop/order/counts")
    Single<OrderCountsBean> orderCounts(@Query("token") String token);

    /**
     * 获取我的收益
     *
     * @param token
     * @return
     */
    @GET("/user/profit/overview")
    Single<ProfitBean> getProfit(@Query("token") String token);

    /**
     * 获取收益列表
     *
     * @param token
     * @param status 状态
     * @param nt
     * @return
     */
    @GET("/user/profit/settle/list")
    Single<BaseListBean<SettleProfitBean>> profitList(@Query("token") String token, @Query("status") int status, @Query("nt") String nt);

    /**
     * 取消订单
     *
     * @return
     */
    @GET("/myshop/order/cancel")
    Single<String> cancelOrder(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * 确认收货
     *
     * @return
     */
    @GET("/myshop/order/finish")
    Single<String> confirmReceivedOrder(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * 删除订单
     *
     * @return
     */
    @GET("/myshop/order/delete")
    Single<String> delOrder(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * Returns a List rather than a single bean, so callers must handle zero or several logistics
     * entries for one order.
     */
    @GET("/myshop/order/logistics/info")
    Single<List<LogisticsBean>> getLogistics(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * orderStatus comes before token here, unlike most methods, and the query follows the
     * parameter order, for example ?orderStatus=1&token=t&pageNo=2. pageNo is an int here, while
     * getGoodsList sends it as a String.
     */
    @GET("/myshop/order/list")
    Single<BaseListBean<MyOrderBean>> getMyOrderList(@Query("orderStatus") int orderStatus, @Query("token") String token, @Query("pageNo") int page);

    /**
     * Takes orderId as a String, the same type that cancelOrder, confirmReceivedOrder, delOrder
     * and getLogistics use.
     */
    @GET("/myshop/order/detail")
    Single<MyOrderDetailBean> getMyOrderDetail(@Query("token") String token, @Query("orderId") String orderId);

    /**
     * 获取售后列表
     *
     * @param token
     * @param pageNo
     * @return
     */
    @GET("/myshop/afterSale/list")
    Single<BaseListBean<AfterSaleDetailBean>> afterSaleList(@Query("token") String token, @Query("pageNo") int pageNo);

    /**
     * Sends orderId as a String and skuCode as a long, both as query keys of a GET. afterSaleSave
     * takes the same pair.
     */
    @GET("/myshop/afterSale/apply")
    Single<AfterSaleBean> afterSale(@Query("token") String token, @Query("orderId") String orderId, @Query("skuCode") long skuCode);

    /**
     * 获取售后详情
     *
     * @param token
     * @param afterSaleId
     * @return
     */
    @GET("/myshop/afterSale/detail")
    Single<AfterSaleDetailBean> afterSaleDetail(@Query("token") String token, @Query("afterSaleId") long afterSaleId);

    /**
     * Any of the three String shipment fields passed as null is left out of the query. afterSaleId
     * and actionType are primitives and are always sent.
     */
    @POST("/myshop/afterSale/user/handle")
    Single<Object> afterSaleHandle(@Query("token") String token, @Query("afterSaleId") long afterSaleId, @Query("actionType") int actionType,
                                   @Query("companyCode") String companyCode, @Query("companyName") String companyName, @Query("logisticsCode") String logisticsCode);


    /**
     * LIST_pics repeats its key once per string: two pictures give LIST_pics=a&LIST_pics=b, and an
     * empty list adds no LIST_pics key at all.
     */
    @POST("/myshop/afterSale/save")
    Single<String> afterSaleSave(@Query("token") String token, @Query("orderId") String orderId,
                                 @Query("skuCode") long skuCode, @Query("reasonCode") int reasonCode, @Query("content") String content,
                                 @Query("LIST_pics") List<String> pics, @Query("refundNum") int refundNum);


    /**
     * 店铺-获取店铺商品列表
     *
     * @return
     */
    @POST("/v1/public/gd/wheat/shop/gd/list")
    Single<ShopGoodsListBean> getShopAllGoodsList(@Query("token") String token, @Query("shopCode") String shopCode,
                                                  @Query("sortType") int sortType, @Query("pageNo") int page);

    /**
     * Uses the same endpoint as getShopAllGoodsList but sends firstCategoryId instead of sortType.
     * A null firstCategoryId drops that key from the query.
     */
    @POST("/v1/public/gd/wheat/shop/gd/list")
    Single<ShopGoodsListBean> getShopGoodsList(@Query("token") String token, @Query("shopCode") String shopCode,
                                               @Query("firstCategoryId") String firstCategoryId, @Query("pageNo") int page);

    /**
     * Has the same endpoint, parameter types and query keys as getShopAllGoodsList, so both
     * methods build an identical request for the same arguments.
     */
    @POST("/v1/public/gd/wheat/shop/gd/list")
    Single<ShopGoodsListBean> getShopTagGoodsList(@Query("token") String token, @Query("shopCode") String shopCode,
                                                  @Query("sortType") int sortType, @Query("pageNo") int page);

    /**
     * 分享商品
     *
     * @return
     */
    @POST("/v1/public/gd/action/info")
    Single<Object> shareProduct(@Query("token") String token, @Query("actionType") int actionType, @Query("subjectCode") String subjectCode);

    //会员-我的收益详情
    @GET("/user/bind/profit/List")
    Single<BaseListBean<OrderIncomeBean>> getMyOrderIncomeList(@Query("status") int status, @Query("sourceUserId") String sourceUserId, @Query("token") String token, @Query("pageNo") int pageNo);


    /**
     * Returns the overview for a sourceUserId, with no status or paging keys, alongside the paged
     * getMyOrderIncomeList.
     */
    @GET("/user/bind/profit/overview")
    Single<MemberJavaBean> getMemberIncomeInfo(@Query("sourceUserId") String sourceUserId, @Query("token") String token);


    //我的-会员收益详情
    @GET("/user/profit/order/detail")
    Single<MemberOrderDetailBean> getMemberOrderDetail(@Query("token") String token, @Query("orderId") String orderId);

    //获取会员赠品列表数据
    @GET("/v1/public/gd/gift/list")
    Single<BaseListBean<GoodsDetailBean>> getVipGiftList(@Query("token") String token);

    /**
     * Takes no parameters at all, so no token is sent.
     */
    @GET("/v1/private/common/express/company/list")
    Single<List<ExpressBean>> expressList();

    /**
     * Selects the copywriting detail by a String type key, while the other type parameters in this
     * interface are ints.
     */
    @POST("/v1/public/copywriting/detail")
    Single<RulesBean> getRules(@Query("token") String token, @Query("type") String type);

    /**
     * Results share the BaseListBean<GoodsBean> shape of getGoodsList, and pageNo is a String here
     * as well.
     */
    @POST("/v1/public/search/gd/v3")
    Single<BaseListBean<GoodsBean>> getSearchGoodsList(@Query("token") String token, @Query("name") String name,
                                                       @Query("sortType") int sortType, @Query("pageNo") String page);

    /**
     * Sends only name, with no token or paging, and returns BaseListBean<SearchKeyBean>.
     */
    @GET("/v1/public/search/gd/auto")
    Single<BaseListBean<SearchKeyBean>> getSearchKeyList(@Query("name") String name);

    /**
     * Sends all event entries in one request. Each EventEntity becomes a separate LIST_logDetails
     * query value, converted to text by the configured converter, so a longer list makes a longer
     * URL rather than a larger body.
     */
    @POST("/v1/public/log/add")
    Single<Object> uploadEvent(@Query("LIST_logDetails") List<EventEntity> listLog);
}
