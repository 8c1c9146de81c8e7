/*
 * Shows the user's collected goods, each row with title, current price and struck-through offline
 * price with unit, sales volume, intro and an image loaded from the stored base image path.
 * setDelShow switches a selection mode in which each row shows a check icon matching the item's
 * checked flag. Tapping the icon tells the given handler which row was tapped and which state is
 * wanted; the adapter itself never changes the flag, so the handler's owner has to update the item
 * and trigger a refresh to redraw the icon.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.user.mine.beans.MyCollectBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyCollectAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is 0 before any data arrives.
	 */
	private ArrayList<MyCollectBean> list = new ArrayList<MyCollectBean>();
	private LayoutInflater inflater;
	private Handler handler;
	private boolean isShowDel = false;

	public MyCollectAdapter(Context context, Handler handler) {
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored but still triggers a refresh; any other list replaces the current one
	 * as is.
	 */
	public void setData(ArrayList<MyCollectBean> list) {

		if (list != null) {
			this.list = list;
		}
		
		notifyDataSetChanged();
	}

	public void setDelShow(boolean isShowDel) {
		this.isShowDel = isShowDel;
		notifyDataSetChanged();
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final MyCollectBean bean = list.get(position);
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();

			view = inflater.inflate(R.layout.my_collect_item, null);

			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.currPrice = (TextView) view.findViewById(R.id.current_price);
			holder.oldPrice = (TextView) view.findViewById(R.id.original_price);
			holder.countText = (TextView) view.findViewById(R.id.count);
			holder.summaryText = (TextView) view.findViewById(R.id.summary);
			holder.chooseImg = (ImageView) view.findViewById(R.id.choose_img);
			holder.tv_uit = (TextView) view.findViewById(R.id.tv_uit);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.nameText.setText(bean.getTitle());

		holder.currPrice.setText("￥ " + bean.getPrice() + " " + bean.getPrice_unit());
		holder.oldPrice.setText("￥" + " " + bean.getOffline_price() + " " + bean.getPrice_unit());
		// The offline price is drawn struck through.
		holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.countText.setText(bean.getSales_vol() + "");
		holder.summaryText.setText(bean.getIntro());
		holder.tv_uit.setText(bean.getPrice_unit());

		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		// The full image address is the stored base path with the item's image path appended.
		ImageLoader.getInstance().displayImage(base_iamge_url + bean.getTitle_image_path(), holder.image);

		// With selection mode off the check icon is hidden, so a listener left from an earlier
		// binding cannot be reached.
		if (!isShowDel) {
			holder.chooseImg.setVisibility(View.GONE);
		} else {

			if (bean.isCheck()) {
				holder.chooseImg.setImageResource(R.drawable.choose_focus);
			} else {
				holder.chooseImg.setImageResource(R.drawable.choose_nomal);
			}

			holder.chooseImg.setVisibility(View.VISIBLE);

			// A new listener is set on each binding so the captured position and bean match the
			// row now shown.
			holder.chooseImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (handler != null) {
						Message msg = new Message();
						msg.what = position;
						// arg1 is the requested state: 1 when the item is unchecked now, 0 when it
						// is checked.
						msg.arg1 = bean.isCheck() ? 0 : 1;
						// handleMessage is called directly, so the handler's code runs at once
						// during the click instead of going through the message queue.
						handler.handleMessage(msg);
					}
				}
			});
		}
		return view;
	}

	class ViewHolder {
		ImageView image, chooseImg;
		TextView currPrice, oldPrice, nameText, countText, tv_uit, summaryText;
	}
}
