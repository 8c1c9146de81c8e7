/*
 * Renders shopping cart rows on top of TAdapter, using its mList, options and
 * animateFirstListener. Each row has a selection icon, a thumbnail, the title, the price and a
 * minus/count/plus stepper. The checked flag lives on each TBoxGoodsBean. Toggling it writes the
 * bean into the TboxDataCenter map, persists it through DbUtils and posts an EventUpdateAllSelect
 * stating whether every row is now checked. The plus and minus buttons change quantities through
 * TboxDataCenter.changeTBoxGoods before calling the GoodsActionListener. The selection, plus and
 * minus taps are all skipped when no listener is set.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.user.beans.event.EventUpdateAllSelect;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.roundedimageview.RoundedImageView;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class TBoxShoppingCarAdapter extends TAdapter<TBoxGoodsBean> {

	private LayoutInflater inflater;
	Context context;
	ViewHolder holder;
	private GoodsActionListener listener;

	private DbUtils dbUtils;

	public TBoxShoppingCarAdapter(Context context, DbUtils dbUtils) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);

		this.dbUtils = dbUtils;

	}

	/**
	 * Sets every bean in mList to checked and redraws. Only the in-memory beans change; nothing is
	 * written to TboxDataCenter or the database here.
	 */
	public void setCheckAllSelect() {
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setChecked(true);
		}
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tbox_shopping_car_item, null);
			holder = new ViewHolder();
			holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
			holder.iv_select_state = (ImageView) convertView.findViewById(R.id.iv_select_state);
			holder.iv_goods_img = (RoundedImageView) convertView.findViewById(R.id.iv_goods_img);
			holder.goods_sell_out_img = (ImageView) convertView.findViewById(R.id.goods_sell_out_img);
			holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.goods_ground_layout = (LinearLayout) convertView.findViewById(R.id.goods_ground_layout);
			holder.goods_sale_count = (TextView) convertView.findViewById(R.id.goods_sale_count);
			holder.goods_price_edit = (EditText) convertView.findViewById(R.id.goods_price_edit);
			holder.goods_price_change = (ImageView) convertView.findViewById(R.id.goods_price_change);
			holder.goods_sold_out_layout = (LinearLayout) convertView.findViewById(R.id.goods_sold_out_layout);
			holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.goods_sale_count2 = (TextView) convertView.findViewById(R.id.goods_sale_count2);
			holder.tv_goods_price2 = (TextView) convertView.findViewById(R.id.tv_goods_price2);

			holder.iv_goods_ground_action = (ImageView) convertView.findViewById(R.id.iv_goods_ground_action);
			holder.tv_goods_select_count_layout = (RelativeLayout) convertView
					.findViewById(R.id.tv_goods_select_count_layout);
			holder.iv_goods_reduction = (ImageView) convertView.findViewById(R.id.iv_goods_reduction);
			holder.tv_goods_select_count = (TextView) convertView.findViewById(R.id.tv_goods_select_count);
			holder.iv_goods_add = (ImageView) convertView.findViewById(R.id.iv_goods_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The first row gets 5 dp of padding on every side, converted to pixels by Tools.dip2px.
		holder.iv_select_state.setVisibility(View.VISIBLE);
		if (position == 0) {
			int padding = Tools.dip2px(context, 5);
			holder.root_layout.setPadding(padding, padding, padding, padding);
		}

		final TBoxGoodsBean tBoxGoodsBean = mList.get(position);
		// A final copy of the holder, so the anonymous listeners below can reach this row's views.
		final ViewHolder viewHolder = holder;

		String img_path = tBoxGoodsBean.getImage_path();
		if (!TextUtils.isEmpty(img_path)) {
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			PersonSharePreference.getBaseImagePath();
			ImageLoader.getInstance().displayImage(PersonSharePreference.SMALLIMAGEPATH + img_path,
					holder.iv_goods_img, options, animateFirstListener);
		} else {
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			holder.iv_goods_img.setImageResource(R.drawable.default_frame_icon);
		}
		holder.tv_goods_title.setText(tBoxGoodsBean.getGoods_name());

		// Every bind forces the same section layout: the sold-out and ground sections are hidden,
		// and the second price and the stepper are shown. This keeps a recycled row from carrying
		// over another state.
		holder.goods_sold_out_layout.setVisibility(View.GONE);
		holder.goods_ground_layout.setVisibility(View.GONE);
		holder.tv_goods_price2.setVisibility(View.VISIBLE);
		holder.iv_goods_ground_action.setVisibility(View.GONE);
		holder.tv_goods_select_count_layout.setVisibility(View.VISIBLE);
		holder.tv_goods_price2.setText("￥" + tBoxGoodsBean.getPrice());

		// The quantity comes from the data center map keyed by the goods id string and defaults to
		// 0 when the key is absent. The map itself is used without a null check, so it must
		// already exist.
		int count = 0;
		if (TboxDataCenter.getInstance().getTboxListGoods().containsKey("" + tBoxGoodsBean.getGoods_id())) {
			count = TboxDataCenter.getInstance().getTboxListGoods().get("" + tBoxGoodsBean.getGoods_id())
					.getBuy_num();
		}
		holder.tv_goods_select_count.setText("" + count);

		if (tBoxGoodsBean.isChecked()) {
			holder.iv_select_state.setImageResource(R.drawable.choose_focus);
		} else {
			holder.iv_select_state.setImageResource(R.drawable.choose_nomal);
		}
		holder.iv_select_state.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					Log.i("info", "====select_map.get(position)=" + tBoxGoodsBean.isChecked());
					// The state is toggled first, and the icon is then set from the new state.
					tBoxGoodsBean.setChecked(!tBoxGoodsBean.isChecked());
					viewHolder.iv_select_state.setImageResource(
							tBoxGoodsBean.isChecked() ? R.drawable.choose_focus : R.drawable.choose_nomal);

					// Scans all rows after the toggle; is_all stays true only if no row is
					// unchecked. Example: with three rows of which two are checked, checking the
					// third gives true, and unchecking any row gives false.
					boolean is_all = true;
					for (int i_item = 0; i_item < mList.size(); i_item++) {
						if (!mList.get(i_item).isChecked()) {
							is_all = false;
							break;
						}
					}
					// Writes the toggled bean back into the shared map and persists it with
					// saveOrUpdate. A failure is only printed, and the event is still posted.
					try {
						TboxDataCenter.getInstance().getTboxListGoods().put("" + tBoxGoodsBean.getGoods_id(),
								tBoxGoodsBean);
						dbUtils.saveOrUpdate(tBoxGoodsBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
					EventUpdateAllSelect eus = new EventUpdateAllSelect();
					if (is_all) {
						eus.setIs_all(true);
					} else {
						eus.setIs_all(false);
					}
					// Posted on the default EventBus, so subscribers can sync an all-select state
					// without holding a reference to this adapter.
					EventBus.getDefault().post(eus);

					// 调用回调接口
					listener.selectCount(position, 1);
				}
			}
		});

		holder.iv_goods_reduction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the quantity from the displayed text, which this method sets to a number
				// on every bind. At 0 the tap is ignored, so this button never asks for a decrease
				// below zero.
				if (Integer.valueOf(viewHolder.tv_goods_select_count.getText().toString()) != 0) {
					if (listener != null) {
						// Passes 2 to changeTBoxGoods and -1 to the listener, where the add button
						// passes 1 to both.
						TboxDataCenter.getInstance().changeTBoxGoods(context, tBoxGoodsBean, dbUtils, 2);
						listener.selectCount(position, -1);
					}
				}
			}
		});
		holder.iv_goods_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					TboxDataCenter.getInstance().changeTBoxGoods(context, tBoxGoodsBean, dbUtils, 1);
					listener.selectCount(position, 1);
				}
			}
		});

		return convertView;
	}

	static class ViewHolder {
		RelativeLayout root_layout;

		ImageView iv_select_state;
		RoundedImageView iv_goods_img;
		ImageView goods_sell_out_img;
		TextView tv_goods_title;
		RelativeLayout tv_goods_select_count_layout;
		ImageView iv_goods_reduction;
		TextView tv_goods_select_count;
		ImageView iv_goods_add;

		LinearLayout goods_ground_layout;
		TextView goods_sale_count;
		EditText goods_price_edit;
		ImageView goods_price_change;

		LinearLayout goods_sold_out_layout;
		TextView tv_goods_price;
		TextView goods_sale_count2;
		TextView tv_goods_price2;

		ImageView iv_goods_ground_action;

	}

	public GoodsActionListener getListener() {
		return listener;
	}

	public void setGoodsActionListener(GoodsActionListener listener) {
		this.listener = listener;
	}

	public interface GoodsActionListener {
		/**
		 * 添加或减少商品的购买数量
		 * 
		 * @param position
		 * @param count
		 *            1 加 -1 减
		 */
		public void selectCount(int position, int count);
	}
}
