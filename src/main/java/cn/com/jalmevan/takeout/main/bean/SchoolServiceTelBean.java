/*
 * Holds two contact strings, mp and wechat, each with a plain getter and setter; the wechat field
 * is declared after its accessors.
 */
package cn.com.jalmevan.takeout.main.bean;

public class SchoolServiceTelBean {
    private String mp;

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    private String wechat;
}
