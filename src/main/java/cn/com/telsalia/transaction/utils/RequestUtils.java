/*
 * A static facade over the Retrofit services from PurchaseRetrofit, mostly JavaService and, for
 * notices, SnsService. Each method forwards its arguments, sometimes with fixed extra values, and
 * returns the service's Single without subscribing; the caller starts the request. The
 * product-list methods build a filter map with one or two keys and all funnel into the same
 * getProductList endpoint. The after-market detail, cancel and refund calls read the login token
 * from YijinjingCoreConstant instead of taking it as a parameter.
 */
package cn.com.telsalia.transaction.utils;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.transaction.model.AfterMarketDetailBean;
import cn.com.telsalia.transaction.model.ArticleListData;
import cn.com.telsalia.transaction.model.BrandCategoryListData;
import cn.com.telsalia.transaction.model.GoodsCategoryBean;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.model.HomeCategoryBean;
import cn.com.telsalia.transaction.model.OrderCanAfterMarketInfoBean;
import cn.com.telsalia.transaction.model.OrderDetailBean;
import cn.com.telsalia.transaction.model.OrderListData;
import cn.com.telsalia.transaction.model.RefundDetailBean;
import cn.com.telsalia.transaction.model.SellerInfoBean;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口请求类
 */
public class RequestUtils {


    /**
     * 获取商品详情
     */
    public static Single<GoodsDetailBeanEntity> getProductDetail(String token, long goodsCode, String id) {
        // goodsCode is passed as a long and id as a string, both unchanged, and the token is
        // passed as given, with no empty-to-null handling.
        return PurchaseRetrofit.getJavaService().getProductDetail(token, goodsCode , id);
    }

    /**
     * 品牌分类列表
     *
     * @param token
     */
    public static Single<BrandCategoryListData> getbrandCategorys(String token) {
        // Requests page 1 with a page size of 1000 in a single call, so any brand categories past
        // the first 1000 are not requested.
        return PurchaseRetrofit.getJavaService().getbrandCategorys(token, 1, 1000);
    }


    /**
     * This token-less overload calls getgoodsCategorys, so it yields a plain list of goods
     * categories, not the paged brand data of the overload above.
     */
    public static Single<List<GoodsCategoryBean>> getbrandCategorys() {
        return PurchaseRetrofit.getJavaService().getgoodsCategorys();
    }

    /**
     * 获取经销商信息
     */
    public static Single<SellerInfoBean> getSellerInfo(String token, String distributorId) {
        // The third argument is always the constant 2; callers cannot change it.
        return PurchaseRetrofit.getJavaService().getSellerInfo(token, distributorId, 2);
    }

