/*
 * The constructor sets all three values once, and no setters are offered. The list reference is
 * stored exactly as given, so later changes the caller makes to it show up here.
 */
package cn.com.jalmevan.star.shopcart.model;

import java.util.List;

import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.newdb.shopcart.IShopCartCategoryBean;

/**
 * 定点餐购物车里的一个大分类（餐别，如午餐、晚餐）：其中选中商品的总价与按小分类分组的商品。
 */
public class ShopcartBigCategoryBean {
    /**
     * A double, so sums of prices may carry binary rounding.
     */
    private double checkedTotal;
    private int categoryId;
    private List<IShopCartCategoryBean<GoodsBriefInfoBean>> innerCategoryList;

    public ShopcartBigCategoryBean(double checkedTotal, int categoryId,
            List<IShopCartCategoryBean<GoodsBriefInfoBean>> innerCategoryList) {
        this.checkedTotal = checkedTotal;
        this.categoryId = categoryId;
        this.innerCategoryList = innerCategoryList;
    }

    public double getCheckedTotal() {
        return checkedTotal;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<IShopCartCategoryBean<GoodsBriefInfoBean>> getInnerCategoryList() {
        return innerCategoryList;
    }
}
