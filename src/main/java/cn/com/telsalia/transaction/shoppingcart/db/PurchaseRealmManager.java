/*
 * Binds the Realm cart store to GoodsDetailBeanEntity rows as a single shared instance. Rows are
 * grouped by store code and keyed by shoppingCartGoodsId. Most reads and writes come from
 * BaseRealmManager, driven by the column names returned at the end of this class. This class adds
 * counting and deletion per store, and async loads of checked goods by id, by store or across all
 * stores. Each async load keeps its Realm open until the first result arrives, then closes it
 * after handing on a detached copy.
 */
package cn.com.telsalia.transaction.shoppingcart.db;

import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

/**
 * @dec 购物车数据库操作
 */

public class PurchaseRealmManager extends BaseRealmManager<GoodsDetailBeanEntity> {
    /**
     * Private, so instances come only from getInstance.
     */
    private PurchaseRealmManager() {
    }

    /**
     * InnerHolder is initialised on the first call. The instance is therefore created once and
     * lazily, and JVM class initialisation makes that thread-safe.
     */
    public static PurchaseRealmManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    private List<GoodsDetailBeanEntity> calculateAllGoodsBuyCount(List<GoodsDetailBeanEntity> goodsList) {
        return goodsList;
    }


    //本地商店内所有商品
    public int queryShopGoodsCount(int shopId) {
        // Sums the buy counts of rows whose store code equals shopId, counting only rows whose
        // total number is above 0. Example: rows with buy 2 and total 5, and buy 3 and total 0,
        // give 2.
        int count = 0;
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<GoodsDetailBeanEntity> query = realm.where(getBeanClass());
            RealmResults<GoodsDetailBeanEntity> realmResults = query.equalTo(getBigCategoryIdColumn(), shopId)
                    .findAll();
            for (GoodsDetailBeanEntity p : realmResults) {
                if (p.getTotalNum() > 0) {
                    count += p.getBuyNum();
                }
            }
        } finally {
            realm.close();
        }
        return count;
    }


    //删除商铺内所有商品
    public void delAllGoodsInShop(int shopId) {
        // A second-level id of 0 adds no filter, so every row with this store code is deleted.
        delBigCategoryAndInnerCategory(shopId, 0);
    }


    /**
     * Loads, asynchronously, the checked rows with a positive buy count for one cart goods id. The
     * listener is removed on first delivery, and the Realm is closed after the copy is handed on.
     */
    public void querySomeSGoods(String goodsId, final LoadDataCallBack<GoodsDetailBeanEntity> loadDataCallBack) {
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0)
                .equalTo(getShoppingCartGoodsIdColumn(), goodsId)
                .equalTo(getCheckedColumn(), true)
                .findAllAsync()
                .addChangeListener(new RealmChangeListener<RealmResults<GoodsDetailBeanEntity>>() {
                    @Override
                    public void onChange(RealmResults<GoodsDetailBeanEntity> element) {
                        element.removeAllChangeListeners();
                        if (element == null || element.isEmpty()) {
                            loadDataCallBack.onDataEmpty();
                            realm.close();
                        } else {
                            loadDataCallBack.onDataLoaded(realm.copyFromRealm(element));
                            realm.close();
                        }
                    }
                });
    }

    @Override
    public double queryTotalPriceBigCategoryAndInnerCategory(int bigCategoryId, int shopId) {
        double sumPrice = 0.0d;
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<GoodsDetailBeanEntity> realmQuery = realm.where(getBeanClass());
            if (bigCategoryId != 0) {
                realmQuery.equalTo(getBigCategoryIdColumn(), bigCategoryId);
            }
            if (shopId != 0) {
                realmQuery.equalTo(getInnerCategoryIdColumn(), shopId);
            }
            realmQuery.equalTo(getCheckedColumn(), true);
            RealmResults<GoodsDetailBeanEntity> realmResults = realmQuery.findAll();
            if (realmResults == null || realmResults.isEmpty()) {
                return sumPrice;
            }
            for (GoodsDetailBeanEntity p : realmResults) {
            }
        } finally {
            realm.close();
        }
        return sumPrice;
    }

    @Override
    public void update(GoodsDetailBeanEntity baseRealmInterface) {
        super.update(baseRealmInterface);
    }


    @Override
    public void querySomeBigCategoryAndInnerCategoryGoods(int bigCategory, int innerCategory, final LoadDataCallBack<GoodsDetailBeanEntity> loadDataCallBack) {
        // Unlike the base version, this adds the second-level filter only when innerCategory is
        // non-zero. With 0 it loads every checked row with a positive count in the store.
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        RealmQuery<GoodsDetailBeanEntity> query = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0)
                .equalTo(getBigCategoryIdColumn(), bigCategory);
        if (innerCategory != 0) {
            query.equalTo(getInnerCategoryIdColumn(), innerCategory);
        }
        query.equalTo(getCheckedColumn(), true)
                .findAllAsync()
                .addChangeListener(new RealmChangeListener<RealmResults<GoodsDetailBeanEntity>>() {
                    @Override
                    public void onChange(RealmResults<GoodsDetailBeanEntity> element) {
                        element.removeAllChangeListeners();
                        if (element == null || element.isEmpty()) {
                            loadDataCallBack.onDataEmpty();
                            realm.close();
                        } else {
                            loadDataCallBack.onDataLoaded(calculateAllGoodsBuyCount(realm.copyFromRealm(element)));
                            realm.close();
                        }
                    }
                });
    }

    /**
     * Loads the checked rows with a positive buy count across all stores, asynchronously. The
     * callback is raw-typed, so receivers get an unchecked List.
     */
    public void queryAllChecked(final LoadDataCallBack loadDataCallBack) {
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0)
                .equalTo(getCheckedColumn(), true)
                .findAllAsync()
                .addChangeListener(new RealmChangeListener<RealmResults<GoodsDetailBeanEntity>>() {
                    @Override
                    public void onChange(RealmResults<GoodsDetailBeanEntity> element) {
                        element.removeAllChangeListeners();
                        if (element == null || element.isEmpty()) {
                            loadDataCallBack.onDataEmpty();
                            realm.close();
                        } else {
                            loadDataCallBack.onDataLoaded(realm.copyFromRealm(element));
                            realm.close();
                        }
                    }
                });
    }

    @Override
    public String getBigCategoryIdColumn() {
        // storeCode is the first-level group used by the per-store methods above. These names must
        // match GoodsDetailBeanEntity's Realm fields.
        return "storeCode";
    }

    @Override
    public String getInnerCategoryIdColumn() {
        return "";
    }

    @Override
    public String getBuyCountColumn() {
        return "buyNum";
    }

    @Override
    public String getCheckedColumn() {
        return "checked";
    }

    @Override
    public String getShoppingCartGoodsIdColumn() {
        return "shoppingCartGoodsId";
    }

    private static class InnerHolder {
        public static PurchaseRealmManager INSTANCE = new PurchaseRealmManager();
    }
}
