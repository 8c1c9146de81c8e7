package cn.com.jalmevan.anlaiyewallet.model;

/**
 * A province, city or district of the wallet's address lists: its name (label) and code (value).
 */
public class AreaBean {
    /**
     * label is the name shown and value is the numeric code. value reads 0 until set.
     */
    private String label;
    private int value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
