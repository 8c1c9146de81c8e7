/*
 * Describes one exchange record: title, creation time, quantity, totals, an image path, an int
 * status and the orderId. Apart from status, every value is a string stored unchanged.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class ExchangeResponse implements Serializable {
    private String title;
    private String createTime;
    /**
     * buyNum, total and goodsAmount are all text, and nothing here relates them, so total is never
     * recomputed from buyNum and goodsAmount.
     */
    private String buyNum;
    private String total;
    private String goodsAmount;
    private String titleImagePath;
    /**
     * status reads 0 until it is set, the default for an int field.
     */
    private int status;
    private String orderId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
