/*
 * Holds a delivery order's int status, its creation time, two phone numbers as text and the list
 * of goods in it. The goods are nested OrderGoodsEntity beans, each with a title, a count and two
 * prices kept as text. Every getter and setter passes its value through unchanged, with no checks.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutSendorderDetailBean implements Serializable {
    /**
     * An int code; no constant here names its values, and it reads 0 when never set.
     */
    private int status;
    private String orderCreateTime;
    /**
     * shopTel and deliveryTel are kept as text, so a leading zero or a plus sign survives.
     */
    private String shopTel;
    private String deliveryTel;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<OrderGoodsEntity> orderGoods;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public void setDeliveryTel(String deliveryTel) {
        this.deliveryTel = deliveryTel;
    }

    public List<OrderGoodsEntity> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoodsEntity> orderGoods) {
        this.orderGoods = orderGoods;
    }

    /**
     * One goods line of the order. Its prices are strings, so totals need parsing first.
     */
    public static class OrderGoodsEntity implements Serializable {
        private String title;
        /**
         * An int count that reads 0 when never set.
         */
        private int number;
        private String salePrice;
        /**
         * salePrice and originalGdAmount are stored apart; nothing here computes one from the
         * other.
         */
        private String originalGdAmount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getOriginalGdAmount() {
            return originalGdAmount;
        }

        public void setOriginalGdAmount(String originalGdAmount) {
            this.originalGdAmount = originalGdAmount;
        }
    }
}
