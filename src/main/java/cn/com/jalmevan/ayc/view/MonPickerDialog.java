package cn.com.jalmevan.ayc.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 月份选择框: a date picker dialog that asks for a year and a month only. The day column is
 * hidden and the picker stands on the first day of the month, so the day that callers pass (0) is
 * not read; the title shows the year and month picked.
 */
public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(Context context, int theme, OnDateSetListener listener,
                           int year, int monthOfYear, int dayOfMonth) {
        // The day is fixed at 1 so that every month is valid: day 31, for example, would not exist
        // in February.
        super(context, theme, listener, year, monthOfYear, 1);
        // The day column is found by the platform's id name. If it is not found, nothing is
        // hidden.
        View day = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (day != null) {
            day.setVisibility(View.GONE);
        }
        // monthOfYear is 0-based, so 0 shows 1月.
        setTitle(year + "年" + (monthOfYear + 1) + "月");
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        setTitle(year + "年" + (month + 1) + "月");
    }
}
