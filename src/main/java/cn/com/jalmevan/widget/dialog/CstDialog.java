package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.comlibs.R;

/**
 * The app's confirm dialog: an optional top title, a title and a message, a content area callers
 * may add views to, and a cancel and a sure button. Either button closes the dialog and then tells
 * the listener.
 */
public class CstDialog extends Dialog {
    private TextView titleTop;
    private TextView title;
    private TextView message;
    private LinearLayout contentView;
    private TextView cancel;
    private TextView sure;
    private View buttonDivider;
    private CstDialogOnClickListener cstDialogOnClickListener;

    public CstDialog(Context context) {
        this(context, null);
    }

    public CstDialog(Context context, CstDialogOnClickListener listener) {
        super(context);
        this.cstDialogOnClickListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private TextView text(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void init(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        root.setMinimumWidth(dp(270));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(16), dp(20), dp(16), dp(20));
        titleTop = text(context, 17, Color.parseColor("#333333"));
        titleTop.setVisibility(View.GONE);
        title = text(context, 16, Color.parseColor("#333333"));
        title.setVisibility(View.GONE);
        message = text(context, 14, Color.parseColor("#666666"));
        message.setVisibility(View.GONE);
        texts.addView(titleTop);
        texts.addView(title);
        texts.addView(message);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        texts.addView(contentView);
        root.addView(texts);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancel = text(context, 16, Color.parseColor("#666666"));
        cancel.setId(R.id.cst_dialog_cancel);
        cancel.setText("取消");
        sure = text(context, 16, Color.parseColor("#037CFE"));
        sure.setId(R.id.cst_dialog_sure);
        sure.setText("确定");
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(45), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, dp(45), 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
                if (cstDialogOnClickListener != null) {
                    cstDialogOnClickListener.onClickCancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog still shows (callers act only then); then
                // it closes.
                if (cstDialogOnClickListener != null) {
                    cstDialogOnClickListener.onClickSure();
                }
                dismissIfShowing();
            }
        });
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void setText(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setCstDialogOnClickListener(CstDialogOnClickListener listener) {
        this.cstDialogOnClickListener = listener;
    }

    public void setTitle(String text) {
        setText(title, text);
    }

    @Override
    public void setTitle(CharSequence text) {
        setText(title, text);
    }

    public void setTitleCharSeque(CharSequence text) {
        setText(title, text);
    }

    public void setTitleTop(String text) {
        setText(titleTop, text);
    }

    /**
     * A bold title with a smaller message under it.
     */
    public void setTitleImitateIos(String titleStr, String messageStr) {
        setText(title, titleStr);
        title.getPaint().setFakeBoldText(true);
        setText(message, messageStr);
    }

    public CstDialog setSure(String text) {
        sure.setText(text);
        return this;
    }

    public CstDialog setCancel(String text) {
        cancel.setText(text);
        cancel.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        return this;
    }

    public CstDialog setCancelTV(String text) {
        return setCancel(text);
    }

    public void setCancelGone() {
        cancel.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }

    public void setSureColor(int color) {
        sure.setTextColor(color);
    }

    public void setCancelColor(int color) {
        cancel.setTextColor(color);
    }

    public void setSureBg(int resId) {
        sure.setBackgroundResource(resId);
    }

    public void setCancelOutSide(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * The area under the message where callers add their own views.
     */
    public LinearLayout getContentView() {
        return contentView;
    }

    public interface CstDialogOnClickListener {
        void onClickSure();

        void onClickCancel();
    }
}
