/*
 * Bottom-anchored dialog that lets the user pick a salary range with two NumberPickers, both
 * labelled 1K through 50K. Each picker's change listener copies its value into a field, so the
 * fields hold the last selection the user made. The finish button checks the pair, reports it
 * through OnFinishClickListener and closes the dialog. Callers can chain setDeaultValue and
 * setmOnFinishClickListener right after construction, because every constructor builds the views
 * first.
 */
package cn.com.jalmevan.usercenter.ayc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 选择薪资范围
 */

public class UcAycSalaryPickDialog extends Dialog {

    /**
     * These are picker positions, not labels: 5 shows as 5K and 10 shows as 10K.
     */
    public static final int VALUE_DEFAULT_BEGIN = 5;
    public static final int VALUE_DEFAULT_END = 10;
    private int mBeginValue=VALUE_DEFAULT_BEGIN;
    private NumberPicker mBeginPicker;
    private int mEndValue=VALUE_DEFAULT_END;
    private NumberPicker mEndPicker;
    /**
     * Null until setmOnFinishClickListener is called; in that case finishing only closes the
     * dialog.
     */
    private UcAycSalaryPickDialog.OnFinishClickListener mOnFinishClickListener;

    public interface OnFinishClickListener {

        void onFinishClick(int beginValue, int endValue);

    }

    public UcAycSalaryPickDialog(Context context) {
        super(context);
        init(context);
    }

    public UcAycSalaryPickDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UcAycSalaryPickDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Shared by all three constructors, and it runs after the Dialog superclass is set up, so
     * getWindow is already available.
     */
    private void init(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_pick_salary, null);

        // Label i-1 belongs to picker value i, because the pickers run from 1 to range.length; for
        // example, value 7 shows range[6], which is 7K.
        String[] range = new String[50];
        for (int i = 1; i <= 50; i++) {
            range[i - 1] = i + "K";
        }

        mBeginPicker = (NumberPicker) content.findViewById(R.id.np1);
        //设置让picker失去焦点
        mBeginPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //显示的内容
        mBeginPicker.setDisplayedValues(range);
        //设置起始值
        mBeginPicker.setMinValue(1);
        //设置最大值
        mBeginPicker.setMaxValue(range.length);
        // setValue does not fire the change listener, so this is why the field and the picker are
        // seeded with the same value.
        mBeginPicker.setValue(mBeginValue);
        //选择监听
        mBeginPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mBeginValue = newVal;
            }
        });

        mEndPicker = (NumberPicker) content.findViewById(R.id.np2);
        //设置让picker失去焦点
        mEndPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //显示的内容
        mEndPicker.setDisplayedValues(range);
        //设置起始值
        mEndPicker.setMinValue(1);
        //设置最大值
        mEndPicker.setMaxValue(range.length);
        mEndPicker.setValue(mEndValue);
        //选择监听
        mEndPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mEndValue = newVal;
            }
        });

        content.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reversed range is not reported. The end is raised to the begin, so 12K and 8K
                // becomes 12K and 12K, and the dialog stays open until finish is tapped again.
                // setValue does not fire the change listener, so mEndValue is assigned by hand.
                if (mBeginValue > mEndValue) {
                    AlyToast.show("范围设置错误，已修正");
                    mEndValue = mBeginValue;
                    mEndPicker.setValue(mEndValue);
                    return;
                }

                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onFinishClick(mBeginValue, mEndValue);
                }
                dismiss();

            }
        });

        // requestFeature has to come before setContentView, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width comes from Constant.SCREEN_WIDTH, and the height wraps the picker layout.
        lp.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(lp);
    }

    /**
     * Passing -1 for either argument keeps that side unchanged. Any other value is written to both
     * the field and its picker.
     */
    public UcAycSalaryPickDialog setDeaultValue(int b,int e) {
        if (b != -1) {
            mBeginValue = b;
            mBeginPicker.setValue(mBeginValue);
        }
        if (e != -1) {
            mEndValue = e;
            mEndPicker.setValue(mEndValue);
        }
        return this;
    }

    public UcAycSalaryPickDialog setmOnFinishClickListener(OnFinishClickListener mOnFinishClickListener) {
        this.mOnFinishClickListener = mOnFinishClickListener;
        return this;
    }
}
