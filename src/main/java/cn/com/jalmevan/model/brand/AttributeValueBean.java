/*
 * One value of a goods attribute: its text, its id and an int state. The meaning of each state
 * number is not defined here, so callers must agree on it.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class AttributeValueBean implements Serializable {
    private int state;
    private String value;
    private String valueId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }
}
