/*
 * Shows a list of game gifts, each row with name, content, time limit and stock text, and a bottom
 * section hidden only on the last row. Row views are reused through a ViewHolder kept in the view
 * tag. The list passed to the constructor is kept by reference and read directly by getCount,
 * getItem and getView.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GameGiftBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GameGiftListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GameGiftBean> gameGiftBeans = new ArrayList<GameGiftBean>();
	protected DisplayImageOptions options1;

	public GameGiftListAdapter(Context context,
			ArrayList<GameGiftBean> gameGiftBeans) {
		this.gameGiftBeans = gameGiftBeans;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return gameGiftBeans != null ? gameGiftBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Only a null list is guarded here; a position outside the list still throws from the
		// list's get.
		return gameGiftBeans != null ? gameGiftBeans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		GameGiftBean giftBean = gameGiftBeans.get(position);
		ViewHolder holder;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.item_game_gift, null);
			holder.gift_name = (TextView) contentView
					.findViewById(R.id.gift_name);
			holder.gift_content = (TextView) contentView
					.findViewById(R.id.gift_content);

			holder.gift_limit_time = (TextView) contentView
					.findViewById(R.id.gift_limit_time);
			holder.gift_stock = (TextView) contentView
					.findViewById(R.id.gift_stock);

			holder.bottom_layout = contentView.findViewById(R.id.bottom_layout);

			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		holder.gift_name.setText(giftBean.getGiftName());
		holder.gift_content.setText(giftBean.getGiftContent());
		holder.gift_limit_time.setText(giftBean.getLimitTime());
		holder.gift_stock.setText(giftBean.getStock());

		// With 5 gifts, only position 4 hides the bottom section. Every other row sets it visible
		// again, because a recycled view may have come from the last row.
		if (position == gameGiftBeans.size() - 1) {
			holder.bottom_layout.setVisibility(View.GONE);
		} else {
			holder.bottom_layout.setVisibility(View.VISIBLE);
		}

		return contentView;
	}

	/**
	 * Holds the views looked up once when a row is inflated, so later binds only set text and
	 * visibility.
	 */
	class ViewHolder {
		TextView gift_name;
		TextView gift_content;
		TextView gift_limit_time;
		TextView gift_stock;
		View bottom_layout;
	}
}
