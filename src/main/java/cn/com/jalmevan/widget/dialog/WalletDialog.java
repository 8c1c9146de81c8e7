package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog built by chained calls: a text or a view as content and a left and a right
 * button, each with its own listener (a button without one closes the dialog).
 */
public class WalletDialog {

    public interface OnWalletDialogClick {
        void onClick(View view, WalletDialog dialog);
    }

    private final Context context;
    private final Dialog dialog;
    private final FrameLayout content;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View buttonDivider;

    public WalletDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(270 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);
        content = new FrameLayout(context);
        content.setPadding(16 * dp, 20 * dp, 16 * dp, 20 * dp);
        root.addView(content);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        leftButton = button(context, "#333333");
        rightButton = button(context, "#037CFE");
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, 45 * dp, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }

    private TextView button(Context context, String color) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    public WalletDialog setTextContentView(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return setContentView(textView);
    }

    public WalletDialog setContentView(View view) {
        content.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view);
        return this;
    }

    public WalletDialog setLeftButton(String text) {
        return setLeftButton(text, null);
    }

    public WalletDialog setLeftButton(String text, OnWalletDialogClick listener) {
        setButton(leftButton, text, listener);
        return this;
    }

    public WalletDialog setRightButton(String text) {
        return setRightButton(text, null);
    }

    public WalletDialog setRightButton(String text, OnWalletDialogClick listener) {
        setButton(rightButton, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final OnWalletDialogClick listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, WalletDialog.this);
                } else {
                    dissmiss();
                }
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    public WalletDialog setOnCancelListener(android.content.DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dissmiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dissmissNow() {
        dialog.dismiss();
    }
}
