/*
 * Shows goods rows with title, content and image, and opens a goods screen on tap. Each
 * constructor sets at most one of two flags: the (Context, boolean) form turns on URL-decoding of
 * content, and the (boolean, Context) form makes a tap open SellWhoBuyActivity instead of
 * SellGoodsDetailActivity. getView reuses row views through a ViewHolder tag and rebinds the text,
 * click listener and image for the row's position on every call.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.sell.beans.LoveGoodsBean;
import cn.com.jalmevan.activity.sell.order.SellGoodsDetailActivity;
import cn.com.jalmevan.activity.sell.order.SellWhoBuyActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LoveGoodsAdapter extends TAdapter<LoveGoodsBean.dataBean> {
	private LayoutInflater mInflater = null;
	/**
	 * Set only by the (boolean, Context) constructor; false otherwise.
	 */
	private boolean whoWantbuy;
	/**
	 * Set only by the (Context, boolean) constructor; false otherwise.
	 */
	private boolean urlDecode;

	public LoveGoodsAdapter(Context mContext) {
		super(mContext);
		mInflater = LayoutInflater.from(mContext);
	}

	public LoveGoodsAdapter(Context mContext, boolean isMy) {
		super(mContext);
		mInflater = LayoutInflater.from(mContext);
		this.urlDecode = isMy;
	}

	public LoveGoodsAdapter(boolean whoWantbuy, Context mContext) {
		super(mContext);
		mInflater = LayoutInflater.from(mContext);
		this.whoWantbuy = whoWantbuy;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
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
			viewHolder.root = (LinearLayout) convertView.findViewById(R.id.root);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.nameTv.setText(mList.get(position).getTitle());
		String content = mList.get(position).getContent();

		// Content is also decoded whenever it contains "%", even when decoding was not asked for.
		// Text with a stray "%" can make URLDecoder throw IllegalArgumentException; the content
		// is then shown as it is.
		if (urlDecode||content.contains("%")) {
			try {
				// For example "a%20b" becomes "a b"; a plain "+" is also turned into a space.
				content = URLDecoder.decode(content, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// The listener captures this call's position and reads mList when clicked, so the item at
		// that index at click time supplies the goods ID.
		viewHolder.root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (whoWantbuy) {
					SellWhoBuyActivity.show((Activity) mContext, mList
							.get(position).getGoods_id());

				} else {
					SellGoodsDetailActivity.show((Activity) mContext, mList
							.get(position).getGoods_id());
				}
			}
		});
		viewHolder.contentTv.setText(content);

		// The image URL is passed to ImageLoader as stored, with no base-path prefix.
		ImageLoader.getInstance().displayImage(
				mList.get(position).getGoods_img(), viewHolder.headIv,
				options2);
		return convertView;
	}

	private class ViewHolder {
		ImageView headIv = null;
		TextView nameTv = null;
		TextView contentTv = null;
		LinearLayout root;
	}

}
