/*
 * Bottom-anchored dialog for choosing one of four work types from a RadioGroup, reported as an int
 * code from 1 to 4. The checked-change listener keeps mValue in step with the checked button. The
 * finish button passes mValue to OnFinishClickListener and closes the dialog. The window is
 * transparent, sits at the bottom, spans the width from Constant.SCREEN_WIDTH and closes on an
 * outside touch.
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
import android.widget.RadioGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;

/**
 * 选择工作类型
 */

public class UcAycWorkTypeDialog extends Dialog implements IBeanTypes {

    private RadioGroup rgWorkType;
    /**
     * The code reported on finish; it stays 1 until setDefault or a checked button changes it.
     */
    private int mValue = 1;
    /**
     * Null until setmOnFinishClickListener is called; in that case finishing only closes the
     * dialog.
     */
    private UcAycWorkTypeDialog.OnFinishClickListener mOnFinishClickListener;

    public interface OnFinishClickListener {

        void onFinishClick(int value);

    }

    public UcAycWorkTypeDialog(Context context) {
        super(context);
        init(context);
    }

    public UcAycWorkTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UcAycWorkTypeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_work_type, null);

        rgWorkType = (RadioGroup) content.findViewById(R.id.rgWorkType);
        rgWorkType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each of the four button ids maps to a fixed code. Any other id leaves the
                // previous code in place.
                switch (checkedId) {
                    case R.id.tvQuanZhi:
                        mValue = 1;
                        break;
                    case R.id.tvShiXi:
                        mValue = 2;
                        break;
                    case R.id.tvJianZhi:
                        mValue = 3;
                        break;
                    case R.id.tvZhiYuanZhe:
                        mValue = 4;
                        break;
                    default:
                        break;
                }
            }
        });

        content.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish reports the latest code even if no button was ever checked, in which case
                // it reports the default or the value from setDefault.
                if (mOnFinishClickListener != null) {
                    mOnFinishClickListener.onFinishClick(mValue);
                }
                dismiss();

            }
        });

        // Must come before setContentView, or the window rejects the feature request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        setContentView(content);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = Constant.SCREEN_WIDTH;
        getWindow().setAttributes(lp);
    }

    public UcAycWorkTypeDialog setmOnFinishClickListener(OnFinishClickListener mOnFinishClickListener) {
        this.mOnFinishClickListener = mOnFinishClickListener;
        return this;
    }

    /**
     * Changes only the code reported on finish and leaves the RadioGroup's checked button as it
     * is. The user's next check overwrites it.
     */
    public UcAycWorkTypeDialog setDefault(int value) {
        mValue = value;
        return this;
    }
}
