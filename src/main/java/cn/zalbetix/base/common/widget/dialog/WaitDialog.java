/*
 * Shows a spinner above an optional message on a dark rounded card, in a window with a transparent
 * background. The views are made once in the constructor. show(message, cancelable, listener)
 * replaces the message, the cancel rules and the listener on each call, so one instance can be
 * reused and updated while it is already visible.
 */
package cn.zalbetix.base.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Blocking "please wait" dialog: a spinner over a message on a dark rounded card.
 */
public class WaitDialog extends Dialog {

    /**
     * Kept as a field so that later show calls can change the text.
     */
    private final TextView messageTV;

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        int pad = dp(context, 20);
        card.setPadding(pad, pad, pad, pad);
        card.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(context, 8));
        bg.setColor(Color.parseColor("#cc222222"));
        card.setBackground(bg);
        card.addView(new AppProgressBar(context));
        messageTV = new TextView(context);
        messageTV.setTextColor(Color.WHITE);
        messageTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageTV.setGravity(Gravity.CENTER);
        messageTV.setPadding(0, dp(context, 10), 0, 0);
        card.addView(messageTV);
        setContentView(card);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Shows the dialog with the message (hidden when empty).
     *
     * @param cancelable whether back or a touch outside may close it
     * @param listener   told when it is cancelled; may be null
     */
    public void show(String message, boolean cancelable, OnCancelListener listener) {
        messageTV.setText(message);
        // For a null or empty message the text view is removed from the layout, leaving the
        // spinner alone and centred on the card.
        messageTV.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
        setCancelable(cancelable);
        // One flag controls both the back key and a touch outside the card.
        setCanceledOnTouchOutside(cancelable);
        // Passing null clears the listener set by an earlier call.
        setOnCancelListener(listener);
        // A call while the dialog is visible only updates the text and the rules.
        if (!isShowing()) {
            show();
        }
    }
}
