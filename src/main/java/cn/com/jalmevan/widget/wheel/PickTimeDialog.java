/*
 * Bottom-sheet dialog that lets the user pick a delivery way or an hourly slot from a scrolling
 * wheel and reports the pick through OnPickTimeListener. setDeliverWays stores the given ways,
 * appends the rest of today's hourly slots through addTimeToList, turns each entry's name into a
 * wheel label and calls initPicker to fill the wheel. Wheel positions and deliverWays positions
 * match, so the confirm button hands back the entry at the chosen index and then closes the
 * dialog.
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
import java.util.Calendar;
import java.util.List;

public class PickTimeDialog extends Dialog {

    protected Context context;

    private TextView comfirm, cancle;
    private View view;
    private WheelStraightPicker picker;
    private FrameLayout container;
    private OnPickTimeListener onPickTimeListener;
    private int textSize;
    private int itemSpace;
    private int chooseIndex = 0;
    private List<PreviewBuyOrder.DeliverWay> deliverWays;

    public PickTimeDialog(Context context) {
        super(context, R.style.PICKER_DIALOG_THEME);
        this.context = context;
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setContentView(onCreateView(context));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);
        // The window is pinned to the bottom of the screen and given the display's full pixel
        // width.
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
        // With items present and a listener set, the first entry of deliverWays, which is the
        // first given way rather than an hourly slot, is reported at once as the default pick
        // before the user confirms anything.
        if(datas != null && !datas.isEmpty()){
            if(onPickTimeListener != null){
                onPickTimeListener.onConfirm(0,deliverWays.get(0));
            }
        }
    }

    public void setOnPickTimeListener(OnPickTimeListener l) {
        this.onPickTimeListener = l;
    }

    /**
     * A null or empty list is ignored and earlier entries stay; otherwise the whole list is
     * replaced, which also clears slots added by an earlier call, and fresh slots are appended
     * after the given ways.
     */
    public void setDeliverWays(List<PreviewBuyOrder.DeliverWay> deliverWays){
        if(deliverWays != null && deliverWays.size() > 0) {
            this.deliverWays.clear();
            this.deliverWays.addAll(deliverWays);
            addTimeToList();
            initPicker(getDatas());
        }
    }


    public void setData(List<String> datas) {
        initPicker(datas);
    }

    /**
     * Labels come from getDeliverName in list order, so label i always names deliverWays entry i.
     */
    private List<String> getDatas(){
        List<String> result = new ArrayList<>();
        for (PreviewBuyOrder.DeliverWay temp : deliverWays){
            result.add(temp.getDeliverName());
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

        public void onConfirm(int index,T t);
    }

    /**
     * Appends one entry for each hour from 10 to 22 that is at least the current hour plus one,
     * with the hour as id and a one-hour range as name. At 14:30 the hour is 14, so the cutoff is
     * 15 and slots 15 through 22 are added, 8 entries; at 8:05 all 13 slots from 10 are added;
     * from 22:00 on, none are.
     */
    public void addTimeToList() {
        int deliverTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1;
        for (int i = 10; i < 23; i++) {
            PreviewBuyOrder.DeliverWay temp = new PreviewBuyOrder.DeliverWay();
            // Hours below the cutoff are skipped, and each hour from 10 to 22 has its own case, so
            // each added entry gets both a name and an id.
            if (i >= deliverTime) {
                switch (i) {
                    case 10:
                        temp.setDeliverName("10:00-11:00");
                        temp.setDeliverId(10);
                        break;
                    case 11:
                        temp.setDeliverName("11:00-12:00");
                        temp.setDeliverId(11);
                        break;
                    case 12:
                        temp.setDeliverName("12:00-13:00");
                        temp.setDeliverId(12);
                        break;
                    case 13:
                        temp.setDeliverName("13:00-14:00");
                        temp.setDeliverId(13);
                        break;
                    case 14:
                        temp.setDeliverName("14:00-15:00");
                        temp.setDeliverId(14);
                        break;
                    case 15:
                        temp.setDeliverName("15:00-16:00");
                        temp.setDeliverId(15);
                        break;
                    case 16:
                        temp.setDeliverName("16:00-17:00");
                        temp.setDeliverId(16);
                        break;
                    case 17:
                        temp.setDeliverName("17:00-18:00");
                        temp.setDeliverId(17);
                        break;
                    case 18:
                        temp.setDeliverName("18:00-19:00");
                        temp.setDeliverId(18);
                        break;
                    case 19:
                        temp.setDeliverName("19:00-20:00");
                        temp.setDeliverId(19);
                        break;
                    case 20:
                        temp.setDeliverName("20:00-21:00");
                        temp.setDeliverId(20);
                        break;
                    case 21:
                        temp.setDeliverName("21:00-22:00");
                        temp.setDeliverId(21);
                        break;
                    case 22:
                        temp.setDeliverName("22:00-23:00");
                        temp.setDeliverId(22);
                        break;

                    default:
                        break;
                }
                deliverWays.add(temp);
            }
        }
    }

}
