/*
 * Builds a rounded white card in code: a title, the content text only when it is non-empty, a 1px
 * rule, and a row of one or two equal-width buttons. Texts, colours and the button choice are read
 * from the Builder when the dialog is built. The button listeners are read from the builder at
 * each click. The window background is made transparent so only the card's rounded shape shows.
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
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Question dialog with a title, an optional content text and a left and a right button (one
 * button in single-click mode: the left one when it has a text, else the right one). A button
 * closes the dialog, then calls its listener. Built with HintDialog.Builder; build() does not show.
 */
public class HintDialog extends Dialog {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    private HintDialog(final Builder b) {
        super(b.context);
        // Window features must be requested before setContentView adds content, which is why this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = b.context;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setMinimumWidth(dp(context, 270));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(context, 10));
        bg.setColor(Color.WHITE);
        card.setBackground(bg);

        TextView titleTV = new TextView(context);
        titleTV.setText(b.title);
        titleTV.setTextColor(b.titleColor);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTV.setGravity(Gravity.CENTER);
        int pad = dp(context, 20);
        // The title gets a 20dp bottom padding when it stands alone and 8dp when content follows,
        // because the content view adds its own 20dp below.
        titleTV.setPadding(pad, pad, pad, TextUtils.isEmpty(b.content) ? pad : dp(context, 8));
        card.addView(titleTV);

        if (!TextUtils.isEmpty(b.content)) {
            TextView contentTV = new TextView(context);
            contentTV.setText(b.content);
            contentTV.setTextColor(Color.parseColor("#666666"));
            contentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTV.setGravity(Gravity.CENTER);
            contentTV.setPadding(pad, 0, pad, pad);
            card.addView(contentTV);
        }

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        card.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Without single-click mode both buttons show. In single-click mode, a left text such as
        // "OK" shows only the left button, and a null or empty left text shows only the right
        // button.
        boolean showLeft = !b.singleClick || !TextUtils.isEmpty(b.leftStr);
        boolean showRight = !b.singleClick || !showLeft;
        if (showLeft) {
            // An empty or null label falls back to a fixed default text; the right button does the
            // same.
            TextView left = button(context, TextUtils.isEmpty(b.leftStr) ? "取消" : b.leftStr, b.leftColor);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs; with a null listener the
                    // click only closes it.
                    dismiss();
                    if (b.leftListener != null) {
                        b.leftListener.onLeftClick();
                    }
                }
            });
            // Zero width with weight 1 makes the buttons share the row equally. The 1px divider
            // sits between them only when both are shown.
            buttons.addView(left, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        }
        if (showLeft && showRight) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (showRight) {
            TextView right = button(context, TextUtils.isEmpty(b.rightStr) ? "确定" : b.rightStr, b.rightColor);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (b.rightListener != null) {
                        b.rightListener.onRightClick();
                    }
                }
            });
            buttons.addView(right, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        }
        card.addView(buttons);
        setContentView(card);
        if (getWindow() != null) {
            // Without the transparent background the window's own background would show around the
            // rounded corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftStr;
        private String rightStr;
        /**
         * These default colours apply unless the matching setter is called.
         */
        private int titleColor = Color.parseColor("#333333");
        private int leftColor = Color.parseColor("#999999");
        private int rightColor = Color.parseColor("#f93a2f");
        /**
         * Defaults to false, which gives two buttons.
         */
        private boolean singleClick;
        private OnLeftClickListener leftListener;
        private OnRightClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleStr(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentStr(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftClickStr(String leftStr) {
            this.leftStr = leftStr;
            return this;
        }

        public Builder setRightClickStr(String rightStr) {
            this.rightStr = rightStr;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setLeftColor(int color) {
            this.leftColor = color;
            return this;
        }

        public Builder setRightColor(int color) {
            this.rightColor = color;
            return this;
        }

        public Builder setSingleClick(boolean singleClick) {
            this.singleClick = singleClick;
            return this;
        }

        public Builder setOnLeftClickListener(OnLeftClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public Builder setOnRightClickListener(OnRightClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        /**
         * Each call creates a separate, unshown dialog; the caller must call show().
         */
        public HintDialog build() {
            return new HintDialog(this);
        }
    }
}
