package cn.com.jalmevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The cart area of a goods page; the page places its own views in it.
 */
public class ShoppingView extends FrameLayout {

    /**
     * Only the platform constructors; the view adds no children of its own.
     */
    public ShoppingView(Context context) {
        super(context);
    }

    public ShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
