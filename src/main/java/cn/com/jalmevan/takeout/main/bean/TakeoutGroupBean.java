/*
 * Holds one group entry as an int type beside four strings for its name, cover picture and two
 * contact values, each passed through its getter and setter unchanged.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutGroupBean implements Serializable {
    /**
     * Reads 0 when never set; no constant in this class names its values.
     */
    private int type;
    private String name;
    private String cover;
    private String wxQrcode;
    /**
     * Kept as text, so a long number or a leading zero is not lost.
     */
    private String qqNumber;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWxQrcode() {
        return wxQrcode;
    }

    public void setWxQrcode(String wxQrcode) {
        this.wxQrcode = wxQrcode;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }
}
