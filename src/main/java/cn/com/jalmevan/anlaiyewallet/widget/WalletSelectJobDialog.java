/*
 * Shows a bottom dialog with a wheel picker for choosing a job type. setTypeBeans copies the
 * beans, maps them to their industry names and passes those names to initPicker. initPicker
 * creates the picker the first time it is called and reuses it after that. The wheel's selection
 * callback stores chooseIndex, which Confirm then uses to report the matching bean through
 * NewPickTimeDialog.OnPickTimeListener before dismissing. The listener should be set before
 * setTypeBeans, because initPicker reports the first bean straight away.
 */
package cn.com.jalmevan.anlaiyewallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.JobTypeBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;
import cn.com.jalmevan.widget.wheel.WheelStraightPicker;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WalletSelectJobDialog extends Dialog {

    private TextView cancle;
    private TextView comfirm;

    private TextView title;
    private FrameLayout container;
    private View view;
    protected Context context;

    private WheelStraightPicker picker;

    /**
     * Index into both the picker's strings and typeBeans, which line up because getDatas keeps the
     * beans' order.
     */
    private int chooseIndex = 0;

    private int textSize;

    private int itemSpace;

    private NewPickTimeDialog.OnPickTimeListener onPickTimeListener;

    private List<JobTypeBean> typeBeans;

    /**
     * The content view is set before the window is adjusted so the dialog sits at the bottom with
     * the picker animations. The text size and item spacing are read here but only applied when
     * initPicker creates the picker. typeBeans is created here, so setTypeBeans can clear and fill
     * it without a null check.
     */
    public WalletSelectJobDialog(Context context) {
        super(context, R.style.PICKER_DIALOG_THEME);
        this.context = context;
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        this.setContentView(onCreateView(context));
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);
        LayoutParams lp = w.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.text_20);
        itemSpace = context.getResources().getDimensionPixelSize(R.dimen.margin15);
        typeBeans = new ArrayList<>();
    }

    /**
     * The inflated view is cached, so repeated calls return the same view and do not attach the
     * click listener twice.
     */
    protected View onCreateView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cst_type_picker_dialog, null);
            container = (FrameLayout) view.findViewById(R.id.container);
            cancle = (TextView) view.findViewById(R.id.tv_cancle);
            comfirm = (TextView) view.findViewById(R.id.tv_confirm);
            title = (TextView) view.findViewById(R.id.tv_title);
            title.setText("请选择你的职业");
            cancle.setOnClickListener(onClickListener);
            comfirm.setOnClickListener(onClickListener);
        }

        return view;
    }

    /**
     * chooseIndex is reset to 0 on every call so that a new list starts from its first entry.
     */
    public void initPicker(List<String> data) {
        chooseIndex = 0;
        if (picker == null) {
            picker = new WheelStraightPicker(context);
            picker.setTextSize(textSize);
            picker.setItemSpace(itemSpace);
            picker.setCurrentTextColor(Color.BLACK);
            picker.setTextColor(0xff9B9B9B);
            picker.setItemIndex(chooseIndex);
            container.addView(picker);
            picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener(){


                @Override
                public void onWheelScrollStateChanged(int state) {
                    // 0 表示滚动已停止
                    if(state!=0){
                        comfirm.setEnabled(false);
                    }else {
                        comfirm.setEnabled(true);
                    }
                }

                @Override
                public void onWheelSelected(int index, String data) {
                    chooseIndex = index;
                }


            });

        }
        picker.setData(data);
        // A non-empty list immediately reports index 0 and the first bean, so the caller holds a
        // default choice even if the user never presses Confirm.
        if (data != null && !data.isEmpty()){
            if (onPickTimeListener!=null && !typeBeans.isEmpty()){
                onPickTimeListener.onConfirm(0, typeBeans.get(0));
            }
        }
    }

    public void setOnPickTimeListener(NewPickTimeDialog.OnPickTimeListener onPickTimeListener) {
        this.onPickTimeListener = onPickTimeListener;
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_confirm) {
                // Nothing is reported when no listener is set or no beans are loaded, but the
                // dialog is dismissed in every case.
                if (onPickTimeListener != null && !NoNullUtils.isEmptyOrNull(typeBeans)) {
                    onPickTimeListener.onConfirm(chooseIndex,typeBeans.get(chooseIndex));
                }

                WalletSelectJobDialog.this.dismiss();
            } else if (id == R.id.tv_cancle) {
                WalletSelectJobDialog.this.dismiss();
            }
        }
    };

    public interface OnPickTimeListener<T> {
        public void onConfirm(int index,T data);
    }

    /**
     * A null or empty list is ignored and the previous beans and picker contents are kept;
     * otherwise the beans are replaced rather than appended to.
     */
    public void setTypeBeans(List<JobTypeBean> typeBeans) {
        if (typeBeans != null && typeBeans.size() > 0) {
            this.typeBeans.clear();
            this.typeBeans.addAll(typeBeans);
            initPicker(getDatas());
        }
    }

    /**
     * Builds the industry names in bean order, so position i on the wheel is typeBeans.get(i).
     */
    private List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        for (JobTypeBean typeBean : typeBeans) {
            datas.add(typeBean.getIndustryName());
        }

        return datas;
    }

    /**
     * Passes the strings straight to the picker and leaves typeBeans untouched.
     */
    public void setData(List<String> data) {
        initPicker(data);
    }


}
