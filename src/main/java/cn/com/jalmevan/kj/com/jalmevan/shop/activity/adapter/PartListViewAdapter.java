/*
 * Binds job-position entries from a KJPositionContent list into part_list rows for a ListView.
 * getView inflates a row only when no recycled view is offered and keeps its child views in a
 * ViewHolder stored as the view's tag. It then writes the title, experience, education, company,
 * region, wage, logo and up to three tag labels for the item at that position. setData swaps the
 * list that getCount, getItem and getView all read.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PartListViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context mcContext;
	ArrayList<KJPositionContent.Data.Info> mList;

	/**
	 * Keeps the child views found once per inflated row, so later binds of a recycled row skip the
	 * findViewById lookups.
	 */
	public static class ViewHolder {
		public ImageView imageView;
		public TextView textView;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
		public TextView tv_edu;
		public TextView tv_wage;
		public TextView tips_0;
		public TextView tips_1;
		public TextView tips_3;
	}

	public PartListViewAdapter(Context context,
			ArrayList<KJPositionContent.Data.Info> mList) {
		super();
		this.mList = mList;
		this.mcContext = context;
		inflater = LayoutInflater.from(mcContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		KJPositionContent.Data.Info bean = mList.get(position);

		// Only a fresh row builds and tags a holder. A recycled row reuses the holder from its
		// tag, so every field below must be set on each bind or it keeps the earlier item's value.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.part_list, null); // 取得ListView的Item
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_image);
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_workname);
			holder.textView2 = (TextView) convertView.findViewById(R.id.tv_tip);
			holder.textView3 = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.textView4 = (TextView) convertView
					.findViewById(R.id.tv_position);
			holder.tv_edu = (TextView) convertView.findViewById(R.id.tv_edu);
			holder.tv_wage = (TextView) convertView.findViewById(R.id.tv_wage);
			holder.tips_0 = (TextView) convertView.findViewById(R.id.tips_0);
			holder.tips_1 = (TextView) convertView.findViewById(R.id.tips_1);
			holder.tips_3 = (TextView) convertView.findViewById(R.id.tips_3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(bean.getPosition_name());
		holder.tv_edu.setText(bean.getExperience_name()); // 经验
		holder.textView2.setText(bean.getEducation_background()); // 学历
		holder.textView3.setText(bean.getCompany_name()); // 公司名称
		holder.textView4.setText(bean.getRegion_name());
		String wage_type = bean.getWage_type();
		// The wage text depends on wage_type. With "2", min 3 and max 5 give "3K~5K/月". With "1",
		// the range reads like "100~200元/天". Any other value shows only the maximum, as in
		// "20元/时".
		if (wage_type.equals("2")) { // K实现
			holder.tv_wage.setText(bean.getWage_min() + "K" + "~"
					+ bean.getWage_max() + "K" + "/月");
		} else if (wage_type.equals("1")) { // 每天
			holder.tv_wage.setText(bean.getWage_min() + "~" + bean.getWage_max()
					+ "元/天");
		} else { // 每小时
			holder.tv_wage.setText(bean.getWage_max()
					+ "元/时");
		}
		// 薪资以0开头时显示面议
		if(holder.tv_wage.getText().toString().substring(0, 1).equals("0")){
			// Only the first character of the built text is checked, so "0K~5K/月" is replaced
			// while "10~20元/天" is kept.
			holder.tv_wage.setText("面议");
		}
		ImageLoader.getInstance()
				.displayImage(bean.getLogo(),
						holder.imageView,
						AppMain.getKJOpetion(R.drawable.default_icon));

		View line_fengexian = convertView.findViewById(R.id.line_fengexian);
		// Hides the divider line above the first row.
		if (position == 0) {
			line_fengexian.setVisibility(View.GONE);
		}

		// 标签
		try {
			// A slot is shown only when there are enough tags for it, and text is set only for
			// shown slots. Two tags fill tips_0 and tips_1 and hide tips_3.
			int size = bean.getTags().size();
			holder.tips_3.setVisibility(size > 2 ? View.VISIBLE : View.GONE);
			holder.tips_1.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
			holder.tips_0.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
			if (size > 2) {
				holder.tips_3.setText(bean.getTags().get(2).getTag_name());
			}
			if (size > 1) {
				holder.tips_1.setText(bean.getTags().get(1).getTag_name());
			}
			if (size > 0) {
				holder.tips_0.setText(bean.getTags().get(0).getTag_name());
			}
		} catch (Exception e) {
			// When reading the tags throws, for instance because getTags returns null, all three
			// slots are hidden.
			holder.tips_3.setVisibility(View.GONE);
			holder.tips_1.setVisibility(View.GONE);
			holder.tips_0.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setData(ArrayList<KJPositionContent.Data.Info> data) {
		// Only the reference is replaced. Nothing here refreshes the list, so the caller has to
		// notify the adapter.
		mList = data;
	}
}
