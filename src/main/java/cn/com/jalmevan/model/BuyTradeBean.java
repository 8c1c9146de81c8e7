/*
 * Holds one trade entry: a name, an int resource id, a number and a jump type, built either empty
 * and filled by setters or all at once.
 */
package cn.com.jalmevan.model;

import java.io.Serializable;

public class BuyTradeBean implements Serializable {
    private String name;
    private int resId;
    private int number;
    private String jumpType;

    public BuyTradeBean() {
    }

    /**
     * Sets all four fields in one step; nothing is checked, so a null name or jumpType is kept as
     * is.
     */
    public BuyTradeBean(String name, int resId, int number, String jumpType) {
        this.name = name;
        this.resId = resId;
        this.number = number;
        this.jumpType = jumpType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }
}
