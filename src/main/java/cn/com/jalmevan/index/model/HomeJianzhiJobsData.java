/*
 * Wraps a list of HomeJianzhiJobsBean entries together with one jump type and jump data that
 * belong to the whole list rather than to any single entry.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeJianzhiJobsData implements Serializable {
    private String jumpType;
    private String jumpData;
    /**
     * The list reference is stored and returned as given, uncopied, and is null until set.
     */
    private List<HomeJianzhiJobsBean> partTimeList;

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    public List<HomeJianzhiJobsBean> getPartTimeList() {
        return partTimeList;
    }

    public void setPartTimeList(List<HomeJianzhiJobsBean> partTimeList) {
        this.partTimeList = partTimeList;
    }
}
