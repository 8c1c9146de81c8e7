package cn.zalbetix.base.middle.net.wrapper;

import java.util.List;

/**
 * One page of a list: its items, the total count, and the page number and size.
 */
public class BaseListBean<T> {

    /**
     * list may be null, and the int fields stay 0, when they were never set.
     */
    private List<T> list;
    private int total;
    private int pageNo;
    private int pageSize;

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
}