    /**
     * 搜索商品列表
     *
     * @param token
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getProductList(String token, int pageNo, int pageSize) {
        // The filter map stays empty, so this variant sends only paging, with no sort, category,
        // brand or keyword filter.
        HashMap<String, String> map = new HashMap<>();

        // When NoNullUtils.isEmpty reports the token as empty, null is passed instead of a blank
        // string; every product-list method below repeats this step.
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }

    /**
     * 商品搜索
     *
     * @param token
     * @param sortRule
     * @param categoryId
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getProductList(String token, String sortRule,
                                                              String categoryId,
                                                              int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        // Both entries are stored even if sortRule or categoryId is null, because HashMap accepts
        // null values.
        map.put("sortRule", sortRule);
        map.put("categoryIds", categoryId);
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }

    /**
     * 猜你喜欢商品列表
     *
     * @param token
     */
    public static Single<GoodsCollectListData> getGuessYouLikeList(String token) {
        HashMap<String, String> map = new HashMap<>();
        // Uses a fixed sortRule and always asks for page 1 with a page size of 10, so only the
        // first ten items are requested.
        map.put("sortRule", "200");
        return
                PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token, 1, 10);
    }

    /**
     * 新品列表
     *
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getNewGoodsList(String token, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        // This is the same query as the filtered search but with a fixed sortRule of "1"; the
        // hot-sell list below differs only by using "2".
        map.put("sortRule", "1");
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }


    /**
     * 热销商品列表
     *
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getHotSellGoodsList(String token, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sortRule", "2");
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }


    /**
     * 品牌商品列表
     *
     * @param brandId
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getBrandGoodsList(String token, String brandId, int pageNo, int
            pageSize) {
        HashMap<String, String> map = new HashMap<>();
        // The brandId parameter is sent under the map key brandCode.
        map.put("brandCode", brandId);
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }


    /**
     * 二级分类商品列表
     *
     * @param categoryIds
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getCategoryGoodsList(String token, String categoryIds, int pageNo,
                                                                    int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryIds", categoryIds);
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }


    /**
     * 经销商商品列表
     *
     * @param distributorId
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getSellerGoodsList(String token, String distributorId, int pageNo,
                                                                  int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        map.put("distributorId", distributorId);
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }


    /**
     * 搜索商品列表
     *
     * @param key
     * @param pageNo
     * @param pageSize
     */
    public static Single<GoodsCollectListData> getGoodsListByKey(String token, String key, int pageNo, int pageSize) {
        HashMap<String, String> map = new HashMap<>();
        // The search keyword is sent under the key goodsName.
        map.put("goodsName", key);
        return PurchaseRetrofit.getJavaService().getProductList(map, NoNullUtils.isEmpty(token) ? null : token,
                pageNo, pageSize);
    }

    /**
     * 搜索商品列表 根据二级id顶部标记类目
     */
    public static Single<GoodsCollectListData> getGoodsListByCategoryId(String token,String categoryId,int
            pageNo,int pageSize){
        HashMap<String,String> map=new HashMap<>();
        // Filters by secondCategoryId, a different key from the categoryIds used by
        // getCategoryGoodsList, though both take a single id string.
        map.put("secondCategoryId",categoryId);
        return PurchaseRetrofit.getJavaService().getProductList(map,NoNullUtils.isEmpty(token)?null:token,pageNo,pageSize);
    }

    /**
     * 订单列表
     *
     * @param token
     * @param orderStatus
     * @param pageNo
     * @param pageSize
     */
    public static Single<OrderListData> getOrderList(String token, String orderStatus, int pageNo, int pageSize) {
        // Unlike the product lists, the order calls pass the token unchanged, without turning an
        // empty token into null.
        return PurchaseRetrofit.getJavaService().getOrderList(token, orderStatus, pageNo, pageSize);
    }

    /**
     * 获取订单详情
     *
     * @param token
     * @param orderId
     */
    public static Single<OrderDetailBean> getOrderDetail(String token, String orderId) {
        return PurchaseRetrofit.getJavaService().getOrderDetail(token, orderId);
    }

    /**
     * 修改用户昵称
     *
     * @param token
     * @param nickName
     * @param name
     */
    public static Single<String> getUpdateNickname(String token, String nickName, String name) {
        return PurchaseRetrofit.getJavaService().getUpdateNickname(token, nickName, name);
    }

    /**
     * 获取公告
     *
     * @param token
     */
    public static Single<ArticleListData> getNotice(String token) {
        // Reads from SnsService rather than JavaService, with postType 1, page 1 and page size 5,
        // so at most five notices are requested.
        return PurchaseRetrofit.getSnsService().getArticleList(token, 1, 1, 5);
    }

    /**
     * 首页分类
     *
     * @param token
     */
    public static Single<List<HomeCategoryBean>> getHomeGoodsCategory(String token) {
        return PurchaseRetrofit.getJavaService().getHomeGoodsCategory(token);
    }


    /**
     * Takes the token from the caller, whereas the detail, cancel and refund calls below read it
     * from YijinjingCoreConstant.getLoginToken() when they run.
     */
    public static Single<OrderCanAfterMarketInfoBean> getCanAfterMarketApply(String token, String orderId, String goodsCode) {
        return PurchaseRetrofit.getJavaService().getCanAfterMarketApply(token, orderId, goodsCode);
    }

    /**
     * 申请售后单
     *
     * @param params
     */
    public static Single<Object> getAfterMarketApply(Map params) {
        // The raw Map is passed straight to the service with no checks here, so the caller must
        // build every request field.
        return PurchaseRetrofit.getJavaService().getAfterMarketApply(params);
    }

    /**
     * 售后服务单详情
     *
     * @param afsServiceId
     */
    public static Single<AfterMarketDetailBean> getAfterMarketApplyDetail(String afsServiceId) {
        // The token is fetched when this method runs, so it sends whatever getLoginToken returns
        // at that moment, even before login.
        return PurchaseRetrofit.getJavaService().getAfterMarketApplyDetail(YijinjingCoreConstant.getLoginToken(), afsServiceId);
    }

    public static Single<List<AfterMarketDetailBean>> getCanAfterMarketServiceList(String token, String orderId, String skuCode) {
        return PurchaseRetrofit.getJavaService().getCanAfterMarketServiceList(token, orderId, skuCode);
    }

    /**
     * 取消售后单
     *
     * @param afsServiceId
     */
    public static Single<String> getAfterMarketCancelApply(String afsServiceId) {
        return PurchaseRetrofit.getJavaService().getAfterMarketCancelApply(YijinjingCoreConstant.getLoginToken(), afsServiceId);
    }

    /**
     * 获取订单退款详情
     *
     * @param orderId
     */
    public static Single<RefundDetailBean> getOrderRefundDetail(String orderId) {
        // Besides the login token, this call also sends YijinjingCoreConstant.userId, read at the
        // time of the call.
        return PurchaseRetrofit.getJavaService().getOrderRefundDetail(YijinjingCoreConstant.getLoginToken(), orderId, YijinjingCoreConstant.userId);
    }

}
