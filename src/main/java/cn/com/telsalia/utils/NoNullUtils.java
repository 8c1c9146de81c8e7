/*
 * Null-tolerant helpers for binding data to views: each setter does nothing when its view is null,
 * and the value checks treat null as empty, or as equal only to null. The four drawable helpers
 * share one private method that fills a single side of a TextView and clears the rest.
 */
package cn.com.telsalia.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * View and value helpers that do nothing (or answer "empty") when the view or value is null, so
 * callers can bind data without null checks.
 */
public class NoNullUtils {

    /**
     * @return true for null, an empty CharSequence, collection, map or array
     */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        // Only length counts, so a string of spaces is not empty.
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        // Any other object, such as a number, even 0, is never empty.
        return false;
    }

    /**
     * Same rule as isEmpty; there is no separate check for null alone.
     */
    public static boolean isEmptyOrNull(Object o) {
        return isEmpty(o);
    }

    /**
     * Null equals null; otherwise equals() decides.
     */
    public static boolean isEqule(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void setVisible(View view, boolean visible) {
        // false hides the view with GONE, which frees its layout space; setInVisible keeps the
        // space.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public static void setVisible(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public static void setInVisible(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public static void setText(TextView tv, CharSequence text) {
        // Null text reaches the view as an empty string.
        if (tv != null) tv.setText(text == null ? "" : text);
    }

    public static void setTextColor(TextView tv, int color) {
        if (tv != null) tv.setTextColor(color);
    }

    public static void setTextViewDrawableLeft(Context context, TextView tv, int resId) {
        setTextViewDrawable(context, tv, resId, 0);
    }

    public static void setTextViewDrawableTop(Context context, TextView tv, int resId) {
        setTextViewDrawable(context, tv, resId, 1);
    }

    public static void setTextViewDrawableRight(Context context, TextView tv, int resId) {
        setTextViewDrawable(context, tv, resId, 2);
    }

    public static void setTextViewDrawableBottom(Context context, TextView tv, int resId) {
        setTextViewDrawable(context, tv, resId, 3);
    }

    /**
     * Puts the drawable on one side (0 left, 1 top, 2 right, 3 bottom) and clears the others.
     */
    private static void setTextViewDrawable(Context context, TextView tv, int resId, int side) {
        if (tv == null) return;
        // Without a context, the TextView's own context resolves the drawable.
        Drawable d = ContextCompat.getDrawable(context != null ? context : tv.getContext(), resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic size
        // is set first.
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Every other side is passed null, which removes earlier drawables there; a null drawable
        // clears all four sides.
        tv.setCompoundDrawables(side == 0 ? d : null, side == 1 ? d : null, side == 2 ? d : null, side == 3 ? d : null);
    }

    public static void removeTextViewDrawable(TextView tv) {
        if (tv != null) tv.setCompoundDrawables(null, null, null, null);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        // A null listener is passed through, which removes the view's click handler.
        if (view != null) view.setOnClickListener(listener);
    }

    public static void setBackground(View view, int drawableRes) {
        if (view != null) view.setBackgroundResource(drawableRes);
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) view.setImageResource(resId);
    }
}
