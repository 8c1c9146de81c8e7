package cn.com.jalmevan.widget.pullrecyclerview;

/**
 * A long press on a list row; position is the item position, headers not counted.
 */
public interface OnRecyclerViewItemLongClickListener<T> {
    /**
     * Called with the item at that position.
     */
    void onLongClick(int position, T data);
}
