package cn.com.jalmevan.ayc.data;

import cn.com.jalmevan.ayc.view.ITagString;

/**
 * A picker option of AycCommonData: its code (key) and the label it shows (value).
 */
public class AycValue implements ITagString {
    private int key;
    private String value;

    public AycValue(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * The picker shows value as the tag, while key carries the code.
     */
    @Override
    public String getTag() {
        return value;
    }
}
