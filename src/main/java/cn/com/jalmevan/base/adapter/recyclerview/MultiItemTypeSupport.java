package cn.com.jalmevan.base.adapter.recyclerview;

/**
 * Lets one adapter show several layouts; the type from getItemViewType maps back to a layout in
 * getLayoutId.
 */
public interface MultiItemTypeSupport<T> {
    /**
     * Must return a layout for every type that getItemViewType can give.
     */
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
