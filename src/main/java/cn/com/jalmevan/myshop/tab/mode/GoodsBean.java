/*
 * Holds one goods of the mall's lists as fields filled from the server. These are the code, names,
 * pictures, prices as text, stock, a display value and an isInMyshop value. isInMyshop is the only
 * field with a setter.
 */
package cn.com.jalmevan.myshop.tab.mode;

import java.io.Serializable;

/**
 * One goods of the mall's lists: prices, stock and whether it is in the user's shop.
 */
public class GoodsBean implements Serializable {

    private long gdCode;
    private String name;
    private String title;
    private String thumbnail;
    private String qrcode;
    /**
     * The prices and earnAmount are strings, so they can be shown as received but must be parsed
     * before any arithmetic.
     */
    private String salePrice;
    private String marketPrice;
    private String wheatPrice;
    private String earnAmount;
    private int stock;
    private int display;
    /**
     * isInMyshop is an int rather than a boolean, and its setter lets its value change after the
     * list has loaded.
     */
    private int isInMyshop;

    public long getGdCode() {
        return gdCode;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getWheatPrice() {
        return wheatPrice;
    }

    public String getEarnAmount() {
        return earnAmount;
    }

    public int getStock() {
        return stock;
    }

    public int getDisplay() {
        return display;
    }

    public int getIsInMyshop() {
        return isInMyshop;
    }

    public void setIsInMyshop(int isInMyshop) {
        this.isInMyshop = isInMyshop;
    }
}
