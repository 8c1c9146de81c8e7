/*
 * Builds a white vertical root holding the given view above a row for buttons and sets it as the
 * content. The left and right setters both just append through addButton, so buttons appear in
 * call order, not by side: call setLeftButton before setRightButton to get them where their names
 * say. Each setter returns the dialog for chaining.
 */
package cn.com.jalmevan.sell.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The second-hand market's dialog: a message or a given view above a row of up to two buttons.
 * A button with no listener of its own closes the dialog.
 */
public class SellPopDialog extends Dialog {
    private final LinearLayout buttons;

    public SellPopDialog(Context context, String message) {
        this(messageView(context, message));
    }

    public SellPopDialog(View view) {
        // The dialog takes the given view's context, so that view must be built with a context
        // that can show a dialog, such as an activity.
        super(view.getContext());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(view);
        buttons = new LinearLayout(getContext());
        root.addView(buttons);
        setContentView(root);
    }

    private static View messageView(Context context, String message) {
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(30, 60, 30, 60);
        return textView;
    }

    /**
     * Passes straight to setCancelable: false stops the back key from closing the dialog.
     */
    public SellPopDialog setDissable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public SellPopDialog setLeftButton(String text, OnPopBtnClickListner listner) {
        return setLeftButton(text, Color.BLACK, listner);
    }

    public SellPopDialog setLeftButton(String text, int color, OnPopBtnClickListner listner) {
        addButton(text, color, listner);
        return this;
    }

    public SellPopDialog setRightButton() {
        // Adds a "取消" button with no listener, which closes the dialog when tapped.
        return setRightButton("取消", null);
    }

    public SellPopDialog setRightButton(String text, OnPopBtnClickListner listner) {
        return setRightButton(text, Color.BLACK, listner);
    }

    public SellPopDialog setRightButton(String text, int color, OnPopBtnClickListner listner) {
        addButton(text, color, listner);
        return this;
    }

    private void addButton(String text, int color, final OnPopBtnClickListner listner) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 30, 0, 30);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A given listener receives the dialog and must dismiss it itself if it should
                // close.
                if (listner != null) {
                    listner.onClick(v, SellPopDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        // Zero width with weight 1 makes all buttons share the row equally.
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public interface OnPopBtnClickListner {
        void onClick(View view, SellPopDialog dialog);
    }
}
