/*
 * Stores shopping-cart rows in a local Realm database and reads them back, for whatever entity
 * type a concrete subclass binds through its generic parameter. Subclasses supply the column names
 * for the first-level group, second-level group, buy count, checked flag and cart goods id. Most
 * queries are built from those names through getQuery, where a zero id or an empty goods id leaves
 * that filter out. Most methods open their own Realm from RealmUtils and close it in a finally
 * block. The async query closes its Realm in its listener, and delGoodsNoClose uses the caller's
 * instance. insert and update keep a row only while its buy count is positive, and delete it
 * otherwise.
 */
package cn.com.telsalia.transaction.shoppingcart.db;

import android.text.TextUtils;

import cn.com.telsalia.transaction.shoppingcart.db.dao.BaseRealmInterface;
import cn.com.telsalia.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @dec 购物车数据库基类manager
 */

public abstract class BaseRealmManager<T extends BaseRealmInterface & RealmModel> implements INewShoppingCartManager<T> {
    /**
     * Reads the entity class from the type argument of this object's direct superclass. For
     * PurchaseRealmManager, declared as extending BaseRealmManager<GoodsDetailBeanEntity>, it
     * returns GoodsDetailBeanEntity.class. The concrete class must extend this base directly with
     * a concrete type argument. Otherwise the superclass is not a ParameterizedType, or the
     * argument is not a Class, and a cast fails at runtime.
     */
    protected Class<T> getBeanClass() {
        //反射拿到泛型的class
        Type t = getClass().getGenericSuperclass();
        Type[] p = ((ParameterizedType) t).getActualTypeArguments();
        return (Class<T>) p[0];
    }

    /*******************************************************************************
     ********************************** 增删改查 ***********************************
     ******************************************************************************/
    public abstract String getBigCategoryIdColumn();//购物车按什么进行第一级分类字段

    /**
     * The queries here filter on the names these getters return, so a subclass's names must match
     * its entity's Realm field names, or Realm rejects the query at runtime.
     */
    public abstract String getInnerCategoryIdColumn(); //购物车按什么进行第二级分类字段

    public abstract String getBuyCountColumn(); //购物车购买数量字段

    public abstract String getCheckedColumn(); //购物车勾选状态字段

    public abstract String getShoppingCartGoodsIdColumn(); //添加购物车id字段

