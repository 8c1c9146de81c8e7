/*
 * Holds one goods line of an order: ids, title, picture, packing details, count and two amounts.
 * Unlike most beans here it has setters, so code can build or edit a line as well as read one.
 * OrderGoodsHasJDBean extends it with after-sale fields.
 */
package cn.com.telsalia.transaction.model;

/**
 * One line of goods of an order.
 */
public class OrderGoodsBean implements java.io.Serializable {
    /**
     * A long id, while supplierId is text.
     */
    private long goodsSaleId;
    private String supplierId;
    private String title;
    private String picAddr;
    /**
     * cartonSize and unit are free text, not numbers.
     */
    private String cartonSize;
    private String unit;
    /**
     * A plain int count with no range check in the setter, so zero or negative values are stored
     * as given.
     */
    private int number;
    /**
     * Both amounts are BigDecimal for exact decimals; the class does not compute realAmount from
     * salePrice and number, so setters must keep them consistent.
     */
    private java.math.BigDecimal salePrice;
    private java.math.BigDecimal realAmount;

    public long getGoodsSaleId() {
        return goodsSaleId;
    }

    public void setGoodsSaleId(long goodsSaleId) {
        this.goodsSaleId = goodsSaleId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public String getCartonSize() {
        return cartonSize;
    }

    public void setCartonSize(String cartonSize) {
        this.cartonSize = cartonSize;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public java.math.BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(java.math.BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public java.math.BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(java.math.BigDecimal realAmount) {
        this.realAmount = realAmount;
    }
}
