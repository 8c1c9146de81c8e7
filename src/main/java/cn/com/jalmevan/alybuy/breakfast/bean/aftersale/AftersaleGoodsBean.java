/*
 * Pairs a sub-order id with a quantity, one entry per goods line in an after-sale application's
 * list. The setters return this for chaining.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.aftersale;

public class AftersaleGoodsBean {

    private String sub_order_id;
    /**
     * The quantity has no range check here, so zero or negative counts pass through unchanged to
     * whatever reads the bean.
     */
    private int number;

    public AftersaleGoodsBean(String sub_order_id, int number) {
        this.sub_order_id = sub_order_id;
        this.number = number;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public AftersaleGoodsBean setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public AftersaleGoodsBean setNumber(int number) {
        this.number = number;
        return this;
    }
}
