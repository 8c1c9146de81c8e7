package cn.com.jalmevan.utils.zxt;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;

/**
 * Small view and text helpers of the friends, jobs and supermarket screens.
 */
public class ZxtUtils {

    /**
     * @return text with every occurrence of key coloured, as search results show the word searched
     */
    public static SpannableString getFriendColorSpannableString(String text, String key) {
        String s = text == null ? "" : text;
        SpannableString ss = new SpannableString(s);
        // An empty key would never advance the search (indexOf("", from) returns from), so it
        // returns uncoloured.
        if (key == null || key.isEmpty()) return ss;
        int from = 0;
        int at;
        while ((at = s.indexOf(key, from)) >= 0) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4f94ef")), at, at + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after a match, so matches never overlap. In "aaa" the key "aa"
            // colours only the first two letters.
            from = at + key.length();
        }
        return ss;
    }

    public static void setTextDrawableTop(TextView tv, int resId) {
        if (tv != null) NoNullUtils.setTextViewDrawableTop(tv.getContext(), tv, resId);
    }

    /**
     * @return the date ("yyyy.MM.dd") of a time in seconds (or milliseconds)
     */
    public static String long2String2(long time) {
        // Values below 100000000000 are taken as seconds: 1600000000 becomes 1600000000000 ms.
        // Milliseconds that small fall before 1973.
        return TimeUtils.getStrDate(time < 100000000000L ? time * 1000 : time, "yyyy.MM.dd");
    }

    /**
     * Widens the area that takes taps on the view by px on every side, through its parent.
     */
    public static void expandViewClickRect(final View view, final int px) {
        if (view == null || !(view.getParent() instanceof View)) return;
        final View parent = (View) view.getParent();
        // Posted so the hit rect is read after layout. Before layout it would be empty.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= px;
                rect.top -= px;
                rect.right += px;
                rect.bottom += px;
                // A parent holds one TouchDelegate, so a later call for another child of the same
                // parent replaces this one.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
