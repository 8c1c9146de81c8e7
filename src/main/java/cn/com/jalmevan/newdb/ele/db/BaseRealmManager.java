/*
 * Shared Realm storage for shopping-cart rows, with each subclass naming the columns to use. Each
 * query or write opens its own Realm through RealmUtils.getMigrateInstance and closes it:
 * synchronous ones in a finally block, asynchronous ones inside their change listener once the
 * result arrives. Many filters go through getQuery, where a zero id or an empty goods id means no
 * filter on that column. Saves and deletes also call notifyTotalNumChanged.
 */
package cn.com.jalmevan.newdb.ele.db;

import android.text.TextUtils;

import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.RealmUtils;
import cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean;
import cn.com.jalmevan.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.ParameterizedType;

public abstract class BaseRealmManager<T extends BaseRealmInterface & RealmModel> implements INewShopCartManager<T> {

    /**
     * Reads T from the generic superclass of the runtime class. This only works when the concrete
     * class extends BaseRealmManager directly with a concrete type argument, as EleRealmManager
     * does with GoodsBriefInfoBeanListEntity.
     */
    protected Class<T> getBeanClass() {
        return (Class<T>) ((ParameterizedType) (getClass().getGenericSuperclass()))
                .getActualTypeArguments()[0];
    }

