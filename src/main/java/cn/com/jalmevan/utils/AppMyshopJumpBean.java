package cn.com.jalmevan.utils;

import java.util.List;

/**
 * The data of an in-app mall jump code (600003 to 600008): category ids, a topic or goods id and
 * a second id, a title and a sort order.
 */
public class AppMyshopJumpBean {

    private List<String> ids;
    private String firstId;
    private String secondId;
    private String title;
    private int sort;

    public List<String> getIds() {
        return ids;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getSecondId() {
        return secondId;
    }

    public String getTitle() {
        return title;
    }

    public int getSort() {
        return sort;
    }
}
