package cn.com.jalmevan.im.imgift.hall;

import android.content.Context;

import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

/**
 * The line between the rows of a list (thickness in px, colour), as the app's linear divider
 * draws it.
 */
public class CommonDecoration extends RecyclerLinearDivider {

    /**
     * The arguments pass through unchanged; all measuring and drawing is done by the linear
     * divider.
     */
    public CommonDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
