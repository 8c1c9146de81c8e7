package cn.com.jalmevan.myshop.main.bean;

import java.io.Serializable;

/**
 * A rules page's content (HTML).
 */
public class RulesBean implements Serializable {

    /**
     * HTML text; it is null until filled by deserialisation.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
