/*
 * Holds one listing as nine strings: its id, title, content, price, picture address, creation time
 * as text, and the poster's uid, avatar and school name. Every field is kept as received, with no
 * parsing or checks.
 */
package cn.com.jalmevan.model;

import java.io.Serializable;

public class SellBuyGoods implements Serializable {
    private String needs_id;
    private String title;
    private String content;
    /**
     * Price is text, so ordering or summing prices needs parsing by the caller.
     */
    private String price;
    private String picurl;
    /**
     * Already text; nothing here converts it to a date.
     */
    private String createTimeStr;
    private String uid;
    private String avatar;
    private String school_name;

    public String getNeeds_id() {
        return needs_id;
    }

    public void setNeeds_id(String needs_id) {
        this.needs_id = needs_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
