/*
 * Builds and at once shows an alert dialog that holds NumberPicker wheels, either a single wheel
 * over a list of strings or an hour wheel with an optional minute wheel. Nothing is returned to
 * the caller. Only the positive button calls the listener, passing the values the wheels hold at
 * that moment. The negative button just closes the dialog.
 */
package cn.com.jalmevan.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A dialog with wheels to pick a year from a list, or an hour and minute. It shows as soon as it
 * is made; the choice reaches the listener when the user confirms.
 */
public class WheelTimePickerDialog {

    public interface SelectYearListener {
        void yearSelect(String year, int index);
    }

    public interface SelectTimeListener {
        void timeSelect(String hour, String minute);
    }

    /** Picks one of the years. */
    public WheelTimePickerDialog(Context context, final String[] years, final SelectYearListener listener) {
        final NumberPicker picker = new NumberPicker(context);
        int count = 0;
        // Counts the entries up to the first null: {"a", "b", null, "c"} gives 2, so "c" is never
        // shown.
        while (count < years.length && years[count] != null) {
            count++;
        }
        // NumberPicker needs at least one displayed value, so an empty or all-null list gets a
        // single blank entry.
        final String[] shown = new String[Math.max(1, count)];
        System.arraycopy(years, 0, shown, 0, count);
        if (count == 0) {
            shown[0] = "";
        }
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        new AlertDialog.Builder(context).setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands over both the shown string and its index, which is also its index
                        // in years.
                        listener.yearSelect(shown[picker.getValue()], picker.getValue());
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /** Picks an hour (0-23) and, when withMinute, a minute (0-59), starting at the given ones. */
    public WheelTimePickerDialog(Context context, int hour, int minute, boolean withMinute,
                                 final SelectTimeListener listener) {
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker hours = new NumberPicker(context);
        hours.setMinValue(0);
        hours.setMaxValue(23);
        // Out-of-range starts are clamped: 25 becomes 23 and -1 becomes 0.
        hours.setValue(Math.max(0, Math.min(23, hour)));
        layout.addView(hours);
        final NumberPicker minutes = new NumberPicker(context);
        minutes.setMinValue(0);
        minutes.setMaxValue(59);
        minutes.setValue(Math.max(0, Math.min(59, minute)));
        // The minute wheel always exists but is only shown when withMinute is true. When hidden,
        // its clamped start minute is still what gets reported.
        if (withMinute) {
            layout.addView(minutes);
        }
        new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Zero-pads to two digits, so hour 7 and minute 5 arrive as "07" and "05".
                        listener.timeSelect(String.format(Locale.CHINA, "%02d", hours.getValue()),
                                String.format(Locale.CHINA, "%02d", minutes.getValue()));
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
