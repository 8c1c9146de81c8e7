/*
 * Declares the cart store operations for one Realm entity type. They cover a row's buy count,
 * writing a goods row, price totals, checked flags, deletes and loads. Each operation is scoped by
 * a first-level id, a second-level id, a single cart goods id or the whole table. Bulk loads
 * report through LoadDataCallBack instead of returning a list.
 */
package cn.com.telsalia.transaction.shoppingcart.db;

import cn.com.telsalia.transaction.shoppingcart.db.dao.BaseRealmInterface;

import io.realm.RealmModel;

/**
 * T must be both a Realm model and a BaseRealmInterface. Implementations can then query it in
 * Realm and also read and set its buy count, stock, price, goods id and checked flag.
 */
public interface INewShoppingCartManager<T extends BaseRealmInterface & RealmModel> {
    /*******************************************************************************
     ********************************** 增删改查 ***********************************
     ******************************************************************************/
    //查询商品数量
    int queryCount(String goodsId);

    //加
    void add(T baseRealmInterface);


    //减
    void minus(T baseRealmInterface);


    //赋值
    void update(T baseRealmInterface);


    /*******************************************************************************
     ********************************** 按分类查询 ***********************************
     ******************************************************************************/
    //公司
    double queryTotalPriceBigCategory(int bigCategory);


    //店
    double queryTotalPriceBigCategoryAndInnerCategory(int bigCategory, int innerCategory);

    /**
     * BaseRealmManager returns a detached row, or null when no row has this id.
     */
    T queryGoodsById(String goodsId);

    /*******************************************************************************
     ********************************** 选择 ***********************************
     ******************************************************************************/
    //公司
    void updateCheckedBigCategory(int bigCategory, boolean checked);

    //店
    void updateCheckedInnerCategory(int bigCategory, int innerCategory, boolean checked);


    void updateCheckedGoods(String goodsId, boolean checked);


    /*******************************************************************************
     ********************************** 删除 ***********************************
     ******************************************************************************/
    //公司
    void delBigCategoryAndInnerCategory(int bigCategory, int innerCategory);


    //店
    void delBigCategory(int bigCategory);

    void delGoods(String goodsId);

    /*******************************************************************************
     ********************************** 选择 ***********************************
     ******************************************************************************/
    //公司
    boolean queryCheckedBigCategory(int bigCategory);

    //店
    boolean queryCheckedInnerCategory(int bigCategory, int innerCategory);


    /**
     * True when all matched rows are checked, and so also when none match.
     */
    boolean queryCheckedGoods(String goodsId);


    /*******************************************************************************
     ********************************** 查询 ***********************************
     ******************************************************************************/
    void queryAllGoods(LoadDataCallBack<T> callBack);

    //动态注册listener
    void querySomeBigCategoryAndInnerCategoryGoods(int bigCategory, int innerCategory,
                                                   LoadDataCallBack<T> loadDataCallBack);

    /**
     * Total units in the cart, summed over rows with a positive buy count.
     */
    int queryAllGoodsCount();

    /**
     * Number of rows with a positive buy count, not units.
     */
    int queryAllGoodsSort();

    void delAllGoods();
}
