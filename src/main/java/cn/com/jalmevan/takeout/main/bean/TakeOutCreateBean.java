package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeOutCreateBean implements Serializable {
    private String orderId;
    /**
     * status and message arrive with orderId and are kept as sent.
     */
    private int status;
    private String message;
    /**
     * Uses the preview bean's goods entity, so the same type carries changed goods on both pages.
     * Null when absent.
     */
    private ArrayList<TakeoutPreviewOrderBean.UpdateGoodsEntity> updateGoods;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<TakeoutPreviewOrderBean.UpdateGoodsEntity> getUpdateGoods() {
        return updateGoods;
    }

    public void setUpdateGoods(ArrayList<TakeoutPreviewOrderBean.UpdateGoodsEntity> updateGoods) {
        this.updateGoods = updateGoods;
    }
}
