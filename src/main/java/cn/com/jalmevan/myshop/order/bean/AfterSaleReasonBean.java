/*
 * Serializable after-sale reason with an int code and its text, both read-only. select is the only
 * mutable field, so a list can toggle it to mark the chosen reason.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;

/**
 * A reason for an after-sale request.
 */
public class AfterSaleReasonBean implements Serializable {

    private int code;
    private String desc;
    private boolean select;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
