package cn.com.jalmevan.utils;

import android.view.View;

/**
 * Sizes of views that may not be laid out yet: they are measured unconstrained.
 */
public class GetViewParamsUtils {

    /**
     * @return the measured width (isWidth) or height of the view, 0 for none
     */
    public static int getViewWidthOrHeight(View view, boolean isWidth) {
        int[] size = new int[2];
        getViewWidthOrHeight(view, size);
        return isWidth ? size[0] : size[1];
    }

    /**
     * Fills size with the measured width ([0]) and height ([1]) of the view.
     */
    public static void getViewWidthOrHeight(View view, int[] size) {
        // A null view or a short array leaves size untouched, so the int overload answers 0.
        if (view == null || size == null || size.length < 2) return;
        // Measuring unconstrained (UNSPECIFIED) gives the size the view wants, so this works
        // before layout. It replaces the view's current measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();
    }
}
