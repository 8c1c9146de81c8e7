/*
 * Counts down once per second toward an absolute deadline in epoch milliseconds and writes
 * zero-padded hours, minutes and seconds into three TextViews. start stores the deadline, cancels
 * any pending tick and posts the runnable on a main-thread Handler. Each tick recomputes the
 * remaining time from the system clock, so a late tick shows the true remaining time. When that
 * reaches zero or less, ticking stops and the optional listener is told once.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class CountTime {
    private long time;
    private Handler countTimeHandler = new Handler(Looper.getMainLooper());
    private static final int STEP_TIME = 1000;

    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;

    private OnSeckillOverLisntner onSeckillOverLisntner;

    private Runnable countTimeRunnable = new Runnable() {
        @Override
        public void run() {

            // Remaining time is taken from the clock on every tick rather than decremented, so it
            // is negative once the deadline has passed.
            long almostTime = time - System.currentTimeMillis();

            updateTime(almostTime);

            if (almostTime <= 0) {
                stop();
                if (onSeckillOverLisntner != null) {
                    onSeckillOverLisntner.onTimeOver();
                }

            } else {
                countTimeHandler.postDelayed(this, STEP_TIME);
            }

        }
    };

    String hourStr = "";
    String minuteStr = "";
    String secondStr = "";

    public CountTime(TextView tvHour, TextView tvMinute, TextView tvSecond) {
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    public void start(long time) {

        this.time = time;
        // Removing pending callbacks first keeps a repeated start from running two tick chains at
        // once.
        stop();
        countTimeHandler.post(countTimeRunnable);
    }

    public void stop() {
        countTimeHandler.removeCallbacks(countTimeRunnable);
    }

    private void updateTime(long almostTime) {
        // A passed deadline is clamped so the display reads 00 00 00.
        if (almostTime < 0) {
            almostTime = 0;
        }
        long almostSecond = almostTime / 1000;

        long hour = almostSecond / 3600;

        long minite = (almostSecond - hour * 3600) / 60;

        // hour*3600 is a multiple of 60, so this equals almostSecond % 60; for 3725 seconds: hour
        // 1, minute (3725-3600)/60 = 2, second 3605 % 60 = 5.
        long second = (almostSecond - minite * 60) % 60;

        // Hours are not wrapped at 24; 100 hours or more print all their digits.
        if (Math.abs(hour) < 10) {
            hourStr = "0" + Math.abs(hour);
        } else {
            hourStr = "" + Math.abs(hour);
        }

        if (Math.abs(minite) < 10) {
            minuteStr = "0" + Math.abs(minite);
        } else {
            minuteStr = "" + Math.abs(minite);
        }

        if (Math.abs(second) < 10) {
            secondStr = "0" + Math.abs(second);
        } else {
            secondStr = "" + Math.abs(second);
        }

        tvHour.setText(hourStr);
        tvMinute.setText(minuteStr);
        tvSecond.setText(secondStr);
    }


    public void setOnSeckillOverLisntner(OnSeckillOverLisntner onSeckillOverLisntner) {
        this.onSeckillOverLisntner = onSeckillOverLisntner;
    }

    public interface OnSeckillOverLisntner {
        void onTimeOver();
    }
}
