/*
 * Shows the goods of an order, one row each with name, quantity, price and a thumbnail loaded by
 * ImageLoader. setData swaps in a new list and refreshes the view. getView hides the state,
 * out-of-stock and per-item price views on every row, so only name, count, price and image are
 * shown.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TBoxOrderDetailResponseBean.TBoxOrderDetailGoodsBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GnomesOrderDetailAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount and getView work before setData is called.
	 */
	private ArrayList<TBoxOrderDetailGoodsBean> list = new ArrayList<TBoxOrderDetailGoodsBean>();
	private LayoutInflater inflater;

	public GnomesOrderDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored and the previous rows stay.
	 */
	public void setData(ArrayList<TBoxOrderDetailGoodsBean> list) {
		if (null != list) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are reused through the holder on the view tag; a new row is inflated only when no view
	 * is passed in.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		TBoxOrderDetailGoodsBean bean = list.get(position);
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.gnomes_order_detail_item, null);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.priceText = (TextView) view.findViewById(R.id.price);
			holder.countText = (TextView) view.findViewById(R.id.count);
			holder.goodsIcon = (ImageView) view.findViewById(R.id.image);
			holder.stateTv = (TextView) view.findViewById(R.id.tv_state);
			holder.tv_nogoods = (TextView) view.findViewById(R.id.tv_nogoods);
			holder.tv_oditem_price = (TextView) view
					.findViewById(R.id.tv_oditem_price);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// These three views are hidden on every bind, so a reused row never shows them.
		holder.stateTv.setVisibility(View.GONE);
		holder.tv_nogoods.setVisibility(View.GONE);
		holder.tv_oditem_price.setVisibility(View.GONE);
		// Quantity is shown with a prefix; a buy_num of 3 gives "x 3".
		holder.countText.setText("x " + bean.getBuy_num());
		holder.nameText.setText(bean.getGoods_name());
		// Price is shown after a yuan sign and a space, as returned by the bean with no
		// formatting.
		holder.priceText.setText("￥ " + bean.getPrice());
		PersonSharePreference.getBaseImagePath();
		// The thumbnail URL is SMALLIMAGEPATH with the bean's image path appended.
		ImageLoader.getInstance().displayImage(
				PersonSharePreference.SMALLIMAGEPATH + bean.getImage_path(),
				holder.goodsIcon);
		return view;

	}

	class ViewHolder {
		TextView nameText, priceText, countText, stateTv, tv_nogoods,
				tv_oditem_price;
		ImageView goodsIcon;

	}
}
