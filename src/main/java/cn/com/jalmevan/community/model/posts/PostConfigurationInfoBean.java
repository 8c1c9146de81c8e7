package cn.com.jalmevan.community.model.posts;

import java.io.Serializable;

/**
 * A setting of the community; value holds the channel that new posts go to by default.
 */
public class PostConfigurationInfoBean implements Serializable {
    /**
     * value holds the channel as text and stays null until set.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
