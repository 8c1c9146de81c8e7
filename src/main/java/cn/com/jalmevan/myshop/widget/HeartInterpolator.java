package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * 插值器
 */

public class HeartInterpolator implements Interpolator {
    private float times = 1.0f;

    public HeartInterpolator() {

    }

    public HeartInterpolator(float times) {
        this.times = times;
    }

    public HeartInterpolator(Context context, AttributeSet attrs) {

    }

    @Override
    public float getInterpolation(float input) {
        // curTimesStart is the start of the current segment: with times 4 and input 0.6 it is 2 *
        // 0.25 = 0.5. The no-arg and attrs constructors leave times at 1.
        float curTimesStart = (int) (10.0f * input / (10.0f / times)) * (1.0f / times);
        float curTimesProgress = times * (input - curTimesStart) + 1.0f;
        // Within each segment a half cosine wave eases from 0 to 1; it is scaled by 1/times and
        // offset, so the output rises in times smooth steps.
        float y = (float) ((Math.cos(Math.PI * curTimesProgress) / 2.0) + 0.5);
        y /= times;
        y += curTimesStart;
        return y;
    }
}
