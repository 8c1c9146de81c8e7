/*
 * Dialog at the bottom of the screen that lets the user pick a language level from a three-entry
 * NumberPicker. When the finish text is tapped it reports the chosen index through
 * OnFinishClickListener. The picker index is mirrored into mValue, which starts at 2 and is
 * updated on each change. The finish handler passes mValue to the listener if one is set and then
 * dismisses. The window setup is the same as in the other bottom dialogs: no title, transparent
 * background, bottom gravity, Constant.SCREEN_WIDTH width and a height that wraps the content.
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
import android.widget.NumberPicker;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;

public class UcAycLanguageLevelPickDialog extends Dialog implements IBeanTypes {
    private NumberPicker p1;

    private OnFinishClickListener mOnFinishClickListener;
    private int mValue;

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
        View content = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_pick_language, null);
        p1 = content.findViewById(R.id.np1);
        // LANGUAGE_LEVEL_TEXT comes from IBeanTypes and needs at least three entries, one for each
        // index from 0 to 2; the value reported on finish is an index into this array.
        p1.setDisplayedValues(LANGUAGE_LEVEL_TEXT);
        p1.setMinValue(0);
        p1.setMaxValue(2);
        p1.setValue(2);
        // keep the reported value in step with the initially shown level
        mValue = p1.getValue();
        p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is the picker index. Example: scrolling from the last entry to the first
                // sets mValue to 0.
                mValue = newVal;
            }
        });
        content.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, tapping finish only dismisses the dialog without
                // reporting a value.
                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onFinishClick(mValue);
                }
                dismiss();
            }
        });
        // requestFeature comes before setContentView, as Android requires.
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

    public UcAycLanguageLevelPickDialog setmOnFinishClickListener(OnFinishClickListener mOnFinishClickListener) {
        this.mOnFinishClickListener = mOnFinishClickListener;
        return this;
    }

    public interface OnFinishClickListener {
        void onFinishClick(int value);
    }
}
