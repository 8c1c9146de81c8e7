package cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck;

import java.io.Serializable;

/**
 * One goods line of a pre-check: the goods sale id, the number and the unit price; the server
 * answers the same shape with the number it can still deliver.
 */
public class OrderCheckGoodsBean implements Serializable {
    private String goods_sale_id;
    private int number;
    /**
     * There is no getter; only the constructor sets the price.
     */
    private double price;

    /**
     * In a request, number is the wanted quantity; in the server's answer, it is the quantity
     * still deliverable.
     */
    public OrderCheckGoodsBean(String goods_sale_id, int number, double price) {
        this.goods_sale_id = goods_sale_id;
        this.number = number;
        this.price = price;
    }

    public String getGoods_sale_id() {
        return goods_sale_id;
    }

    public int getNumber() {
        return number;
    }
}
