package cn.com.telsalia.model;

import java.util.List;

/**
 * One page of a list from the Java backend: the items, the total count, the page number and nt,
 * the cursor of the next page.
 */
public class BaseListJavaBean<T> {
    protected List<T> list;
    protected int total;
    protected int pageNo;
    /**
     * Missing numbers read as 0, and a missing list or nt reads as null, so check list before
     * iterating.
     */
    protected String nt;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getNt() {
        return nt;
    }
}
