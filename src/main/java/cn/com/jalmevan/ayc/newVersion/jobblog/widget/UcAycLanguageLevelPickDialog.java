/*
 * Bottom dialog with a single NumberPicker for choosing a language level between
 * LANGUAGE_LEVEL_TYPE_NORMAL and LANGUAGE_LEVEL_TYPE_NICE, labelled from LANGUAGE_LEVEL_TEXT_SHOW.
 * The picker's change listener copies each new value into mValue. The Finish button passes mValue
 * to the registered listener and dismisses. Closing by touching outside dismisses without calling
 * the listener.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;

public class UcAycLanguageLevelPickDialog extends Dialog implements IBeanTypes {

    private OnFinishClickListener mOnFinishClickListener;
    private NumberPicker levelPicker;
    /**
     * Starts at LANGUAGE_LEVEL_TYPE_NICE to match the picker's initial value, so Finish without
     * scrolling reports it.
     */
    private int mValue = LANGUAGE_LEVEL_TYPE_NICE;

    public UcAycLanguageLevelPickDialog(Context context) {
        super(context);
        init(context);
    }

    public UcAycLanguageLevelPickDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UcAycLanguageLevelPickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Inflated with no parent; the view gets its window layout only once it is passed to
        // setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_pick_language, null);
        levelPicker = view.findViewById(R.id.np1);
        levelPicker.setDisplayedValues(LANGUAGE_LEVEL_TEXT_SHOW);
        // Stops the picker's inner text field from taking focus, so levels are chosen by scrolling
        // and not typed.
        levelPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        levelPicker.setMinValue(LANGUAGE_LEVEL_TYPE_NORMAL);
        levelPicker.setMaxValue(LANGUAGE_LEVEL_TYPE_NICE);
        levelPicker.setValue(LANGUAGE_LEVEL_TYPE_NICE);
        levelPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps mValue in step with the user's scrolling; Finish reads this field, not the
                // picker.
                mValue = newVal;
            }
        });
        view.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; Finish still dismisses when none is set.
                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onFinishClick(mValue);
                }
                dismiss();
            }
        });
        // requestFeature must run before setContentView, because the platform rejects feature
        // requests once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.BOTTOM);// 设置窗口弹出的位置
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);// 设置窗口弹出动画
        setContentView(view);
        setCanceledOnTouchOutside(true); // 设置点击屏幕Dismiss窗口
        // Width is forced to Constant.SCREEN_WIDTH after the content is set, while the height
        // wraps the layout.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(lp);
    }

    /**
     * Returns this, so the call can be chained before show().
     */
    public UcAycLanguageLevelPickDialog setmOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.mOnFinishClickListener = onFinishClickListener;
        return this;
    }

    public interface OnFinishClickListener {

        public void onFinishClick(int value);

    }
}