    @Override
    public int queryCount(String goodsId) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = realm.where(getBeanClass()).equalTo(
                    getShopcartGoodsIdColumn(),
                    goodsId).findAll();
            return results.isEmpty() ? 0 : results.first().getBuyNum();
        } finally {
            realm.close();
        }
    }


    /**
     * add and minus both store the bean as it is: the caller has already set the new buy count,
     * and update decides between saving and deleting.
     */
    @Override
    public void add(T bean) {
        update(bean);
    }

    @Override
    public void minus(T bean) {
        update(bean);

    }

    /**
     * A positive buy count saves the row, marking it checked and stamping the current time. A
     * count of 0 or below removes every row with that goods id. A null bean is ignored.
     */
    @Override
    public void update(final T bean) {
        if (bean == null) {
            return;
        }
        if (bean.getBuyNum() > 0) {
            Realm realm = RealmUtils.getMigrateInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        bean.setChecked(true);
                        bean.setShopcartTime(System.currentTimeMillis());
                        realm.insertOrUpdate(bean);
                        // Called inside the transaction body, so it runs before the write is
                        // committed.
                        notifyTotalNumChanged();
                    }
                });
            } finally {
                realm.close();
            }

        } else {
            // delGoods removes the row and sends its own change notification.
            delGoods(bean.getShopcartGoodsId());
        }
    }


    @Override
    public double queryTotalPriceBigcategory(int bigCategoryId) {
        return queryTotalPrice(bigCategoryId, 0);
    }

    @Override
    public double queryTotalPriceBigcategoryAndInnerCategory(int bigCategoryId, int innerCategory) {
        return queryTotalPrice(bigCategoryId, innerCategory);
    }

    /**
     * Sums buyNum times shopcartPrice over checked rows in the given categories, where 0 for an id
     * means no filter on it. For example, checked rows of 2 × 3.5 and 1 × 4.0 give 11.0, and no
     * checked rows give 0.
     */
    private double queryTotalPrice(int bigCategoryId, int innerCategory) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = getQuery(realm, bigCategoryId, innerCategory, null).equalTo(getCheckedColumn(),
                    true).findAll();

            if (results == null || results.isEmpty()) {
                return 0D;
            }

            double totalBuyPrice = 0D;
            for (T bean : results) {
                totalBuyPrice = totalBuyPrice + bean.getBuyNum() * bean.getShopcartPrice();
            }
            return totalBuyPrice;

        } finally {
            realm.close();
        }
    }

    /**
     * Sets the checked flag on all rows of a supplier inside one transaction. The rows are live,
     * so the setters write straight to the database. A supplierId of 0 changes every row.
     */
    @Override
    public void updateCheckedSupplier(int supplierId, boolean checked) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = getQuery(realm, supplierId, 0, null).findAll();
            realm.beginTransaction();
            for (T bean : results) {
                bean.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @Override
    public void updateCheckedOfferType(int supplierId, int offerType, boolean checked) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = getQuery(realm, supplierId, offerType, null).findAll();
            realm.beginTransaction();
            for (T bean : results) {
                bean.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }


    @Override
    public void updateCheckedGoods(String goodsId, boolean checked) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            // An empty or null goodsId adds no filter, so it changes the flag of every row.
            RealmResults<T> results = getQuery(realm, 0, 0, goodsId).findAll();
            realm.beginTransaction();
            for (T bean : results) {
                bean.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }

    }

    @Override
    public void delSupplierAndOfferType(int supplierId, int offerType) {
        delGoodsSync(supplierId, offerType, null);

    }

    @Override
    public void delSupplier(int supplierId) {
        delGoodsSync(supplierId, 0, null);
    }

    /**
     * With a null or empty goodsId, getQuery adds no filter, so every row is deleted.
     */
    @Override
    public void delGoods(String goodsId) {
        delGoodsSync(0, 0, goodsId);

    }

    /**
     * Finds the matching rows first, then deletes them and notifies inside one transaction.
     * Because the results are live, deleteAllFromRealm removes exactly the rows found.
     */
    private void delGoodsSync(int supplierId, int offerType, String goodsId) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            final RealmResults<T> results = getQuery(realm, supplierId, offerType, goodsId).findAll();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                    notifyTotalNumChanged();
                }
            });


        } finally {
            realm.close();
        }
    }

    @Override
    public boolean queryCheckedSupplier(int supplierId) {
        return queryChecked(supplierId, 0, null);
    }

    @Override
    public boolean queryCheckedOfferType(int supplierId, int offerType) {
        return queryChecked(supplierId, offerType, null);
    }

    @Override
    public boolean queryCheckedGoods(String goodsId) {
        return queryChecked(0, 0, goodsId);
    }

    /**
     * @return true : 全部选中   false : 未全部选中
     */
    private boolean queryChecked(int supplierId, int offerType, String goodsId) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
        RealmQuery<T> query = getQuery(realm, supplierId, offerType, goodsId);
        long count = query.count();
        // equalTo adds to the same query object, so the total count must be taken before this line
        // or it would count only checked rows.
        long checkedCount = query.equalTo(getCheckedColumn(), true).count();
        LogUtils.d(count + ",  " + checkedCount);
        if (count == checkedCount) {
            return true;
        }
        return false;
        } finally {
            realm.close();
        }
    }

    /**
     * Builds the shared filter: each argument narrows the query only when it is non-zero or
     * non-empty. getQuery(realm, 5, 0, null) matches every row of category 5, while (0, 0, null)
     * matches the whole table.
     */
    private RealmQuery<T> getQuery(Realm realm, int supplierId, int offerType, String goodsId) {
        RealmQuery<T> query = realm.where(this.getBeanClass());

        if (supplierId != 0) {
            query.equalTo(getBigCategoryIdColumn(), supplierId);
        }
        if (offerType != 0) {
            query.equalTo(getInnerCategoryIdColumn(), offerType);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            query.equalTo(getShopcartGoodsIdColumn(), goodsId);
        }
        return query;
    }

    /**
     * Hands every row with a positive buy count to the callback, sorted by big category and then
     * inner category. copyFromRealm detaches the rows so they stay readable after the Realm
     * closes. No rows means onDataEmpty is called, and a null callback does nothing.
     */
    @Override
    public void queryAllGoods(LoadDataCallBack<T> callBack) {
        if (callBack == null) {
            return;
        }
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0).findAll().sort(
                    getBigCategoryIdColumn(), Sort.ASCENDING, getInnerCategoryIdColumn(), Sort.ASCENDING);
            if (results == null || results.isEmpty()) {
                callBack.onDataEmpty();
            } else {
                callBack.onDataLoaded(realm.copyFromRealm(results));
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Unlike getQuery, this always filters on both ids, so a 0 matches only rows stored with 0.
     * Only checked rows with a positive count are returned.
     */
    @Override
    public void querySomeSupplierOfferGoods(int supplierId, int offerType, final LoadDataCallBack<T> loadDataCallBack) {
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        RealmResults<T> westfoods = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0).equalTo(
                getBigCategoryIdColumn(), supplierId).equalTo(getInnerCategoryIdColumn(),
                offerType).equalTo(getCheckedColumn(), true).findAllAsync();
        // The Realm stays open until the async result arrives and is closed once it is handled.
        westfoods.addChangeListener(new RealmChangeListener<RealmResults<T>>() {
            @Override
            public void onChange(RealmResults<T> element) {
                // Removing the listener first makes the callback fire once, even if the rows
                // change later.
                element.removeAllChangeListeners();
                if (element == null || element.isEmpty()) {
                    loadDataCallBack.onDataEmpty();
                    realm.close();
                } else {
                    loadDataCallBack.onDataLoaded(realm.copyFromRealm(element));
                    // 关闭realm!非常重要哦
                    realm.close();
                }
            }
        });

    }

    //查询所有购物车里商品数量
    @Override
    public int queryAllGoodsCount() {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmResults<T> results = realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0).findAll();
            if (results.isEmpty()) {
                return 0;
            }
            int count = 0;
            for (BaseRealmInterface bean : results) {
                count = count + bean.getBuyNum();
            }
            return count;
        } finally {
            realm.close();
        }


    }

    /**
     * Deletes every row after an asynchronous find. The delete, the notification, the listener
     * removal and the Realm close all happen in the listener, so the Realm stays open until then.
     */
    @Override
    public void delAllGoods() {

        final Realm realm = RealmUtils.getMigrateInstance();
        final RealmResults<T> westfoods = realm.where(getBeanClass()).findAllAsync();
        westfoods.addChangeListener(new RealmChangeListener<RealmResults<T>>() {
            @Override
            public void onChange(RealmResults<T> element) {
                realm.beginTransaction();
                element.deleteAllFromRealm();
                realm.commitTransaction();
                notifyTotalNumChanged();
                westfoods.removeAllChangeListeners();
                realm.close();
            }
        });

    }


    private void notifyTotalNumChanged() {
        ShopCartTotalNumBean.notifyNumChanged();
    }

    /**
     * Subclasses return names of fields in T. The queries pass them to Realm as column names, so
     * each must match a field of T exactly.
     */
    public abstract String getParentGoodsCode();

    public abstract String getParentGoodsId();

    /**
     * 该商品条目在RealmObject中的id的列名  不会是空的
     */
    public abstract String getShopcartGoodsIdColumn();

    /**
     * 一级分类的id 对应的列名
     */
    public abstract String getBigCategoryIdColumn();

    /**
     * 二级分类的id 对应的列名
     */
    public abstract String getInnerCategoryIdColumn();

    /**
     * 是否被选中对应的列名
     */
    public abstract String getCheckedColumn();

    //获取购买数量对应的列名
    public abstract String getBuyCountColumn();
}
