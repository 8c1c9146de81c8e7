/*
 * Callback for a token refresh, taking no arguments.
 */
package cn.com.jalmevan.base;

public interface OnRefreshTokenListener {
    public void onRefresh();
}
