/*
 * Shows the region names of a KJRegionByPid list, one province_kj row per entry. Each row keeps a
 * one-field ViewHolder in its tag, so recycled rows skip the view lookup.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRegionByPid;

import java.util.ArrayList;

public class ProvinceAdapter extends BaseAdapter
{
	private ArrayList<KJRegionByPid.Data> mList;
	private Context mcContext;
	private LayoutInflater inflater;

	public static class ViewHolder
	{
		public TextView province;
	}

	public ProvinceAdapter(Context context,
			ArrayList<KJRegionByPid.Data> atrayList)
	{
		this.mcContext = context;
		this.mList = atrayList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	/**
	 * Narrowed to KJRegionByPid.Data, so callers can read the chosen region without a cast.
	 */
	@Override
	public KJRegionByPid.Data getItem(int position)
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
		ViewHolder holder;
		KJRegionByPid.Data bean = mList.get(position);

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.province_kj, null); // 取得ListView的Item
			holder = new ViewHolder();
			holder.province = (TextView) convertView
					.findViewById(R.id.tx_beijing);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, fresh or recycled, so a reused row never keeps the previous region
		// name.
		holder.province.setText(bean.getRegion_name());
		return convertView;
	}
}
