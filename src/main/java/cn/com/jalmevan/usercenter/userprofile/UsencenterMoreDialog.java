/*
 * Small pop-up menu pinned to the top-right of the window, offering three posting actions. init
 * runs from every constructor. It removes the title and background, inflates the layout, sizes the
 * window to its content and wires all three buttons to one shared listener. That listener sends
 * the diary and talk buttons through JumpUtils and the image button to the OnClickPostImgListener
 * callback, then dismisses the dialog.
 */
package cn.com.jalmevan.usercenter.userprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class UsencenterMoreDialog extends Dialog {

    /**
     * Top padding of the window's decor view; only the three-argument constructor sets it, and it
     * must be assigned before init because init reads it.
     */
    private int paddingTop;
    private OnClickPostImgListener onClickPostImgListener;
    private Context context;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Navigation needs an Activity, so with any other Context a tap only dismisses the
            // dialog.
            if (context != null && context instanceof Activity) {
                int id = v.getId();
                if (R.id.uc_more_dialog_post_diary == id) {
                    JumpUtils.toLongDiaryPostFragment((Activity) context);
                } else if (R.id.uc_more_dialog_post_img == id) {
                    if (onClickPostImgListener != null) {
                        onClickPostImgListener.onClickPostImg();
                    }
                } else if (R.id.uc_more_dialog_post_talk == id) {
                    JumpUtils.toReleaseTalkActivity((Activity) context);
                }
            }
            // Dismissal runs after every tap, whichever button was pressed.
            dismiss();
        }
    };


    public UsencenterMoreDialog(Context context, int paddingTop, OnClickPostImgListener listener) {
        super(context);
        this.paddingTop = paddingTop;
        this.onClickPostImgListener = listener;
        init(context);
    }

    public UsencenterMoreDialog(final Context context) {
        super(context);
        init(context);
    }

    public UsencenterMoreDialog(final Context context, final int theme) {
        super(context, theme);
        init(context);
    }

    protected UsencenterMoreDialog(final Context context, final boolean cancelable,
                                   final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        // requestFeature has to come before setContentView, which is why the window is set up in
        // this order; the fully transparent colour removes the default dialog background.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View view = View.inflate(context, R.layout.usercenter_more_dialog, null);
        setContentView(view);
        // The right padding of 15 dp keeps the menu off the right edge, and paddingTop moves it
        // down from the top.
        getWindow().getDecorView().setPadding(0, paddingTop, DisplayUtils.dip2px(15), 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置窗口宽度为包裹内容
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        NoNullUtils.setOnClickListener(view.findViewById(R.id.uc_more_dialog_post_talk), onClickListener);
        NoNullUtils.setOnClickListener(view.findViewById(R.id.uc_more_dialog_post_diary), onClickListener);
        NoNullUtils.setOnClickListener(view.findViewById(R.id.uc_more_dialog_post_img), onClickListener);
    }

    /**
     * Lets the host handle the image option itself; with the constructors that take no listener,
     * that button only closes the dialog.
     */
    public interface OnClickPostImgListener {
        void onClickPostImg();

    }
}
