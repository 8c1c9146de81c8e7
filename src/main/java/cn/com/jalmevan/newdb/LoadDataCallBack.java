package cn.com.jalmevan.newdb;

import java.util.List;

/**
 * Answer of a cart query: the rows found, or that there are none.
 */
public interface LoadDataCallBack<T> {

    /**
     * Gets only a non-empty result; no rows go to onDataEmpty instead.
     */
    void onDataLoaded(List<T> list);

    void onDataEmpty();
}
