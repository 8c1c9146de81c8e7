/*
 * Dialog at the bottom of the screen holding a radio group of five rank options. Each check maps
 * the chosen button to a code from 1 to 5 in mValue. Tapping finish reports mValue to the
 * listener, if one is set, and then dismisses. mValue starts at 0 unless setDefault is called
 * before the user picks, so finishing with no check and no default reports 0. The window setup
 * matches the other bottom dialogs.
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
import android.widget.RadioGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;

public class UcAycPickRankDialog extends Dialog {

    private OnFinishClickListener mOnFinishClickListener;
    /**
     * Holds the code from the last radio check or the last setDefault call, whichever came later;
     * this is the value reported on finish.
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
        View content = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_rank, null);
        RadioGroup rgWorkType = content.findViewById(R.id.rgRank);
        rgWorkType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Codes follow the button order: tv5 gives 1, tv10 gives 2, tv20 gives 3, tv30
                // gives 4 and tv50 gives 5; any other id leaves mValue unchanged. Example:
                // checking tv20 and then tapping finish reports 3.
                switch (checkedId){
                    case R.id.tv5:
                        mValue = 1;
                        break;
                    case R.id.tv10:
                        mValue = 2;
                        break;
                    case R.id.tv20:
                        mValue = 3;
                        break;
                    case R.id.tv30:
                        mValue = 4;
                        break;
                    case R.id.tv50:
                        mValue = 5;
                        break;
                }
            }
        });
        content.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onFinishClick(mValue);
                }
                dismiss();
            }
        });
        // requestFeature has to come before setContentView, so the content view is set only after
        // the window feature is requested.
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

    public UcAycPickRankDialog setmOnFinishClickListener(OnFinishClickListener mOnFinishClickListener) {
        this.mOnFinishClickListener = mOnFinishClickListener;
        return this;
    }
    /**
     * Changes only the value reported on finish; it checks no radio button, and a later check by
     * the user overwrites it. It returns the dialog, so it can be chained with
     * setmOnFinishClickListener.
     */
    public UcAycPickRankDialog setDefault(int value){
        mValue = value;
        return this;
    }
    public interface OnFinishClickListener {
        void onFinishClick(int value);
    }
}
