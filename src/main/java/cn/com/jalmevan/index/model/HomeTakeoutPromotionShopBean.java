/*
 * Holds one shop's id, name, picture, viceTitle, score, sales and order number behind plain
 * getters and setters that check nothing.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeTakeoutPromotionShopBean implements Serializable {
    private int id;
    private String shopName;
    private String pic;
    private String viceTitle;
    /**
     * score is a float, so a value such as 4.5 keeps its fraction; no range is enforced, and it
     * reads 0.0 when unset.
     */
    private float score;
    /**
     * sales and orderNum are ints with no negative check, and they read 0 when unset.
     */
    private int sales;
    private int orderNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
