/*
 * A ScrollView that stops claiming touch gestures while a linked AvatarModifyLayoutNew reports a
 * drag in progress, so events keep flowing to child views instead of scrolling.
 */
package cn.com.jalmevan.usercenter714.userInfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {
    private AvatarModifyLayoutNew layoutnew;

    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatarModifyLayout(AvatarModifyLayoutNew layout) {
        this.layoutnew = layout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no layout set, or while isDoDrag() is false, normal ScrollView interception
        // decides, so linking a layout is optional.
        if (layoutnew != null && layoutnew.isDoDrag()) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
