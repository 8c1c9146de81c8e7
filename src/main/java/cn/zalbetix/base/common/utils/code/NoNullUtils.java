/*
 * Wraps common View and TextView setters in null checks, so callers can pass views that may be
 * absent. The four side-specific drawable helpers share one private method, which picks the side
 * by an index.
 */
package cn.zalbetix.base.common.utils.code;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Collection;

/**
 * View and value helpers that do nothing when the view or value is null.
 */
public class NoNullUtils {

    public static boolean isEmpty(CharSequence str) {
        // True for null or "", false for whitespace such as " ".
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when both are null or equal.
     */
    public static boolean isEqule(Object a, Object b) {
        // a == b covers both-null and the same instance; otherwise a's own equals decides.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * VISIBLE when visible, else GONE.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlike GONE, the view keeps its space in the layout.
     */
    public static void setInVisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null text is shown as empty.
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    public static void setTextSpannableString(TextView textView, CharSequence text) {
        // The CharSequence is passed through unchanged, so spans in it are kept.
        setText(textView, text);
    }

    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        // Trimmed, so "  ab " gives "ab" and whitespace-only text gives "".
        return textView.getText().toString().trim();
    }

    public static void setHintText(TextView textView, CharSequence hint) {
        if (textView != null) {
            textView.setHint(hint);
        }
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void setHintTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setHintTextColor(color);
        }
    }

    public static void setFocusable(View view, boolean focusable) {
        if (view != null) {
            // Both flags are set so focus in touch mode matches the plain setting.
            view.setFocusable(focusable);
            view.setFocusableInTouchMode(focusable);
        }
    }

    public static void addTextChangedListener(TextView textView, TextWatcher watcher) {
        if (textView != null && watcher != null) {
            // Watchers are added, not replaced; adding the same watcher twice runs it twice.
            textView.addTextChangedListener(watcher);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            // A null listener clears the click listener.
            view.setOnClickListener(listener);
        }
    }

    /**
     * Sets a background drawable resource; 0 clears the background.
     */
    public static void setBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void removeTextViewDrawable(TextView textView) {
        if (textView != null) {
            // Replaces all four compound drawables with nothing.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setTextViewDrawableLeft(Context context, TextView textView, int resId) {
        setTextViewDrawable(context, textView, resId, 0);
    }

    public static void setTextViewDrawableTop(Context context, TextView textView, int resId) {
        setTextViewDrawable(context, textView, resId, 1);
    }

    public static void setTextViewDrawableRight(Context context, TextView textView, int resId) {
        setTextViewDrawable(context, textView, resId, 2);
    }

    public static void setTextViewDrawableBottom(Context context, TextView textView, int resId) {
        setTextViewDrawable(context, textView, resId, 3);
    }

    /**
     * Puts the drawable on one side (0 left, 1 top, 2 right, 3 bottom) and clears the others.
     */
    private static void setTextViewDrawable(Context context, TextView textView, int resId, int side) {
        if (context == null || textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws only within the bounds set here; the drawable's own
            // intrinsic size is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Example: side 2 passes (null, null, drawable, null). A null drawable clears all four
        // sides.
        textView.setCompoundDrawables(side == 0 ? drawable : null, side == 1 ? drawable : null,
                side == 2 ? drawable : null, side == 3 ? drawable : null);
    }
}
