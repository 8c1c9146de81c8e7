/*
 * Shows a bottom-anchored, full-width dialog with two post choices and a cancel view, and reports
 * the choice through OnClickItemListener. Every constructor ends in init, which sets up the
 * window, inflates the layout and wires one shared click handler to all three views. Any click
 * dismisses the dialog, including clicks on the choices, and the listener can be missing or set
 * later.
 */
package cn.com.jalmevan.community.newVersion.school;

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
import cn.com.jalmevan.utils.NoNullUtils;

public class SchoolPostSelectDialog extends Dialog {

    private TextView postTV;
    private TextView postLoveTV;
    private OnClickItemListener onClickItemListener;
    private View cancel;

    /**
     * Views are matched by identity; the cancel view matches neither branch, so it only dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == postTV) {
                if (null != onClickItemListener) {
                    onClickItemListener.onPost();
                }
            } else if (view == postLoveTV) {
                if (null != onClickItemListener) {
                    onClickItemListener.onPostLove();
                }
            }
            // Dismisses after the callback has run.
            dismiss();
        }
    };

    public SchoolPostSelectDialog(Context context) {
        super(context);
        init(context);
    }


    public SchoolPostSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected SchoolPostSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * The listener is stored before init, but init does not use it, so setting it afterwards has
     * the same effect.
     */
    public SchoolPostSelectDialog(Context context, OnClickItemListener onClickItemListener) {
        super(context);
        this.onClickItemListener = onClickItemListener;
        init(context);
    }

    private void init(Context context) {
        // requestFeature must run before setContentView below, or Android throws an exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);//底部出现
        getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        // Zero decor padding together with a width equal to the screen width lets the dialog span
        // edge to edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Constant.SCREEN_WIDTH;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        View view = View.inflate(context, R.layout.forum_post_select_dialog, null);
        setContentView(view);
        postTV = view.findViewById(R.id.tv_post);
        postLoveTV = view.findViewById(R.id.tv_post_love);
        cancel = view.findViewById(R.id.uc_post_img_cancel);
        NoNullUtils.setOnClickListener(postTV, this.onClickListener);
        NoNullUtils.setOnClickListener(postLoveTV, this.onClickListener);
        NoNullUtils.setOnClickListener(cancel, this.onClickListener);


    }

    /**
     * Overrides the layout's labels; NoNullUtils handles either view being absent from the layout.
     */
    public void setText(String text, String postLoveText) {
        NoNullUtils.setText(postTV, text);
        NoNullUtils.setText(postLoveTV, postLoveText);
    }


    public interface OnClickItemListener {
        void onPost();

        void onPostLove();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
