/*
 * Base for dialogs shown as a panel at the bottom of the screen: each constructor runs init, which
 * takes the content view from the subclass's initView and then sets up the window. The window has
 * no title, a transparent background, bottom gravity and the BottomAnimStyle window animation. Its
 * width comes from Constant.SCREEN_WIDTH and its height wraps the content. Subclasses supply only
 * the view; a finish listener can be stored through a setter that returns the dialog for chaining.
 */
package cn.com.jalmevan.usercenter.ayc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;

public abstract class UcAycBaseDialog extends Dialog {
    private OnFinishClickListener mOnFinishClickListener;
    private LayoutInflater mInflater;

    public UcAycBaseDialog(Context context) {
        super(context);
        init(context);
    }

    public UcAycBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UcAycBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    protected void init(Context context) {
        //提取通用逻辑
        mInflater = LayoutInflater.from(context);
        View content = initView(context);
        // requestFeature has to be called before setContentView or Android throws, which is why
        // the content view is set only after this call.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        //设置窗口弹出动画
        getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(lp);
    }

    /**
     * This runs from the superclass constructor through init, so the subclass's field initializers
     * and constructor body have not yet run; build the view from the context argument alone.
     */
    protected abstract View initView(Context context);

    public UcAycBaseDialog setmOnFinishClickListener(OnFinishClickListener mOnFinishClickListener) {
        this.mOnFinishClickListener = mOnFinishClickListener;
        return this;
    }

    public interface OnFinishClickListener {
        void onFinishClick(int value);
    }
}
