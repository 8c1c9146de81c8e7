package cn.com.telsalia.widget.pullrecyclerview;

/**
 * A tap on a list row; position is the item position, headers not counted.
 */
public interface OnRecyclerViewItemClickListener<T> {
    /**
     * data is the item for that position.
     */
    void onClick(int position, T data);
}
