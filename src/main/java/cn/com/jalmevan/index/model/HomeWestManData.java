/*
 * Holds a page number together with the list of HomeWestManBean entries for that page. With no
 * annotations, a JSON mapper matches the keys pageNo and userBasicInfoList by field name.
 */
package cn.com.jalmevan.index.model;

import java.util.List;

public class HomeWestManData {

    private int pageNo;

    private List<HomeWestManBean> userBasicInfoList;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<HomeWestManBean> getUserBasicInfoList() {
        return userBasicInfoList;
    }

    public void setUserBasicInfoList(List<HomeWestManBean> userBasicInfoList) {
        this.userBasicInfoList = userBasicInfoList;
    }
}
