/*
 * Bottom-sheet dialog that lets the user pick one delivery time from a scrolling wheel and reports
 * the pick through OnPickTimeListener. setDeliverWays stores the delivery times, builds the wheel
 * labels from their descriptions and calls initPicker, which creates the wheel on first use and
 * fills it. Wheel positions and deliverWays positions match, so the confirm button hands back the
 * entry at the chosen index and then closes the dialog.
 */
package cn.com.jalmevan.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class NewPickTimeDialog extends Dialog {

    protected Context context;

    private TextView comfirm, cancle;
    private View view;
    private WheelStraightPicker picker;
    private FrameLayout container;
    private OnPickTimeListener onPickTimeListener;
    private int textSize;
    private int itemSpace;
    private int chooseIndex = 0;
    private List<PreviewBuyOrder.DeliverTime> deliverWays;

    public NewPickTimeDialog(Context context) {
        super(context, R.style.PICKER_DIALOG_THEME);
        this.context = context;
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        // After the content is set, the window is pinned to the bottom of the screen and given the
        // display's full pixel width.
        super.setContentView(onCreateView(context));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);
        window.getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.text_20);
        itemSpace = context.getResources().getDimensionPixelSize(R.dimen.margin15);
        deliverWays = new ArrayList<>();
    }

    /**
     * Inflates only on the first call, so repeated calls return the same view and the click
     * listeners are attached only once.
     */
    protected View onCreateView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cst_time_pick_dialog, null);
            container = (FrameLayout) view.findViewById(R.id.container);
            cancle = (TextView) view.findViewById(R.id.tv_cancle);
            comfirm = (TextView) view.findViewById(R.id.tv_confirm);
            cancle.setOnClickListener(onClickListener);
            comfirm.setOnClickListener(onClickListener);
        }
        return view;
    }

    /**
     * The selection resets to 0 on every call; the wheel is built, styled and added to the
     * container only the first time, and later calls just replace its items.
     */
    public void initPicker(List<String> datas) {
        chooseIndex = 0;
        if (picker == null) {
            picker = new WheelStraightPicker(context);
            picker.setTextSize(textSize);
            picker.setItemSpace(itemSpace);
            picker.setCurrentTextColor(0xff0b456b);
            picker.setTextColor(0xff3f96c3);
            picker.setItemIndex(chooseIndex);
            container.addView(picker);
            picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
                @Override
                public void onWheelScrollStateChanged(int state) {
                    // Confirm is disabled while the wheel reports a nonzero scroll state and
                    // enabled again at 0, so a tap cannot confirm a selection that is still
                    // moving.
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
        picker.setData(datas);
        // With items present and a listener set, the first delivery time is reported at once as
        // the default pick, before the user confirms; this reads deliverWays rather than datas, so
        // the two lists have to line up.
        if (datas != null && !datas.isEmpty()) {
            if (onPickTimeListener != null) {
                onPickTimeListener.onConfirm(0, deliverWays.get(0));
            }
        }
    }

    public void setOnPickTimeListener(OnPickTimeListener l) {
        this.onPickTimeListener = l;
    }

    /**
     * A null or empty list is ignored and the earlier delivery times stay in place; otherwise the
     * stored list is replaced and the wheel refilled.
     */
    public void setDeliverWays(List<PreviewBuyOrder.DeliverTime> deliverWays) {
        if (deliverWays != null && deliverWays.size() > 0) {
            this.deliverWays.clear();
            this.deliverWays.addAll(deliverWays);
            initPicker(getDatas());
        }
    }


    public void setData(List<String> datas) {
        initPicker(datas);
    }

    private List<String> getDatas() {
        List<String> result = new ArrayList<>();
        for (PreviewBuyOrder.DeliverTime temp : deliverWays) {
            result.add(temp.getDeliverDescribe());
        }
        return result;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_confirm) {
                if (onPickTimeListener != null) {
                    // chooseIndex is the last index the wheel reported as selected, or 0 since the
                    // latest initPicker call.
                    onPickTimeListener.onConfirm(chooseIndex, deliverWays.get(chooseIndex));
                }
                dismiss();
            } else if (id == R.id.tv_cancle) {
                dismiss();
            }
        }
    };

    public interface OnPickTimeListener<T> {

        void onConfirm(int index, T t);
    }

}
