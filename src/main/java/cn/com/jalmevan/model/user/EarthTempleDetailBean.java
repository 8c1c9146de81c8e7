/*
 * Holds the full detail of one order: delivery fields, status, payment way, times, a remark and
 * two lists, one of goods lines and one of cost lines, each typed by a nested static class. Every
 * value is stored and returned as set, with no derived fields and no checks.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;
import java.util.List;

public class EarthTempleDetailBean implements Serializable {
    /**
     * mp is kept exactly as given; nothing here formats or checks it.
     */
    private String mp;
    private String addressee;
    private String schoolName;
    private String buildName;
    private String floorName;
    private String address;
    /**
     * orderStatusText and orderStatus are separate fields. Nothing keeps the text in step with the
     * int, and the int reads 0 until it is set.
     */
    private String orderStatusText;
    private String orderId;
    /**
     * payWay and payWayUrl are independent strings; setting one does not change the other.
     */
    private String payWay;
    private String payWayUrl;
    private String createTime;
    private String remark;
    private int orderStatus;
    private String sendTime;
    /**
     * Both lists read null until they are set. Unlike in CitySchoolParent there is no empty-list
     * fallback, so callers must check for null before iterating.
     */
    private List<GoodsListEntity> goodsList;
    private List<CostListEntity> costList;

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWayUrl() {
        return payWayUrl;
    }

    public void setPayWayUrl(String payWayUrl) {
        this.payWayUrl = payWayUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Returns the stored list itself, so edits made through it change this order.
     */
    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CostListEntity> getCostList() {
        return costList;
    }

    public void setCostList(List<CostListEntity> costList) {
        this.costList = costList;
    }

    /**
     * One cost line: a name and an amount, both strings, so summing the cost lines requires
     * parsing each costAmount.
     */
    public static class CostListEntity implements Serializable {
        private String costName;
        private String costAmount;

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public void setCostAmount(String costAmount) {
            this.costAmount = costAmount;
        }
    }

    /**
     * One goods line of eight strings. It has both title and goodsName, and both titleImagePath
     * and imagePath; nothing here links either pair or falls back from one to the other, so
     * callers decide which field to read.
     */
    public static class GoodsListEntity implements Serializable {
        /**
         * buyNum and price are strings, so a line total such as 2 times 9.50 needs both values
         * parsed before multiplying.
         */
        private String buyNum;
        private String title;
        private String price;
        private String purchased;
        private String titleImagePath;
        private String orderGoodsId;
        private String goodsName;
        private String imagePath;

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPurchased() {
            return purchased;
        }

        public void setPurchased(String purchased) {
            this.purchased = purchased;
        }

        public String getTitleImagePath() {
            return titleImagePath;
        }

        public void setTitleImagePath(String titleImagePath) {
            this.titleImagePath = titleImagePath;
        }

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setOrderGoodsId(String orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
