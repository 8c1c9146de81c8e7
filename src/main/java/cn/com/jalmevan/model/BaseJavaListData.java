/*
 * Exposes one page of a Java-backend answer through DataListener by delegating each call to the
 * BaseListJavaBean held in data. Each getter guards against a null payload, returning null for the
 * list and cursor and 0 for the counts.
 */
package cn.com.jalmevan.model;

import java.util.List;

/**
 * A whole Java-backend answer whose data is one page of a list (D), read through DataListener.
 */
public class BaseJavaListData<D extends BaseListJavaBean<T>, T> extends BaseData<D> implements DataListener<T> {

    @Override
    public List<T> getList() {
        // Unlike BasePhpListData, the flag is not checked, so a payload sent with a failed answer
        // is still returned.
        return getData() == null ? null : getData().getList();
    }

    @Override
    public int getCurrentpage() {
        return getData() == null ? 0 : getData().getPageNo();
    }

    @Override
    public int getCurrentPageSize() {
        // Counts the items on this page, not the total.
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public int getTotal() {
        return getData() == null ? 0 : getData().getTotal();
    }

    @Override
    public int getRowSize() {
        return getData() == null ? 0 : getData().getPageSize();
    }

    @Override
    public String getNextNt() {
        return getData() == null ? null : getData().getNt();
    }
}
