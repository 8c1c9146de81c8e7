/*
 * Lists user résumé entries from a KJUserResumeList in part_student rows. getView reuses the
 * ViewHolder from a recycled row's tag, or inflates and tags a new row. It then writes the user
 * name, signature, region and expected position, loads the avatar, and fills or hides three tag
 * labels. setData replaces the list that every adapter method reads.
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
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeList;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SearchResult2Adapter extends BaseAdapter
{

	private LayoutInflater inflater;
	Context mcContext;
	ArrayList<KJUserResumeList.Data.Info> mList;

	public SearchResult2Adapter(Context context,
			ArrayList<KJUserResumeList.Data.Info> mList)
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
		KJUserResumeList.Data.Info bean = mList.get(position);

		// A holder is built only when no reusable row is passed in. Otherwise the one saved in the
		// tag is reused, so each field below must be written on every bind.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.part_student, null); // 取得ListView的Item

			holder = new ViewHolder();
			holder.iv_image = (ImageView) convertView
					.findViewById(R.id.iv_image);
			holder.tv_workname = (TextView) convertView
					.findViewById(R.id.tv_workname);
			holder.tv_edu = (TextView) convertView.findViewById(R.id.tv_edu);
			holder.tv_position = (TextView) convertView
					.findViewById(R.id.tv_position);
			holder.tv_tip = (TextView) convertView.findViewById(R.id.tv_tip);

			holder.tips_0 = (TextView) convertView.findViewById(R.id.tips_0);
			holder.tips_1 = (TextView) convertView.findViewById(R.id.tips_1);
			holder.tips_3 = (TextView) convertView.findViewById(R.id.tips_3);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_workname.setText(bean.getUsername());
		holder.tv_edu.setText(bean.getSignature());
		holder.tv_position.setText(bean.getRegion_name());
		holder.tv_tip.setText(bean.getExpected_position()); 
		// The avatar loads through the shared ImageLoader, using options from AppMain.getOpetion
		// with default_icon_h and 0.
		ImageLoader.getInstance().displayImage(
				bean.getView_avatar(),
				holder.iv_image,
				AppMain.getOpetion(R.drawable.default_icon_h,
						0));
		try
		{
			ArrayList<KJUserResumeList.Data.Info.Tags> tags = bean.getTags();
			// Three or more tags fill all slots. With fewer tags, the used slots are filled and
			// the unused slots are hidden.
			if (tags.size() > 2)
			{
				holder.tips_0.setText(tags.get(0).getTag_name());
				holder.tips_1.setText(tags.get(1).getTag_name());
				holder.tips_3.setText(tags.get(2).getTag_name());
				holder.tips_0.setVisibility(View.VISIBLE);
				holder.tips_1.setVisibility(View.VISIBLE);
				holder.tips_3.setVisibility(View.VISIBLE);
			} else if (tags.size() > 1)
			{
				holder.tips_0.setText(tags.get(0).getTag_name());
				holder.tips_1.setText(tags.get(1).getTag_name());
				holder.tips_0.setVisibility(View.VISIBLE);
				holder.tips_1.setVisibility(View.VISIBLE);
				holder.tips_3.setVisibility(View.GONE);
			} else if (tags.size() > 0)
			{
				holder.tips_0.setText(tags.get(0).getTag_name());
				holder.tips_0.setVisibility(View.VISIBLE);
				holder.tips_1.setVisibility(View.GONE);
				holder.tips_3.setVisibility(View.GONE);
			} else
			{
				holder.tips_0.setVisibility(View.GONE);
				holder.tips_1.setVisibility(View.GONE);
				holder.tips_3.setVisibility(View.GONE);
			}
		} catch (Exception e)
		{
			// Reached when reading the tags throws, for instance on a null list from getTags.
			// Every tag slot is then hidden, so the row still binds.
			holder.tips_3.setVisibility(View.GONE);
			holder.tips_1.setVisibility(View.GONE);
			holder.tips_0.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches a row's child views. The third tag slot is tips_3 and is filled from tag index 2.
	 */
	public static class ViewHolder
	{
		public ImageView iv_image;
		public TextView tv_workname;
		public TextView tv_name;
		public TextView tv_edu;
		public TextView tv_position;
		public TextView tv_tip;

		public TextView tips_0;
		public TextView tips_1;
		public TextView tips_3;

	}
	/**
	 * Swaps only the reference. getCount and getView read the new list from then on, but no
	 * refresh is started here.
	 */
	public void setData(ArrayList<KJUserResumeList.Data.Info> data) {
		mList = data;
	}
}
