package cn.com.jalmevan.myshop.shop.mode;

import java.io.Serializable;

/**
 * One goods put in or taken out of the shop.
 */
public class BatchGoodsInputBean implements Serializable {

    /**
     * Setters only, with no getters: the bean is filled in and serialised, never read here.
     */
    private String gdCode;
    private String shopCode;
    private int type;

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
