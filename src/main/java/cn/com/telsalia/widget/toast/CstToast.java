/*
 * Builds and shows toasts from code rather than from a layout file. Every form with an image goes
 * through the private show, which lays out an optional 24dp image and a column of up to two texts
 * on a rounded dark background and centres the toast on screen. The public set methods only choose
 * the orientation and which parts to pass. The text-only form uses the system's standard toast
 * instead.
 */
package cn.com.telsalia.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toast: plain text, or an image with a text and a smaller hint, side by side
 * (horizontal) or the image above (vertical). Each call shows a new short toast.
 */
public class CstToast {
    private final Context context;

    public CstToast(Context context) {
        // The application context is kept when there is one, so the toast does not hold a
        // reference to the activity it was created from.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private int dp(float value) {
        // Converts dp to pixels; for example 16dp is 48 px at a density of 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private TextView text(String str, int sp) {
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * orientation decides whether the image sits beside or above the text column.
     */
    private void show(int orientation, int imgRes, String toastTextStr, String hintStr) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(dp(16), dp(10), dp(16), dp(10));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(6));
        layout.setBackground(bg);
        // An imgRes of 0 means no image.
        if (imgRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imgRes);
            layout.addView(imageView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(6), 0, dp(6), 0);
        // Empty texts are skipped; with no image and no texts the toast shows only its padded
        // background.
        if (!TextUtils.isEmpty(toastTextStr)) {
            texts.addView(text(toastTextStr, 15));
        }
        if (!TextUtils.isEmpty(hintStr)) {
            texts.addView(text(hintStr, 12));
        }
        layout.addView(texts);
        // A new Toast on each call; an earlier one still showing is not cancelled.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * type 1 shows the image above the text, any other type beside it.
     */
    public void setContent(int type, int imgRes, String toastTextStr, String hintStr) {
        show(type == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL, imgRes, toastTextStr, hintStr);
    }

    public void setHorizontalContent(int imgRes, String toastTextStr, String hintStr) {
        show(LinearLayout.HORIZONTAL, imgRes, toastTextStr, hintStr);
    }

    public void setHorizontalContent(int imgRes, String toastTextStr) {
        show(LinearLayout.HORIZONTAL, imgRes, toastTextStr, null);
    }

    /**
     * Plain text.
     */
    public void setHorizontalContent(String toastTextStr) {
        // Uses the standard system toast, not the dark layout of the other forms.
        Toast.makeText(context, toastTextStr, Toast.LENGTH_SHORT).show();
    }

    public void setHorizontalContent(int imgRes) {
        show(LinearLayout.HORIZONTAL, imgRes, null, null);
    }

    public void setVerticalContent(int imgRes, String toastTextStr) {
        show(LinearLayout.VERTICAL, imgRes, toastTextStr, null);
    }
}
