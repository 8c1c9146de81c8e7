/*
 * Immutable Serializable pair of a sku attribute's int id and name, set only by the constructor.
 * There is no equals or hashCode, so two beans with the same id are unequal unless they are the
 * same object.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;

/**
 * One attribute value of a sku (its id and name).
 */
public class GoodsAttributeValueBean implements Serializable {

    private int gdAttributeId;
    private String gdAttributeName;

    public GoodsAttributeValueBean(int gdAttributeId, String gdAttributeName) {
        this.gdAttributeId = gdAttributeId;
        this.gdAttributeName = gdAttributeName;
    }

    public int getGdAttributeId() {
        return gdAttributeId;
    }

    public String getGdAttributeName() {
        return gdAttributeName;
    }
}
