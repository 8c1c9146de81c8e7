/*
 * Plain holder for four counts: buyTotal, sellingTotal, pendingTotal and refauseTotal. Each is
 * stored as a String with a getter and setter that do no parsing or checking, so any numeric use
 * needs the caller to convert the value and handle null.
 */
package cn.com.jalmevan.sell.bean;

public class SellGoodsTotal {

    private String buyTotal;

    private String sellingTotal;

    private String pendingTotal;

    private String refauseTotal;

    public String getBuyTotal() {
        return buyTotal;
    }

    public void setBuyTotal(String buyTotal) {
        this.buyTotal = buyTotal;
    }

    public String getSellingTotal() {
        return sellingTotal;
    }

    public void setSellingTotal(String sellingTotal) {
        this.sellingTotal = sellingTotal;
    }

    public String getPendingTotal() {
        return pendingTotal;
    }

    public void setPendingTotal(String pendingTotal) {
        this.pendingTotal = pendingTotal;
    }

    public String getRefauseTotal() {
        return refauseTotal;
    }

    public void setRefauseTotal(String refauseTotal) {
        this.refauseTotal = refauseTotal;
    }
}
