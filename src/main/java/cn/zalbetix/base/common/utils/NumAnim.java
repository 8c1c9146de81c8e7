/*
 * Runs a one-second ValueAnimator from 0 to num and writes each frame's value into the TextView.
 * Formatting uses Locale.US, so the separator is a dot.
 */
package cn.zalbetix.base.common.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a number up from 0 in a TextView, shown with two decimals.
 */
public class NumAnim {

    private static final long DURATION = 1000;

    public static void startAnim(final TextView textView, float num) {
        if (textView == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, num);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: num 12.5 shows values like 6.25 midway and ends on 12.50.
                textView.setText(String.format(Locale.US, "%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
