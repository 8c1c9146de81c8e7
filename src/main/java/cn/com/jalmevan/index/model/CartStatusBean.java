/*
 * Data holder for one integer cart status, read and written through its accessors.
 */
package cn.com.jalmevan.index.model;

public class CartStatusBean {
    private int openStatus;//购物车打开状态

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }
}
