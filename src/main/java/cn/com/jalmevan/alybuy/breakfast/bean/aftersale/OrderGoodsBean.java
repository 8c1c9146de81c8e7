/*
 * Describes one purchased goods line returned by the after-sale goods lookup: the sub-order id,
 * the bought quantity, a picture address, a price string and a name, all mapped by Gson. It also
 * carries a separate client-side count that code can change without touching the server quantity.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.aftersale;

import com.google.gson.annotations.SerializedName;

public class OrderGoodsBean {

    @SerializedName("sub_order_id")
    private String subOrderId;
    /**
     * This is the server-reported quantity. It is stored apart from mLocalCount, so changing one
     * never changes the other.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("pic_addr")
    private String picAddr;
    /**
     * The price stays a string, and this class does no arithmetic with it.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("name")
    private String name;

    private int mLocalCount;

    public int getLocalCount() {
        return mLocalCount;
    }

    public OrderGoodsBean setLocalCount(int localCount) {
        mLocalCount = localCount;
        return this;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
