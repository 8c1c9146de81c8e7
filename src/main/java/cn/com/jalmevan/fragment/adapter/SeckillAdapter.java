/*
 * Feeds a list of goods beans into countdown rows. Each row is inflated once, and its views are
 * cached in a ViewHolder kept as the row's tag. Every bind recomputes the remaining time to a
 * fixed end moment parsed in setCountdown. parseTime then turns that seconds difference into three
 * padded strings, which setCountdown writes into the hour, minute and second views.
 */
package cn.com.jalmevan.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeckillAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The constructor replaces this with the caller's list reference, so getCount and getItem
	 * follow that list's current size and contents.
	 */
	private List<GoodsListBean.GoodsBean> allListBean = new ArrayList<GoodsListBean.GoodsBean>();

	/**
	 * Built only when a row is first inflated, so recycled rows skip the findViewById lookups.
	 */
	public class ViewHolder {
		public TextView hourtimeTv, mintimeTv, secondtimeTv;
		public TextView titleTv, nameTv, introTv, limitTv, priceTv;
		public ImageView picIv, staticIv;

		public ViewHolder(View view) {
			titleTv = (TextView) view.findViewById(R.id.seckillitem_title_tv);
			nameTv = (TextView) view.findViewById(R.id.seckillitem_goodsname_tv);
			hourtimeTv = (TextView) view.findViewById(R.id.seckillitem_hourtime_tv);
			mintimeTv = (TextView) view.findViewById(R.id.seckillitem_mintime_tv);
			secondtimeTv = (TextView) view.findViewById(R.id.seckillitem_secondtime_tv);
			introTv = (TextView) view.findViewById(R.id.seckillitem_intro_tv);
			limitTv = (TextView) view.findViewById(R.id.seckillitem_limit_tv);
			priceTv = (TextView) view.findViewById(R.id.seckillitem_price_tv);
			picIv = (ImageView) view.findViewById(R.id.seckillitem_pic_iv);
			staticIv = (ImageView) view.findViewById(R.id.seckillitem_static_iv);
		}
	}

	public SeckillAdapter(Context context, List<GoodsListBean.GoodsBean> goodsbean) {
		this.context = context;
		this.allListBean = goodsbean;

	}

	@Override
	public int getCount() {
		return allListBean.size();
	}

	@Override
	public Object getItem(int position) {
		return allListBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			// Inflated with no parent, so layout_* attributes on the item layout's root are not
			// applied.
			view = LayoutInflater.from(context).inflate(R.layout.fragment_seckill_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		// The countdown is only as fresh as the last getView call for this row, since nothing here
		// refreshes it on a timer.
		setCountdown("2015-07-29 15:48:40", holder.hourtimeTv, holder.mintimeTv, holder.secondtimeTv);

		return view;
	}

	@SuppressLint("SimpleDateFormat")
	private void setCountdown(String inputTime, TextView hourtimeView, TextView mintimeView, TextView secondtimeView) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date endTime;
		try {
			endTime = format.parse(inputTime);
			Date startTime = new Date();
			// Integer division drops the sub-second remainder. An end time already in the past
			// gives a negative count, which parseTime prints by absolute value.
			long secondLong = (endTime.getTime() - startTime.getTime()) / 1000;
			List<String> listBesbake = parseTime(secondLong);
			hourtimeView.setText(listBesbake.get(0));
			mintimeView.setText(listBesbake.get(1));
			secondtimeView.setText(listBesbake.get(2));

		} catch (ParseException e) {
			e.printStackTrace();

		}

	}

	// Splits a number of seconds into two-digit hour, minute and second strings, capped at 99:59:59.
	private List<String> parseTime(long timeout) {
		List<String> list = new ArrayList<String>();
		String hour = "";
		String min = "";
		String second = "";
		long hour1 = 0;
		long min1 = 0;
		long second1 = 0;
		hour1 = timeout / 3600;
		hour = hour1 + "";
		min1 = (timeout - hour1 * 3600) / 60;
		min = min1 + "";
		// hour1 * 3600 is a multiple of 60, so this equals timeout % 60. For example, 3725 gives 1
		// h, 2 min and 5 s, shown as 01, 02, 05.
		second1 = (timeout - min1 * 60) % 60;
		second = second1 + "";
		// Math.abs makes a negative count look like its positive value: -3725 gives -1, -2, -5 and
		// shows 01, 02, 05.
		if (Math.abs(hour1) < 10) {
			hour = "0" + Math.abs(hour1);
		} else
			hour = "" + Math.abs(hour1);

		if (Math.abs(min1) < 10) {
			min = "0" + Math.abs(min1);
		} else
			min = "" + Math.abs(min1);

		if (Math.abs(second1) < 10) {
			second = "0" + Math.abs(second1);
		} else
			second = "" + Math.abs(second1);

		// 360000 seconds gives hour1 = 100 and shows 99:59:59. The test compares the signed value,
		// so large negative counts are not capped.
		if (hour1 >= 100) {
			hour = "99";
			min = "59";
			second = "59";
		}

		list.add(hour);
		list.add(min);
		list.add(second);

		return list;
	}

}
