package cn.com.jalmevan.newdb.ele.db;

import cn.com.jalmevan.newdb.LoadDataCallBack;

/**
 * A cart kept in the database (takeout, scan and shop carts): counts, checks, totals and removal
 * of its goods, by goods, supplier and offer type.
 */
public interface INewShopCartManager<T> {

    int queryCount(String goodsId);

    void add(T bean);

    void minus(T bean);

    void update(T bean);

    /**
     * Totals are doubles, so they carry binary rounding; format them before showing them as money.
     */
    double queryTotalPriceBigcategory(int bigCategoryId);

    double queryTotalPriceBigcategoryAndInnerCategory(int bigCategoryId, int innerCategory);

    void updateCheckedSupplier(int supplierId, boolean checked);

    void updateCheckedOfferType(int supplierId, int offerType, boolean checked);

    void updateCheckedGoods(String goodsId, boolean checked);

    void delSupplierAndOfferType(int supplierId, int offerType);

    void delSupplier(int supplierId);

    void delGoods(String goodsId);

    boolean queryCheckedSupplier(int supplierId);

    boolean queryCheckedOfferType(int supplierId, int offerType);

    boolean queryCheckedGoods(String goodsId);

    /**
     * Results come only through the callback, with onDataEmpty when no row matches.
     */
    void queryAllGoods(LoadDataCallBack<T> callBack);

    void querySomeSupplierOfferGoods(int supplierId, int offerType, LoadDataCallBack<T> loadDataCallBack);

    int queryAllGoodsCount();

    void delAllGoods();
}
