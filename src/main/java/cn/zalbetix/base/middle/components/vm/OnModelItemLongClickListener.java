/*
 * Receives a long-pressed row's data, data index and layout position.
 */
package cn.zalbetix.base.middle.components.vm;

public interface OnModelItemLongClickListener<T> {

    void onModelItemLongClick(T data, int dataPosition, int layoutPosition);

}
