/*
 * Bottom dialog with a RadioGroup of four work types that maps the checked button to codes 1 to 4,
 * as listed above the class, and reports the code through OnFinishClickListener on Finish. mValue
 * starts at 1, can be preset with setDefault and is overwritten by each check change. Finish
 * passes whatever mValue holds and dismisses; closing any other way reports nothing.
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
import cn.com.jalmevan.model.IBeanTypes;

// 类型：1全职 2实习 3兼职 4志愿者
public class UcAycWorkTypeDialog extends Dialog implements IBeanTypes {

    private OnFinishClickListener mOnFinishClickListener;
    private RadioGroup rgWorkType;
    /**
     * Defaults to 1, so Finish without a check or setDefault reports the first type.
     */
    private int mValue = 1;

    public UcAycWorkTypeDialog(Context context) {
        super(context);
        init(context);
    }

    public UcAycWorkTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected UcAycWorkTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.uc_ayc_dialog_work_type, null);
        rgWorkType = view.findViewById(R.id.rgWorkType);
        rgWorkType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids that are not listed leave mValue at its previous value.
                if (checkedId == R.id.tvQuanZhi) {
                    mValue = 1;
                } else if (checkedId == R.id.tvShiXi) {
                    mValue = 2;
                } else if (checkedId == R.id.tvJianZhi) {
                    mValue = 3;
                } else if (checkedId == R.id.tvZhiYuanZhe) {
                    mValue = 4;
                }
            }
        });
        view.findViewById(R.id.tvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFinishClickListener != null) {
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

    public UcAycWorkTypeDialog setmOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.mOnFinishClickListener = onFinishClickListener;
        return this;
    }

    /**
     * Changes only the reported code; the RadioGroup's checked button is left as it is.
     */
    public UcAycWorkTypeDialog setDefault(int value) {
        this.mValue = value;
        return this;
    }

    public interface OnFinishClickListener {

        public void onFinishClick(int value);

    }
}
