/*
 * Lists the coupons that can be applied to an order, each row showing the coupon name, an image
 * from the stored base image path and a check icon that shows whether the coupon is in use.
 * Tapping the check area posts an empty message whose what is the row position to the given
 * handler. The adapter never changes a coupon itself, so the handler's owner must update the data
 * and call setData to redraw the icons.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.OrderCouponBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 订单优惠券列表Adapter
 */
public class OrderCouponAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount is 0 until setData gets a non-null list.
	 */
	private ArrayList<OrderCouponBean.Coupon> coupons = new ArrayList<OrderCouponBean.Coupon>();
	private Context context;
	private Handler handler;
	/**
	 * Passed to the image loader on every row; the code here never assigns it, so it is null
	 * unless a subclass or other code in this package sets it.
	 */
	protected DisplayImageOptions options1;

	public OrderCouponAdapter(Context mContext, Handler handler) {
		this.context = mContext;
		this.handler = handler;
	}

	/**
	 * A null list is ignored without a refresh.
	 */
	public void setData(ArrayList<OrderCouponBean.Coupon> coupons) {
		if (coupons != null) {
			this.coupons = coupons;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {

		OrderCouponBean.Coupon coupon = coupons.get(position);

		ViewHolder holder = null;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(R.layout.order_couponlist_item, null);
			holder.checkIv = (ImageView) contentView.findViewById(R.id.iv_coupon_list_check);
			holder.imgIv = (ImageView) contentView.findViewById(R.id.iv_coupon_list_img);
			holder.textTv = (TextView) contentView.findViewById(R.id.tv_coupon_list_text);
			holder.imgLayout = (LinearLayout) contentView.findViewById(R.id.llyt_coupon_list_check);
			contentView.setTag(holder);

		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		holder.textTv.setText(coupon.getCoupon_name());
		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		ImageLoader.getInstance().displayImage(base_iamge_url + coupon.getImage_path(), holder.imgIv, options1);
		// Only an is_use value of exactly 1 shows the checked icon; any other value shows the
		// unchecked one.
		if (coupon.getIs_use() == 1) {
			holder.checkIv.setImageResource(R.drawable.choose_focus);
		} else {
			holder.checkIv.setImageResource(R.drawable.choose_nomal);
		}

		holder.imgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// sendEmptyMessage queues the message, so the handler sees the tap on its own
				// looper after this click returns.
				handler.sendEmptyMessage(position);
			}
		});
		return contentView;
	}

	class ViewHolder {
		ImageView imgIv, checkIv;
		TextView textTv;
		LinearLayout imgLayout;
	}

}
