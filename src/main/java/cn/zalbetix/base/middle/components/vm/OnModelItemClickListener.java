/*
 * Receives a tapped row's data, data index and layout position.
 */
package cn.zalbetix.base.middle.components.vm;

public interface OnModelItemClickListener<T> {

    void onModelItemClick(T data, int dataPosition, int layoutPosition);

}
