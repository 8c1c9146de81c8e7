package cn.com.jalmevan.home.data;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BuyNotice implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
