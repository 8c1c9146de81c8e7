/*
 * Holds one order summary as Jackson reads it: an amount kept as text, an int id and status, and a
 * list of goods rows. Keys with no matching setter are skipped.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TboxOrderBean implements Serializable {
    private String amount;
    private ArrayList<TBoxGoodsBean> goodsList;
    /**
     * An int here but a String in TBoxOrderDetailResponseBean, so comparing the two needs a
     * conversion, for example String.valueOf(7) gives "7". A missing key leaves 0.
     */
    private int order_id;
    private int order_status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<TBoxGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<TBoxGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

}
