/*
 * Callback asking a page to load its data again.
 */
package cn.com.jalmevan.base;

public interface OnReloadListener {
    void onReloadData();
}
