/*
 * Binds goods rows to the same love_goods_item layout as LoveGoodsAdapter, with the title, the
 * content (URL-decoded only on request) and the first entry of the goods' res list as the image.
 * Rows are recycled through a ViewHolder tag, so each call rewrites the text and the image. When
 * res is null or empty, the ImageView is cleared and given the logoshare background instead.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.sell.beans.LoveGoodsBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MineFabuGoodsAdapter extends TAdapter<LoveGoodsBean.dataBean> {
	private LayoutInflater mInflater = null;
	/**
	 * False unless the two-argument constructor sets it.
	 */
	private boolean urlDecode;

	public MineFabuGoodsAdapter(Context mContext) {
		super(mContext);
		mInflater = LayoutInflater.from(mContext);
	}

	public MineFabuGoodsAdapter(Context mContext, boolean urlDecode) {
		super(mContext);
		mInflater = LayoutInflater.from(mContext);
		this.urlDecode = urlDecode;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.love_goods_item, null);
			viewHolder.headIv = (ImageView) convertView
					.findViewById(R.id.love_goods_head);
			viewHolder.nameTv = (TextView) convertView
					.findViewById(R.id.love_goods_name);
			viewHolder.contentTv = (TextView) convertView
					.findViewById(R.id.love_goods_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameTv.setText(mList.get(position).getTitle());
		String content = mList.get(position).getContent();
		// Unlike LoveGoodsAdapter, content containing "%" is left encoded unless urlDecode is
		// true.
		if (urlDecode) {
			try {
				content = URLDecoder.decode(content, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		viewHolder.contentTv.setText(content);

		// Only the first resource is shown, and its res path goes to ImageLoader as stored.
		if (mList.get(position).getRes() != null
				&& mList.get(position).getRes().size() > 0) {
			ImageLoader.getInstance().displayImage(
					mList.get(position).getRes().get(0).getRes_path(),
					viewHolder.headIv, options2);
		} else {
			// The image is cleared so a recycled row does not show the previous item's image on
			// top of the background.
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.headIv);
			viewHolder.headIv.setImageDrawable(null);
			viewHolder.headIv.setBackgroundResource(R.drawable.logoshare);
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView headIv = null;
		TextView nameTv = null;
		TextView contentTv = null;
	}

}
