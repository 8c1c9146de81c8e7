package cn.com.jalmevan.myshop.widget.flow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Contract that BaseFlowAdapter implements for feeding a FlowLayout: index-based item access,
 * hooks for creating and binding views (onCreatView and both initItem forms), click and long-click
 * callbacks, and mutators that return the adapter so calls can be chained. It is package-private,
 * so only types in this package can refer to it.
 */
interface IFlow<T, K extends View> {

    void removeView(final int position, K child);

    void addView(final int position, final K child);

    Context getContext();

    T getItem(int position);

    int getItemCount();

    K onCreatView(int index, T data, ViewGroup parent);

    void onClick(K child, int position, T data);

    boolean onLongClick(K child, int position, T data);

    void initWithContext(Context context);

    void initItem(K v, int position, T data);

    void initItem(int startPosition, int endPosition);

    BaseFlowAdapter<T, K> setList(List<T> list);

    BaseFlowAdapter<T, K> addList(List<T> list);

    BaseFlowAdapter<T, K> add(T data);

    BaseFlowAdapter<T, K> set(int position, T data);

    BaseFlowAdapter<T, K> remove(T data);

    BaseFlowAdapter<T, K> remove(int position);

    BaseFlowAdapter<T, K> cleanList();

    void notifyDataSetChanged();

    void notifyDataSetChanged(int position);

}
