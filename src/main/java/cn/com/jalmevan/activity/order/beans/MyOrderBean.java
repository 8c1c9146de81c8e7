/*
 * Carries one order as Jackson reads it from JSON: each getter and setter pair binds the key of
 * the same spelling, such as "create_time" or "goods_info", to a field. Keys with no matching
 * property are skipped, and keys the server leaves out keep their field null.
 */
package cn.com.jalmevan.activity.order.beans;

import cn.com.jalmevan.activity.beans.GoodsBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyOrderBean implements Serializable {
    /**
     * The money values amount, settle_amount and sr_fee are kept as the text received, and a JSON
     * number arrives in its string form, so any arithmetic needs parsing first.
     */
    private String amount;
    private String create_time;
    /**
     * Bound to the "goods_info" array of GoodsBean entries; it stays null, not empty, when the key
     * is absent.
     */
    private ArrayList<GoodsBean> goods_info;
    private String order_id;
    private String settle_amount;
    private String sr_fee;
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public ArrayList<GoodsBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(ArrayList<GoodsBean> goods_info) {
        this.goods_info = goods_info;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(String settle_amount) {
        this.settle_amount = settle_amount;
    }

    public String getSr_fee() {
        return sr_fee;
    }

    public void setSr_fee(String sr_fee) {
        this.sr_fee = sr_fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
