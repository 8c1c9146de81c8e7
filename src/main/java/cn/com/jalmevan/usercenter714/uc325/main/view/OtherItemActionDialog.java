/*
 * Bottom-anchored dialog offering collect, Jubao and cancel actions. init sizes and styles the
 * window, inflates the layout and routes all three text views to one shared click listener. That
 * listener forwards the tapped action to OnClickActionListener and then closes the dialog. The
 * overridden dismiss also performs a click on cancel, so closing the dialog from code reports
 * onClickCancel too.
 */
package cn.com.jalmevan.usercenter714.uc325.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class OtherItemActionDialog extends Dialog {

    private TextView tvCollect;
    private TextView cancel;
    private TextView tvJubao;
    private OnClickActionListener onClickActionListener;
    /**
     * Matches the clicked view by identity against the three fields; with no listener set, a tap
     * only closes the dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (onClickActionListener != null) {
                if (v == tvCollect) {
                    onClickActionListener.onClickCollect();
                } else if (v == cancel) {
                    onClickActionListener.onClickCancel();
                } else if (v == tvJubao) {
                    onClickActionListener.onClickJubao();
                }
            }

            // Calls Dialog's own dismiss to bypass the override below. Calling this.dismiss would
            // click cancel again, land back here and recurse without end.
            OtherItemActionDialog.super.dismiss();
        }
    };

    public OtherItemActionDialog(Context context, OnClickActionListener onClickActionListener) {
        super(context);
        this.onClickActionListener = onClickActionListener;
        init();
    }

    public void setOnClickActionListener(OnClickActionListener onClickActionListener) {
        this.onClickActionListener = onClickActionListener;
    }

    /**
     * Leaves the listener null until setOnClickActionListener is called.
     */
    public OtherItemActionDialog(Context context) {
        super(context);
        init();
    }

    public OtherItemActionDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected OtherItemActionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public void init() {
        // Window features must be requested before setContentView or Android throws, so this step
        // has to stay ahead of the layout inflation below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(cn.com.jalmevan.R.style.PopBottomAnimStyle); // 添加动画
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, with SCREEN_WIDTH at 1080 and dip2px(40) returning 120, the dialog is 960
        // wide.
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
        lp.height =  LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        final View view = View.inflate(getContext(), R.layout.uc_other_item_action_dialog, null);
        setContentView(view);
        this.tvCollect = view.findViewById(R.id.tvCollect);
        tvJubao = view.findViewById(R.id.tvJubao);
        cancel = view.findViewById(R.id.cancel);
        NoNullUtils.setOnClickListener(tvCollect, onClickListener);
        NoNullUtils.setOnClickListener(tvJubao, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);
    }

    public void setActionText(String text) {
        NoNullUtils.setText(tvCollect, text);
    }

    @Override
    public void dismiss() {
        // After closing, the cancel click reruns the shared listener, so onClickCancel fires and
        // super.dismiss runs again on a dialog that is already dismissed.
        super.dismiss();
        if (cancel != null) {
            cancel.performClick();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }


    /**
     * Callbacks for the three actions; when triggered by a tap, each fires before the dialog
     * closes.
     */
    public interface OnClickActionListener {
        void onClickCollect();

        void onClickCancel();

        void onClickJubao();
    }
}
