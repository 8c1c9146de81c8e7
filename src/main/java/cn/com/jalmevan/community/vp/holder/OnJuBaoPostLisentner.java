/*
 * Callbacks for the two actions on a row, each given its position.
 */
package cn.com.jalmevan.community.vp.holder;

public interface OnJuBaoPostLisentner {
    void onDelete(int position);

    void onIgon(int position);
}
