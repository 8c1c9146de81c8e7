package cn.com.jalmevan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Text with one clickable part (a user or channel name in a comment or post line).
 */
public class ClickTextUtils {

    /**
     * Shows text in textColorRes with the part [start, end) in spanColorRes (a colour or a colour
     * list) and clickable.
     */
    public static void onClick(Context context, TextView tv, String text, int start, int end, int textColorRes,
                               int spanColorRes, View.OnClickListener listener) {
        onClick(context, tv, text, start, end, textColorRes, spanColorRes, 0, 0, listener);
    }

    /**
     * As above; while the part is pressed it is highlighted in pressedBgRes, and the view's
     * background is normalBgRes.
     */
    public static void onClick(Context context, TextView tv, String text, int start, int end, int textColorRes,
                               int spanColorRes, int pressedBgRes, int normalBgRes,
                               final View.OnClickListener listener) {
        if (tv == null) return;
        if (context == null) context = tv.getContext();
        String s = text == null ? "" : text;
        tv.setTextColor(color(context, textColorRes, Color.BLACK));
        SpannableString ss = new SpannableString(s);
        int to = Math.min(end, s.length());
        if (start >= 0 && start < to) {
            final int spanColor = color(context, spanColorRes, Color.parseColor("#3c6c9f"));
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(spanColor);
                    ds.setUnderlineText(false);
                }
            }, start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(pressedBgRes == 0 ? Color.TRANSPARENT : color(context, pressedBgRes, Color.TRANSPARENT));
        if (normalBgRes != 0) tv.setBackgroundColor(color(context, normalBgRes, Color.TRANSPARENT));
    }

    private static int color(Context context, int res, int fallback) {
        try {
            return ContextCompat.getColorStateList(context, res).getDefaultColor();
        } catch (Resources.NotFoundException | NullPointerException e) {
            return fallback;
        }
    }
}
