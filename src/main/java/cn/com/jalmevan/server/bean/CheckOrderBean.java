/*
 * Carries one order as shown for checking: ids, booking time, shop and consignee contacts, pickup
 * code, comment, verification state, category, amount, confirmation type and time, deliveryman
 * name and phone, and a list of inner Goods lines. Outer fields carry no Gson key annotations,
 * while Goods maps snake_case keys such as good_name onto camelCase fields through
 * @SerializedName. cstExpland is the only boolean and starts false. Goods is a non-static inner
 * class, so creating one outside needs an enclosing CheckOrderBean.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckOrderBean {


    /**
     * order_id : 11125616
     * book_time : 00:00
     * pickUpCode : 4814
     * comment : 宫保虾 
     * verificationUserType : 2
     * isVerification : 1
     * confirmType : 1 
     * confirmTime : 2019-07-19 16:56:13 
     * goodsList : []
     * goodsCategory : 餐饮美食
     * amount : 18.00
     */

    private String orderId;
    /**
     * Time of day kept as a string, as in the sample "00:00"; no parsing happens here.
     */
    private String bookTime;
    private String shopName;
    private String consigneeTel;
    private String pickUpCode;
    private String comment;
    /**
     * Int codes passed through unchanged; the sample gives 2 and 1, and this class attaches no
     * meaning to them.
     */
    private int verificationUserType;
    private int isVerification;
    private String goodsCategory;
    /**
     * Money kept as a decimal string such as "18.00"; parse it, for example with BigDecimal,
     * before comparing or summing.
     */
    private String amount;
    private int confirmType;
    /**
     * A formatted date-time string rather than a timestamp, so sorting or comparing needs parsing
     * first.
     */
    private String confirmTime;
    private String shopTel;
    private List<Goods> goodsList;
    /**
     * Has no key in the sample response; it defaults to false and is read through isCstExpland.
     */
    private boolean cstExpland;
    //配送员名
    private String deliverymanName;
    //配送员电话
    private String deliverymanTel;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(int isVerification) {
        this.isVerification = isVerification;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getVerificationUserType() {
        return verificationUserType;
    }

    public void setVerificationUserType(int verificationUserType) {
        this.verificationUserType = verificationUserType;
    }

    public int getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public String getDeliverymanName() {
        return deliverymanName;
    }

    public void setDeliverymanName(String deliverymanName) {
        this.deliverymanName = deliverymanName;
    }

    public String getDeliverymanTel() {
        return deliverymanTel;
    }

    public void setDeliverymanTel(String deliverymanTel) {
        this.deliverymanTel = deliverymanTel;
    }

    public boolean isCstExpland() {
        return cstExpland;
    }

    public void setCstExpland(boolean cstExpland) {
        this.cstExpland = cstExpland;
    }

    public class Goods {
        /**
         * order_id : 11125616
         * good_name : 南塘大骨锅
         * good_num : 1
         * good_price : 20.00
         * isGift : 0
         */
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("good_name")
        private String goodName;
        @SerializedName("good_num")
        private int goodNum;
        /**
         * Price as a string such as "20.00".
         */
        @SerializedName("good_price")
        private String goodPrice;
        /**
         * Has no annotation, so Gson reads it from the key isGift itself; it is an int, with 0 in
         * the sample.
         */
        private int isGift;
        @SerializedName("pic_addr")
        private String picAddr;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(String goodPrice) {
            this.goodPrice = goodPrice;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public String getPicAddr() {
            return picAddr;
        }

        public void setPicAddr(String picAddr) {
            this.picAddr = picAddr;
        }
    }
}
