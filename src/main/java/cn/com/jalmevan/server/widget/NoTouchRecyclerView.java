package cn.com.jalmevan.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that only shows its rows: it takes no touches, so they reach the card it sits on.
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepts, so child rows get no gestures from the list itself.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false hands every touch to the parent card and also means the list cannot be
        // scrolled by touch.
        return false;
    }
}
