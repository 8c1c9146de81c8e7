/*
 * Lists the goods of one order, binding each item's name, price, quantity and thumbnail into a
 * recycled row, and uses the item's integer flag to choose which action links show and what status
 * text they carry. setData swaps in a new list and refreshes the view, and type 2 hides all three
 * action views. Taps on the logistics link, the status action or the take-over link all go through
 * the single Actionlistener, which receives the goods id, the flag, an operation code and the row
 * position. When no listener is set, taps do nothing.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TmOrderDetailResponseBean;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TempleManagerStockTableOrderDetailAdapter extends BaseAdapter {
	private Context context;
	private int type;
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount returns 0 before setData is called; setData replaces this reference
	 * with the caller's list rather than copying it.
	 */
	private ArrayList<TmOrderDetailResponseBean.TmOrderDetailGoodsBean> list = new ArrayList<TmOrderDetailResponseBean.TmOrderDetailGoodsBean>();
	private Actionlistener actionlistener;
	protected DisplayImageOptions options;
	protected ImageLoadingListener animateFirstListener = new AppMain.AnimateFirstDisplayListener();

	public TempleManagerStockTableOrderDetailAdapter(Context context, int type) {
		super();
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(context);

		// One shared option set: the default frame icon is shown while loading, for an empty URI
		// and on failure, and images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_frame_icon)
				.showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
	}

	/**
	 * A null list is ignored and the old rows stay. setType, by contrast, does not refresh, so a
	 * new type shows only as rows are rebound.
	 */
	public void setData(
			ArrayList<TmOrderDetailResponseBean.TmOrderDetailGoodsBean> tmlist) {
		if (tmlist != null) {
			list = tmlist;
			this.notifyDataSetChanged();
		}
	}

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
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		final TmOrderDetailResponseBean.TmOrderDetailGoodsBean bean = list
				.get(position);
		if (null == view) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.temple_manager_order_detail_item,
					null);
			holder.logistics_txt = (TextView) view
					.findViewById(R.id.logistics_txt);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.priceText = (TextView) view.findViewById(R.id.price);
			holder.countText = (TextView) view.findViewById(R.id.count);
			holder.goodsIcon = (ImageView) view.findViewById(R.id.image);
			holder.tv_action = (TextView) view.findViewById(R.id.tv_action);
			holder.tv_goods_take_over = (TextView) view
					.findViewById(R.id.tv_goods_take_over);
			holder.stateTv = (TextView) view.findViewById(R.id.tv_state);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.nameText.setText(bean.getGoods_name());
		holder.priceText.setText("￥ " + bean.getPrice());
		holder.countText.setText("x " + bean.getBuy_num());
		PersonSharePreference.getBaseImagePath();
		// The URL is SMALLIMAGEPATH with the item's image path appended.
		ImageLoader.getInstance().displayImage(PersonSharePreference.SMALLIMAGEPATH+bean.getImage_path(),
				holder.goodsIcon, options, animateFirstListener);

		// Only the two flag checks below set tv_goods_take_over and tv_action again, so for type 2
		// only logistics_txt stays hidden.
		if (type == 2) {
			holder.logistics_txt.setVisibility(View.GONE);
			holder.tv_action.setVisibility(View.GONE);
			holder.tv_goods_take_over.setVisibility(View.GONE);
		}
		if (bean.getFlag() != 3){//标志为3的时候才会显示
			holder.tv_goods_take_over.setVisibility(View.GONE);
		}else{
			holder.tv_goods_take_over.setVisibility(View.VISIBLE);
		}
		// Example: flag 3 shows the take-over link and hides the action; flag 5 hides take-over
		// and shows the action labelled with the case-5 text; flags 0 to 2 hide both.
		if (bean.getFlag() < 4){//标志为4以上的时候才会显示
			holder.tv_action.setVisibility(View.GONE);
		}else{
			holder.tv_action.setVisibility(View.VISIBLE);
		}
		// The label is set even when the view is hidden; a flag outside 0 to 8 yields an empty
		// label.
		holder.tv_action.setText(getGoodsStatus(bean.getFlag()));
		// setFlags replaces every paint flag with underline alone, which drops anti-aliasing, so
		// it is switched back on next.
		holder.logistics_txt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.logistics_txt.getPaint().setAntiAlias(true);
		// Listeners are rebuilt on each bind and capture this bean and position, so a recycled row
		// reports the item it now shows.
		holder.logistics_txt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (actionlistener != null) {
					actionlistener.action(bean.getGoods_id(), bean.getFlag(), 1,
							position);

				}
			}
		});
		holder.tv_action.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionlistener != null) {
					actionlistener.action(bean.getGoods_id(), bean.getFlag(), 2,
							position);

				}
			}
		});
		holder.tv_goods_take_over.setOnClickListener(new OnClickListener() {//确认收货
			@Override
			public void onClick(View v) {
				if (actionlistener != null) {
					actionlistener.action(bean.getGoods_id(), bean.getFlag(), 3,//3代表确认收货
							position);

				}
			}
		});
		return view;
	}

	private String getGoodsStatus(int flag) {
		String statsuTxt = "";
		switch (flag) {
		case 0:
			statsuTxt = "已取消";
			break;
		case 1:
			statsuTxt = "待付款";
			break;
		case 2:
			statsuTxt = "提交中";
			break;
		case 3:
			statsuTxt = "已提交";
			break;
		case 4:
			statsuTxt = "申请退货";
			break;
		case 5:
			statsuTxt = "退货处理中";
			break;
		case 6:
			statsuTxt = "等待退货";
			break;
		case 7:
			statsuTxt = "退货失败";
			break;
		case 8:
			statsuTxt = "退货成功";
			break;
		default:
			break;
		}
		return statsuTxt;
	}

	public Actionlistener getActionlistener() {
		return actionlistener;
	}

	public void setActionlistener(Actionlistener actionlistener) {
		this.actionlistener = actionlistener;
	}

	class ViewHolder {
		TextView nameText;
		TextView priceText;
		TextView countText;
		TextView stateTv;
		TextView textview;
		ImageView goodsIcon;
		TextView logistics_txt;
		TextView tv_action;
		TextView tv_goods_take_over;

	}

	/**
	 * operationType is 1 from the logistics link, 2 from the status action and 3 from the
	 * take-over link; status carries the bean's flag unchanged.
	 */
	public interface Actionlistener {
		public void action(int goods_id, int status, int operationType,
				int position);
	}
}
