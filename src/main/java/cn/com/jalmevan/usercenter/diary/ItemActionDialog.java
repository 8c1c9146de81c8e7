/*
 * Shows a bottom-anchored dialog with an action button and a cancel button, and reports clicks
 * through OnClickActionListener. Every constructor calls init, which sets up the window before
 * setContentView and binds both buttons to one shared click handler. That handler notifies the
 * listener and then closes the dialog through the base Dialog.dismiss. The overridden dismiss
 * simulates a cancel click, so closing the dialog from code also reports onClickCancel.
 */
package cn.com.jalmevan.usercenter.diary;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class ItemActionDialog extends Dialog {
    /**
     * May stay null; clicks still close the dialog.
     */
    private OnClickActionListener onClickActionListener;

    public void setOnClickActionListener(OnClickActionListener onClickActionListener) {
        this.onClickActionListener = onClickActionListener;
    }

    public interface OnClickActionListener {
        void onClickAction();

        void onClickCancel();
    }

    public ItemActionDialog(Context context) {
        super(context);
        init();
    }

    public ItemActionDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * The listener is set before init, although the click handler reads the field only when a
     * click happens.
     */
    public ItemActionDialog(Context context, OnClickActionListener onClickActionListener) {
        super(context);
        this.onClickActionListener = onClickActionListener;
        init();
    }

    protected ItemActionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public void init() {
        // requestFeature has to run before setContentView below, because Android rejects window
        // features once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);        //获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();        //设置窗口宽度为屏幕宽度减去40dp
        // If Constant.SCREEN_WIDTH is 1080 px and dip2px(40) returns 120 px, the dialog is 960 px
        // wide and centered along the bottom edge.
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);        //设置窗口高度为包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;        //将属性设置给窗体
        getWindow().setAttributes(lp);
        View view = View.inflate(getContext(), R.layout.usercenter_item_action_dialog, null);
        setContentView(view);
        action = (TextView) view.findViewById(R.id.uc_item_action_action);        cancel = (TextView) view.findViewById(R.id.uc_item_action_cancel);
        NoNullUtils.setOnClickListener(action, onClickListener);        NoNullUtils.setOnClickListener(cancel, onClickListener);


    }

    private TextView action, cancel;
    /**
     * Calls the base Dialog.dismiss directly; calling the overridden dismiss would perform another
     * cancel click, which would call this handler again without end.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onClickActionListener != null) {
                if (v == action) {
                    onClickActionListener.onClickAction();
                } else if (v == cancel) {
                    onClickActionListener.onClickCancel();
                }
            }

            ItemActionDialog.super.dismiss();
        }
    };

    public void setActionText(String actionText) {
        // action is bound in init during construction, so this can be called as soon as the dialog
        // exists.
        NoNullUtils.setText(action, actionText);
    }

    @Override
    public void dismiss() {
        // After closing, a cancel click is simulated so onClickCancel fires for dismissals made
        // from code; the handler then calls the base dismiss again, not this override, so the two
        // do not loop.
        super.dismiss();
        if (cancel != null) {
            cancel.performClick();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
