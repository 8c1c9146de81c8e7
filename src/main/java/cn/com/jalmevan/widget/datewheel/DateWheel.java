/*
 * Builds three equal-width wheels: years from 1900 to the current year, starting at 1998, and
 * months 1 to 12. Whenever the year or month wheel settles, updateDays rebuilds the day list for
 * that month and keeps the chosen day if it still exists. getDate reads the three indices and
 * turns them into numbers, so each list must stay in index order.
 */
package cn.com.jalmevan.widget.datewheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.jalmevan.widget.wheel.WheelStraightPicker;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels (years up to this one, from 1998-1-1); the day wheel follows the
 * month. getDate() gives e.g. "1998-1-1".
 */
public class DateWheel extends LinearLayout {
    private final WheelStraightPicker yearWheel;
    private final WheelStraightPicker monthWheel;
    private final WheelStraightPicker dayWheel;
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();

    public DateWheel(Context context) {
        this(context, null);
    }

    public DateWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = new WheelStraightPicker(context);
        monthWheel = new WheelStraightPicker(context);
        dayWheel = new WheelStraightPicker(context);
        addView(yearWheel, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(monthWheel, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(dayWheel, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The year range ends at the year on the device clock when the view is created.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = 1900; y <= thisYear; y++) {
            years.add(String.valueOf(y));
        }
        for (int m = 1; m <= 12; m++) {
            months.add(String.valueOf(m));
        }
        yearWheel.setData(years);
        monthWheel.setData(months);
        // Starts the year wheel on 1998, found by its text in the list.
        yearWheel.setItemIndex(years.indexOf("1998"));
        AbstractWheelPicker.SimpleWheelChangeListener updateDays = new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int index, String data) {
                updateDays();
            }
        };
        yearWheel.setOnWheelChangeListener(updateDays);
        monthWheel.setOnWheelChangeListener(updateDays);
        // Runs once here so the day wheel has data before any selection event.
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only year, month and day 1 are set.
        calendar.clear();
        // The month wheel index is zero-based, like Calendar months, so index 1 means February.
        calendar.set(Integer.parseInt(years.get(yearWheel.getItemIndex())), monthWheel.getItemIndex(), 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= max; d++) {
            days.add(String.valueOf(d));
        }
        int current = dayWheel.getItemIndex();
        dayWheel.setData(days);
        // Clamps the kept day: day 31 (index 30) in February 1998 becomes index 27, which is day
        // 28.
        dayWheel.setItemIndex(Math.min(current, max - 1));
    }

    public String getDate() {
        // The day index is zero-based, so 1 is added; months are read from their list, giving for
        // example "1998-2-28".
        return years.get(yearWheel.getItemIndex()) + "-" + months.get(monthWheel.getItemIndex()) + "-" + (dayWheel.getItemIndex() + 1);
    }
}
