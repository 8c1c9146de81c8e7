/*
 * Stores shopping-cart goods in Realm as GoodsBriefInfoBean rows through a single enum instance.
 * Each write or query opens its own Realm from RealmUtils.getMigrateInstance() and closes it in a
 * finally block, except the checked-item query, which keeps its Realm open until its listener
 * runs. add, minus and update share one path: a positive count is upserted with a fresh timestamp,
 * and a count of zero or less deletes the row by id. Every write posts a total-number refresh
 * through ShopCartTotalNumBean. List reads copy results out of Realm so callers can use them after
 * the Realm is closed.
 */
package cn.com.jalmevan.newdb.realm;

import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.RealmUtils;
import cn.com.jalmevan.newdb.shopcart.IShopCartBean;
import cn.com.jalmevan.newdb.shopcart.IShopCartCategoryBean;
import cn.com.jalmevan.newdb.shopcart.ShopCartManager;
import cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * realm db实现
 */
public enum RealmManager implements ShopCartManager {
    INSTANCE;
    /**
     * Field name that delete(String) and selectCount match against a bean's id.
     */
    private static final String PRIMARY_KEY = "briefId";

    RealmManager() {
    }

    @Override
    public void add(final IShopCartBean bean) {
        // Adding and removing share update, so the bean must already carry its new count; a count
        // of zero or less turns into a delete.
        update(bean);
    }

    @Override
    public void minus(final IShopCartBean bean) {
        update(bean);
    }

