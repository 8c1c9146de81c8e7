package cn.com.jalmevan.server.bean;

import java.io.Serializable;

/**
 * A choice shown by its title that stands for a number, e.g. a refund reason and its code.
 */
public class TitleValueIntBean implements Serializable {
    private String title;
    private int value;

    public TitleValueIntBean(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