    //查询商品数量
    @Override
    public int queryCount(String goodsId) {
        // Returns the buy count of the first row whose cart goods id equals goodsId, or 0 when
        // none matches. The count is read inside the try, because a managed row can no longer be
        // read once the finally has closed the Realm.
        int count = 0;
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = realm.where(getBeanClass());
            query.equalTo(getShoppingCartGoodsIdColumn(), goodsId);
            RealmResults<T> realmResults = query.findAll();
            if (realmResults.isEmpty()) {
                return 0;
            }
            BaseRealmInterface baseRealmInterface = realmResults.first();
            count = baseRealmInterface.getBuyNum();
        } finally {
            realm.close();
        }
        return count;
    }

    //加购
    public void insert(final T baseRealmInterface) {
        // Merges an add-to-cart request with any stored row for the same cart goods id. The
        // incoming object's buy count becomes stored plus incoming, capped at its sale stock.
        // Example: stored 3, incoming 4 and stock 5 give 7 > 5, so 5 is written; with stock 10, 7
        // is written. A null object or a null id returns without writing.
        if (baseRealmInterface == null || baseRealmInterface.getShoppingCartGoodsId() == null) {
            return;
        }
        // A null Realm means RealmUtils could not open the file, so nothing is written.
        Realm realm = RealmUtils.getMigrateInstance();
        if (realm == null) {
            return;
        }
        try {
            // With zero group ids only the goods id filter applies, so the stored row is found
            // whatever group it is in.
            RealmQuery<T> queryTemp = getQuery(realm, 0, 0, baseRealmInterface.getShoppingCartGoodsId());
            RealmResults<T> realmResults = queryTemp.findAll();
            if (realmResults != null && !realmResults.isEmpty()) {//数据库里面原有该数据
                if (realmResults.first().getBuyNum() + baseRealmInterface.getBuyNum() > baseRealmInterface.getSaleStock()) {  //原有购买数量+本次购买数量超过库存时取库存
                    baseRealmInterface.setBuyNum((int) baseRealmInterface.getSaleStock());
                } else {
                    baseRealmInterface.setBuyNum(realmResults.first().getBuyNum() + baseRealmInterface.getBuyNum());
                }
            }
            // A merged count of zero or less removes the row instead of storing it, so this path
            // never leaves a non-positive count in the table.
            if (baseRealmInterface.getBuyNum() > 0) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The timestamp is set inside the transaction, just before insertOrUpdate
                        // writes the unmanaged object. insertOrUpdate updates an existing row when
                        // its primary key matches.
                        baseRealmInterface.setShoppingCartTime(System.currentTimeMillis());
                        realm.insertOrUpdate(baseRealmInterface);
                        notifyTotalNumChanged();
                    }
                });
            } else {
                // delGoods opens and closes a second Realm instance of its own, while this one
                // stays open until the finally.
                delGoods(baseRealmInterface.getShoppingCartGoodsId());
            }
        } finally {
            realm.close();
        }
    }


    //减
    @Override
    public void minus(T baseRealmInterface) {
        // minus and add both store the object's buy count as given and do not change it
        // themselves. The caller sets the new absolute count on the object before calling.
        update(baseRealmInterface);
    }


    //加
    @Override
    public void add(final T baseRealmInterface) {
        update(baseRealmInterface);
    }

    @Override
    public void update(final T baseRealmInterface) {
        // Writes the object's current buy count unchanged, with a fresh cart timestamp. When the
        // count is zero or less it deletes the row by its cart goods id instead, so going from 1
        // to 0 removes the item. A null object or a null id does nothing.
        if (baseRealmInterface == null || baseRealmInterface.getShoppingCartGoodsId() == null) {
            return;
        }
        if (baseRealmInterface.getBuyNum() > 0) {
            Realm realm = RealmUtils.getMigrateInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        baseRealmInterface.setShoppingCartTime(System.currentTimeMillis());
                        realm.insertOrUpdate(baseRealmInterface);
                        notifyTotalNumChanged();
                    }
                });
            } finally {
                realm.close();
            }
        } else {
            delGoods(baseRealmInterface.getShoppingCartGoodsId());
        }
    }

    /*******************************************************************************
     ********************************** 按分类查询 ***********************************
     ******************************************************************************/
    //公司
    @Override
    public double queryTotalPriceBigCategory(int bigCategoryId) {
        // A second-level id of 0 adds no filter, so this totals the checked rows of the whole
        // first-level group.
        return queryTotalPrice(bigCategoryId, 0);
    }

    //店
    @Override
    public double queryTotalPriceBigCategoryAndInnerCategory(int bigCategoryId, int shopId) {
        return queryTotalPrice(bigCategoryId, shopId);
    }


    private double queryTotalPrice(int bigCategoryId, int innerCategoryId) {
        // Sums buy count times cart price over the checked rows of the group; unchecked rows add
        // nothing. Example: checked rows 2 × 9.5 and 1 × 3.0 give 22.0. Zero ids widen the match,
        // so (0, 0) totals every checked row in the table. An empty match returns 0.0.
        double sumPrice = 0.0d;
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> realmQuery = getQuery(realm, bigCategoryId, innerCategoryId, null);
            realmQuery.equalTo(getCheckedColumn(), true);
            RealmResults<T> realmResults = realmQuery.findAll();
            if (realmResults == null || realmResults.isEmpty()) {
                return sumPrice;
            }
            for (T p : realmResults) {
                sumPrice += p.getBuyNum() * p.getShoppingCartPrice();
            }
        } finally {
            realm.close();
        }
        return sumPrice;
    }

    /**
     * Returns a detached copy, so its fields stay readable after the Realm closes; null if there
     * is no match.
     */
    @Override
    public T queryGoodsById(String goodsId) {
        T goods = null;
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = getQuery(realm, 0, 0, goodsId);
            RealmResults<T> realmResults = query.findAll();
            if (realmResults == null || realmResults.isEmpty()) {
                return goods;
            }
            goods = realm.copyFromRealm(realmResults.first());
            return goods;
        } finally {
            realm.close();
        }
    }


    /*******************************************************************************
     ********************************** 选择 ***********************************
     ******************************************************************************/
    //公司
    @Override
    public void updateCheckedBigCategory(int bigCategoryId, boolean checked) {
        // Sets the checked flag on every row with this first-level id. An id of 0 drops the
        // filter, so every row in the table is changed.
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = getQuery(realm, bigCategoryId, 0, null);
            RealmResults<T> realmResults = query.findAll();
            // The live results are changed in place, which Realm allows only between
            // beginTransaction and commitTransaction. The changes become stored on commit.
            realm.beginTransaction();
            for (T baseRealmInterface : realmResults) {
                baseRealmInterface.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    //店
    @Override
    public void updateCheckedInnerCategory(int bigCategoryId, int innerCategory, boolean checked) {
        // Zero for either id leaves that filter out, so (id, 0) changes the whole first-level
        // group.
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = getQuery(realm, bigCategoryId, innerCategory, null);
            RealmResults<T> realmResults = query.findAll();
            realm.beginTransaction();
            for (T baseRealmInterface : realmResults) {
                baseRealmInterface.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    @Override
    public void updateCheckedGoods(String goodsId, boolean checked) {
        // With zero group ids only the goods id filter applies. A null or empty goods id leaves no
        // filter, and every row's flag is set.
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = getQuery(realm, 0, 0, goodsId);
            RealmResults<T> realmResults = query.findAll();
            realm.beginTransaction();
            for (T baseRealmInterface : realmResults) {
                baseRealmInterface.setChecked(checked);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /*******************************************************************************
     ********************************** 删除 ***********************************
     ******************************************************************************/
    //公司
    @Override
    public void delBigCategoryAndInnerCategory(int bigCategory, int innerCategory) {
        // Passing 0 as innerCategory deletes every row of the first-level group.
        delGoodsSync(bigCategory, innerCategory, null);
    }

    /**
     * Deletes the matching rows through the caller's Realm and leaves it open, so the caller owns
     * closing it. executeTransaction here cannot start while that Realm is already inside a write
     * transaction.
     */
    public void delGoodsNoClose(Realm realm, final String goodsId) {
        final RealmResults realmResults = getQuery(realm, 0, 0, goodsId).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmResults.deleteAllFromRealm();
                notifyTotalNumChanged();
            }
        });
    }

    //店
    @Override
    public void delBigCategory(int bigCategory) {
        delGoodsSync(bigCategory, 0, null);
    }

    @Override
    public void delGoods(String goodsId) {
        // Only the goods id filter applies. A null or empty id leaves getQuery with no filter, so
        // every row would match and be deleted.
        delGoodsSync(0, 0, goodsId);
    }

    /**
     * The results are found before the transaction and deleted inside it, because
     * deleteAllFromRealm is allowed only within a write transaction.
     */
    private void delGoodsSync(int bigCategory, int innerCategory, final String goodsId) {
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            final RealmResults realmResults = getQuery(realm, bigCategory, innerCategory, goodsId).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteAllFromRealm();
                    notifyTotalNumChanged();
                }
            });
        } finally {
            realm.close();
        }
    }

    /*******************************************************************************
     ********************************** 选择 ***********************************
     ******************************************************************************/
    //公司
    @Override
    public boolean queryCheckedBigCategory(int bigCategoryId) {
        return queryChecked(bigCategoryId, 0, null);
    }

    //店
    @Override
    public boolean queryCheckedInnerCategory(int bigCategory, int innerCategory) {
        return queryChecked(bigCategory, innerCategory, null);
    }

    @Override
    public boolean queryCheckedGoods(String goodsId) {
        return queryChecked(0, 0, goodsId);
    }

    /**
     * A group with no rows counts as fully checked, since 0 == 0.
     */
    private boolean queryChecked(int bigCategory, int innerCategory, String goodsId) {
        // The total is counted before the checked filter is added, because equalTo narrows the
        // same query. Counting afterwards would compare the checked subset with itself. Example: 3
        // rows with 2 checked gives 3 != 2, so false.
        Realm realm = RealmUtils.getMigrateInstance();
        try {
        RealmQuery<T> query = getQuery(realm, bigCategory, innerCategory, goodsId);
        long total = query.count();
        RealmQuery<T> queryChecked = query.equalTo(getCheckedColumn(), true);
        long checked = queryChecked.count();
        LogUtils.d(total + ",  " + checked);
        return total == checked;
        } finally {
            realm.close();
        }
    }

    /*******************************************************************************
     ********************************** 查询 ***********************************
     ******************************************************************************/
    private RealmQuery<T> getQuery(Realm realm, int bigCategoryId, int innerCategoryId, String goodsId) {
        // Builds the shared filter. A zero first- or second-level id, or a null or empty goods id,
        // leaves that condition out. Example: (5, 0, null) matches every row with first-level id
        // 5; (0, 0, "g1") matches goods g1 in any group; (0, 0, null) matches the whole table.
        RealmQuery<T> queryTemp = realm.where(getBeanClass());
        if (bigCategoryId != 0) {
            queryTemp.equalTo(getBigCategoryIdColumn(), bigCategoryId);
        }
        if (innerCategoryId != 0) {
            queryTemp.equalTo(getInnerCategoryIdColumn(), innerCategoryId);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            queryTemp.equalTo(getShoppingCartGoodsIdColumn(), goodsId);
        }
        return queryTemp;
    }

    @Override
    public void queryAllGoods(LoadDataCallBack<T> callBack) {
        // Loads every row with a positive buy count and hands the callback a detached copy. The
        // callback runs before the finally closes the Realm. A null callback, or a Realm that
        // could not be opened, returns without calling it.
        if (callBack == null) {
            return;
        }
        Realm realm = RealmUtils.getMigrateInstance();
        if (realm == null) {
            return;
        }
        try {
            RealmQuery<T> query = realm.where(getBeanClass());
            RealmQuery<T> queryTemp = query.greaterThan(getBuyCountColumn(), 0);
            RealmResults<T> realmResults = queryTemp.findAll();
            if (realmResults == null || realmResults.isEmpty()) {
                callBack.onDataEmpty();
            } else {
                callBack.onDataLoaded(realm.copyFromRealm(realmResults));
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Async: the result arrives in the listener, and the Realm is closed once it is handled.
     */
    @Override
    public void querySomeBigCategoryAndInnerCategoryGoods(int bigCategory, int innerCategory,
                                                          final LoadDataCallBack<T> loadDataCallBack) {
        // findAllAsync needs a thread with a Looper. The Realm opened here is not closed on this
        // path; the listener closes it.
        if (loadDataCallBack == null) {
            return;
        }
        final Realm realm = RealmUtils.getMigrateInstance();
        realm.where(getBeanClass()).greaterThan(getBuyCountColumn(), 0)
                .equalTo(getBigCategoryIdColumn(), bigCategory)
                .equalTo(getInnerCategoryIdColumn(), innerCategory)
                .equalTo(getCheckedColumn(), true)
                .findAllAsync()
                .addChangeListener(new RealmChangeListener<RealmResults<T>>() {
                    @Override
                    public void onChange(RealmResults<T> element) {
                        // Removing the listener first makes this a one-shot load, so later
                        // database changes do not fire it again on a closed Realm.
                        element.removeAllChangeListeners();
                        if (element == null || element.isEmpty()) {
                            loadDataCallBack.onDataEmpty();
                            realm.close();
                        } else {
                            // The copy is taken before close, because the callback keeps the
                            // detached list after the Realm is gone.
                            loadDataCallBack.onDataLoaded(realm.copyFromRealm(element));
                            realm.close();
                        }
                    }
                });
    }

    @Override
    public int queryAllGoodsCount() {
        // Sums the buy counts of rows with a positive count. Rows holding 2 and 3 give 5, while
        // queryAllGoodsSort gives 2 for the same rows.
        int sum = 0;
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = realm.where(getBeanClass());
            RealmQuery<T> queryTemp = query.greaterThan(getBuyCountColumn(), 0);
            RealmResults<T> realmResults = queryTemp.findAll();
            if (realmResults.isEmpty()) {
                return 0;
            }
            for (BaseRealmInterface p : realmResults) {
                sum += p.getBuyNum();
            }
        } finally {
            realm.close();
        }
        return sum;
    }

    @Override
    public int queryAllGoodsSort() {
        // Counts rows with a positive buy count, one per cart entry, not units.
        Realm realm = RealmUtils.getMigrateInstance();
        try {
            RealmQuery<T> query = realm.where(getBeanClass());
            RealmQuery<T> queryTemp = query.greaterThan(getBuyCountColumn(), 0);
            RealmResults<T> realmResults = queryTemp.findAll();
            if (realmResults.isEmpty()) {
                return 0;
            }
            return realmResults.size();
        } finally {
            realm.close();
        }
    }

    @Override
    public void delAllGoods() {
        // Deletes every row of the entity class in a single transaction.
        RealmUtils.getMigrateInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(getBeanClass());
            }
        });
    }

    private void notifyTotalNumChanged() {
    }

}
