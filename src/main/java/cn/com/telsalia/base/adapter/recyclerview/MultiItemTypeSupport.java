/*
 * Maps each item to a view type and each type to a layout id.
 */
package cn.com.telsalia.base.adapter.recyclerview;

public interface MultiItemTypeSupport<T>
{
	int getLayoutId(int itemType);

	int getItemViewType(int position, T t);
}
