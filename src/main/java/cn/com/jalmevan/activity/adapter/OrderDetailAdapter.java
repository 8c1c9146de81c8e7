/*
 * Lists the goods of one order with name, price, intro, image and bought count. setType stores the
 * order status. From 7 up, each row compares the number bought with the number purchased and flags
 * a shortage in red with a state label; below 7 the plain count is shown.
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
import cn.com.jalmevan.activity.beans.GoodsBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class OrderDetailAdapter extends BaseAdapter {

	private ArrayList<GoodsBean> list = new ArrayList<GoodsBean>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Order status used by getView; it is zero until setType is called.
	 */
	private int type;

	public OrderDetailAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<GoodsBean> list) {
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * Only stores the value and does not refresh, so call it before setData or before the list is
	 * first drawn so rows pick it up.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GoodsBean bean = list.get(position);
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.order_detail_item, null);

			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.priceText = (TextView) view.findViewById(R.id.price);
			holder.countText = (TextView) view.findViewById(R.id.count);
			holder.textview = (TextView) view.findViewById(R.id.text);
			holder.goodsIcon = (ImageView) view.findViewById(R.id.image);
			holder.stateTv = (TextView) view.findViewById(R.id.tv_state);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (type >= 7) {
			// Both fields are parsed as integers, and parseInt throws on anything else. For
			// example, buy_num 5 and purchased 3 give count 2 and the red text 缺货：(2) x 5 (缺货
			// means out of stock), while purchased 5 gives 0 and a plain black x 5.
			int count = Integer.parseInt(bean.getBuy_num()) - Integer.parseInt(bean.getPurchased());
			if (count > 0) {
				holder.stateTv.setVisibility(View.VISIBLE);
				holder.countText.setTextColor(context.getResources().getColor(R.color.red));
				holder.countText.setText("缺货：(" + count + ") x " + bean.getBuy_num());
			} else {
				holder.stateTv.setVisibility(View.GONE);
				holder.countText.setTextColor(context.getResources().getColor(R.color.black));
				holder.countText.setText("x " + bean.getBuy_num());
			}
		} else {
			// Statuses below 7 never show the shortage label.
			holder.stateTv.setVisibility(View.GONE);
			holder.countText.setText("x " + bean.getBuy_num());
		}

		holder.nameText.setText(bean.getTitle());
		holder.priceText.setText("￥ " + bean.getPrice());
		holder.textview.setText(bean.getIntro());
		// The image address is the stored base path followed by the goods' title image path.
		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		ImageLoader.getInstance().displayImage(base_iamge_url + bean.getTitle_image_path(), holder.goodsIcon);

		return view;
	}

	class ViewHolder {
		TextView nameText, priceText, countText,textview,stateTv;
		ImageView goodsIcon;
	}
}
