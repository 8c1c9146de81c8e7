/*
 * A three-column date picker with year, month and day wheels at equal width. `initWheelDatePicker`
 * builds the wheels: years run from the default year minus 40 to plus 20, months from 1 to 12, and
 * the day wheel has 28 to 31 entries by month and leap year. It also attaches listeners that
 * rebuild the day wheel when the year or month changes. It runs in the constructor, again 500 ms
 * later, and whenever `setDefaultDate` parses a new date. `getDate` joins the text of each wheel's
 * current item with "-".
 */
package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.jalmevan.myshop.utils.AbDateUtils;
import cn.zalbetix.base.common.widget.wheel.AbOnWheelChangedListener;
import cn.zalbetix.base.common.widget.wheel.AbWheelAdapter;
import cn.zalbetix.base.common.widget.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @class DateWheel   默认日期滚轮
 */
public class DateWheel extends LinearLayout {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Initial selection, 1998-1-1, until `setDefaultDate` replaces it.
     */
    int defaultYear = 1998;
    int defaultMonth = 1;
    int defaultDay = 1;

    public DateWheel(Context context) {
        this(context, null);
    }

    public DateWheel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);

        // With `MATCH_PARENT` widths and a weight of 1 each, the three wheels split the row width
        // equally.
        addView(yearWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1));
        addView(monthWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1));
        addView(dayWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1));

        initWheelDatePicker();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                initWheelDatePicker();
            }

        },500);
    }


    public void setDefaultDate(String s) {
        // Expects "yyyy-MM-dd". On a parse failure the previous defaults and wheels stay unchanged
        // and only a stack trace is printed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(s);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            defaultYear = calendar.get(Calendar.YEAR);
            // `Calendar` months are zero-based, so 1 is added to get 1–12.
            defaultMonth = calendar.get(Calendar.MONTH) + 1;
            defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
            initWheelDatePicker();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initWheelDatePicker() {
        Calendar calendar = Calendar.getInstance();


        // Example: a default year of 1998 gives years 1958 to 2018, with index 1998 - 1958 = 40
        // selected.
        final int startYear = defaultYear - 40;
        String[] maxMonth = {"1", "3", "5", "7", "8", "10", "12"};
        String[] minnMonth = {"4", "6", "9", "11"};
        final List bigList = Arrays.asList(maxMonth);
        final List littleList = Arrays.asList(minnMonth);
        //默认显示的时间
        int defCurYear = defaultYear;
        yearWheel.setAdapter(new AbNumericWheelAdapter(startYear, defaultYear + 20, ""));// 设置"年"的显示数据
        yearWheel.setCyclic(true);// 可循环滚动
        yearWheel.setCurrentItem(defCurYear - startYear);// 初始化时显示的数据
        yearWheel.setValueTextSize(16);


        monthWheel.setAdapter(new AbNumericWheelAdapter(1, 12, ""));
        monthWheel.setCyclic(true);
        monthWheel.setCurrentItem(defaultMonth - 1);
        monthWheel.setValueTextSize(16);
        // 判断大小月及是否闰年,用来确定"日"的数据

        if (bigList.contains(String.valueOf(defaultMonth))) {
            dayWheel.setAdapter(new AbNumericWheelAdapter(1, 31, ""));
        } else if (littleList.contains(String.valueOf(defaultMonth))) {
            dayWheel.setAdapter(new AbNumericWheelAdapter(1, 30, ""));
        } else {
            // 闰年
            if (AbDateUtils.isLeapYear(defaultYear))
                dayWheel.setAdapter(new AbNumericWheelAdapter(1, 29, ""));
            else
                dayWheel.setAdapter(new AbNumericWheelAdapter(1, 28, ""));
        }

        dayWheel.setCyclic(true);
        // 初始化时显示的数据
        dayWheel.setCurrentItem(defaultDay - 1);
        dayWheel.setValueTextSize(16);

        // 添加"年"监听
        AbOnWheelChangedListener wheelListener_year = new AbOnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The wheel reports an index, so the year is the index plus `startYear`. Example:
                // index 42 with start 1958 is 2000, a leap year, so February gets 29 days.
                int year_num = newValue + startYear;
                // 判断大小月及是否闰年,用来确定"日"的数据
                int monCurrentItem = monthWheel.getCurrentItem();
                if (bigList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 31, ""));
                } else if (littleList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 30, ""));
                } else {
                    if (AbDateUtils.isLeapYear(year_num))
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 29, ""));
                    else {
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 28, ""));
                        // When February's 29th (index 28) was selected and the new year is not a
                        // leap year, the day returns to the 1st.
                        if (monCurrentItem == 1 && 28 == dayWheel.getCurrentItem()) {
                            dayWheel.setCurrentItem(0);
                        }
                    }
                }
                monthWheel.setCurrentItem(monCurrentItem);
            }
        };
        // 添加"月"监听
        AbOnWheelChangedListener wheelListener_month = new AbOnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (bigList.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 31, ""));
                } else if (littleList.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 30, ""));
                } else {
                    if (AbDateUtils.isLeapYear(yearWheel.getCurrentItem() + startYear))
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 29, ""));
                    else
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 28, ""));
                }
                // A month change always returns the day to the 1st, so a value such as 31 never
                // outlives a shorter month.
                dayWheel.setCurrentItem(0);
            }
        };
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);
    }

    public String getDate() {
        return getValue(yearWheel) + "-" + getValue(monthWheel) + "-" + getValue(dayWheel);
    }

    /**
     * Returns the adapter's text for the current item, or "" when the wheel or its adapter is
     * null.
     */
    private String getValue(WheelView wheelView) {
        if (wheelView != null) {
            AbWheelAdapter adapter = wheelView.getAdapter();
            if (adapter != null) {
                return adapter.getItem(wheelView.getCurrentItem());
            }
        }
        return "";
    }
}
