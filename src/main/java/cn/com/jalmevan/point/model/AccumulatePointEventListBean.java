package cn.com.jalmevan.point.model;

import java.util.List;

/**
 * A group of point tasks (daily or newcomer) with its title and tips line.
 */
public class AccumulatePointEventListBean {
    private String title;
    private String tips;
    /**
     * There is no default list, so this is null until filled; check it before iterating.
     */
    private List<AccumulatePointEventBean> list;

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public List<AccumulatePointEventBean> getList() {
        return list;
    }
}
