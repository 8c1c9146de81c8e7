/*
 * Holds one row of a complaint list. It carries the complaint id, the shop's id, name and icon, a
 * date string, a money amount and a status code. The goods complained about are GoodEntity items,
 * each a name and a bought count.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutComplainListBean implements Serializable {
    private String complaintId;
    private int supplierId;
    private String supplierShortName;
    private String shopIcon;
    private String date;
    /**
     * BigDecimal keeps the amount exact, so 0.1 plus 0.2 gives 0.3 with no binary rounding.
     * Comparisons need compareTo, since equals also checks scale: 2.0 does not equal 2.00.
     */
    private BigDecimal amount;
    /**
     * A plain code with no text beside it, unlike the order list's status. Turning it into words
     * is left to the code that reads it.
     */
    private int complainStatus;
    private List<GoodEntity> goodsList;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public List<GoodEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodEntity implements Serializable {
        private String name;
        /**
         * An int, so a count that was never set reads as 0.
         */
        private int buyNum;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }
    }
}
