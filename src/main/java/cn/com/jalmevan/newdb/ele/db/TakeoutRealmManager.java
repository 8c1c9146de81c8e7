/*
 * Cart storage for takeout SKU rows. It adds per-shop and per-goods counts, a price total that
 * uses activity prices, and asynchronous loads that work out how many units of each row get the
 * activity price. Column names map the base class queries onto TakeoutGoodsSkuBean fields. The
 * asynchronous loads copy rows out of Realm, run caculateAllGoodsBuyCount on the copies and hand
 * them to the callback, closing the Realm in the listener. Shop-wide deletes also post a
 * TakeoutCartGoodsAddEvent on the default EventBus.
 */
package cn.com.jalmevan.newdb.ele.db;

import cn.com.jalmevan.eventbus.TakeoutCartGoodsAddEvent;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.RealmUtils;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class TakeoutRealmManager extends BaseRealmManager<
        TakeoutGoodsSkuBean> {


    private TakeoutRealmManager() {
    }

    /**
     * The holder class creates the single instance on the first call to getInstance, and the
     * private constructor keeps other code from making more.
     */
    private static class InnerHolder {
        public static TakeoutRealmManager INSTANCE = new TakeoutRealmManager();
    }

    public static TakeoutRealmManager getInstance() {
        return TakeoutRealmManager.InnerHolder.INSTANCE;
    }


    @Override
    public String getShopcartGoodsIdColumn() {
        return "shopcartGoodsId";
    }

    @Override
    public String getBigCategoryIdColumn() {
        return "supplierId";
    }

    @Override
    public String getInnerCategoryIdColumn() {
        return "offerType";
    }

    @Override
    public String getCheckedColumn() {
        return "checked";
    }

    @Override
    public String getBuyCountColumn() {
        return "buyNum";
    }

    /**
     * Returns the goodsCode column name, which queryShopGoodsCountByGoodsId filters on.
     */
    @Override
    public String getParentGoodsId() {
        return "goodsCode";
    }

    @Override
    public String getParentGoodsCode() {
        return "parentGoodsCode";
    }

    public String getShopcartTimeColumn() {
        return "shopcartTime";
    }

    /**
     * 返回一个店铺的购物车里商品的数量
     */
    public int queryShopGoodsCount(int shopId) {
        Realm shopCartRealm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<TakeoutGoodsSkuBean> allSupplierGoods =
                    shopCartRealm.where(getBeanClass()).equalTo(getBigCategoryIdColumn(), shopId).findAll();
            int totalNum = 0;
            for (TakeoutGoodsSkuBean bean : allSupplierGoods) {
                if (bean.getTotalNum(bean.getSkuId()) > 0) {
                    totalNum = totalNum + bean.getBuyNum();
                }
            }
            return totalNum;

        } finally {
            shopCartRealm.close();
        }
    }

    //计算一个店铺的购物车某个商品的数量
    public int queryShopGoodsCountByGoodsId(String goodsId) {
        Realm shopCartRealm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<TakeoutGoodsSkuBean> allSupplierGoods =
                    shopCartRealm.where(getBeanClass()).equalTo(getParentGoodsId(), goodsId).findAll();
            int totalNum = 0;
            for (TakeoutGoodsSkuBean bean : allSupplierGoods) {

                if (bean.getTotalNum(bean.getSkuId()) > 0) {
                    totalNum = totalNum + bean.getBuyNum();
                }
            }
            return totalNum;
        } finally {
            shopCartRealm.close();
        }
    }

    //计算一个店铺的购物车某个商品的数量
    public int queryShopGoodsCountByParentGoodsId(String parentGoodsCode) {
        Realm shopCartRealm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<TakeoutGoodsSkuBean> allSupplierGoods =
                    shopCartRealm.where(getBeanClass()).equalTo(getParentGoodsCode(), parentGoodsCode).findAll();
            int totalNum = 0;
            for (TakeoutGoodsSkuBean bean : allSupplierGoods) {

                if (bean.getTotalNum(bean.getSkuId()) > 0) {
                    totalNum = totalNum + bean.getBuyNum();
                }
            }
            return totalNum;
        } finally {
            shopCartRealm.close();
        }
    }


    /**
     * An offerType of 0 means no offer filter, so every row of the shop is deleted. The event is
     * posted after the synchronous delete has finished.
     */
    public void delAllGoodsInShop(int shopId) {
        delSupplierAndOfferType(shopId, 0);

        EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
    }

    /**
     * Loads checked rows with a positive count for one cart goods id, asynchronously, and closes
     * the Realm in the listener after the callback. Rows are copied out, but no activity counts
     * are computed here.
     */
    public void querySomeSGoods(String goodsId, final LoadDataCallBack<TakeoutGoodsSkuBean> loadDataCallBack) {
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        RealmResults<TakeoutGoodsSkuBean> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0)
                .equalTo(getShopcartGoodsIdColumn(), goodsId)
                .equalTo(getCheckedColumn(), true).findAllAsync();
        results.addChangeListener(new RealmChangeListener<RealmResults<TakeoutGoodsSkuBean>>() {
            @Override
            public void onChange(RealmResults<TakeoutGoodsSkuBean> element) {
                element.removeAllChangeListeners();
                if (element == null || element.isEmpty()) {
                    loadDataCallBack.onDataEmpty();
                    realm.close();
                } else {
                    loadDataCallBack.onDataLoaded(realm.copyFromRealm(element));
                    realm.close();// 关闭realm!非常重要哦
                }
            }
        });

    }

    /**
     * Replaces the base total with activity pricing: for a row in an activity, actiyityBuyNum
     * units use the activity price and the rest use the cart price. For example, buyNum 5,
     * activity count 2, price 10 and activity price 6 give 3 × 10 + 2 × 6 = 42. The activity count
     * is read from the stored row; the counts set by caculateAllGoodsBuyCount sit on detached
     * copies and are not written back.
     */
    @Override
    public double queryTotalPriceBigcategoryAndInnerCategory(int bigCategoryId, int innerCategory) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {

            RealmQuery<TakeoutGoodsSkuBean> query = realm.where(getBeanClass());
            // A 0 for either id skips that filter, as in the base getQuery.
            if (bigCategoryId != 0) {
                query.equalTo(getBigCategoryIdColumn(), bigCategoryId);
            }

            if (innerCategory != 0) {
                query.equalTo(getInnerCategoryIdColumn(), innerCategory);
            }
            RealmResults<TakeoutGoodsSkuBean> results = query.
                    equalTo(getCheckedColumn(), true).findAll();

            if (results == null || results.isEmpty()) {
                return 0D;
            }

            double totalBuyPrice = 0D;
            for (TakeoutGoodsSkuBean bean : results) {
                if(bean.getActivityId()>0){
                    totalBuyPrice+=(bean.getBuyNum()-bean.getActiyityBuyNum())*bean.getShopcartPrice()+bean.getActiyityBuyNum()*bean.getActivityPriceFloat();
                }else{
                    totalBuyPrice = totalBuyPrice + bean.getBuyNum() * bean.getShopcartPrice();
                }
            }
            return totalBuyPrice;

        } finally {
            realm.close();
        }
    }

    @Override
    public void update(TakeoutGoodsSkuBean takeoutGoodsSkuBean) {
        super.update(takeoutGoodsSkuBean);
    }

    /**
     * Same query as the base version, always filtering on both ids. The detached copies go through
     * caculateAllGoodsBuyCount before the callback, so each row carries its activity count.
     */
    @Override
    public void querySomeSupplierOfferGoods(int supplierId, int offerType, final LoadDataCallBack<TakeoutGoodsSkuBean> loadDataCallBack) {
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        RealmResults<TakeoutGoodsSkuBean> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0).equalTo(
                getBigCategoryIdColumn(), supplierId).equalTo(getInnerCategoryIdColumn(),
                offerType).equalTo(getCheckedColumn(), true).findAllAsync();
        results.addChangeListener(new RealmChangeListener<RealmResults<TakeoutGoodsSkuBean>>() {
            @Override
            public void onChange(RealmResults<TakeoutGoodsSkuBean> element) {
                // Removing the listener first keeps the callback to a single call.
                element.removeAllChangeListeners();
                if (element == null || element.isEmpty()) {
                    loadDataCallBack.onDataEmpty();
                    realm.close();
                } else {
                    List<TakeoutGoodsSkuBean> takeoutGoodsSkuBeans = realm.copyFromRealm(element);
                    List<TakeoutGoodsSkuBean> takeoutGoodsSkuBeanList = caculateAllGoodsBuyCount(takeoutGoodsSkuBeans);
                    loadDataCallBack.onDataLoaded(takeoutGoodsSkuBeanList);
                    // 关闭realm!非常重要哦
                    realm.close();
                }
            }
        });

    }


    /**
     * Overload for a whole shop: it filters on the supplier only, then computes activity counts
     * the same way.
     */
    public void querySomeSupplierOfferGoods(int supplierId, final LoadDataCallBack<TakeoutGoodsSkuBean> loadDataCallBack) {
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        RealmResults<TakeoutGoodsSkuBean> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0).equalTo(
                getBigCategoryIdColumn(), supplierId)
                .equalTo(getCheckedColumn(), true).findAllAsync();
        results.addChangeListener(new RealmChangeListener<RealmResults<TakeoutGoodsSkuBean>>() {
            @Override
            public void onChange(RealmResults<TakeoutGoodsSkuBean> element) {
                element.removeAllChangeListeners();
                if (element == null || element.isEmpty()) {
                    loadDataCallBack.onDataEmpty();
                    realm.close();
                } else {
                    List<TakeoutGoodsSkuBean> takeoutGoodsSkuBeans = realm.copyFromRealm(element);
                    List<TakeoutGoodsSkuBean> takeoutGoodsSkuBeanList = caculateAllGoodsBuyCount(takeoutGoodsSkuBeans);
                    loadDataCallBack.onDataLoaded(takeoutGoodsSkuBeanList);
                    // 关闭realm!非常重要哦
                    realm.close();
                }
            }
        });

    }

    /**
     * Sets actiyityBuyNum on each copy that belongs to an activity and returns the same list, now
     * reversed in place. Rows with no per-order limit are capped on their own, while rows with a
     * limit are grouped by activity and share it. Rows outside any activity are left unchanged.
     */
    private List<TakeoutGoodsSkuBean> caculateAllGoodsBuyCount(List<TakeoutGoodsSkuBean> skuBeanListOriginal) {
        Collections.reverse(skuBeanListOriginal);
        HashMap<Integer, List<TakeoutGoodsSkuBean>> activityMap = new HashMap<>();
        for (int i = 0; i < skuBeanListOriginal.size(); i++) {
            TakeoutGoodsSkuBean goodsSkuBean = skuBeanListOriginal.get(i);
            if (goodsSkuBean.getActivityId() > 0) {
                if (goodsSkuBean.getNumPerOrder() > 0) {
                    // Rows with a per-order limit are collected per activity id so that the limit
                    // can be shared among them.
                    if (activityMap.containsKey(goodsSkuBean.getActivityId())) {
                        activityMap.get(goodsSkuBean.getActivityId()).add(goodsSkuBean);
                    } else {
                        List<TakeoutGoodsSkuBean> activitySkuList = new ArrayList<>();
                        activitySkuList.add(goodsSkuBean);
                        activityMap.put(goodsSkuBean.getActivityId(), activitySkuList);
                    }

                } else {
                    // Without a per-order limit, the activity count is buyNum capped at
                    // numPerGoods: buyNum 5 with numPerGoods 3 gives 3, and buyNum 2 gives 2.
                    if (goodsSkuBean.getBuyNum() >= goodsSkuBean.getNumPerGoods()) {
                        goodsSkuBean.setActiyityBuyNum(goodsSkuBean.getNumPerGoods());
                    } else {
                        goodsSkuBean.setActiyityBuyNum(goodsSkuBean.getBuyNum());
                    }
                }

            }
        }
        Set<Integer> keys = activityMap.keySet();
        for (Integer key : keys) {
            List<TakeoutGoodsSkuBean> activitySkuList = activityMap.get(key);
            if (null != activitySkuList) {

                // 每单限购数量取该活动第一个商品的
                int numPerDerLeft = Math.min(Integer.MAX_VALUE, activitySkuList.get(0).getNumPerOrder());
                // A limit equal to Integer.MAX_VALUE is turned into 0, which gives every row in
                // the group an activity count of 0.
                if (numPerDerLeft == Integer.MAX_VALUE) {
                    numPerDerLeft = 0;
                }
                // Orders the group by the bean's own compareTo and then reverses it, so rows are
                // served from the high end of that order.
                Collections.sort(activitySkuList);
                Collections.reverse(activitySkuList);
                // Hands out the shared limit greedily: each row gets the least of its buyNum,
                // numPerGoods, leftStock and what is left. With a limit of 4, a row with buy 3,
                // per goods 2 and stock 10 gets 2; the next, with buy 5, per goods 5 and stock 1,
                // gets 1; the next gets at most 1. Once nothing is left, the rest get 0.
                for (TakeoutGoodsSkuBean mTakeoutGoodsSkuBean : activitySkuList) {
                    if (numPerDerLeft > 0) {
                        int buyNum = Math.min(mTakeoutGoodsSkuBean.getBuyNum(), mTakeoutGoodsSkuBean.getNumPerGoods());
                        buyNum = Math.min(buyNum, mTakeoutGoodsSkuBean.getLeftStock());
                        buyNum = Math.min(buyNum, numPerDerLeft);
                        numPerDerLeft = numPerDerLeft - buyNum;
                        mTakeoutGoodsSkuBean.setActiyityBuyNum(buyNum);
                    } else {
                        mTakeoutGoodsSkuBean.setActiyityBuyNum(0);
                    }
                }
            }
        }
        return skuBeanListOriginal;
    }

}
