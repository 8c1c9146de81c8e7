/*
 * Lists resumes one per row using part_student. getView inflates a row once and caches its views
 * in a ViewHolder on the tag. It then binds the username, signature, region, expected position,
 * avatar and up to three tag labels, and hides a divider on the first row only. setData swaps the
 * backing list, after which the caller must notify the adapter.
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

public class StudentFragmentAdapter extends BaseAdapter {

	Context mcContext;
	ArrayList<KJUserResumeList.Data.Info> mList;
	private LayoutInflater inflater;

	public StudentFragmentAdapter(Context context,
			ArrayList<KJUserResumeList.Data.Info> pailist) {
		mList = pailist;
		this.mcContext = context;
		this.inflater = LayoutInflater.from(context);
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
		KJUserResumeList.Data.Info bean = mList.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.part_student, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_image);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_workname);
			viewHolder.textView2 = (TextView) convertView
					.findViewById(R.id.tv_edu);
			viewHolder.textView3 = (TextView) convertView
					.findViewById(R.id.tv_position);

			viewHolder.textView4 = (TextView) convertView
					.findViewById(R.id.tv_tip);

			viewHolder.tips_0 = (TextView) convertView.findViewById(R.id.tips_0);
			viewHolder.tips_1 = (TextView) convertView.findViewById(R.id.tips_1);
			viewHolder.tips_3 = (TextView) convertView.findViewById(R.id.tips_3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The divider is looked up on every bind rather than kept in the ViewHolder. Both branches
		// set its visibility because a row recycled from position 0 would otherwise keep it
		// hidden.
		View line_fengexian = convertView
				.findViewById(R.id.line_fengexian);
		if (position == 0) {
			line_fengexian.setVisibility(View.GONE);
		} else {
			line_fengexian.setVisibility(View.VISIBLE);
		}

		// Field names do not match the ids: textView2 at tv_edu shows the signature, textView3 at
		// tv_position the region, and textView4 at tv_tip the expected position.
		viewHolder.textView.setText(bean.getUsername());
		viewHolder.textView2.setText(bean.getSignature());
		viewHolder.textView3.setText(bean.getRegion_name());
		viewHolder.textView4.setText(bean.getExpected_position());
		ImageLoader.getInstance().displayImage(bean.getView_avatar(),
				viewHolder.imageView,
				AppMain.getOpetion(R.drawable.default_icon_h, 0));
		// Three or more tags fill all three labels from tags 0 to 2. Exactly two tags hide tips_3,
		// exactly one tag hides tips_1 and tips_3, and no tag hides all three.
		try{
			int num = bean.getTags().size();
			// Visibility is set on every bind so that a recycled row that showed three tags does
			// not leave stale labels visible for a bean with fewer.
			viewHolder.tips_0.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
			viewHolder.tips_1.setVisibility(num > 1 ? View.VISIBLE : View.GONE);
			viewHolder.tips_3.setVisibility(num > 2 ? View.VISIBLE : View.GONE);
			// Each branch writes only the labels just made visible; hidden labels may keep old
			// text while they are GONE.
			if(num>2){

				viewHolder.tips_3.setText(bean.getTags().get(2).getTag_name());
				viewHolder.tips_1.setText(bean.getTags().get(1).getTag_name());
				viewHolder.tips_0.setText(bean.getTags().get(0).getTag_name());
			}else if(num>1) {
				viewHolder.tips_1.setText(bean.getTags().get(1).getTag_name());
				viewHolder.tips_0.setText(bean.getTags().get(0).getTag_name());
			}else if(num>0){
				viewHolder.tips_0.setText(bean.getTags().get(0).getTag_name());
			}
		}catch(Exception e){
			viewHolder.tips_3.setVisibility(View.GONE);
			viewHolder.tips_1.setVisibility(View.GONE);
			viewHolder.tips_0.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Replaces the reference only; call notifyDataSetChanged afterwards.
	 */
	public void setData(ArrayList<KJUserResumeList.Data.Info> pailist) {
		mList = pailist;
	}
	public static class ViewHolder {
		public ImageView imageView;
		public TextView textView;
		public TextView textView2;
		public TextView textView3;
		public TextView textView4;
		public TextView tips_0;
		public TextView tips_1;
		public TextView tips_3;
	}
}
