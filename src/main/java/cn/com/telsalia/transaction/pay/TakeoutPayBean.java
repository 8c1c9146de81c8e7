/*
 * Gson-mapped payment details for one order: the total amount, consignee, delivery date and time,
 * payment deadline, shop name, the payment options offered and the goods bought. Each payment
 * option implements IPayWayModel by mapping its JSON fields onto the interface getters, and it
 * turns integer flags into booleans. The selected flag sent by the server and a client-side
 * selection work together, and setCstSelect hands control from the first to the second. Fields
 * without @SerializedName use their own field name as the JSON key under Gson's default naming.
 */
package cn.com.telsalia.transaction.pay;

import cn.com.telsalia.pay.IPayWayModel;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单支付详情
 */

public class TakeoutPayBean {
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("amount")
    private BigDecimal amount; //总价
    @SerializedName("consignee")
    private String consignee;      //收货人
    @SerializedName("deliveryTime")
    private String deliveryTime;     //送货时间
    /**
     * Kept as a primitive long, so it reads as 0 when the key is absent from the JSON, unlike the
     * String and BigDecimal fields, which stay null.
     */
    @SerializedName("dateLineOfPayment")
    private long dateLineOfPayment;      //支付截止时间
    @SerializedName("deliveryDate")
    private String deliveryDate; // 配送时间
    @SerializedName("shopName")
    private String shopName;
    /**
     * Each element is parsed into PaywayListEntity; the list is null, not empty, when the key is
     * missing.
     */
    @SerializedName("paywayList")
    private List<PaywayListEntity> paywayList;
    @SerializedName("goodsList")
    private List<GoodsListEntity> goodsList;
    private int orderShortNum;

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
     * A single payment option from the server, exposed to the payment UI through IPayWayModel. Its
     * icon comes from the JSON key "icon_url" and its id from the key "provider".
     */
    public static class PaywayListEntity implements IPayWayModel {
        /**
         * 名称
         */
        @SerializedName("name")
        private String name;
        /**
         * 图片
         */
        @SerializedName("icon_url")
        private String image;
        /**
         * 支付方式id
         */
        @SerializedName("provider")
        private int paywayId;
        @SerializedName("mobilePayFlag")
        private int mobilePayFlag;
        /**
         * Server selection flag, where 1 means preselected; isSeclect reads it together with
         * cstSelect.
         */
        @SerializedName("selected")
        private int selected;
        @SerializedName("recommendInfo")
        private String recommendInfo;
        @SerializedName("isRecommend")
        private int isRecommend;
        /**
         * Client-side selection, parsed from "cstSelected"; set through setCstSelect, which also
         * clears the server flag.
         */
        @SerializedName("cstSelected")
        private boolean cstSelect;
        @SerializedName("mobilePayRecommendInfo")
        private String mobilePayRecommendInfo;
        /**
         * Has no annotation, so Gson fills it only from a key named "recommendInfoList".
         */
        private List<RecommendInfo> recommendInfoList;

        public List<RecommendInfo> getRecommendInfoList() {
            return recommendInfoList;
        }

        public void setRecommendInfoList(List<RecommendInfo> recommendInfoList) {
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

        /**
         * The pay type is the "provider" value, so callers comparing against payment-type
         * constants rely on the server's ids.
         */
        @Override
        public int getPayType() {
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

        /**
         * Only the exact value 1 counts as recommended; 0, 2 or any other value yields false.
         */
        @Override
        public boolean isRecommend() {
            return isRecommend == 1;
        }

        /**
         * Selected if either source says so: selected=1 with cstSelect=false gives true, and
         * selected=0 with cstSelect=true also gives true.
         */
        @Override
        public boolean isSeclect() {
            return selected == 1 || cstSelect;
        }

        public void setRecommendInfo(String recommendInfo) {
            this.recommendInfo = recommendInfo;
        }

        public boolean isCstSelect() {
            return cstSelect;
        }

        /**
         * Clearing the server flag makes isSeclect depend on cstSelect alone from now on. Without
         * it, a server-preselected option would still report selected after setCstSelect(false).
         */
        public void setCstSelect(boolean cstSelect) {
            this.cstSelect = cstSelect;
            this.selected = 0;
        }
    }

    /**
     * One purchased line item. buyNum is the quantity and gdAmount is the line amount.
     */
    public static class GoodsListEntity {
        @SerializedName("name")
        private String name;
        /**
         * Stored as a String with no annotation, while gdAmount is a BigDecimal mapped from
         * "gdAmount".
         */
        private String originalGdAmount;
        /**
         * 数量
         */
        @SerializedName("buyNum")
        private int buyNum;
        @SerializedName("gdAmount")
        private BigDecimal gdAmount;
        private String image;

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

    /**
     * Non-static inner class, so creating one directly in Java needs an enclosing TakeoutPayBean
     * instance.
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
}
