/*
 * A small popup anchored to the top right with three actions: add, preview and share. init
 * inflates the layout and wires each action to the matching callback of an optional listener,
 * after which the dialog dismisses itself. It also sets up a title-less, transparent window that
 * closes on an outside touch. show(x, y) sets a wrap-content size and an offset before showing.
 * With TOP|RIGHT gravity, x counts in from the right edge of the screen and y down from the top.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalmevan.R;

public class UcAycBlogRightAddDialog extends Dialog {

    private OnClickListener mOnFinishClickListener;

    public UcAycBlogRightAddDialog(Context context) {
        super(context);
        init(context);
    }

    protected UcAycBlogRightAddDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    public UcAycBlogRightAddDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.uc_ayc_dialog_right, null);
        //UI初始化。
        contentView.findViewById(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog dismisses after every tap whether or not
                // one is set.
                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onAddClick();
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.tvPreview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onPreviewClick();
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.tvShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onShareClick();
                }
                dismiss();
            }
        });
        //弹窗无标题，透明背景
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        //设定view 和 按外可关闭
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }


    /**
     * 在x、y位置显示
     *
     * @param x
     * @param y
     */
    public void show(int x, int y) {
        //大小设定
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.x = x;
        lp.y = y;
        getWindow().setAttributes(lp);

        // Calling plain show() directly skips these settings and keeps whatever position and size
        // the window last had.
        show();
    }

    /**
     * Replaces any earlier listener. With null, the three buttons only close the dialog.
     */
    public UcAycBlogRightAddDialog setmOnFinishClickListener(OnClickListener l) {
        this.mOnFinishClickListener = l;
        return this;
    }

    /**
     * One callback per action, each called just before the dialog dismisses itself.
     */
    public interface OnClickListener {
        public void onAddClick();
        public void onPreviewClick();
        public void onShareClick();

    }

}
