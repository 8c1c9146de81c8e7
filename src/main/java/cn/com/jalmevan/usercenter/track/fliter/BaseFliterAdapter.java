/*
 * Base RecyclerView adapter for a row of single-choice filter options. Subclasses draw each item
 * in covertItem, and convert then attaches a click handler to the row. The handler reports the
 * clicked and previously selected positions and items to the listener, moves the selection to the
 * clicked position and redraws every row so the highlight follows. The selected index starts at 0,
 * so the first item is highlighted before any click.
 */
package cn.com.jalmevan.usercenter.track.fliter;

import android.content.Context;
import android.view.View;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public abstract class BaseFliterAdapter<T extends IFliter> extends CommonAdapter<T> {

    /**
     * Index of the highlighted item. Subclasses read it when drawing, and it changes only after a
     * click reaches a non-null listener.
     */
    protected int selected = 0;

    protected OnClickFliterItemListener<T> onClickFliterItemListener;
    private int width;

    public BaseFliterAdapter(Context context, int layouId,
                             OnClickFliterItemListener<T> onClickFliterItemListener, List<T> datas) {
        super(context, layouId, datas);
        this.onClickFliterItemListener = onClickFliterItemListener;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public T getItem(int position) {
        // Returns null instead of throwing for an index outside the data, for example -1 or
        // size(), so a selection that may not exist can be looked up.
        if (position > -1 && mDatas != null && mDatas.size() > position) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public void convert(final ViewHolder holder, final T t) {
        if (holder == null || t == null) {
            return;
        }
        covertItem(holder, t);

        NoNullUtils.setOnClickListener(holder.getConvertView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseFliterAdapter.this.onClickFliterItemListener != null) {
                    // The old selection is read before setSelected changes it; an index outside
                    // the list gives a null previous item.
                    int lastIndex = selected;
                    int currentIndex = getPosition(holder);
                    T last = null;
                    if (selected > -1 && selected < mDatas.size()) {
                        last = mDatas.get(selected);
                    }
                    onClickFliterItemListener.onClick(currentIndex, t, lastIndex, last);
                    setSelected(getPosition(holder));
                    // A full refresh is needed because both the old row and the new row change
                    // their look.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 填充数据
     *
     * @param holder
     * @param t
     */
    protected abstract void covertItem(final ViewHolder holder, final T t);

    public interface OnClickFliterItemListener<T> {
        void onClick(int current, T currentFliter, int last, T lastFliter);
    }
}
