/*
 * Holds the data of an order awaiting payment: order id and short number, a BigDecimal amount,
 * consignee, shop, delivery date and time, a payment deadline as a long, and two lists.
 * PaywayListEntity entries describe payment methods and serve them through the IPayWayModel
 * interface. GoodsListEntity entries list the goods bought. The class itself only stores and
 * returns values.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.model.IPayWayModel;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class TakeoutPayBean {

    @SerializedName("orderId")
    private String orderId;
    private int orderShortNum;
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    /**
     * Kept as a long that is 0 when the key is absent; this class does not fix its unit.
     */
    @SerializedName("dateLineOfPayment")
    private long dateLineOfPayment;

    @SerializedName("paywayList")
    private List<PaywayListEntity> paywayList;
    @SerializedName("goodsList")
    private List<GoodsListEntity> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getDateLineOfPayment() {
        return dateLineOfPayment;
    }

    public void setDateLineOfPayment(long dateLineOfPayment) {
        this.dateLineOfPayment = dateLineOfPayment;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public List<PaywayListEntity> getPaywayList() {
        return paywayList;
    }

    public void setPaywayList(List<PaywayListEntity> paywayList) {
        this.paywayList = paywayList;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public int getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(int orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    /**
     * Non-static inner class, unlike the two static nested classes below, so creating one in code
     * needs an enclosing TakeoutPayBean instance. It holds just one recommendInfo string.
     */
    public class RecommendInfo {

        private String recommendInfo;

        public String getRecommendInfo() {
            return recommendInfo;
        }

        public void setRecommendInfo(String recommendInfo) {
            this.recommendInfo = recommendInfo;
        }
    }

    /**
     * One payment method as parsed. Its JSON fields back the IPayWayModel getters: getPayType
     * returns payway_id, getPayName returns the name and getPayLogo returns the image.
     */
    public static class PaywayListEntity implements IPayWayModel{

        @SerializedName("payway_id")
        private int paywayId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("isRecommend")
        private int isRecommend;
        @SerializedName("mobilePayFlag")
        private int mobilePayFlag;
        @SerializedName("recommendInfo")
        private String recommendInfo;
        /**
         * The JSON key "selected" maps to cstSelect. isSeclect and isCstSelect both read this one
         * field, and setCstSelect changes what either returns.
         */
        @SerializedName("selected")
        private boolean cstSelect;
        @SerializedName("mobilePayRecommendInfo")
        private String mobilePayRecommendInfo;

        @SerializedName("campusAuthType")
        private int campusAuthType;

        private List<TakeoutPayBean.RecommendInfo> recommendInfoList;

        public List<TakeoutPayBean.RecommendInfo> getRecommendInfoList() {
            return recommendInfoList;
        }

        public void setRecommendInfoList(List<TakeoutPayBean.RecommendInfo> recommendInfoList) {
            this.recommendInfoList = recommendInfoList;
        }

        public int getPaywayId() {
            return paywayId;
        }

        public void setPaywayId(int paywayId) {
            this.paywayId = paywayId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getMobilePayFlag() {
            return mobilePayFlag;
        }

        public void setMobilePayFlag(int mobilePayFlag) {
            this.mobilePayFlag = mobilePayFlag;
        }


        @Override
        public int getPayType() {
            // payway_id doubles as the pay type, so this returns the same value as getPaywayId.
            return paywayId;
        }


        @Override
        public String getPayName() {
            return name;
        }

        @Override
        public String getPayLogo() {
            return image;
        }


        @Override
        public String getRecommendInfo() {
            return recommendInfo;
        }

        @Override
        public String getMobilePayRecommendInfo() {
            return mobilePayRecommendInfo;
        }

        @Override
        public boolean isRecommend() {
            // Only the int value 1 counts as recommended; 0, a missing key or any other number
            // gives false.
            return isRecommend == 1;
        }

        @Override
        public boolean isSeclect() {
            return cstSelect;
        }

        @Override
        public int campusAuthType() {
            return campusAuthType;
        }

        public void setRecommendInfo(String recommendInfo) {
            this.recommendInfo = recommendInfo;
        }

        public boolean isCstSelect() {
            return cstSelect;
        }

        public void setCstSelect(boolean cstSelect) {
            this.cstSelect = cstSelect;
        }
    }

    public static class GoodsListEntity {

        @SerializedName("name")
        private String name;
        @SerializedName("gdAmount")
        private BigDecimal gdAmount;
        /**
         * Quantity as parsed; nothing here multiplies gdAmount by it.
         */
        @SerializedName("buyNum")
        private int buyNum;


        private String image;
        private String originalGdAmount;


        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOriginalGdAmount() {
            return originalGdAmount;
        }

        public void setOriginalGdAmount(String originalGdAmount) {
            this.originalGdAmount = originalGdAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getGdAmount() {
            return gdAmount;
        }

        public void setGdAmount(BigDecimal gdAmount) {
            this.gdAmount = gdAmount;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }
    }
}
