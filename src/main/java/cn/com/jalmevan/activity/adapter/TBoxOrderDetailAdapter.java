/*
 * Lists the goods of one order. Each row shows the image, the name, the price after a ￥ sign and
 * the quantity after an x. Each row also shows an order status label, which is the same on every
 * row. The status comes from the single type field: getOrderStutasStr turns it into the label
 * text, and getView's switch picks the icon drawn above that label. Rows are recycled through a
 * view holder that caches the five child views.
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
public class TBoxOrderDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount, getItem and getView work before any data arrives.
	 */
	private ArrayList<TBoxOrderDetailGoodsBean> list = new ArrayList<TBoxOrderDetailGoodsBean>();
	private int type;

	public TBoxOrderDetailAdapter(Context context, int type) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.type = type;
	}

	/**
	 * A null list is ignored, so the previous rows stay on screen.
	 */
	public void setData(ArrayList<TBoxOrderDetailGoodsBean> list) {
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not refresh, so rows already shown keep the old status until the next
	 * notifyDataSetChanged, for example one triggered by setData.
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
		TBoxOrderDetailGoodsBean bean = list.get(position);
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.tbox_order_detail_goods_item, null);
			holder.stateTv = (TextView) view.findViewById(R.id.tv_state);
			holder.goodsIcon = (ImageView) view.findViewById(R.id.image);

			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.priceText = (TextView) view.findViewById(R.id.price);
			holder.countText = (TextView) view.findViewById(R.id.count);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.countText.setText("x " + bean.getBuy_num());
		holder.nameText.setText(bean.getGoods_name());
		holder.priceText.setText("￥ " + bean.getPrice());

		PersonSharePreference.getBaseImagePath();
		// Loaded with the ImageLoader's default options, with no placeholder or cache settings of
		// its own.
		ImageLoader
				.getInstance()
				.displayImage(
						PersonSharePreference.SMALLIMAGEPATH
								+ bean.getImage_path(), holder.goodsIcon);
		holder.stateTv.setText(getOrderStutasStr(type));
		// Icon choice: 1 gives the wait icon, 2 the purchase icon and 3 the delivery icon. Any
		// other value, cancelled (-1) included, falls back to the wait icon.
		switch (type) {
		case 1:

			holder.stateTv.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources().getDrawable(R.drawable.staticicon_wait),
                    null, null);

			break;

		case 2:

			holder.stateTv.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources().getDrawable(R.drawable.staticicon_purchase),
                    null, null);
			break;
		case 3:

			holder.stateTv.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources().getDrawable(R.drawable.staticicon_delivery),
                    null, null);

			break;

		default:
			holder.stateTv.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources().getDrawable(R.drawable.staticicon_wait),
                    null, null);
			break;

		}
		return view;
	}

	class ViewHolder {
		TextView stateTv;
		ImageView goodsIcon;
		TextView nameText;
		TextView priceText;
		TextView countText;

	}

	/**
	 * Any status other than -1, 1 or 2 is labelled completed, so 0 or 4 get the same label as 3.
	 */
	private String getOrderStutasStr(int status) {
		String str = "";
		if (status == -1) {// 已取消
			str = "已取消";
		} // 1待配送，2配送中，3已完成
		else if (status == 1) {
			str = "待配送";
		} else if (status == 2) {
			str = "配送中";
		} else {
			str = "已完成";
		}
		return str;
	}

}
