/*
 * Fills list rows from a list of goods beans, one row per bean, reusing recycled row views through
 * a holder kept in each view's tag. setData swaps in a new list and triggers a redraw. getView
 * then reads the bean at the requested position, writes its title, prices, sales count, intro and
 * unit into the cached views, and finally loads or clears its image.
 */
package cn.com.jalmevan.activity.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsDetailListBean.GoodsDetailBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyStepAdapter extends BaseAdapter {
	public MyStepAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	private List<GoodsDetailBean> list = new ArrayList<GoodsDetailBean>();
	private LayoutInflater inflater;

	/**
	 * A null list is ignored and the old one kept; otherwise the caller's list object itself is
	 * held, not copied.
	 */
	public void setData(List<GoodsDetailBean> list) {
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final GoodsDetailBean bean = list.get(position);
		
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the row root's layout parameters from the XML are
			// not applied.
			view = inflater.inflate(R.layout.my_collect_item, null);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.currPrice = (TextView) view.findViewById(R.id.current_price);
			holder.oldPrice = (TextView) view.findViewById(R.id.original_price);
			holder.countText = (TextView) view.findViewById(R.id.count);
			holder.summaryText = (TextView) view.findViewById(R.id.summary);
			holder.tv_uit = (TextView) view.findViewById(R.id.tv_uit);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.nameText.setText(bean.getTitle());
		// Both prices share the same unit; a price of 12.5 with unit kg shows as "￥ 12.5 kg".
		holder.currPrice.setText("￥ "+bean.getPrice()+" "+bean.getPrice_unit());
		holder.oldPrice.setText("￥ "+bean.getOffline_price()+" "+bean.getPrice_unit());
		// Set on every bind, so any recycled row shows the original price struck through.
		holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.countText.setText(bean.getSales_vol());
		holder.summaryText.setText(bean.getIntro());
		holder.tv_uit.setText(bean.getPrice_unit());
		// An empty image path skips loading and clears the image, so a recycled row does not keep
		// showing the previous item's image.
		if(!TextUtils.isEmpty(bean.getTitle_image_path())){
			// The stored base path is joined directly to the bean's relative path, so base "B/"
			// and path "p.jpg" give "B/p.jpg".
			String base_iamge_url=PersonSharePreference.getBaseImagePath();
			ImageLoader.getInstance().displayImage(base_iamge_url+bean.getTitle_image_path(), holder.image);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
		}
		return view;
	}

	class ViewHolder {
		ImageView image;
		TextView nameText;
		TextView currPrice;
		TextView oldPrice;
		TextView countText;
		TextView summaryText;
		TextView tv_uit;
	}

}
