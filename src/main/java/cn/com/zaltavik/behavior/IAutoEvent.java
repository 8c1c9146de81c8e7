/*
 * Contract for handling an activity's touch events and finding the clicked view under the touch
 * point.
 */
package cn.com.zaltavik.behavior;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

interface IAutoEvent {
    void onAutoEvent(Activity activity, MotionEvent event);

    boolean hasClikListener(View v);

    boolean isInView(View v, MotionEvent event);

    View searchClickView(View v, MotionEvent event);
}
