/*
 * Binds each GoodsBean from the inherited mList to a small order row showing its count, its price
 * after a currency sign, and its title image. The image URL joins the stored base image path with
 * the goods' image path, and the display options and first-display listener are inherited from
 * TAdapter.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CreateOrderHlvItemAdapter extends TAdapter<GoodsListBean.GoodsBean> {
	/**
	 * Reassigned on every getView call, so it always refers to the holder of the row bound most
	 * recently.
	 */
	ViewHolder holder;
	private LayoutInflater inflater;

	public CreateOrderHlvItemAdapter(Context mContext) {
		super(mContext);
		inflater = LayoutInflater.from(mContext);

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.order_list_item_item, null);
			holder.countText = (TextView) view.findViewById(R.id.count);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.image = (ImageView) view.findViewById(R.id.image);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		GoodsListBean.GoodsBean goodsBean = mList.get(position);
		// Concatenating with a string turns the count into text; a bare int passed to setText
		// would be read as a string resource id.
		holder.countText.setText("" + goodsBean.getGoodsCount());
		holder.nameText.setText("￥" + goodsBean.getPrice());
		
		String base_iamge_url = PersonSharePreference.getBaseImagePath();
		// The base path and the goods' title image path are joined directly with no separator
		// added, so any separator must already be in one of the two values.
		String url = base_iamge_url + goodsBean.getTitle_image_path();
		ImageLoader.getInstance().displayImage(url, holder.image, options,
				animateFirstListener);
		return view;
	}

	static class ViewHolder {
		TextView countText;
		TextView nameText;
		ImageView image;
	}
}
