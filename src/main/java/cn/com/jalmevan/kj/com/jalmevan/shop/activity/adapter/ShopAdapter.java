/*
 * Shows job positions two per ListView row in the item2 layout. The left half comes from list
 * index position*2 and the right half from position*2+1. getView fills both halves' logo, title,
 * type, wage, experience, education, shortened region and company name. It hides the right half on
 * the last row when the count is odd. Tapping either half opens PositionRecruitActivity through
 * startAcivity for that half's position and company.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.PositionRecruitActivity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShopAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context mcContext;
	ArrayList<KJPositionContent.Data.Info> mList;

	public ShopAdapter(Context context, ArrayList<KJPositionContent.Data.Info> mList) {
		super();
		this.mList = mList;
		this.mcContext = context;

		inflater = LayoutInflater.from(mcContext);
	}

	// 每行显示两个职位
	@Override
	public int getCount() {
		// Rows needed at two items each, rounding up. 5 items give 5/2 + 5%2 = 2 + 1 = 3 rows, and
		// a null list gives 0.
		return mList == null ? 0 : mList.size() / 2 + mList.size() % 2;
	}

	/**
	 * Takes an index into the item list, not a row number. getView passes it the item indexes
	 * computed for each half.
	 */
	@Override
	public KJPositionContent.Data.Info getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final KJPositionContent.Data.Info info = mList.get(position);
		// Inflated only when no recycled view is offered. Child views are then fetched on every
		// bind through Tools.ViewHolder.get.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item2, null);
		}

		View v1 = Tools.ViewHolder.get(convertView, R.id.rl_left);
		final ImageView iv_img = (ImageView) Tools.ViewHolder.get(convertView,
				R.id.iv_img);
		final ImageView iv_img2 = (ImageView) Tools.ViewHolder.get(convertView,
				R.id.iv_img_2);
		final TextView tv_workname = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_workname);
		final TextView tv_workname2 = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_workname_2);
		final TextView position_type = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_kuai2);
		final TextView position_type2 = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_kuai2_2);
		final TextView tv_prices = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_prices);
		final TextView tv_prices_2 = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_prices_2);
		final TextView tv_exp = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_exp);
		final TextView tv_exp_2 = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_exp_2);
		final TextView tv_degress = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_degress);
		final TextView tv_degress_2 = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_degress_2);
		final TextView tv_position = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_position);
		final TextView tv_position_2 = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_position_2);
		final TextView tv_address = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_address);
		final TextView tv_address_2 = (TextView) Tools.ViewHolder.get(convertView,
				R.id.tv_address_2);
		View v2 = Tools.ViewHolder.get(convertView, R.id.rl_2);

		// Row 2 maps to items 4 and 5. Both indexes are final so the anonymous listeners below can
		// capture them.
		final int realid = position * 2 + 0;
		final int realid2 = position * 2 + 1;
		// Listeners are replaced on every bind, so a recycled row opens the items for its current
		// position.
		v1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAcivity(getItem(realid).getPosition_id() + "",
						getItem(realid).getCompany_id());
			}
		});
		v2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAcivity(getItem(realid2).getPosition_id() + "",
						getItem(realid2).getCompany_id());
			}
		});

		ImageLoader.getInstance()
				.displayImage(getItem(realid).getLogo(), iv_img,
						AppMain.getKJOpetion(R.drawable.default_icon));

		tv_workname.setText(getItem(realid).getPosition_name());
		position_type.setText(getItem(realid).getType_name());

		// Both range strings are built first, and wage_type picks one. With "2" the text reads
		// like "3K~5K/月", with "1" like "100~200元/日", and any other value gives only the maximum,
		// as in "20元/时".
		String wage_type = getItem(realid).getWage_type();

		String format = String.format("%sK~%sK", getItem(realid).getWage_min(),
				getItem(realid).getWage_max());
		String formatNoMonth = String
				.format("%s~%s", getItem(realid).getWage_min(), getItem(realid)
						.getWage_max());
		if (wage_type.equals("2")) { // K实现
			tv_prices.setText(format + "/月");
		} else if (wage_type.equals("1")) { // 每天
			tv_prices.setText(formatNoMonth + "元/日");
		} else { // 每小时
			tv_prices.setText(getItem(realid).getWage_max() + "元/时");
		}
		// Only the first character is tested, so text such as "0K~5K/月" becomes "面议".
		if (tv_prices.getText().toString().substring(0, 1).equals("0")) {
			tv_prices.setText("面议");
		}
		tv_exp.setText(getItem(realid).getExperience_name()); // 经验
		tv_degress.setText(getItem(realid).getEducation_background()); // 学历

		String region_name = getItem(realid).getRegion_name();
		// Regions over four characters keep their first three plus "...". A five-character name
		// shows three characters and the ellipsis, while a four-character name is shown whole.
		if (region_name.length() > 4) {
			tv_position.setText(region_name.substring(0, 3) + "...");
		} else {
			tv_position.setText(region_name);
		}
		String company_name = getItem(realid).getShort_name();
		// Short names over six characters keep their first five plus "...". A six-character name
		// is shown whole.
		if (company_name.length() > 6) {
			tv_address.setText(company_name.substring(0, 5) + "...");
		} else {
			tv_address.setText(company_name);
		}

		// The right half is filled only while its index is inside the list. With 5 items, row 2
		// has realid2 5, so that half is made INVISIBLE, which keeps its layout space.
		if (realid2 < mList.size()) {

			ImageLoader.getInstance().displayImage(
					getItem(realid2).getLogo(), iv_img2,
					AppMain.getKJOpetion(R.drawable.default_icon));

			tv_workname2.setText(getItem(realid2).getPosition_name());
			position_type2.setText(getItem(realid2).getType_name());

			String wage_type2 = getItem(realid2).getWage_type();

			if (wage_type2.equals("2")) { // K实现
				tv_prices_2.setText(String.format("%sK~%sK",
						getItem(realid2).getWage_min(), getItem(realid2)
								.getWage_max()) + "/月");
			} else if (wage_type2.equals("1")) { // 每天
				tv_prices_2.setText(String.format("%s~%s", getItem(realid2)
						.getWage_min(), getItem(realid2).getWage_max())
						+ "元/天");
			} else { // 每小时
				tv_prices_2
						.setText(String.format(getItem(realid2).getWage_max())
								+ "元/时");
			}
			if (tv_prices_2.getText().toString().substring(0, 1).equals("0")) {
				tv_prices_2.setText("面议");
			}
			tv_exp_2.setText(getItem(realid2).getExperience_name());
			tv_degress_2.setText(getItem(realid2).getEducation_background());

			String region_name2 = getItem(realid2).getRegion_name();
			if (region_name2.length() > 4) {
				tv_position_2.setText(region_name2.substring(0, 3) + "...");
			} else {
				tv_position_2.setText(region_name2);
			}
			String company_name2 = getItem(realid2).getShort_name();
			if (company_name2.length() > 6) {
				tv_address_2.setText(company_name2.substring(0, 5) + "...");
			} else {
				tv_address_2.setText(company_name2);
			}
			v2.setVisibility(View.VISIBLE);
		} else {
			v2.setVisibility(View.INVISIBLE);
		}

		// An empty listener makes the row view itself clickable, so a tap outside the two halves
		// does nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	public void setData(ArrayList<KJPositionContent.Data.Info> data) {
		// Only the reference changes. The caller must notify the adapter for the rows to redraw.
		mList = data;
	}

	private void startAcivity(String position_id, String id) {

		// The constructor's context is cast to Activity here, so a non-Activity context fails with
		// ClassCastException on the first tap.
		PositionRecruitActivity.show((Activity) mcContext, position_id, false,
				id, true);
	}
}
