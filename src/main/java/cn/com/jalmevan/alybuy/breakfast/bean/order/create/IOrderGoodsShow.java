/*
 * Generic, mutable holder for one order-page group, filled through setters; setData keeps the list
 * it is given, so later changes the caller makes to that list show through.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.create;

import java.util.List;

/**
 * 下单页的一组商品：组名（早餐为配送日期）与组内商品。
 *
 * @param <T> 商品的类型
 */
public class IOrderGoodsShow<T> {
    private String categoryName;
    private List<T> data;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
