/*
 * Generic flag-tap callback; LoginUserCenterAdapter implements it and hands itself to its holders.
 */
package cn.com.jalmevan.usercenter;

public interface OnClickItemActionListener<T> {
    void onClickItemFlag(int position, T feedBean);
}
