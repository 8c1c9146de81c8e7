/*
 * Wraps common view calls, emptiness checks and small text conversions so that each one does
 * nothing, or returns an empty value, when its view or input is null. Most helpers stand alone.
 * The text setters pass through setText for the null-to-empty step, and the font setters share a
 * process-wide typeface cache. The four drawable setters share one routine that picks the side.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import cn.com.jalmevan.R;

/**
 * View and value helpers that do nothing (or answer "empty") when the view or value is null, so
 * callers can bind data without null checks.
 */
public class NoNullUtils {

    /**
     * The one custom font the app ships, an asset of this name; the one-argument
     * setTypefaceCustom uses it.
     */
    private static final String DEFAULT_FONT = "Alimama_ShuHeiTi_Bold.ttf";

    /**
     * Holds typefaces already loaded, keyed by asset name, so each font asset is read once per
     * process; a load that fails is not stored and is tried again on the next call.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * @return true for null, an empty CharSequence, collection, map or array
     */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        // Arrays of any element type, primitive ones included, are measured through reflection;
        // any other object counts as non-empty.
        if (o.getClass().isArray()) return Array.getLength(o) == 0;
        return false;
    }

    public static boolean isEmptyOrNull(Object o) {
        return isEmpty(o);
    }

    /**
     * Null equals null; otherwise equals() decides.
     */
    public static boolean isEqule(Object a, Object b) {
        // For example, (null, "") gives false and (null, null) gives true.
        return a == null ? b == null : a.equals(b);
    }

    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /**
     * Turns full-width characters (and the ideographic space) into their half-width forms.
     */
    public static String toDBC(String input) {
        if (input == null) return "";
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space; 65281 to 65374 are the full-width forms of ASCII 33
            // to 126, which lie exactly 65248 lower, so '！' (65281) becomes '!' (33).
            if (c[i] == 12288) {
                c[i] = ' ';
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static void setVisible(View view, boolean visible) {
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
        if (tv != null) tv.setText(text == null ? "" : text);
    }

    public static void setTextSpannableString(TextView tv, CharSequence text) {
        // Spannable text takes the same path; setText accepts a CharSequence, so the spans are
        // passed on unchanged.
        setText(tv, text);
    }

    public static void setTextFromNum(TextView tv, int num) {
        // Counts of 10000 and more show in short form; for example, 12345 gives 12345/1000 = 12,
        // which shows as "1.2万".
        setText(tv, NumberUtils.getFormatNumber(num));
    }

    public static void setHintText(TextView tv, CharSequence hint) {
        if (tv != null) tv.setHint(hint == null ? "" : hint);
    }

    /**
     * @return the view's text, "" for a null view
     */
    public static String getText(TextView tv) {
        // The text is copied into a String, so later edits in the view do not change the returned
        // value.
        return tv == null || tv.getText() == null ? "" : tv.getText().toString();
    }

    public static void setTextColor(TextView tv, int color) {
        if (tv != null) tv.setTextColor(color);
    }

    /**
     * Shows icon as a coloured tag (IconTextSpan, textSize sp, bgHeight dp) in front of text; with
     * no icon only the text shows.
     */
    public static void setIconTextStart(TextView tv, String icon, String text, int textSize, int bgHeight) {
        if (tv == null) return;
        if (isEmpty(icon)) {
            setText(tv, text);
            return;
        }
        // The icon and the text share one string, and the span covers only the icon's characters,
        // so the tag is drawn over them and the text follows; a null text leaves just the tag.
        SpannableString ss = new SpannableString(icon + getString(text));
        ss.setSpan(new IconTextSpan(tv.getContext(), R.color.blue, icon, textSize, bgHeight), 0, icon.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    public static void setTypefaceCustom(TextView tv) {
        setTypefaceCustom(tv, DEFAULT_FONT);
    }

    /**
     * Sets the font read from the asset named fontAsset; a missing asset leaves the font as it is.
     */
    public static void setTypefaceCustom(TextView tv, String fontAsset) {
        // A null view or an empty asset name returns before any asset is read.
        if (tv == null || isEmpty(fontAsset)) return;
        Typeface typeface = TYPEFACES.get(fontAsset);
        if (typeface == null) {
            try {
                // createFromAsset throws when the asset cannot be read; that case logs and returns
                // before the cache step, so nothing is stored for the bad name.
                typeface = Typeface.createFromAsset(tv.getContext().getAssets(), fontAsset);
            } catch (RuntimeException e) {
                LogUtils.e("font asset not found: " + fontAsset);
                return;
            }
            TYPEFACES.put(fontAsset, typeface);
        }
        tv.setTypeface(typeface);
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
        // A null context falls back to the view's own context.
        Drawable d = ContextCompat.getDrawable(context != null ? context : tv.getContext(), resId);
        // setCompoundDrawables draws a drawable only within bounds it already has, so the drawable
        // is given its intrinsic size here.
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Only the chosen side gets the drawable and the other three are set to null, which
        // removes an earlier icon on another side; for example, side 2 gives (null, null, d,
        // null).
        tv.setCompoundDrawables(side == 0 ? d : null, side == 1 ? d : null, side == 2 ? d : null, side == 3 ? d : null);
    }

    public static void removeTextViewDrawable(TextView tv) {
        if (tv != null) tv.setCompoundDrawables(null, null, null, null);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
    }

    public static void setBackground(View view, int drawableRes) {
        if (view != null) view.setBackgroundResource(drawableRes);
    }

    /** A drawableRes of -1 clears the background, as the life-track cells pass it. */
    public static void setBackgroundDrawable(Context context, View view, int drawableRes) {
        // The -1 check comes before any lookup because -1 is not a resource id.
        if (view != null) view.setBackground(drawableRes == -1 ? null : ContextCompat.getDrawable(context != null ? context : view.getContext(), drawableRes));
    }

    public static void setBackgroundColor(View view, int color) {
        if (view != null) view.setBackgroundColor(color);
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) view.setImageResource(resId);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) view.setPadding(left, top, right, bottom);
    }

    public static void setHeightByLp(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has no layout params yet gets new ones with full width and the given height.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static void setAlpha(View view, float alpha) {
        if (view != null) view.setAlpha(alpha);
    }

    public static void setChecked(Checkable view, boolean checked) {
        if (view != null) view.setChecked(checked);
    }

    public static boolean isChecked(Checkable view) {
        // A null view reads as unchecked.
        return view != null && view.isChecked();
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) view.setSelected(selected);
    }

    public static void setFocusable(View view, boolean focusable) {
        if (view == null) return;
        view.setFocusable(focusable);
        // Both flags change together, so the view takes focus the same way by key and by touch.
        view.setFocusableInTouchMode(focusable);
    }

    public static void setTag(View view, Object tag) {
        if (view != null) view.setTag(tag);
    }

    public static Object getTag(View view) {
        return view == null ? null : view.getTag();
    }

    public static void startAnimation(View view, Animation animation) {
        if (view != null && animation != null) view.startAnimation(animation);
    }

    public static void addTextChangedListener(TextView view, TextWatcher watcher) {
        if (view != null && watcher != null) view.addTextChangedListener(watcher);
    }

    /**
     * Shows the dialog unless it is null, already showing, or its activity is closing.
     */
    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) return;
        Context context = dialog.getContext();
        // Dialogs usually hold a wrapper around their activity, so wrappers are peeled off until
        // an Activity or a context that is not a wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Showing a dialog for a finishing activity can fail with a window error, so that case is
        // skipped; a context that is not an activity is shown as it is.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        dialog.show();
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        // Looks up the platform's status bar height dimension by name; the result is 0 when that
        // resource does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
