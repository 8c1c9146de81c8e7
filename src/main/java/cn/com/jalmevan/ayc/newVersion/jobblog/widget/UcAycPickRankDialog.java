/*
 * Bottom dialog with a RadioGroup of five options mapped to codes 1 to 5, which returns the chosen
 * code through OnFinishClickListener when Finish is tapped. mValue is shared by the checked-change
 * listener, setDefault and the Finish handler, so whichever of a button check or a setDefault call
 * comes last wins. Dismissing any other way reports nothing.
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
import android.widget.RadioGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;

public class UcAycPickRankDialog extends Dialog {

    private OnFinishClickListener mOnFinishClickListener;
    /**
     * Code reported on Finish; it is 0 until setDefault or a button check sets it.
     */
    private int mValue;

    public UcAycPickRankDialog(Context context) {
        super(context);
        init(context);
    }

    public UcAycPickRankDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UcAycPickRankDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_rank, null);
        RadioGroup radioGroup = view.findViewById(R.id.rgRank);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to its code, e.g. tv20 gives 3; any other id leaves mValue
                // unchanged.
                if (checkedId == R.id.tv5) {
                    mValue = 1;
                } else if (checkedId == R.id.tv10) {
                    mValue = 2;
                } else if (checkedId == R.id.tv20) {
                    mValue = 3;
                } else if (checkedId == R.id.tv30) {
                    mValue = 4;
                } else if (checkedId == R.id.tv50) {
                    mValue = 5;
                }
            }
        });
        view.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFinishClickListener != null) {
                    // Reports mValue even when no button was checked, so without setDefault the
                    // caller can receive 0.
                    mOnFinishClickListener.onFinishClick(mValue);
                }
                dismiss();
            }
        });
        // Feature requests must come before setContentView, which is why this precedes it.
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


    public UcAycPickRankDialog setmOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.mOnFinishClickListener = onFinishClickListener;
        return this;
    }

    /**
     * Only sets the value reported on Finish; no radio button gets checked, so the dialog can show
     * nothing selected while reporting this value.
     */
    public UcAycPickRankDialog setDefault(int value) {
        this.mValue = value;
        return this;
    }

    public interface OnFinishClickListener {

        public void onFinishClick(int value);

    }
}
