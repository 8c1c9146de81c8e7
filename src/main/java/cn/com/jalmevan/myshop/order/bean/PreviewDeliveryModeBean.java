/*
 * Serializable delivery way with a name, an int actionType and an int value. Only value has a
 * setter, so the chosen value can be changed in place while name and actionType stay fixed.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;

/**
 * A delivery way of an order's shop.
 */
public class PreviewDeliveryModeBean implements Serializable {

    private String name;
    private int actionType;
    private int value;

    public String getName() {
        return name;
    }

    public int getActionType() {
        return actionType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
