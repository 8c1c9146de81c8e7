/*
 * Holds seven string fields of one goods item (a code, a name, a title, a thumbnail and three
 * prices), each behind a plain getter and setter.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeMyGoodsBean implements Serializable {
    /**
     * gdCode is a string here, unlike the Long field of the same name in HomeEMartData.GoodsBean.
     */
    private String gdCode;
    private String name;
    private String title;
    private String thumbnail;
    /**
     * wheatPrice, salePrice and marketPrice are all strings, so comparing or adding them needs
     * parsing first, and an unset price reads null rather than zero.
     */
    private String wheatPrice;
    private String salePrice;
    private String marketPrice;

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getWheatPrice() {
        return wheatPrice;
    }

    public void setWheatPrice(String wheatPrice) {
        this.wheatPrice = wheatPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
}
