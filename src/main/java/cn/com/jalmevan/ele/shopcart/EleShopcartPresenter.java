/*
 * Links the cart screen to cart storage obtained from NewShopcartManagerFactory. Loading first
 * shows a loading state. It then either passes the stored goods to the view and keeps that list,
 * or tells the view the cart is empty. Check updates, check queries and group totals go straight
 * to storage, while each delete first drops matching rows from the kept list and then deletes them
 * in storage.
 */
package cn.com.jalmevan.ele.shopcart;

import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
import cn.com.jalmevan.newdb.ele.db.INewShopCartManager;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;

import java.util.Iterator;
import java.util.List;

public class EleShopcartPresenter implements EleShopcartContract.IPresenter {
    EleShopcartContract.IView mView;
    INewShopCartManager mShopCartManager;
    String mTag;
    /**
     * List last given to the view; it is null until the first load returns data and is trimmed by
     * each delete.
     */
    List<GoodsBriefInfoBeanListEntity> mDatas;

    public EleShopcartPresenter(EleShopcartContract.IView view, String tag) {
        mView = view;
        mTag = tag;
        mShopCartManager = NewShopcartManagerFactory.getEleShopCartManager();
    }


    @Override
    public void loadShopcart() {
        // Switches to the loading state before the query; the data callback switches to the
        // success view.
        mView.showLodingView();
        mShopCartManager.queryAllGoods(new LoadDataCallBack<GoodsBriefInfoBeanListEntity>() {


            @Override
            public void onDataLoaded(List<GoodsBriefInfoBeanListEntity> list) {
                mView.showSuccessView();
                // Keeps the same list object it passes on, so later deletes act on the rows the
                // view was given.
                mView.showShopcartGoods(mDatas = list);
            }

            @Override
            public void onDataEmpty() {
                // mDatas keeps its previous value in this case.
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
    public void updateGoodsChecked(String goodsId, boolean checked) {
        mShopCartManager.updateCheckedGoods(goodsId, checked);
    }

    @Override
    public void delSupplierAndOfferType(int supplierId, int offerType) {
        // mDatas is null before the first successful load; then only storage is changed.
        if (mDatas != null) {
            // Iterator.remove drops rows during the loop without a
            // ConcurrentModificationException.
            for (Iterator<GoodsBriefInfoBeanListEntity> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                GoodsBriefInfoBeanListEntity goodsBriefInfoBeanListEntity = iterator.next();
                if (supplierId == goodsBriefInfoBeanListEntity.getSupplierId()
                        && goodsBriefInfoBeanListEntity.getOfferType() == offerType) {
                    iterator.remove();
                }
            }
        }

        mShopCartManager.delSupplierAndOfferType(supplierId, offerType);
    }

    @Override
    public void delSupplier(int supplierId) {
        if (mDatas != null) {
            for (Iterator<GoodsBriefInfoBeanListEntity> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                GoodsBriefInfoBeanListEntity goodsBriefInfoBeanListEntity = iterator.next();
                // Matches rows of the supplier whatever their offer type.
                if (supplierId == goodsBriefInfoBeanListEntity.getSupplierId()) {
                    iterator.remove();
                }
            }
        }

        mShopCartManager.delSupplier(supplierId);
    }

    @Override
    public void delGoods(String goodsId) {
        if (mDatas != null) {
            for (Iterator<GoodsBriefInfoBeanListEntity> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                GoodsBriefInfoBeanListEntity goodsBriefInfoBeanListEntity = iterator.next();
                String shopcartGoodsId = goodsBriefInfoBeanListEntity.getShopcartGoodsId();
                // Null-safe match: two nulls count as equal, and otherwise equals decides.
                if (goodsId == shopcartGoodsId || (goodsId != null && goodsId.equals(shopcartGoodsId))) {
                    iterator.remove();
                }
            }
        }

        // Storage is told to delete even when no kept row matched.
        mShopCartManager.delGoods(goodsId);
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
    public boolean queryCheckedGoods(String goodsId) {
        return mShopCartManager.queryCheckedGoods(goodsId);
    }

    @Override
    public double querySupplierAndOfferTypePrice(int supplierId, int offerType) {
        // Total for one supplier and offer type group, as shown in that group's footer.
        return mShopCartManager.queryTotalPriceBigcategoryAndInnerCategory(supplierId, offerType);
    }
}
