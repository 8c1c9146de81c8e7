/*
 * Read-only data for one meal that can go into after-sale, filled from JSON by Gson through the
 * SerializedName keys; there are no setters.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.aftersale;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 可申请售后的一餐：配送日期、星期（"0" 为周日）、午餐（1）或晚餐、供应商简称与其中的商品。
 */
public class AftersaleGoodsInfoBean {
    @SerializedName("date")
    private String date;
    @SerializedName("week")
    private String week;
    @SerializedName("order_type")
    private int orderType;
    @SerializedName("supplier_short_name")
    private String supplierShortName;
    /**
     * The goods array arrives under the key goods; Gson leaves this list null when the JSON has no
     * such key.
     */
    @SerializedName("goods")
    private List<OrderGoodsBean> orderGoodsBeanList;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public List<OrderGoodsBean> getOrderGoodsBeanList() {
        return orderGoodsBeanList;
    }
}
