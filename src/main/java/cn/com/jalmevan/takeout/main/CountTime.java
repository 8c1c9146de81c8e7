/*
 * Counts down whole seconds on an Android Handler and reports each remaining value as minutes and
 * seconds. startCount posts a runnable after one second, and each run decrements the count, calls
 * convert, and reposts itself while the count is still positive. convert sends onTime for positive
 * values; at zero or below it cancels pending runs and calls finish.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Handler;
import android.os.Looper;

public class CountTime {
    private int time;
    private Handler mHandler;
    private CallBack callBack;

    public CountTime(long time,Handler handler,CallBack callBack) {
        // The cast binds before the division, so the long is narrowed to int and then divided;
        // 90500 ms gives 90 seconds.
        this.time = (int) time / 1000;
        mHandler = handler;
        this.callBack = callBack;

    }

    public CountTime(long time,CallBack callBack) {
        this(time,new Handler(Looper.getMainLooper()),callBack);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            time--;
            convert();
            if (time > 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public void startCount() {
        mHandler.postDelayed(mRunnable, 1000);
    }

    public void stopCount() {
        mHandler.removeCallbacks(mRunnable);
    }

    private void convert() {
        int seconds = time;
        // Hours are dropped: 3725 seconds gives m = 125 / 60 = 2 and s = 5.
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (callBack != null) {
            if (seconds > 0) {
                callBack.onTime(new StringTime(m, s));
            } else {
                stopCount();
                callBack.finish(time);
            }
        }
    }


    public static class StringTime {

        private int m;
        private int s;

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public StringTime(int m, int s) {
            this.m = m;
            this.s = s;
        }
    }

    public interface CallBack {
        void onTime(StringTime time);

        void finish(int time);
    }

}
