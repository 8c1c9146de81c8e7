/*
 * Adds a date and a delivery-time list to the group holder; it extends the raw IOrderGoodsShow, so
 * getData returns an untyped List and callers must cast its items.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.create;

import java.util.List;

import cn.com.jalmevan.model.StarDeliverTime;

/**
 * 午餐/晚餐下单页的一组商品：餐别名、配送日期（yyyyMMdd）、组内商品与可选的配送时间。
 */
public class IStarOrderGoodsShow extends IOrderGoodsShow {
    private String date;
    private List<StarDeliverTime> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<StarDeliverTime> getList() {
        return list;
    }

    public void setList(List<StarDeliverTime> list) {
        this.list = list;
    }
}
