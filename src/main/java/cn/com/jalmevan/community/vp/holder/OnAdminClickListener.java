/*
 * Callback for a "more" action on the row at a given position.
 */
package cn.com.jalmevan.community.vp.holder;

public interface OnAdminClickListener {
    void onMoreClick(int position);
}
