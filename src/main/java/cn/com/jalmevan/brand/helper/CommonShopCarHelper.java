/*
 * Forwards shopping cart edits to a BaseShopCartFragment, which does the work: selection by item
 * or category, deletion by item or category, and quantity updates. K fixes the cart item type that
 * the methods accept.
 */
package cn.com.jalmevan.brand.helper;

import cn.com.jalmevan.alybuy.shopcart.BaseShopCartFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.dao.IShopCartModle;

public class CommonShopCarHelper<T extends BaseShopCartFragment, K extends IShopCartModle> extends BaseHelper {

    private T t;

    public CommonShopCarHelper(T baseFragment) {
        super(baseFragment);
        this.t = baseFragment;
    }

    /**
     * 改变单个商品的选状态
     *
     */
    public void changeSingleCheckState(K goodsItemBean) {
        t.changeSingleIdStatus(goodsItemBean);
    }

    /**
     * 改变选中状态
     *
     */
    public void changeCategoryCheckState(String categoreId, boolean isChecked) {
        t.changeCheckedStatusByCategoryId(categoreId, isChecked);
    }

    /**
     * 删除单个商品
     *
     */
    public void deleteSingleGoods(K goodsItemBean) {
        // Only the item's id is passed on, so goodsItemBean must be non-null.
        t.deleteById(goodsItemBean.getId());
    }

    /**
     * 按品牌删除选中的
     *
     * @param categoryId
     */
    public void deleteCategoryGoods(String categoryId) {
        t.deleteCategoryId(categoryId);
    }

    /**
     * 更新商品数量
     * @param goodsItemBean
     */
    public void updateBuyNumber(K goodsItemBean) {
        t.updateNum(goodsItemBean);
    }
}
