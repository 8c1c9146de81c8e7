/*
 * One entry of the breakfast order history list, filled by Gson from JSON that includes a nested
 * list of goods and a coupon. The fields are plain holders with get and set methods and no
 * validation, plus one selection flag.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BreakfastOrderListBean
{
    @SerializedName("order_id")
    private String orderId;
    /**
     * Gson parses status and payway as JSON numbers; this class passes their values through
     * without interpreting them.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("real_pay")
    private String realPay;
    @SerializedName("payway")
    private int payway;
    /**
     * Stays null if the JSON has no goods key, so an empty list cannot be assumed.
     */
    @SerializedName("goods")
    private List<GoodsEntity> goods;
    @SerializedName("delivery_date")
    private String deliveryDate;
    /**
     * Has no annotation, so Gson matches it by its field name under whatever naming policy is
     * configured.
     */
    private BFCoupon coupon;
    /**
     * Starts false on a new bean and changes only through setSelected or a matching JSON key.
     */
    private boolean isSelected;

    public boolean isSelected() { return isSelected;}

    public void setSelected(boolean selected) { isSelected = selected;}

    public BFCoupon getCoupon() { return coupon;}

    public void setCoupon(BFCoupon coupon) { this.coupon = coupon;}

    public void setOrderId(String orderId) {this.orderId = orderId;}

    public void setDeliveryDate(String deliveryDate) {this.deliveryDate = deliveryDate;}

    public void setStatus(int status) {this.status = status;}

    public String getRealPay() { return realPay;}

    public void setRealPay(String realPay) { this.realPay = realPay;}

    public void setPayway(int payway) {this.payway = payway;}

    public void setGoods(List<GoodsEntity> goods) {this.goods = goods;}

    public String getOrderId()
    {
        return orderId;
    }

    public String getDeliveryDate()
    {
        return deliveryDate;
    }

    public int getStatus()
    {
        return status;
    }

    public int getPayway()
    {
        return payway;
    }

    public List<GoodsEntity> getGoods()
    {
        return goods;
    }

    /**
     * Declared static, so Gson can create each goods item without an enclosing order instance.
     */
    public static class GoodsEntity
    {
        @SerializedName("goods_sale_id")
        private String goodsSaleId;
        @SerializedName("name")
        private String name;
        @SerializedName("pic_addr")
        private String picAddr;

        public void setGoodsSaleId(String goodsSaleId) {this.goodsSaleId = goodsSaleId;}

        public void setName(String name) {this.name = name;}

        public void setPicAddr(String picAddr) {this.picAddr = picAddr;}

        public String getGoodsSaleId()
        {
            return goodsSaleId;
        }

        public String getName()
        {
            return name;
        }

        public String getPicAddr()
        {
            return picAddr;
        }
    }
}
