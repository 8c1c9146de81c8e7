package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * A rule or agreement: its title (key) and its page (value).
 */
public class RuleValueBean implements Serializable {
    /**
     * key is the title shown. value is the page, kept as plain text.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
