/*
 * Shows a dialog anchored to the bottom of the screen where the user picks a date and, optionally,
 * a time, then reports the chosen moment in epoch milliseconds to a listener. The constructor sets
 * up the window, inflates the layout and narrows the picker wheels in init, then calls setData,
 * which stores a tag and a starting time and refills the pickers through initData. Confirm passes
 * the tag and getSelectedTime to onSelected, cancel passes the tag and -1 to onCancel, and either
 * click closes the dialog. The tag is never read except to hand it back to the listener.
 */
package cn.com.jalmevan.wallet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.ScrollerNumberPicker;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateAndTimeSelectDialog extends Dialog {
    private TextView confrimTV, cancelTV, titleTV;
    private ScrollerNumberPicker wheelView;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private int selectTag;
    /**
     * When false, the time picker is hidden, but getSelectedTime still reads it, so the result
     * then carries the hour and minute that initData preset.
     */
    private boolean timeVisible = true;

    /**
     * Starting moment in epoch milliseconds; 0 or a negative value means none, and initData then
     * presets now plus ten minutes.
     */
    private long oldTime;

    /**
     * Relies on init having run, because it writes titleTV and re-runs initData; the constructor
     * already calls it with tag 0 and time 0, so a later call replaces those defaults.
     */
    public void setData(String title, int selectTag, long oldTime) {
        NoNullUtils.setText(titleTV, title);
        this.selectTag = selectTag;
        this.oldTime = oldTime;
        initData();
    }

    private OnTimeSelectListener onTimeSelectListener;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches the clicked view by identity against the stored TextViews; any other view
            // skips both branches but still closes the dialog.
            if (v == confrimTV) {
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onSelected(selectTag, getSelectedTime());
                }
            } else if (v == cancelTV) {
                if (onTimeSelectListener != null) {
                    // The cancel callback always gets -1 here, not the stored oldTime.
                    onTimeSelectListener.onCancel(selectTag, -1);
                }
            }
            DateAndTimeSelectDialog.this.dismiss();
        }
    };

    public DateAndTimeSelectDialog(Context context, OnTimeSelectListener onTimeSelectListener) {
        this(context, true, onTimeSelectListener);
    }

    public DateAndTimeSelectDialog(Context context, boolean timeVisible, OnTimeSelectListener onTimeSelectListener) {
        super(context);
        this.onTimeSelectListener = onTimeSelectListener;
        this.timeVisible = timeVisible;
        // init must come before setData, since setData uses titleTV and the pickers; initData
        // therefore runs twice during construction.
        init(context);
        setData("选择时间", 0, 0);
    }

    private void init(Context context) {
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width comes from the shared screen-width constant so the dialog spans the screen; height
        // wraps the pickers.
        params.width = Constant.SCREEN_WIDTH;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        View layout = View.inflate(context, R.layout.bbs_dialog_date_time_layout, null);
        this.setContentView(layout);
        confrimTV = (TextView) layout.findViewById(R.id.tv_confirm);
        cancelTV = (TextView) layout.findViewById(R.id.tv_cancel);
        titleTV = (TextView) layout.findViewById(R.id.tv_title);
        datePicker = (DatePicker) layout.findViewById(R.id.date_picker);
        timePicker = (TimePicker) layout.findViewById(R.id.time_picker);
        datePicker.setCalendarViewShown(false);
        timePicker.setIs24HourView(true);
        // Wheels are resized only when both pickers show: the date picker's first wheel keeps its
        // natural width and every other wheel gets the fixed q140 width.
        if (this.timeVisible == true) {
            resizePikcer(datePicker, true);
            resizePikcer(timePicker, false);
        } else {
            timePicker.setVisibility(View.GONE);
        }
        NoNullUtils.setOnClickListener(confrimTV, onClickListener);
        NoNullUtils.setOnClickListener(cancelTV, onClickListener);
        initData();
    }

    private void initData() {
        //初始时间
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same as DatePicker's month argument; both branches
        // below re-init the picker afterwards.
        datePicker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        if (oldTime > 0) {
            datePicker.init(getYearByLong(oldTime),
                    getMonByLong(oldTime),
                    getDayOfMonByLong(oldTime), null);
            timePicker.setCurrentHour(getHourByLong(oldTime));
            timePicker.setCurrentMinute(getMinuteByLong(oldTime));
        } else {
            // Adding ten minutes can roll the date, for example 23:55 becomes 00:05 the next day,
            // which is why the date picker is re-initialised from this adjusted calendar.
            calendar.add(Calendar.MINUTE, 10);
            datePicker.init(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), null);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        }
    }

    private long getSelectedTime() {
        //获取输选中的时间
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        int hour = timePicker.getCurrentHour();
        int minute = timePicker.getCurrentMinute();
        Calendar calendar = Calendar.getInstance();
        // Builds the moment in the default time zone with seconds set to zero; set does not clear
        // MILLISECOND, which still holds the current milliseconds from getInstance.
        calendar.set(year, month, day, hour, minute, 0);
        long time = calendar.getTimeInMillis();
        // Strips the leftover milliseconds, e.g. 1700000000123 becomes 1700000000000.
        return time - time % 1000;
    }

    /**
     * Each of these helpers reads one field in the default time zone; the month is zero-based and
     * the hour comes from HOUR_OF_DAY (0–23), which suits the 24-hour time picker.
     */
    int getYearByLong(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    int getMonByLong(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH);
    }

    int getDayOfMonByLong(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    int getHourByLong(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    int getMinuteByLong(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Called with isFirst true for the date picker and false for the time picker, so only the
     * first wheel of the date picker keeps its natural width.
     */
    private void resizePikcer(FrameLayout tp, boolean isFirst) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (int i = 0; i < npList.size(); i++) {
            if (isFirst == true && i == 0) {
                resizeNumberPicker(npList.get(i), true);
            } else {
                resizeNumberPicker(npList.get(i), false);
            }

        }
    }

    /**
     * Searches depth-first, descending only into LinearLayout children; the first nested list that
     * is not empty is returned at once, so wheels seen earlier at the outer level are dropped. A
     * null group yields an empty list.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List npList = new ArrayList();
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private void resizeNumberPicker(NumberPicker np, boolean isFirst) {
        LinearLayout.LayoutParams params = null;
        if (isFirst == true) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        } else {
            params = new LinearLayout.LayoutParams(
                    (int) getContext().getResources().getDimension(R.dimen.q140),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // setMargins takes raw pixels, so these margins do not scale with screen density.
        params.setMargins(8, 0, 8, 0);
        np.setLayoutParams(params);
    }

    public interface OnTimeSelectListener {
        /**
         * selectedTime is in epoch milliseconds with seconds and milliseconds zeroed.
         */
        void onSelected(int selectTag, long selectedTime);  //可以直接转换为Data
        /**
         * This dialog always passes -1 as oldTime.
         */
        void onCancel(int selectTag, long oldTime);
    }

    /**
     * Returns this so it can be chained after the constructor, which has already looked up
     * cancelTV.
     */
    public DateAndTimeSelectDialog setCancelTV(String cancel) {
        this.cancelTV.setText(cancel);
        return this;
    }

    public TextView getCancelTV() {
        return cancelTV;
    }

}