    @Override
    public void delete(String primaryKey) {
        Realm migrateInstance = RealmUtils.getMigrateInstance();
        try {
            // The query runs before the transaction but on the same Realm, so the results are live
            // inside it.
            final RealmResults<GoodsBriefInfoBean> toDeleteList = migrateInstance.where(GoodsBriefInfoBean.class)
                    .equalTo(PRIMARY_KEY, primaryKey)
                    .findAll();
            migrateInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Removes only the first matching row; with no match nothing is deleted.
                    toDeleteList.deleteFirstFromRealm();
                    //更新总数改变了
                    notifyTotalNumChanged();
                }
            });
        } finally {
            migrateInstance.close();
        }
    }

    @Override
    public void delete(IShopCartBean toDeleteBean) {
        if (toDeleteBean == null) {
            return;
        }
        // Deletes by getId(), which is matched against the briefId field.
        delete(toDeleteBean.getId());
    }

    @Override
    public void deleteAll(List<? extends IShopCartBean> toDeleteList) {
        if (toDeleteList == null || toDeleteList.isEmpty()) {
            return;
        }
        for (IShopCartBean shopCartBean : toDeleteList) {
            // Each id gets its own Realm and transaction, and each deletion posts its own total
            // refresh.
            delete(shopCartBean.getId());
        }
    }

    @Override
    public void deleteCategory(final int category) {
        Realm migrateInstance = RealmUtils.getMigrateInstance();
        try {
            // The deletion runs on a background thread with the Realm passed to execute, so this
            // method returns before the rows are gone; the refresh is posted from inside that
            // transaction, before it commits.
            migrateInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only west_foods rows of the given foodsCategory are removed.
                    realm.where(GoodsBriefInfoBean.class)
                            .equalTo("businessType", "west_foods")
                            .equalTo("foodsCategory", category)
                            .findAll()
                            .deleteAllFromRealm();
                    //更新总数改变了
                    notifyTotalNumChanged();
                }
            });
        } finally {
            migrateInstance.close();
        }
    }

    @Override
    public void clearShopCart() {
        Realm migrateInstance = RealmUtils.getMigrateInstance();
        try {
            migrateInstance.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Clears only west_foods rows; rows of other business types stay.
                    realm.where(GoodsBriefInfoBean.class)
                            .equalTo("businessType", "west_foods")
                            .findAll()
                            .deleteAllFromRealm();
                    //更新总数改变了
                    notifyTotalNumChanged();
                }
            });
        } finally {
            migrateInstance.close();
        }
    }

    @Override
    public void update(final IShopCartBean bean) {
        if (bean == null) {
            return;
        }
        // A count of zero or less means the item leaves the cart; for example, minus from 1 to 0
        // deletes the row instead of storing 0.
        if (bean.getCnt() > 0) {
            Realm migrateInstance = RealmUtils.getMigrateInstance();
            try {
                migrateInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The timestamp is set on the caller's own bean before it is written, so
                        // the caller sees the new time too; groupShopCartList later uses each
                        // group's first item time.
                        bean.setTime(System.currentTimeMillis());
                        // The cast requires the bean to be a Realm model class, otherwise a
                        // ClassCastException is thrown; insertOrUpdate replaces any row with the
                        // same primary key.
                        realm.insertOrUpdate((RealmModel) bean);
                        //更新总数改变了
                        notifyTotalNumChanged();
                    }
                });
            } finally {
                migrateInstance.close();
            }
        } else {
            delete(bean);
        }
    }

    @Override
    public void updateAll(List<? extends IShopCartBean> toUpdatedList) {
        if (toUpdatedList == null || toUpdatedList.isEmpty()) {
            return;
        }
        for (IShopCartBean shopCartBean : toUpdatedList) {
            // Beans with a count of zero or less are deleted rather than written, each in its own
            // transaction.
            update(shopCartBean);
        }
    }

    @Override
    public <T extends IShopCartBean> List<T> selectAll() {
        Realm migrateInstance = RealmUtils.getMigrateInstance();
        try {
            // Only west_foods rows with a positive cstBuyCount, ordered by foodsCategory then
            // supplier_id so items of one category sit next to each other.
            final RealmResults<GoodsBriefInfoBean> allBeans = migrateInstance.where(GoodsBriefInfoBean.class)
                    .greaterThan("cstBuyCount", 0)
                    .equalTo("businessType", "west_foods")
                    .findAll()
                    .sort("foodsCategory", Sort.ASCENDING, "supplier_id", Sort.ASCENDING);
            // copyFromRealm gives detached objects that stay readable after close(); the unchecked
            // cast relies on T being compatible with GoodsBriefInfoBean.
            List<T> copyFromRealm = (List<T>) migrateInstance.copyFromRealm(allBeans);
            return copyFromRealm;
        } finally {
            migrateInstance.close();
        }
    }

    @Override
    public <T extends IShopCartBean> void selectCheckedAllSomeCategory(final int foodsCategory, final LoadDataCallBack<T> loadDataCallBack) {
        // Not closed here: the Realm stays open until the listener below has delivered the result,
        // and findAllAsync needs a thread with a Looper.
        final Realm realm = RealmUtils.getMigrateInstance();
        final RealmQuery<GoodsBriefInfoBean> where = realm.where(GoodsBriefInfoBean.class)
                .greaterThan("cstBuyCount", 0)
                .equalTo("businessType", "west_foods")
                .equalTo("isChecked", true);
        // A category of 0 means no category filter; selectCheckedAllCategory relies on this.
        if (foodsCategory != 0) {
            where.equalTo("foodsCategory", foodsCategory);
        }
        // Results arrive later through the change listener, not from this call.
        final RealmResults<GoodsBriefInfoBean> allAsync = where.findAllAsync();
        allAsync.addChangeListener(new RealmChangeListener<RealmResults<GoodsBriefInfoBean>>() {
            @Override
            public void onChange(RealmResults<GoodsBriefInfoBean> element) {
                // An empty match reports onDataEmpty, so onDataLoaded only ever gets a non-empty
                // list, which groupShopCartList needs.
                if (element == null || element.isEmpty()) {
                    loadDataCallBack.onDataEmpty();
                } else {
                    final RealmResults<GoodsBriefInfoBean> realmResults1 = element
                            .sort("foodsCategory", Sort.ASCENDING, "supplier_id", Sort.ASCENDING);
                    List<T> copyFromRealm = (List<T>) realm.copyFromRealm(realmResults1);
                    loadDataCallBack.onDataLoaded(copyFromRealm);
                }
                // Removing the listener and closing the Realm make this a one-shot load; later
                // writes do not call back again.
                allAsync.removeAllChangeListeners();
                realm.close();
            }
        });
    }

    @Override
    public <T extends IShopCartBean> void selectCheckedAllCategory(final LoadDataCallBack<IShopCartCategoryBean<T>> loadDataCallBack) {
        selectCheckedAllSomeCategory(0, new LoadDataCallBack<T>() {
            @Override
            public void onDataLoaded(List<T> shopCartBeanList) {
                // Groups the flat, category-sorted list before handing it on.
                loadDataCallBack.onDataLoaded(groupShopCartList(shopCartBeanList));
            }

            @Override
            public void onDataEmpty() {
                loadDataCallBack.onDataEmpty();
            }
        });
    }

    @Override
    public <T extends IShopCartBean> void selectCheckedSomeCategory(int category, final LoadDataCallBack<IShopCartCategoryBean<T>> loadDataCallBack) {
        selectCheckedAllSomeCategory(category, new LoadDataCallBack<T>() {
            @Override
            public void onDataLoaded(List<T> shopCartBeanList) {
                loadDataCallBack.onDataLoaded(groupShopCartList(shopCartBeanList));
            }

            @Override
            public void onDataEmpty() {
                loadDataCallBack.onDataEmpty();
            }
        });
    }


    /**
     * Builds one group per run of consecutive items with the same getCatergory(), so it depends on
     * the input being ordered by category; for example, categories A, A, B, A give three groups: A
     * with 2 items, B with 1, A with 1. The list must not be empty because get(0) seeds the first
     * run.
     */
    private <T extends IShopCartBean> List<IShopCartCategoryBean<T>> groupShopCartList(List<T> shopCartBeanList) {
        List<IShopCartCategoryBean<T>> categoryBeanList = new ArrayList<>();
        List<T> beanListBuff = new ArrayList<>();
        String typeBuff = shopCartBeanList.get(0).getCatergory();
        boolean categoryIsAllCheck = true;
        for (int i = 0; i < shopCartBeanList.size(); i++) {
            T cartBean = shopCartBeanList.get(i);

            // Same category: extend the current run; one unchecked item makes the whole group not
            // all-checked.
            if (typeBuff.equals(cartBean.getCatergory())) {
                beanListBuff.add(cartBean);
                //如果这个商品没有被选中，那么整个分组AllChecked不选择
                if (!cartBean.getIsChecked()) {
                    categoryIsAllCheck = false;
                }
            } else {//类型不对了
                // Category changed: close the current run. The category string is passed as both
                // the name and the supplier id, and the group's time is its first item's time.
                IShopCartCategoryBean<T> catergroyShopCart = new IShopCartCategoryBean<T>(beanListBuff, typeBuff, categoryIsAllCheck, typeBuff, beanListBuff.get(0).getTime());
                categoryBeanList.add(catergroyShopCart);
                //切换类型，进行下一循环，并把cartBean添加进缓冲
                beanListBuff = new ArrayList<>();
                beanListBuff.add(cartBean);
                //切换
                typeBuff = cartBean.getCatergory();

                //切换下一组的方向，统一赋值
                categoryIsAllCheck = true;
            }
        }
        // The loop only emits a group when the category changes, so the last run is emitted here.
        IShopCartCategoryBean<T> catergroyShopCart = new IShopCartCategoryBean<T>(beanListBuff, typeBuff, categoryIsAllCheck, typeBuff, beanListBuff.get(0).getTime());
        categoryBeanList.add(catergroyShopCart);
        return categoryBeanList;
    }

    /**
     * 获取店铺内 商品数量
     */
    @Override
    public int selectCount(String primaryKey) {
        Realm migrateInstance = RealmUtils.getMigrateInstance();
        try {
            final RealmResults<GoodsBriefInfoBean> realmResults = migrateInstance.where(GoodsBriefInfoBean.class)
                    .equalTo(PRIMARY_KEY, primaryKey)
                    .findAll();
            // Returns the count of the first row with this key, or 0 when there is none.
            return realmResults.isEmpty() ? 0 : realmResults.first().getCnt();
        } finally {
            migrateInstance.close();
        }
    }

    @Override
    public int selectAllCount() {
        Realm migrateInstance = RealmUtils.getMigrateInstance();
        try {
            final RealmResults<GoodsBriefInfoBean> realmResults = migrateInstance.where(GoodsBriefInfoBean.class)
                    .greaterThan("cstBuyCount", 0)
                    .equalTo("businessType", "west_foods")
                    .findAll();
            if (realmResults.isEmpty()) {
                return 0;
            }
            int count = 0;
            // Sums getCnt over the rows kept by the cstBuyCount filter; for example, counts 2 and
            // 3 give 5.
            for (GoodsBriefInfoBean bean : realmResults) {
                count += bean.getCnt();

            }
            return count;
        } finally {
            migrateInstance.close();
        }
    }

    @Override
    public double selectSomeSupplierGoodsPrice(int supplierId, int foodsCategory) {
        Realm migrateInstance = RealmUtils.getMigrateInstance();
        try {
            final RealmResults<GoodsBriefInfoBean> realmResults = migrateInstance.where(GoodsBriefInfoBean.class)
                    .equalTo("businessType", "west_foods")
                    .equalTo("isChecked", true)
                    .greaterThan("cstBuyCount", 0)
                    .equalTo("supplier_id", supplierId)
                    .equalTo("foodsCategory", foodsCategory)
                    .findAll();
            if (realmResults.isEmpty()) {
                return 0d;
            }
            double price = 0;
            for (GoodsBriefInfoBean bean : realmResults) {
                // Each line total is unit price times cstBuyCount; for example, 12.5 × 2 plus 3.0
                // × 1 gives 28.0.
                price += bean.getDoublePrice() * bean.getCstBuyCount();
            }
            return price;
        } finally {
            migrateInstance.close();
        }
    }


    /**
     * 通知总数变化了
     */
    private void notifyTotalNumChanged() {
        // The refresh is posted, not run here; the total is read later on the main thread.
        ShopCartTotalNumBean.notifyNumChanged();
    }
}
