/*
 * Abstract base for bottom dialogs: every constructor calls init, which gets the content view from
 * the subclass's initView. init then sets the window to a title-less, transparent panel at the
 * bottom of the screen, screen-wide and as tall as its content, using the PopBottomAnimStyle
 * animation. A touch outside cancels it. The finish listener is stored through a chaining setter.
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
import cn.com.jalmevan.env.Constant;

public abstract class UcAycBaseDialog extends Dialog {

    private OnFinishClickListener mOnFinishClickListener;
    private LayoutInflater mInflater;

    public UcAycBaseDialog(Context context) {
        super(context);
        init(context);
    }

    protected UcAycBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }


    public UcAycBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Runs inside the superclass constructor call, so a subclass's initView executes before that
     * subclass's own field initializers; initView must not rely on them.
     */
    protected void init(Context context) {
        //初始化View获取和事件监听器
        mInflater = LayoutInflater.from(context);
        View view = initView(context);
        //弹窗无标题，透明背景
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        //设定view 和 按外可关闭
        setContentView(view);
        setCanceledOnTouchOutside(true);
        //大小设定
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width comes from Constant.SCREEN_WIDTH rather than MATCH_PARENT; the height follows the
        // content.
        lp.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(lp);

    }


    protected abstract View initView(Context context);


    public UcAycBaseDialog setmOnFinishClickListener(OnFinishClickListener mOnFinishClickListener) {
        this.mOnFinishClickListener = mOnFinishClickListener;
        return this;
    }

    public interface OnFinishClickListener {
        //点击完成后回调
        public void onFinishClick(int id);
    }
}
