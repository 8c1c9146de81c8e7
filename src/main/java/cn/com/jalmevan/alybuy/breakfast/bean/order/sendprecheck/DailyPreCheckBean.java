/*
 * Describes one day's entry in the order pre-check request: a date, the goods to check for that
 * day, and the set-meal delivery times. `date`, `goods`, `flag` and `order_type` have no
 * `@SerializedName`, so their JSON keys are the field names as written.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck;

import cn.com.jalmevan.model.StarDeliverTime;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyPreCheckBean {
    public DailyPreCheckBean(){}
    /**
     * Sets only the date and goods. The delivery-time list stays null, and `flag` and `order_type`
     * stay 0 until set.
     */
    public DailyPreCheckBean(String date, List<OrderCheckGoodsBean> goods) {
        this.date = date;
        this.goods = goods;
    }

    /**
     * 定点餐配送时间
     */
    @SerializedName("schoolDinnerDeliveryTimes")
    private List<StarDeliverTime> schoolDinnerDeliveryTimes;

    public List<StarDeliverTime> getSchoolDinnerDeliveryTimes() {
        return schoolDinnerDeliveryTimes;
    }

    public void setSchoolDinnerDeliveryTimes(List<StarDeliverTime> schoolDinnerDeliveryTimes) {
        this.schoolDinnerDeliveryTimes = schoolDinnerDeliveryTimes;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<OrderCheckGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderCheckGoodsBean> goods) {
        this.goods = goods;
    }

    private String date;
    private List<OrderCheckGoodsBean> goods;

    /**
     * Primitive field, so it reads 0 when the response or caller never sets it.
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    private int order_type;
}
