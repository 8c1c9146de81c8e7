/*
 * Pairs a cart view that shows goods or an empty state with a presenter that loads the cart,
 * deletes by supplier, offer type or single item, and sets or reads checked flags at those three
 * levels.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.rx.IBaseRxView;

import java.util.List;

public class TakeoutShopcartContract {
    public interface IView extends IBaseRxView {
        void showShopcartGoods(List<TakeoutGoodsSkuBean> list);

        void showEmpty();
    }

    public interface IPresenter {
        void loadShopcart();

        void delSupplier(int supplierId);

        void delSupplierAndOfferType(int supplierId, int offerType);

        void delGoods(String shopcartGoodsId);

        void updateGoodsChecked(String shopcartGoodsId, boolean checked);

        void updateOfferTypeChecked(int supplierId, int offerType, boolean checked);

        void updateSupplierChecked(int supplierId, boolean checked);

        boolean queryCheckedSupplier(int supplierId);

        boolean queryCheckedOfferType(int supplierId, int offerType);

        boolean queryCheckedGoods(String shopcartGoodsId);

        /**
         * Total for one supplier and offer-type group; the fragment formats it to two decimals.
         */
        double querySupplierAndOfferTypePrice(int supplierId, int offerType);
    }

}
