/*
 * Keeps an item list and a position-to-view SparseArray for the children of one FlowLayout, so
 * that the view at index i shows item i. FlowLayout.setAdapter calls setFlowLayout, which creates
 * and binds a view for each item already in the list. The mutators edit the list first, then add
 * or detach only trailing views and rebind the rest through initItem. lastItemCount holds how many
 * views exist, for the next comparison. Subclasses supply onCreatView, initItem(K, int, T) and
 * onClick, and calls that touch views need setFlowLayout to have run first.
 */
package cn.com.jalmevan.myshop.widget.flow;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFlowAdapter<T, K extends View> implements IFlow<T, K> {

    public List<T> list = new ArrayList<>();
    private SparseArray<K> views;
    private FlowLayout flowLayout;
    private int lastItemCount;
    private Context context;

    /**
     * Copies the entries, and a null list throws from addAll; lastItemCount already counts items
     * whose views setFlowLayout's init creates later.
     */
    public BaseFlowAdapter(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        lastItemCount = getItemCount();
    }

    void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        if (flowLayout == null)
            throw new RuntimeException("Flowlayout is null !");
        this.context = flowLayout.getContext();
        this.views = new SparseArray<>();
        // initWithContext runs before init, so a subclass can set up context-dependent state
        // before its first onCreatView.
        initWithContext(context);
        init();
    }

    private void init() {
        int size = getItemCount();
        if (size != 0) {
            for (int i = 0; i < size; i++)
                addView(i, onCreatView(i, getItem(i), flowLayout));
        }
    }

    @Override
    public void initWithContext(Context context) {
    }

    @Override
    public boolean onLongClick(K child, int position, T data) {
        return false;
    }

    @Override
    public final void addView(final int position, final K child) {
        flowLayout.addView(child);
        views.put(position, child);
        // Listeners capture the index, not the item, and read getItem(position) on each click.
        // Removals rebind views instead of shifting them, so the index still matches the item
        // shown, and getItem gives null past the end.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFlowAdapter.this.onClick(child, position, getItem(position));
            }
        });
        child.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return BaseFlowAdapter.this.onLongClick(child, position, getItem(position));
            }
        });
        initItem(child, position, getItem(position));
        flowLayout.requestLayout();
    }

    @Override
    public void removeView(int position, K child) {
        if (child != null) {
            // An in-range position drops that list entry; the trailing view is then detached and
            // the remaining views are rebound, so each view keeps its index.
            if (position < getItemCount()) {
                // Example: with four items, remove(1) drops item 1, so position becomes 3 and the
                // view at index 3 is detached. notifyDataSetChanged then rebinds views 0 to 2 to
                // the shifted items.
                list.remove(position);
                position = getItemCount();
                child = views.get(position);
            }
            flowLayout.removeView(child);
            views.remove(position);
            lastItemCount = getItemCount();
            notifyDataSetChanged();
            flowLayout.requestLayout();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public T getItem(int position) {
        return position > -1 && position < getItemCount() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public BaseFlowAdapter<T, K> setList(List<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        int newItemCount = getItemCount();
        // Shrinking removes the trailing views, from index newItemCount upward.
        if (lastItemCount >= newItemCount) {
            // Example: going from 5 to 2 items removes views 2, 3 and 4. Those indices lie past
            // the list's end, so removeView detaches each given view without touching the list.
            // Equal counts give rm 0 and only the rebind.
            int rm = lastItemCount - newItemCount;
            for (int i = 0; i < rm; i++) {
                removeView(newItemCount + i, views.get(newItemCount + i));
            }
            // initItem(int, int) includes endPosition, so every remaining item is rebound here.
            initItem(0, getItemCount() - 1);
        } else if (lastItemCount < newItemCount) {
            // Growing from 2 to 5 creates and binds views 2 to 4, then the call below rebinds old
            // views 0 and 1 to the new items.
            for (int i = lastItemCount; i < newItemCount; i++) {
                addView(i, onCreatView(i, getItem(i), flowLayout));
            }
            initItem(0, lastItemCount - 1);
        }
        lastItemCount = getItemCount();
        return this;
    }

    @Override
    public BaseFlowAdapter<T, K> addList(List<T> list) {
        if (list != null) {
            // The entries are appended before the loop, so getItem(i) returns the new items, and
            // new views start at lastItemCount.
            this.list.addAll(list);
            int addCount = list.size();
            for (int i = lastItemCount; i < (lastItemCount + addCount); i++) {
                addView(i, onCreatView(i, getItem(i), flowLayout));
            }
            lastItemCount = getItemCount();
        }
        return this;
    }

    @Override
    public BaseFlowAdapter<T, K> add(T data) {
        if (data != null) {
            List<T> l = new ArrayList<>();
            l.add(data);
            addList(l);
        }
        return this;
    }

    @Override
    public BaseFlowAdapter<T, K> set(int position, T data) {
        if (position > -1 && getItemCount() > position) {
            list.set(position, data);
            initItem(views.get(position), position, getItem(position));
        }
        return this;
    }

    @Override
    public BaseFlowAdapter<T, K> remove(T data) {
        if (data != null) {
            // indexOf matches by equals, so only the first equal entry is removed.
            int position = list.indexOf(data);
            if (position > -1) {
                removeView(position, views.get(position));
            }
        }
        return this;
    }

    @Override
    public BaseFlowAdapter<T, K> remove(int position) {
        if (position > -1 && position < getItemCount()) {
            removeView(position, views.get(position));
        }
        return this;
    }

    @Override
    public BaseFlowAdapter<T, K> cleanList() {
        flowLayout.removeAllViews();
        this.list.clear();
        views.clear();
        lastItemCount = 0;
        // Returns this, like the other mutators, so this call can be chained; the list is cleared.
        return this;
    }

    @Override
    public final void initItem(int startPosition, int endPosition) {
        int size = getItemCount();
        // Needs start not above end; both ends are included, so 0 to 0 binds one item.
        if (startPosition > -1 && endPosition > -1 && startPosition <= endPosition && endPosition < size) {
            for (int i = startPosition; i <= endPosition; i++) {
                initItem(views.get(i), i, getItem(i));
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // This only rebinds existing views, and SparseArray.get returns null for an index without
        // a view. Changes to the item count must therefore go through setList, addList, add or
        // remove, not through direct edits to list.
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            initItem(views.get(i), i, getItem(i));
        }
    }

    @Override
    public void notifyDataSetChanged(int position) {
        if (position > -1 && position < getItemCount()) {
            initItem(views.get(position), position, getItem(position));
        }
    }
}
