/*
 * Builds two NumberPickers, one of day labels and one of time-slot labels, and puts them side by
 * side in a new horizontal row. That row replaces all children of the given view.
 * initDateTimePicke2 must run before getDateText, which reads both pickers' current indexes.
 */
package cn.com.jalmevan.views.wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Two wheels in a picker view: a day and a time slot. {@link #getDateText()} gives the chosen
 * indexes as "day-slot", e.g. "1-3".
 */
public class WheelMain {

    public int screenheight;
    private final View view;
    private NumberPicker dayWheel;
    private NumberPicker timeWheel;

    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void initDateTimePicke2(String[] days, String[] times) {
        // If the view is not a ViewGroup, the pickers are still made but never shown.
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        dayWheel = picker(days);
        timeWheel = picker(times);
        if (group != null) {
            group.removeAllViews();
            LinearLayout row = new LinearLayout(view.getContext());
            row.addView(dayWheel);
            row.addView(timeWheel);
            group.addView(row);
        }
    }

    private NumberPicker picker(String[] values) {
        NumberPicker picker = new NumberPicker(view.getContext());
        picker.setMinValue(0);
        // Indexes run from 0 to length-1, each showing the label at that position: three labels
        // give values 0, 1 and 2.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    public String getDateText() {
        // Throws a NullPointerException if initDateTimePicke2 has not run, since both pickers are
        // only made there.
        return dayWheel.getValue() + "-" + timeWheel.getValue();
    }
}
