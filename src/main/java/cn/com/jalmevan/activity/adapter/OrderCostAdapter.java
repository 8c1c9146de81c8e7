/*
 * Shows an order's cost breakdown, one row per cost item with its name and its amount prefixed by
 * a yen sign. The row whose name marks the amount actually paid is drawn in red and all others in
 * black.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.CostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单费用明细列表Adapter
 */
public class OrderCostAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before setData.
	 */
	private List<CostBean> coupon_data = new ArrayList<>();
	private Context context;

	public OrderCostAdapter(Context mContext) {
		this.context = mContext;
	}

	/**
	 * A null list is ignored with no refresh; any other list replaces the current one as is and
	 * the view redraws.
	 */
	public void setData(List<CostBean> coupon_data) {
		if (coupon_data != null) {
			this.coupon_data = coupon_data;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return coupon_data.size();
	}

	@Override
	public Object getItem(int position) {
		return coupon_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		CostBean costBean = coupon_data.get(position);

		ViewHolder holder = null;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.order_cost_item, null);
			holder.nameTv = (TextView) contentView.findViewById(R.id.tv_order_goodsdetail_name);
			holder.contentTv = (TextView) contentView.findViewById(R.id.tv_order_goodsdetail_content);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		holder.nameTv.setText(costBean.getCost_name());
		holder.contentTv.setText("¥" + costBean.getCost_amount());
		// Names containing 实付款 (amount actually paid) get red text. Both branches set a color
		// because rows are recycled; without the black branch, a view that once showed the paid
		// amount would keep its red.
		if (costBean.getCost_name().contains("实付款")){
			holder.contentTv.setTextColor(Color.parseColor("#ff4a3a"));
		}else {
			holder.contentTv.setTextColor(Color.parseColor("#000000"));
		}
		return contentView;
	}

	class ViewHolder {
		TextView nameTv, contentTv;
	}

}
