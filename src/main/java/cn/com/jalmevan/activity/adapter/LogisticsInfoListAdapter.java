/*
 * Feeds a ListView with logistics tracking entries drawn as a vertical timeline. setData stores
 * the entry list and refreshes the view, and getCount reports zero until a list is set. getView
 * reuses inflated rows through a holder kept in the view tag, then styles each row by its
 * position: the first row gets the large icon and green text, the last row closes the line with
 * its description block hidden, and rows in between get gray text. Each row then shows the entry's
 * content and time.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.LogisticListBean;

import java.util.List;

public class LogisticsInfoListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Set only through setData and null until then; getCount and getItem treat null as an empty
	 * list.
	 */
	private List<LogisticListBean.LogisticsBean> list;
	private LayoutInflater inflater;

	public LogisticsInfoListAdapter(Context mContext) {
		this.context = mContext;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (list == null) ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it show only after another
	 * refresh.
	 */
	public void setData(List<LogisticListBean.LogisticsBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setVisible(boolean isShowLoayout) {
		notifyDataSetChanged();
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Inflation and the findViewById lookups happen only for a new row; a recycled row brings
		// its holder back through the view tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.logistics_into_list_item, null);

			// 初始化一个viewHolder对象
			holder = new ViewHolder();
			holder.line_1 = convertView.findViewById(R.id.line_1);
			holder.line_2 = convertView.findViewById(R.id.line_2);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.line_3 = convertView.findViewById(R.id.line_3);
			holder.logistics_describe_layout = (LinearLayout) convertView.findViewById(R.id.logistics_describe_layout);
			holder.logistics_describe = (TextView) convertView.findViewById(R.id.logistics_describe);
			holder.logistics_time = (TextView) convertView.findViewById(R.id.logistics_time);
			holder.bottom_line_layout = (LinearLayout) convertView.findViewById(R.id.bottom_line_layout);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Position 0 is tested first, so a one-entry list gets the first-row style, not the
		// last-row one. With three entries, row 0 takes this branch, row 2 the last-row branch and
		// row 1 the middle one.
		if (position == 0) {
			holder.line_1.setVisibility(View.INVISIBLE);
			holder.line_2.setVisibility(View.GONE);
			holder.image.setImageResource(R.drawable.logistics_large);
			holder.line_3.setVisibility(View.VISIBLE);
			holder.logistics_describe_layout.setVisibility(View.VISIBLE);
			holder.logistics_describe.setTextColor(Color.parseColor("#2eb166"));
			holder.logistics_time.setTextColor(Color.parseColor("#2eb166"));
		} else if (position == list.size() - 1) {
			holder.line_1.setVisibility(View.VISIBLE);
			holder.line_2.setVisibility(View.VISIBLE);
			holder.image.setImageResource(R.drawable.logistics_small);
			holder.line_3.setVisibility(View.GONE);
			holder.logistics_describe_layout.setVisibility(View.INVISIBLE);
		} else {
			holder.line_1.setVisibility(View.VISIBLE);
			holder.line_2.setVisibility(View.GONE);
			holder.image.setImageResource(R.drawable.logistics_small);
			holder.line_3.setVisibility(View.VISIBLE);
			holder.logistics_describe_layout.setVisibility(View.VISIBLE);
			// Middle rows set both texts back to gray because a recycled view may still carry the
			// green of the first row.
			holder.logistics_describe.setTextColor(context.getResources().getColor(R.color.gray_light));
			holder.logistics_time.setTextColor(context.getResources().getColor(R.color.gray_light));
		}

		// 赋值
		// 得到当前position位置上的物流信息对象
		LogisticListBean.LogisticsBean logisticsBean = list.get(position);

		// A null entry skips this step, so the row keeps whatever text its view held before.
		if (logisticsBean != null) {
			// 取出这个对象里面的内容
			holder.logistics_describe.setText(logisticsBean.getContent());
			holder.logistics_time.setText(logisticsBean.getMsgTime());
		}

		return convertView;
	}

	/**
	 * Holds a row's child views so they are looked up once per inflated row.
	 */
	static class ViewHolder {

		View line_1;
		View line_2;

		ImageView image;

		View line_3;

		LinearLayout logistics_describe_layout;

		TextView logistics_describe;

		TextView logistics_time;

		LinearLayout bottom_line_layout;
	}
}
