package cn.com.jalmevan.myshop.tab.mode;

import java.io.Serializable;

/**
 * One tab of the mall's home page.
 */
public class HomeTabBean implements Serializable {

    /**
     * A string id, passed on as it is.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
