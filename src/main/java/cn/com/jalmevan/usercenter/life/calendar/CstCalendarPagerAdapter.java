/*
 * Pages a month-by-month calendar: each page is a RecyclerView grid of one MonthData's days, built
 * in instantiateItem and cached by position, so a revisited page reuses its view and only gets
 * fresh day data. The pager's current index, read through OnGetCurrentListener, decides in
 * getItemPosition which page is rebuilt on notifyDataSetChanged. Day clicks from each page's
 * CstCalendarAdapter are passed on to OnClickChildItemListener.
 */
package cn.com.jalmevan.usercenter.life.calendar;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CstCalendarPagerAdapter extends PagerAdapter {
    private List<MonthData> list;
    private Context context;
    private OnClickChildItemListener onClickChildItemListener;
    private OnGetCurrentListener currentListener;
    /**
     * Page views by position; entries stay after destroyItem, so the cache grows to one view per
     * visited month.
     */
    private SparseArray<RecyclerView> views;

    public CstCalendarPagerAdapter(Context context, List<MonthData> list, OnClickChildItemListener onClickChildItemListener, OnGetCurrentListener currentListener) {
        this.context = context;
        this.list = list;
        this.onClickChildItemListener = onClickChildItemListener;
        this.currentListener = currentListener;
        views = new SparseArray<>();
    }

    /**
     * Clears and refills the held list in place, so a list given to the constructor changes too; a
     * null argument leaves the adapter empty.
     */
    public void setList(List<MonthData> list) {
        if (this.list != null) {
            this.list.clear();
        } else {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthData md = list.get(position);
        RecyclerView recyclerView = views.get(position);
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            // The tag carries the position that getItemPosition compares with the current page.
            recyclerView.setTag(position);
            views.put(position, recyclerView);
            if (md != null) {
                // DATE_ROW_NUM (7) is the span count, so each grid row is one week.
                recyclerView.setLayoutManager(new GridLayoutManager(context, CstCalendarUtils.DATE_ROW_NUM));
                recyclerView.setAdapter(new CstCalendarAdapter(context, md.getList(), new CstCalendarAdapter.OnClickItemListener() {
                    @Override
                    public void onClick(Data currentSelect) {
                        if (onClickChildItemListener != null) {
                            onClickChildItemListener.onClick(currentSelect);
                        }
                    }
                }));
            }
        } else {
            // A cached page gets the month's day list again instead of a new adapter.
            if (recyclerView.getAdapter() != null) {
                ((CstCalendarAdapter) recyclerView.getAdapter()).setDatas(md.getList());
            }
        }
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public int getItemPosition(Object object) {
        if (list == null || list.size() == 0) {
            return POSITION_NONE;
        }
        View view = (View) object;
        // When the current page can't be read or the view has no tag, every page is rebuilt.
        if (currentListener == null || view.getTag() == null) {
            return POSITION_NONE;
        }
        // the current page is rebuilt, the other pages are kept
        if (currentListener.getCurrentItem() == (int) view.getTag()) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Refreshes one cached page's grid without touching the pager; a negative position or a page
     * never instantiated does nothing.
     */
    public void notifyDataSetChanged(int position) {
        if (position > -1 && views != null) {
            RecyclerView recyclerView = views.get(position);
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public MonthData getItem(int position) {
        return position > -1 && list != null && list.size() > position ? list.get(position) : null;
    }

    interface OnGetCurrentListener {
        int getCurrentItem();
    }

    interface OnClickChildItemListener {
        void onClick(Data indexData);
    }
}
