/*
 * Gson model for three navigation lists keyed top_list, bottom_list and common_tools_list, all
 * holding HomeNavigationNewBean. It implements Serializable, so Java serialization succeeds only
 * if those list elements are serializable too.
 */
package cn.com.jalmevan.model.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeNavigationOnlineData implements Serializable{
    @SerializedName("top_list")
    private List<HomeNavigationNewBean> topList;

    public List<HomeNavigationNewBean> getTopList() {
        return topList;
    }

    public void setTopList(List<HomeNavigationNewBean> topList) {
        this.topList = topList;
    }

    public List<HomeNavigationNewBean> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<HomeNavigationNewBean> bottomList) {
        this.bottomList = bottomList;
    }

    public List<HomeNavigationNewBean> getCommonToolsList() {
        return commonToolsList;
    }

    public void setCommonToolsList(List<HomeNavigationNewBean> commonToolsList) {
        this.commonToolsList = commonToolsList;
    }

    /**
     * These two fields are declared after the accessors; Gson binds them by their SerializedName
     * keys regardless of position.
     */
    @SerializedName("bottom_list")
    private List<HomeNavigationNewBean> bottomList;

    @SerializedName("common_tools_list")
    private List<HomeNavigationNewBean> commonToolsList;
}
