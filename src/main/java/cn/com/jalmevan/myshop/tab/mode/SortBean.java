/*
 * Holds one node of the category tree: its id, name and icon address. children holds the next
 * level in this same type, so the tree can be any depth, and children stays null for a node that
 * nothing fills.
 */
package cn.com.jalmevan.myshop.tab.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category, with its child categories.
 */
public class SortBean implements Serializable {

    private long id;
    private String name;
    private String iconUrl;
    private List<SortBean> children;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<SortBean> getChildren() {
        return children;
    }
}
