/*
 * Shows resumes two per row, using item_double with a left card and a right card; row p binds the
 * items at indexes 2p and 2p+1. getCount reports rows rather than items. getView fills both cards
 * through getItem with those item indexes and wires each card's click to startAcivity, which opens
 * StudentInfoActivity for that resume. The right card is hidden on the last row of an odd-length
 * list. setData swaps the backing list, and the caller must notify the adapter afterwards.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.kj.com.jalmevan.activity.StudentInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeList;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StudentAdapter2 extends BaseAdapter {

	Context mcContext;
	ArrayList<KJUserResumeList.Data.Info> mList;
	private LayoutInflater inflater;

	public StudentAdapter2(Context context,
			ArrayList<KJUserResumeList.Data.Info> pailist) {
		mList = pailist;
		this.mcContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Rows are the item count halved and rounded up, e.g. 5 items give 5/2 + 5%2 = 2 + 1 = 3
		// rows, the last holding one item.
		return mList == null ? 0 : mList.size() / 2 + mList.size() % 2;
	}

	@Override
	public KJUserResumeList.Data.Info getItem(int position) {
		// Takes an item index, not a row index; getView calls it with realid and realid2.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		KJUserResumeList.Data.Info bean = mList.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_double, null);
		}
		View view1 = Tools.ViewHolder.get(convertView,
				R.id.rl_left);

		TextView tv_title = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_name);

		TextView tv_title2 = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_name_2);

		TextView tv_address = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_address);
		TextView tv_address2 = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_address2);

		TextView tv_time = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_kuai2);
		TextView tv_time2 = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_kuai2_2);
		TextView tv_workname = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_workname);
		TextView tv_workname2 = (TextView) Tools.ViewHolder.get(
				convertView, R.id.tv_workname_2);

		ImageView iv_img = (ImageView) Tools.ViewHolder.get(
				convertView, R.id.iv_img);
		ImageView iv_img2 = (ImageView) Tools.ViewHolder.get(
				convertView, R.id.iv_img_2);

		FlowLayout fl_0 = (FlowLayout) Tools.ViewHolder.get(
				convertView, R.id.fl_tags);
		FlowLayout fl_1 = (FlowLayout) Tools.ViewHolder.get(
				convertView, R.id.fl_tags_2);

		final View view2 = Tools.ViewHolder.get(convertView,
				R.id.rl_2);

		// 每行显示两项，左右分别对应列表中的两个位置
		final int realid = position * 2 + 0;
		final int realid2 = position * 2 + 1;


		// Listeners are set on every bind, so a recycled row opens the resumes it currently shows.
		view1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				startAcivity(getItem(realid).getResume_id() + "", getItem(realid)
						.getUsername()
						);
			}
		});

		view2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				startAcivity(getItem(realid2).getResume_id() + "", getItem(realid2)
						.getUsername()
				);
			}
		});

		String username = getItem(realid).getUsername();
		// Names over six characters keep their first five plus an ellipsis, e.g. an
		// eight-character name shows five characters and "...".
		if (username.length() > 6){

			username = username.substring(0, (5)) + "...";
		}
		tv_title.setText(username);

		// An empty region name is replaced by a fixed label; the position type below uses the same
		// pattern.
		tv_address.setText(getItem(realid).getRegion_name().equals("") ? "全国"
				: getItem(realid).getRegion_name());

		String expected_position = getItem(realid).getExpected_position();
		// Job titles allow one more character: over seven keep the first six plus an ellipsis.
		if (expected_position.length() > 7){

			expected_position = expected_position.substring(0, (6)) + "...";
		}
		tv_workname.setText(expected_position);

		tv_time.setText(getItem(realid).getPosition_type().equals("") ? "全职"
				: getItem(realid).getPosition_type());
		// Both tag containers are emptied first because a recycled row still holds the previous
		// items' tags.
		fl_0.removeAllViews();
		fl_1.removeAllViews();
		ArrayList<KJUserResumeList.Data.Info.Tags> tags = getItem(realid).getTags();
		for(int i = 0;i<tags.size();i++){
			TextView tv = (TextView) inflater.inflate(R.layout.kj_item_index, null);
			tv.setText(tags.get(i).getTag_name());
			// A TextView is inflated for every tag but only the first six are added, e.g. nine
			// tags add indexes 0 to 5.
			if(i<6){
				fl_0.addView(tv);
			}
		}

		ImageLoader.getInstance().displayImage(
				getItem(realid).getView_avatar(), iv_img,
				AppMain.getKJOpetion(R.drawable.default_icon));
		// realid2 reaches mList.size() only on the last row of an odd-length list.
		if (realid2 < mList.size()) {
			String username2 = getItem(realid2).getUsername();
			if (username2.length() > 6) {

				username2 = username2.substring(0, (5)) + "...";
			}
			tv_title2.setText(username2);
			tv_address2.setText(getItem(realid2).getRegion_name().equals("") ? "全国"
					: getItem(realid2).getRegion_name());
			tv_time2.setText(getItem(realid2).getPosition_type().equals("") ? "全职"
					: getItem(realid2).getPosition_type());
			String expected_position2 = getItem(realid2)
					.getExpected_position();
			if (expected_position2.length() > 7) {

				expected_position2 = expected_position2
						.substring(0, (6)) + "...";
			}
			tv_workname2.setText(expected_position2);
			ImageLoader.getInstance().displayImage(
					getItem(realid2).getView_avatar(), iv_img2,
					AppMain.getKJOpetion(R.drawable.default_icon));
			ArrayList<KJUserResumeList.Data.Info.Tags> tags2 = getItem(
					realid2).getTags();
			for (int i = 0; i < tags2.size(); i++) {
				TextView tv = (TextView) inflater.inflate(
						R.layout.kj_item_index, null);
				tv.setText(tags2.get(i).getTag_name());
				if (i < 6) {
					fl_1.addView(tv);
				}
			}
			view2.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the right card's space in the row's layout.
			view2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	/**
	 * Only replaces the reference; getCount and getView see the new list once the caller calls
	 * notifyDataSetChanged.
	 */
	public void setData(ArrayList<KJUserResumeList.Data.Info> pailist) {
		mList = pailist;
	}
	/**
	 * Opens StudentInfoActivity from the adapter's context with the resume id as a string, the
	 * username and isShowResume set to true; the click handlers convert the id by appending "".
	 */
	private void startAcivity(String resume_id, String username)
	{
		Intent intent = new Intent(mcContext, StudentInfoActivity.class);
		intent.putExtra("isShowResume", true);
		intent.putExtra("resume_id", resume_id);
		intent.putExtra("username", username);
		mcContext.startActivity(intent);
		Log.e("TAG", "resume_id:" + resume_id);
	}
}
