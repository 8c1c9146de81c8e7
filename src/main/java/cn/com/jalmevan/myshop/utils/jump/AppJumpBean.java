package cn.com.jalmevan.myshop.utils.jump;

import java.io.Serializable;
import java.util.List;

/**
 * The value of a mall jump (JSON): category ids, a first id, a title, a sort order, a web address.
 */
public class AppJumpBean implements Serializable {

    /**
     * Category ids are strings here, though SortBean ids are long.
     */
    private List<String> ids;
    private String firstId;
    private String title;
    /**
     * A primitive, so it reads 0 when unset, while the other fields read null.
     */
    private int sort;
    private String url;

    public List<String> getIds() {
        return ids;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getTitle() {
        return title;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }
}
