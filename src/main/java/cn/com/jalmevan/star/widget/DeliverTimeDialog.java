/*
 * Bottom-anchored, full-width dialog with a wheel picker for choosing a delivery time window.
 * setDeliverWays copies the StarDeliverTime list, turns each entry into a "start-end" label and
 * feeds the labels to initPicker, which builds the wheel once and afterwards only swaps its data.
 * The wheel's selection is kept in chooseIndex, and confirm reports that index with the matching
 * StarDeliverTime to the listener before dismissing.
 */
package cn.com.jalmevan.star.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.StarDeliverTime;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;
import cn.com.jalmevan.widget.wheel.WheelStraightPicker;
import cn.com.jalmevan.widget.wheel.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class DeliverTimeDialog extends Dialog {

	private NewPickTimeDialog.OnPickTimeListener onPickTimeListener;
	protected Context context;
	private WheelStraightPicker picker;
	private int textSize;
	private int itemSpace;
	/**
	 * Index into deliverWays of the row the wheel last settled on; reset to 0 whenever new data is
	 * loaded.
	 */
	private int chooseIndex = 0;
	private List<StarDeliverTime> deliverWays;
	private View view;
	private FrameLayout container;
	private TextView cancle;
	private TextView comfirm;

	private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    // The listener is optional; without one confirm only dismisses.
                    if (onPickTimeListener != null)
                        onPickTimeListener.onConfirm(chooseIndex, deliverWays.get(chooseIndex));
                    dismiss();
                    break;
                case R.id.tv_cancle:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

    };

	public DeliverTimeDialog(Context context) {
		super(context, R.style.PICKER_DIALOG_THEME);
		this.context = context;
		super.setCancelable(true);
		super.setCanceledOnTouchOutside(true);
		// The picker is not built here, so textSize and itemSpace below are set before initPicker
		// first uses them.
		super.setContentView(onCreateView(context));

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// 设置弹出动画
		window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);
		// 设置显示宽度
		window.getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
		textSize = context.getResources().getDimensionPixelSize(R.dimen.text_20);
		itemSpace = context.getResources().getDimensionPixelSize(R.dimen.margin15);
		deliverWays = new ArrayList<>();
	}

	protected View onCreateView(Context context) {
		// Inflation and listener wiring happen only once; later calls return the same view.
		if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cst_time_pick_dialog, null);
            container = view.findViewById(R.id.container);
            cancle = view.findViewById(R.id.tv_cancle);
            comfirm = view.findViewById(R.id.tv_confirm);
            cancle.setOnClickListener(onClickListener);
            comfirm.setOnClickListener(onClickListener);
        }
		return view;
	}


	public void initPicker(final List<String> data) {
		chooseIndex = 0;
		// The wheel is created and added to the container only on the first call; later calls
		// reuse it and just replace its data.
		if (picker == null) {
			picker = new WheelStraightPicker(context);
			picker.setTextSize(textSize);
			picker.setItemSpace(itemSpace);
			picker.setCurrentTextColor(0xFF0B456B);
			picker.setTextColor(0xFF3F96C3);
			picker.setItemIndex(chooseIndex);
			container.addView(picker);

			picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
				@Override
				public void onWheelSelected(int index, String item) {
					chooseIndex = index;
				}

				@Override
				public void onWheelScrollStateChanged(int state) {
					// 0: wheel is idle
					if (state != 0) {
						// Confirm is disabled while the wheel moves so a tap cannot report an
						// index from mid-scroll.
						comfirm.setEnabled(false);
					} else {
						comfirm.setEnabled(true);
					}
				}
			});
		}
		picker.setData(data);
		// Loading non-empty data with a listener set immediately reports position 0 and the first
		// delivery way, matching the reset of chooseIndex above.
		if (data != null && !data.isEmpty() && onPickTimeListener != null) {
			onPickTimeListener.onConfirm(0,deliverWays.get(0));
		}
	}

	public interface OnPickTimeListener<T> {
        void onConfirm(int pos, T t);
    }

	public void setOnPickTimeListener(NewPickTimeDialog.OnPickTimeListener onPickTimeListener) {
		this.onPickTimeListener = onPickTimeListener;
	}

	public void setDeliverWays(List<StarDeliverTime> deliverWays) {
		// A null or empty list is ignored, so the previous ways and wheel data stay in place.
		if (deliverWays == null || deliverWays.size() <= 0) return;
		this.deliverWays.clear();
		this.deliverWays.addAll(deliverWays);
		initPicker(getDatas());
	}

	public void setData(List<String> data) {
		initPicker(data);
	}

	private List<String> getDatas() {
		List<String> datas = new ArrayList<>();
		for (StarDeliverTime starDeliverTime : deliverWays) {
			// Labels are built in deliverWays order, so a wheel index maps straight to the entry
			// at the same index.
			String time = starDeliverTime.getDeliveryStartTime() + "-" + starDeliverTime.getDeliveryEndTime();
			datas.add(time);
		}
		return datas;
	}
}
