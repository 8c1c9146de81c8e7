/*
 * Holds a group's title, subtitle, tips, one jump type with jump data, and a list of
 * HomeGoodProductBean goods, all behind plain getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeSchoolMartData implements Serializable {
    /**
     * Every field reads null until set.
     */
    private String title;
    private String subTitle;
    private String tips;
    private String jumpType;
    private String jumpData;
    /**
     * goodsList is stored and returned as the same list reference with no copy, and is null until
     * set, so it needs a check before reading its size.
     */
    private List<HomeGoodProductBean> goodsList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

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

    public List<HomeGoodProductBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<HomeGoodProductBean> goodsList) {
        this.goodsList = goodsList;
    }
}
