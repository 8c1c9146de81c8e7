/*
 * Callback fired by the footer once it has switched to loading.
 */
package cn.com.jalmevan.adapter;

public interface OnLoadMoreLisentner {
    void onLoadMore();
}
