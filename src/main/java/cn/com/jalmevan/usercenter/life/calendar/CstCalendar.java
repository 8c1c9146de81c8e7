/*
 * Paged month calendar: a ViewPager shows one page per MonthData from a list this view owns, with
 * a two-line weekday header above it. show refills the list and jumps to a page. showNext and
 * showLast move one page within bounds. Each page selection is forwarded to
 * CstCalendarChangeListener with the page count. A tapped day arrives in onClick, which clears the
 * previous selection. For a day drawn as overflow from an adjacent month, onClick also selects the
 * same date on that neighbouring page and turns to it. lastSelectData holds the selection that
 * getCurrent returns.
 */
package cn.com.jalmevan.usercenter.life.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class CstCalendar extends RelativeLayout implements ICstCalendarContract.IView, ViewPager.OnPageChangeListener, CstCalendarPagerAdapter.OnClickChildItemListener, CstCalendarPagerAdapter.OnGetCurrentListener {

    private CstHeightViewPager viewPager;
    private CstCalendarPagerAdapter adapter;
    /**
     * show refills this list in place and then notifies the adapter, which received this list at
     * construction.
     */
    private List<MonthData> list = new ArrayList<>();
    private CstCalendarChangeListener changeListener;

    public void setChangeListener(CstCalendarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public CstCalendar(Context context) {
        super(context);
        init();
    }

    public CstCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CstCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CstCalendar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.usercenter_cst_calendar, this);
        viewPager = (CstHeightViewPager) findViewById(R.id.cst_calendar_pager);
        // Each weekday header shows the gray English abbreviation over the black Chinese
        // character.
        initDay((TextView) findViewById(R.id.sun), "Sun", "日");
        initDay((TextView) findViewById(R.id.mon), "Mon", "一");
        initDay((TextView) findViewById(R.id.tue), "Tue", "二");
        initDay((TextView) findViewById(R.id.wed), "Wed", "三");
        initDay((TextView) findViewById(R.id.thu), "Thu", "四");
        initDay((TextView) findViewById(R.id.fri), "Fri", "五");
        initDay((TextView) findViewById(R.id.sta), "Sta", "六");
        adapter = new CstCalendarPagerAdapter(getContext(), list, this, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        NoNullUtils.setOnClickListener(findViewById(R.id.cst_calendar_top), new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initDay(TextView t, String top, String bottom) {
        if (t != null && !TextUtils.isEmpty(top) && !TextUtils.isEmpty(bottom)) {
            String s = top + "\n";
            int start = 0;
            int end = s.length() + bottom.length();
            SpannableString spannableString = new SpannableString(s + bottom);
            ForegroundColorSpan ds = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
            spannableString.setSpan(ds, start, end - bottom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), end - bottom.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            t.setText(spannableString);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (changeListener != null && adapter != null) {
            changeListener.onChanged(position, adapter.getCount(), adapter.getItem(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void changePager() {

    }

    public void show(List<MonthData> list, int currentItem) {
        // Clearing before refilling means a null list empties the calendar.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        if (adapter != null) {
            // The adapter is notified before the jump so the page count already includes the new
            // months when setCurrentItem runs.
            adapter.notifyDataSetChanged();
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    public void showNext() {
        if (viewPager != null && adapter != null) {
            int current = viewPager.getCurrentItem();
            // Stays on the last page instead of moving past it.
            if (current < adapter.getCount() - 1 && adapter.getCount() > 0) {
                viewPager.setCurrentItem(current + 1, true);
            }
        }
    }

    public void showLast() {
        if (viewPager != null) {
            int current = viewPager.getCurrentItem();
            if (current > 0) {
                viewPager.setCurrentItem(current - 1, true);
            }
        }
    }

    private int getTotal() {
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    private Data lastSelectData;

    @Override
    public void onClick(Data data) {
        if (lastSelectData != null) {
            // Clears the previous selection. If it was an overflow day, it is cleared on the
            // neighbouring page it belongs to, and it is always cleared on its own page.
            int lastPosition = lastSelectData.getParentPosition() - 1;
            int nextPosition = lastSelectData.getParentPosition() + 1;
            if (lastSelectData.isLastMonth() && lastPosition > -1) {
                invokeItem(getChildList(lastPosition), lastSelectData, lastPosition, false);
            } else if (lastSelectData.isNextMonth() && nextPosition < getTotal()) {
                invokeItem(getChildList(nextPosition), lastSelectData, nextPosition, false);
            }
            invokeItem(getChildList(lastSelectData.getParentPosition()), lastSelectData, lastSelectData.getParentPosition(), false);
        }
        if (data != null) {
            int lastPosition = data.getParentPosition() - 1;
            int nextPosition = data.getParentPosition() + 1;
            // Suppose page 3 shows an overflow day from the previous month and it is tapped. The
            // same year/month/day is then looked up on page 2, and only if it is found is it
            // selected there and the pager moved back.
            if (data.isLastMonth() && lastPosition > -1) {
                if (invokeItem(getChildList(lastPosition), data, lastPosition, true)) {
                    showLast();
                }
            } else if (data.isNextMonth() && nextPosition < getTotal()) {
                if (invokeItem(getChildList(nextPosition), data, nextPosition, true)) {
                    showNext();
                }
            }
        }
        // Stored even when null, which clears what getCurrent returns.
        lastSelectData = data;
    }

    /**
     * Sets isSelect on every entry in the list that has the same year, month and day as select,
     * and refreshes only page position. Returns whether any entry matched.
     */
    private boolean invokeItem(List<Data> temp, Data select, int position, boolean isSelect) {
        boolean invoke = false;
        if (temp != null) {
            for (Data data : temp) {
                if (isSame(data, select)) {
                    data.setSelected(isSelect);
                    invoke = true;
                }
            }
            if (invoke && adapter != null) {
                adapter.notifyDataSetChanged(position);
            }
        }
        return invoke;
    }

    private List<Data> getChildList(int position) {
        // Returns null for a position past the end, which makes invokeItem do nothing. Callers
        // pass only non-negative positions.
        if (list == null || list.size() <= position) {
            return null;
        }
        MonthData monthData = list.get(position);
        if (monthData != null) {
            return monthData.getList();
        }
        return null;
    }

    /**
     * Two days match when all of year, month and day compare equal through NoNullUtils.isEqule;
     * null data never matches.
     */
    private boolean isSame(Data data1, Data data2) {
        return data1 != null && data2 != null && NoNullUtils.isEqule(data1.getYear(), data2.getYear()) &&
                NoNullUtils.isEqule(data1.getMonth(), data2.getMonth()) && NoNullUtils.isEqule(data1.getDay(), data2.getDay());
    }

    @Override
    public int getCurrentItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Null until a day has been tapped.
     */
    public Data getCurrent() {
        return lastSelectData;
    }
}
