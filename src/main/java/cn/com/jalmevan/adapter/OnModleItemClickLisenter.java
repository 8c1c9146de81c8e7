/*
 * Click callback receiving the item data, its position and a view-model index.
 */
package cn.com.jalmevan.adapter;

public interface OnModleItemClickLisenter<T> {
    void onModleItemClick(T data, int position, int viewModleIndex);
}
