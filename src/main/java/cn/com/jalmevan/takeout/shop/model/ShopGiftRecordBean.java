/*
 * Holds one gift record as plain fields, each with a getter and a setter, so a JSON mapper or a
 * caller can fill and read it; nothing is checked or derived, so a field that was never set keeps
 * its default, null for the strings and 0 for id and status.
 */
package cn.com.jalmevan.takeout.shop.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ShopGiftRecordBean implements Serializable {
    private int id;
    private String awardName;
    /**
     * The creation time stays as the server's text and is not parsed, so any sorting or formatting
     * of it is left to the caller.
     */
    private String createAt;
    private String msg;
    private int status;
    private String name;
    private String phone;
    private String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
