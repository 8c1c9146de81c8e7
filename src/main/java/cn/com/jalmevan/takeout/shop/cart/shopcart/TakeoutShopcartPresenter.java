/*
 * Connects the takeout shopping-cart screen to the cart store returned by
 * NewShopcartManagerFactory.getTakeoutRealmManager(). loadShopcart asks the store for all goods.
 * Through an asynchronous callback it switches the view to its loading, success or empty state and
 * keeps the loaded list. Check updates, checked-state queries and price queries go to the store
 * unchanged. Each delete first removes matching rows from the kept list, if one was loaded, and
 * then deletes them from the store.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.text.TextUtils;

import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.INewShopCartManager;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;

import java.util.Iterator;
import java.util.List;

public class TakeoutShopcartPresenter implements TakeoutShopcartContract.IPresenter {


    /**
     * One store instance, fetched once in the constructor; every read and write below goes through
     * it.
     */
    INewShopCartManager mShopCartManager;
    String mTag;
    TakeoutShopcartContract.IView mView;

    public TakeoutShopcartPresenter(TakeoutShopcartContract.IView view, String tag) {
        this.mView = view;
        mTag = tag;
        mShopCartManager = NewShopcartManagerFactory.getTakeoutRealmManager();
    }

    /**
     * Last list delivered by queryAllGoods. It stays null until the first non-empty load, and the
     * delete methods prune it in place.
     */
    List<TakeoutGoodsSkuBean> mDatas;

    @Override
    public void loadShopcart() {
        mView.showLodingView();
        mShopCartManager.queryAllGoods(new LoadDataCallBack<TakeoutGoodsSkuBean>() {
            @Override
            public void onDataLoaded(List<TakeoutGoodsSkuBean> list) {
                mView.showSuccessView();
                // Kept as the same list object handed to showShopcartGoods, so later in-place
                // removals act on that object too.
                mDatas = list;
                mView.showShopcartGoods(list);
            }

            @Override
            public void onDataEmpty() {
                // Any list kept from an earlier load is left as it was.
                mView.showEmpty();
            }
        });
    }


    @Override
    public void updateSupplierChecked(int supplierId, boolean checked) {
        mShopCartManager.updateCheckedSupplier(supplierId, checked);
    }

    @Override
    public void updateOfferTypeChecked(int supplierId, int offerType, boolean checked) {
        mShopCartManager.updateCheckedOfferType(supplierId, offerType, checked);
    }

    @Override
    public void updateGoodsChecked(String shopcartGoodsId, boolean checked) {
        mShopCartManager.updateCheckedGoods(shopcartGoodsId, checked);
    }

    @Override
    public void delSupplierAndOfferType(int supplierId, int offerType) {
        if (mDatas != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove inside this loop would throw. A row goes only when both its supplier ID
            // and offer type match.
            for (Iterator<TakeoutGoodsSkuBean> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                TakeoutGoodsSkuBean bean = iterator.next();
                if (supplierId == bean.getSupplierId() && bean.getOfferType() == offerType) {
                    iterator.remove();
                }
            }
        }
        // Runs whether or not a list was loaded, so the store is cleared even before the first
        // load.
        mShopCartManager.delSupplierAndOfferType(supplierId, offerType);
    }

    @Override
    public void delSupplier(int supplierId) {
        if (mDatas != null) {
            for (Iterator<TakeoutGoodsSkuBean> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                TakeoutGoodsSkuBean bean = iterator.next();
                if (supplierId == bean.getSupplierId()) {
                    iterator.remove();
                }
            }
        }
        mShopCartManager.delSupplier(supplierId);
    }

    @Override
    public void delGoods(String shopcartGoodsId) {
        if (mDatas != null) {
            for (Iterator<TakeoutGoodsSkuBean> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                TakeoutGoodsSkuBean bean = iterator.next();
                // TextUtils.equals tolerates null on either side, so a null ID matches rows whose
                // cart goods ID is also null.
                if (TextUtils.equals(shopcartGoodsId, bean.getShopcartGoodsId())) {
                    iterator.remove();
                }
            }
        }
        mShopCartManager.delGoods(shopcartGoodsId);
    }

    @Override
    public boolean queryCheckedSupplier(int supplierId) {
        return mShopCartManager.queryCheckedSupplier(supplierId);
    }

    @Override
    public boolean queryCheckedOfferType(int supplierId, int offerType) {
        return mShopCartManager.queryCheckedOfferType(supplierId, offerType);
    }

    @Override
    public boolean queryCheckedGoods(String shopcartId) {
        return mShopCartManager.queryCheckedGoods(shopcartId);
    }

    @Override
    public double querySupplierAndOfferTypePrice(int supplierId, int offerType) {
        return mShopCartManager.queryTotalPriceBigcategoryAndInnerCategory(supplierId, offerType);
    }
}
