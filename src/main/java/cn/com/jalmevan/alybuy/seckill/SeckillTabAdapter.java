/*
 * Shows time-slot tabs for SeckillTimeGoods, each labelled with its start time and a status word,
 * with one tab marked selected. currentPosition holds that selection. A tap stores the new
 * position, rebinds every tab so only that one is selected, and passes the slot's SeckillGoods
 * list to the registered OnPositionChangeListner. setCurrentPosition changes the selection without
 * a rebind, so the highlight moves only on the next bind.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.seckill.SeckillGoods;
import cn.com.jalmevan.model.seckill.SeckillTimeGoods;

import java.text.SimpleDateFormat;
import java.util.List;

public class SeckillTabAdapter extends RecyclerView.Adapter<SeckillTabAdapter.TabViewHolder> {
	/**
	 * One formatter is shared by all binds and formats in the device's default time zone.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
	private List<SeckillTimeGoods> list;
	private LayoutInflater mInflater;
	/**
	 * Starts at 0, so the first tab is selected until a tap or setCurrentPosition changes it.
	 */
	private int currentPosition;
	private OnPositionChangeListner onPositionChangeListner;

	public SeckillTabAdapter(Context context, List<SeckillTimeGoods> list) {
		this.list = list;
		mInflater=LayoutInflater.from(context);
	}

	@Override
	public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v =mInflater.inflate(R.layout.seckill_item_tab, parent,false);
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		// With 1 to 3 slots the screen width is split evenly, e.g. 1080 / 3 = 360 each; with 0 or
		// 4 or more slots each tab takes a quarter, e.g. 270 for six slots, and the guard avoids
		// dividing by zero.
		if (getItemCount() < 4&&getItemCount()>0) {//如果总数<4
			layoutParams.width = Constant.SCREEN_WIDTH / getItemCount();
		}else {
			layoutParams.width = Constant.SCREEN_WIDTH / 4;
		}
		v.setLayoutParams(layoutParams);
		return new TabViewHolder(v);
	}

	@Override
	public void onBindViewHolder(TabViewHolder holder, final int position) {
		final SeckillTimeGoods seckillTimeGoods = getItem(position);
		if (null==holder||null==seckillTimeGoods) return;
		// The slot time is in seconds and is multiplied by 1000 to get the milliseconds
		// SimpleDateFormat expects.
		holder.tvTime.setText(getHourMin(seckillTimeGoods.getTime()*1000L));
		switch (seckillTimeGoods.getStatus()){
			case 0: //秒杀尚未开始
				holder.tvStatus.setText("未开始");
				break;
			case 1: //秒杀正在进行
				holder.tvStatus.setText("正在秒杀");
				break;
				default: //秒杀已结束
					holder.tvStatus.setText("已结束");
		}
		// The selected state is reset from currentPosition on every bind, which is why a tap has
		// to notify the whole adapter.
		holder.llParent.setSelected(currentPosition == position);
		holder.llParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPosition = position;
				// Rebinding every item clears the old tab's selection and marks the new one.
				notifyDataSetChanged();
				if (null != onPositionChangeListner) {
					List<SeckillGoods> list = seckillTimeGoods.getList();
					onPositionChangeListner.onPositionChange(position, list);
				}
			}
		});
	}
	/**
	 * 重新设置当前选择的位置
	 * @param currentPosition
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public SeckillTimeGoods getItem(int position) {
		// A null list or a position past the end yields null, which onBindViewHolder treats as
		// nothing to bind.
		if (list != null && position < list.size()) {
			return list.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	public String getHourMin(long timeInt) {
		return formatter.format(timeInt);
	}
	public void setOnPositionChangeListner(OnPositionChangeListner onPositionChangeListner) {
		this.onPositionChangeListner = onPositionChangeListner;
	}

	public interface OnPositionChangeListner {
		void onPositionChange(int position, List<SeckillGoods> list);
	}

	static class TabViewHolder extends RecyclerView.ViewHolder {
			TextView tvTime,tvStatus;
			LinearLayout llParent;
			public TabViewHolder(View itemView) {
				super(itemView);
				tvTime= itemView.findViewById(R.id.tvTime);
				tvStatus= itemView.findViewById(R.id.tvStatus);
				llParent= itemView.findViewById(R.id.llparent);
			}
		}
}
