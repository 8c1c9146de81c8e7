/*
 * Shows a bottom-anchored dialog with a single wheel picker for choosing a certificate type.
 * setTypeBeans copies the beans into the dialog's own list and feeds their names to the wheel in
 * the same order, so a wheel position maps straight to a bean. The wheel's selection callback
 * keeps chooseIndex current. The confirm button reports that index and its bean through the
 * listener, then dismisses. While the wheel scrolls, confirm stays disabled until the wheel
 * settles.
 */
package cn.com.jalmevan.anlaiyepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.CertificateTypeBean;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;
import cn.com.jalmevan.widget.wheel.WheelStraightPicker;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class CertificateTypeSelectDialog extends Dialog {
    protected Context context;

    private TextView cancle;
    private TextView comfirm;
    private FrameLayout container;
    private View view;
    /**
     * Index into typeBeans of the wheel's current item. Each initPicker call resets it to 0, and
     * onWheelSelected moves it.
     */
    private int chooseIndex = 0;
    private NewPickTimeDialog.OnPickTimeListener onPickTimeListener;
    private WheelStraightPicker picker;

    private int textSize;
    private int itemSpace;
    /**
     * The dialog owns this list and only ever clears and refills it, so later changes to a
     * caller's list do not affect the wheel mapping.
     */
    private List<CertificateTypeBean> typeBeans;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    if (onPickTimeListener != null) {
                        // Confirm both notifies the listener and dismisses; cancel only dismisses.
                        onPickTimeListener.onConfirm(chooseIndex, typeBeans.get(chooseIndex));
                    }
                    dismiss();
                    break;
                case R.id.tv_cancle:
                    dismiss();
                    break;
            }
        }
    };

    public CertificateTypeSelectDialog(Context context) {
        super(context, R.style.PICKER_DIALOG_THEME);
        this.context = context;
        // Back press and outside taps both close the dialog without calling the listener.
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setContentView(onCreateView(context));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the window width to the full screen width from the passed context's display
        // metrics.
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        // These sizes are read once here and applied only when initPicker first builds the picker.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.text_20);
        itemSpace = context.getResources().getDimensionPixelSize(R.dimen.margin15);
        typeBeans = new ArrayList<>();
    }

    protected View onCreateView(Context context) {
        // Inflates the layout only once; later calls return the cached view with its listeners
        // already attached.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cst_type_picker_dialog, null);
            container = (FrameLayout) view.findViewById(R.id.container);
            cancle = (TextView) view.findViewById(R.id.tv_cancle);
            comfirm = (TextView) view.findViewById(R.id.tv_confirm);
            cancle.setOnClickListener(onClickListener);
            comfirm.setOnClickListener(onClickListener);

        }
        return view;
    }

    public void initPicker(List<String> data) {
        chooseIndex = 0;

        // Only the first call builds the picker and adds it to the container. Later calls reuse it
        // and just swap its data, so the change listener is never registered twice.
        if (picker == null) {
            picker = new WheelStraightPicker(context);
            picker.setTextSize(textSize);
            picker.setItemSpace(itemSpace);
            picker.setCurrentTextColor(0xff000000);
            picker.setTextColor(0xff9b9b9b);
            picker.setItemIndex(chooseIndex);
            container.addView(picker);
            picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
                @Override
                public void onWheelScrollStateChanged(int state) {
                    // A non-zero state means the wheel is still moving. Keeping confirm disabled
                    // until the state is 0 stops a tap from confirming an index that is about to
                    // change.
                    if (state != 0) {
                        comfirm.setEnabled(false);
                    } else {
                        comfirm.setEnabled(true);
                    }
                }

                @Override
                public void onWheelSelected(int index, String item) {
                    chooseIndex = index;
                }
            });
        }

        picker.setData(data);
        // Reports the first item as selected right away. This reads typeBeans.get(0), so it is
        // skipped while typeBeans is empty.
        if (data != null && !data.isEmpty() && !typeBeans.isEmpty() && onPickTimeListener != null) {
            onPickTimeListener.onConfirm(0, typeBeans.get(0));
        }
    }


    public void setOnPickTimeListener(NewPickTimeDialog.OnPickTimeListener onPickTimeListener) {
        this.onPickTimeListener = onPickTimeListener;
    }

    public void setTypeBeans(List<CertificateTypeBean> typeBeans) {
        // A null or empty list is ignored, and the previous beans and wheel data stay in place.
        if (typeBeans != null && typeBeans.size() > 0 ) {
            this.typeBeans.clear();
            this.typeBeans.addAll(typeBeans);
            // For example, beans named A and B become the wheel items ["A", "B"], so position 1
            // confirms bean B.
            initPicker(getDatas());
        }
    }

    /**
     * Replaces only the wheel's strings; typeBeans stays unchanged, and confirm still indexes into
     * that list.
     */
    public void setData(List<String> list){
        initPicker(list);
    }

    private List<String> getDatas(){
        List<String> datas = new ArrayList<>();

        for (CertificateTypeBean typeBean :typeBeans) {
            datas.add(typeBean.getName());
        }
        return datas;
    }
    public interface OnPickTimeListener<T> {
        void onConfirm(int position, T bean);
    }

}
