package cn.com.jalmevan.model;

import java.util.List;

/**
 * One page of a list from the Java backend: the items, the total count, the page number and size,
 * nt, the cursor of the next (older) page, and pt, the cursor of newer items.
 */
public class BaseListJavaBean<T> {
    /**
     * null when the JSON has no list; BaseJavaListData passes that null on.
     */
    protected List<T> list;
    /**
     * The numbers are 0 when missing from the JSON.
     */
    protected int total;
    protected int pageNo;
    protected int pageSize;
    /**
     * null when absent; getNextNt hands it on as it came.
     */
    protected String nt;
    protected String pt;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }
}
