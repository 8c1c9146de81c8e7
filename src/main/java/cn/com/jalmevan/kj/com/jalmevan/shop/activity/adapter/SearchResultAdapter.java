/*
 * Binds job-position entries from a KJPositionContent list into part_list rows. getView takes the
 * ViewHolder from a recycled row's tag, or inflates and tags a new row. It formats the wage from
 * wage_type, min and max, and writes the title, experience, education, company and region. It also
 * loads the logo and shows up to three tag labels. setData replaces the list read by getCount,
 * getItem and getView.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.util.Log;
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

public class SearchResultAdapter extends BaseAdapter
{

	private LayoutInflater inflater;
	Context mcContext;
	/**
	 * getCount returns this list's size, so it must be non-null before the adapter is attached.
	 */
	ArrayList<KJPositionContent.Data.Info> mList;
	

	public SearchResultAdapter(Context context,
			ArrayList<KJPositionContent.Data.Info> mList)
	{
		super();
		this.mList = mList;
		this.mcContext = context;
		inflater = LayoutInflater.from(mcContext);
	}
	
	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		KJPositionContent.Data.Info bean = mList.get(position);

		// New holders are built only for freshly inflated rows. Recycled rows reuse the tagged
		// holder, so every field is rewritten below on each bind.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.part_list, null); // 取得ListView的Item
			holder = new ViewHolder();
			holder.iv_image = (ImageView) convertView
					.findViewById(R.id.iv_image);
			holder.tv_workname = (TextView) convertView
					.findViewById(R.id.tv_workname);
			holder.tv_tip = (TextView) convertView
					.findViewById(R.id.tv_tip);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_position = (TextView) convertView
					.findViewById(R.id.tv_position);
			holder.tv_edu = (TextView) convertView.findViewById(R.id.tv_edu);
			holder.tv_wage = (TextView) convertView.findViewById(R.id.tv_wage);
			holder.tips_0 = (TextView) convertView.findViewById(R.id.tips_0);
			holder.tips_1 = (TextView) convertView.findViewById(R.id.tips_1);
			holder.tips_3 = (TextView) convertView.findViewById(R.id.tips_3);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		String wage_type = bean.getWage_type();
		// With "2", min 3 and max 5 give "3K~5K/月". With "1", the range reads like "100~200元/天".
		// Every other value shows only the maximum, as in "20元/时".
		if (wage_type.equals("2"))
		{ // K实现
			holder.tv_wage.setText(String.format("%sK~%sK",
					bean.getWage_min(), bean.getWage_max()) + "/月");
		} else if (wage_type.equals("1"))
		{ // 每天
			holder.tv_wage.setText(String.format("%s~%s",
					bean.getWage_min(), bean.getWage_max()) + "元/天");
		} else
		{ // 每小时
			holder.tv_wage.setText(bean.getWage_max() + "元/时");
		};
		
		// Logs the row position and raw wage fields at error level on every bind.
		Log.e("TAG", "position:"+position);
		Log.e("TAG", "wage_type:"+wage_type+", Wage_min:"+bean.getWage_min()+", Wage_max:"+bean.getWage_max());
		// 薪资以0开头时显示面议
		if(holder.tv_wage.getText().toString().substring(0, 1).equals("0")){
			// Only the first character is checked. A zero minimum gives "0K~5K/月", which becomes
			// "面议", while "10~20元/天" stays.
			holder.tv_wage.setText("面议");
		}
		
		holder.tv_workname.setText(bean.getPosition_name());
		holder.tv_edu.setText(bean.getExperience_name()); // 经验
		holder.tv_tip.setText(bean.getEducation_background()); // 学历
		holder.tv_name.setText(bean.getCompany_name()); // 公司名称
		holder.tv_position.setText(bean.getRegion_name());
		// The logo loads through the shared ImageLoader, using options from AppMain.getKJOpetion
		// with default_icon.
		ImageLoader.getInstance().displayImage(
				bean.getLogo(),
				holder.iv_image,
				AppMain.getKJOpetion(R.drawable.default_icon));

		try
		{
			// Each branch sets text for the slots it uses and hides the rest. Slots are set back
			// to VISIBLE first, so a recycled row that hid a slot shows it again for later
			// items with more tags.
			int size = bean.getTags().size();
			holder.tips_3.setVisibility(View.VISIBLE);
			holder.tips_1.setVisibility(View.VISIBLE);
			holder.tips_0.setVisibility(View.VISIBLE);
			// Slot tips_3 holds tag index 2, so a list of five tags shows only its first three
			// names.
			if (size > 2)
			{
				holder.tips_3.setText(bean.getTags().get(2).getTag_name());
				holder.tips_1.setText(bean.getTags().get(1).getTag_name());
				holder.tips_0.setText(bean.getTags().get(0).getTag_name());
			} else if (size > 1)
			{
				holder.tips_3.setVisibility(View.GONE);
				holder.tips_1.setText(bean.getTags().get(1).getTag_name());
				holder.tips_0.setText(bean.getTags().get(0).getTag_name());
			} else if (size > 0)
			{
				holder.tips_3.setVisibility(View.GONE);
				holder.tips_1.setVisibility(View.GONE);
				holder.tips_0.setText(bean.getTags().get(0).getTag_name());
			} else
			{
				holder.tips_3.setVisibility(View.GONE);
				holder.tips_1.setVisibility(View.GONE);
				holder.tips_0.setVisibility(View.GONE);
			}
		} catch (Exception e)
		{
			// When reading tags throws, for instance on a null list from getTags, all slots are
			// hidden and the row still binds.
			holder.tips_3.setVisibility(View.GONE);
			holder.tips_1.setVisibility(View.GONE);
			holder.tips_0.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setData(ArrayList<KJPositionContent.Data.Info> data)
	{
		// Only the reference changes. The caller must notify the adapter for the list to redraw.
		mList = data;
	}
	
	public static class ViewHolder
	{
		public ImageView iv_image;
		public TextView tv_workname;
		public TextView tv_tip;
		public TextView tv_name;
		public TextView tv_edu;
		public TextView tv_position;
		public TextView tv_wage;

		public TextView tips_0;
		public TextView tips_1;
		public TextView tips_3;
	}
}
