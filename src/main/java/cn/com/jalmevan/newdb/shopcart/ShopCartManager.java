/*
 * Declares the shopping-cart storage contract: add, change and delete items one at a time, in
 * lists, by category or all at once, and read them back. Checked-item reads deliver their results
 * later through LoadDataCallBack instead of returning them. The grouped variants hand back
 * IShopCartCategoryBean groups instead of flat items. Counts and prices are returned directly.
 */
package cn.com.jalmevan.newdb.shopcart;

import cn.com.jalmevan.newdb.LoadDataCallBack;

import java.util.List;

/**
 * 购物车管理接口
 */
public interface ShopCartManager {

    /**
     * RealmManager treats add and minus as update, so callers set the bean's new count before
     * calling.
     */
    void add(IShopCartBean bean);

    void minus(IShopCartBean bean);

    void delete(String primaryKey);

    void delete(IShopCartBean bean);

    /**
     * 根据id主键删除多个
     */
    void deleteAll(List<? extends IShopCartBean> toDeleteList);

    /**
     * 删除一个分类下面的
     */
    void deleteCategory(int category);

    /**
     * 清楚全部
     */
    void clearShopCart();

    /**
     * 更新
     */
    void update(IShopCartBean bean);

    /**
     * 根据id主键更新多个
     */
    void updateAll(List<? extends IShopCartBean> toUpdatedList);

    /**
     * 查询所有
     */
    <T extends IShopCartBean> List<T> selectAll();

    /**
     * 获取选中的所有购物车数据
     */
    <T extends IShopCartBean> void selectCheckedAllSomeCategory(final int foodsCategory, final LoadDataCallBack<T> loadDataCallBack);

    /**
     * 获取选中的所有购物车数据
     */
    <T extends IShopCartBean> void selectCheckedAllCategory(final LoadDataCallBack<IShopCartCategoryBean<T>> loadDataCallBack);

    /**
     * 获取选中的某个分类种的所有数据
     */
    <T extends IShopCartBean> void selectCheckedSomeCategory(final int category, final LoadDataCallBack<IShopCartCategoryBean<T>> loadDataCallBack);

    /**
     * 获取店铺内 商品数量
     */
    int selectCount(String primaryKey);

    /**
     * 查询所有的购物车中的数量
     */
    int selectAllCount();

    /**
     * 选择该分类中选中商品的总价
     */
    double selectSomeSupplierGoodsPrice(int supplierId, int foodsCategory);

}
