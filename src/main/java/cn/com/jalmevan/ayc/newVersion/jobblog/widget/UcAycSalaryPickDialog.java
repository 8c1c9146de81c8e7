/*
 * Bottom dialog with two NumberPickers for the start and end of a salary range. Each picker value
 * is a 1-based index into the label array given to setRange1 or setRange2. mBeginValue and
 * mEndValue hold the picked indices, fed by the pickers' listeners or preset by setDeaultValue.
 * The pickers get their labels, bounds and listeners only in setRange1 and setRange2. Finish
 * refuses an inverted range by raising the end to the begin and keeping the dialog open, and only
 * a valid range reaches the listener before dismiss.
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
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.toast.AlyToast;

public class UcAycSalaryPickDialog extends Dialog {

    private OnFinishClickListener mOnFinishClickListener;
    private NumberPicker beginPicker;
    private NumberPicker endPicker;
    private String[] range1;
    private String[] range2;
    private TextView tvTitle;
    /**
     * 1-based picker indices, not amounts; the defaults 5 and 10 point at the fifth and tenth
     * labels.
     */
    private int mBeginValue = VALUE_DEFAULT_BEGIN;
    private int mEndValue = VALUE_DEFAULT_END;
    public static final int VALUE_DEFAULT_BEGIN = 5;
    public static final int VALUE_DEFAULT_END = 10;

    public UcAycSalaryPickDialog(Context context) {
        super(context);
        init(context);
    }

    public UcAycSalaryPickDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UcAycSalaryPickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_pick_salary, null);
        tvTitle = view.findViewById(R.id.tvTitle);
        beginPicker = view.findViewById(R.id.np1);
        beginPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker = view.findViewById(R.id.np2);
        endPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        view.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: begin 8 and end 6 sets the end to 8, moves the end picker there and
                // returns, so the user must tap Finish again to submit 8 to 8.
                if (mBeginValue > mEndValue) {
                    AlyToast.show("范围设置错误，已修正");
                    // Both the field and the picker are updated, so the next tap sees equal
                    // values.
                    mEndValue = mBeginValue;
                    endPicker.setValue(mEndValue);
                    return;
                }

                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onFinishClick(mBeginValue, mEndValue);
                }
                dismiss();
            }
        });
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.BOTTOM);// 设置窗口弹出的位置
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);// 设置窗口弹出动画
        setContentView(view);
        setCanceledOnTouchOutside(true); // 设置点击屏幕Dismiss窗口
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(lp);
    }

    /**
     * -1 for either argument keeps that picker's current index, e.g. (3, -1) changes only the
     * begin.
     */
    public UcAycSalaryPickDialog setDeaultValue(int begin, int end) {
        if (begin != -1) {
            mBeginValue = begin;
            beginPicker.setValue(begin);
        }

        if (end != -1) {
            mEndValue = end;
            endPicker.setValue(end);
        }
        return this;
    }

    public UcAycSalaryPickDialog setRange1(String[] range1) {
        this.range1 = range1;
        beginPicker.setDisplayedValues(range1);
        // Value v displays range1[v - 1], e.g. a 12-label array gives indices 1 to 12.
        beginPicker.setMinValue(1);
        beginPicker.setMaxValue(range1.length);
        // Reapplies the stored begin index, so a preset from setDeaultValue made before this call
        // is shown once bounds exist.
        beginPicker.setValue(mBeginValue);
        beginPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Tracks the user's scrolling; Finish compares and reports this field.
                mBeginValue = newVal;
            }
        });
        return this;
    }

    public UcAycSalaryPickDialog setRange2(String[] range2) {
        this.range2 = range2;
        endPicker.setDisplayedValues(range2);
        endPicker.setMinValue(1);
        endPicker.setMaxValue(range2.length);
        // Same reapplication for the stored end index.
        endPicker.setValue(mEndValue);
        endPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mEndValue = newVal;
            }
        });
        return this;
    }

    public UcAycSalaryPickDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public UcAycSalaryPickDialog setmOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.mOnFinishClickListener = onFinishClickListener;
        return this;
    }

    public interface OnFinishClickListener {

        void onFinishClick(int begin, int end);

    }
}
