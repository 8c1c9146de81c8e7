/*
 * Binds a list of PoolGoodsBean items into rows of a shared item layout, showing image, name,
 * price, units sold and the quantity currently chosen for each goods. The chosen quantity is not
 * kept in the adapter: each row reads it from TboxDataCenter's pool goods map, keyed by the goods
 * id as a string. The minus and plus buttons ask TboxDataCenter.changePoolGoods to change that
 * entry (mode 2 or 1), then report the step (-1 or +1) and the row position to the
 * GoodsActionListener. A new count appears only when getView runs again, for example after setData
 * or setVisible calls notifyDataSetChanged.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PoolGoodsListAdapter extends BaseAdapter {

	/**
	 * Rows come from this list, held by reference, so the caller of setData shares the same list
	 * object.
	 */
	private List<PoolGoodsBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The default frame icon shows while loading, for an empty URI and on failure; bitmaps are
	 * cached in memory and on disc.
	 */
	protected DisplayImageOptions options;
	/**
	 * While this is null, both quantity buttons do nothing at all, not even the data center
	 * update.
	 */
	private GoodsActionListener listener;
	/**
	 * Handed on to TboxDataCenter.changePoolGoods on each quantity change.
	 */
	private DbUtils dbUtils;
	/**
	 * Fades an image in only the first time its URI finishes loading.
	 */
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public PoolGoodsListAdapter(Context mContext,DbUtils dbUtils) {
		super();
		this.context = mContext;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dbUtils=dbUtils;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_frame_icon)
				.showImageForEmptyUri(R.drawable.default_frame_icon)
				.showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true).build();
	}

	@Override
	public int getCount() {
		// Zero until setData supplies a list, so no rows are built and getView never reads a null
		// list.
		return null != list ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null == list ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the rows and redraws; passing null leaves the list empty.
	 */
	public void setData(List<PoolGoodsBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	/**
	 * Redraws all rows, so each one re-reads its count from TboxDataCenter.
	 */
	public void setVisible(boolean isShowLoayout){
		this.notifyDataSetChanged();
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated once and its child views are cached in a ViewHolder tag; a
		// recycled row reuses that holder, so each value below must be set again for every
		// position.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.temple_manager_ground_action_item, null);
			holder = new ViewHolder();
			holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
			holder.iv_goods_img = (ImageView) convertView
					.findViewById(R.id.iv_goods_img);
			holder.goods_sell_out_img=(ImageView) convertView.findViewById(R.id.goods_sell_out_img);
			holder.tv_goods_title = (TextView) convertView
					.findViewById(R.id.tv_goods_title);
			holder.goods_ground_layout = (LinearLayout) convertView
					.findViewById(R.id.goods_ground_layout);
			holder.goods_sale_count = (TextView) convertView
					.findViewById(R.id.goods_sale_count);
			holder.goods_price_edit = (EditText) convertView
					.findViewById(R.id.goods_price_edit);
			holder.goods_price_change = (ImageView) convertView
					.findViewById(R.id.goods_price_change);
			holder.goods_sold_out_layout = (LinearLayout) convertView
					.findViewById(R.id.goods_sold_out_layout);
			holder.tv_goods_price = (TextView) convertView
					.findViewById(R.id.tv_goods_price);
			holder.goods_sale_count2 = (TextView) convertView
					.findViewById(R.id.goods_sale_count2);
			holder.tv_goods_price2 = (TextView) convertView
					.findViewById(R.id.tv_goods_price2);
			holder.goods_sale_count3 = (TextView) convertView.findViewById(R.id.goods_sale_count3);
			// Set only when the row is inflated; nothing later hides it.
			holder.goods_sale_count3.setVisibility(View.VISIBLE);
			holder.iv_goods_ground_action = (ImageView) convertView
					.findViewById(R.id.iv_goods_ground_action);
			holder.tv_goods_select_count_layout = (RelativeLayout) convertView
					.findViewById(R.id.tv_goods_select_count_layout);
			holder.iv_goods_reduction = (ImageView) convertView
					.findViewById(R.id.iv_goods_reduction);
			holder.tv_goods_select_count = (TextView) convertView
					.findViewById(R.id.tv_goods_select_count);
			holder.iv_goods_add = (ImageView) convertView
					.findViewById(R.id.iv_goods_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(position==0){
			// Converts 5dp to pixels with rounding: at density 2.0 this is 5*2.0+0.5 = 10.5, cast
			// to 10 px; at 1.5 it is 8.0, so 8 px.
			float scale = context.getResources().getDisplayMetrics().density;
			int padding = (int) (5 * scale + 0.5f);//转换dp
			holder.root_layout.setPadding(padding, padding, padding, padding);
		}
		// The position is within the list, since getCount is zero whenever the list is null.
		final PoolGoodsBean poolGoodsBean=list.get(position);
		String img_path=poolGoodsBean.getImage_path();
		if(!TextUtils.isEmpty(img_path)){
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			PersonSharePreference.getBaseImagePath();
			// The image URL is the SMALLIMAGEPATH prefix followed by the bean's relative image
			// path.
			ImageLoader.getInstance().displayImage(PersonSharePreference.SMALLIMAGEPATH+img_path, holder.iv_goods_img, options, animateFirstListener);
		}else{
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			holder.iv_goods_img.setImageResource(R.drawable.default_frame_icon);
		}
		// When stock is zero or less, the sold-out overlay shows and the plus button does nothing. The
		// same test appears in the add handler, so change both together.
		if(poolGoodsBean.getStock()>0){
			holder.goods_sell_out_img.setVisibility(View.GONE);
		}else{
			holder.goods_sell_out_img.setVisibility(View.VISIBLE);
		}
		holder.tv_goods_title.setText(poolGoodsBean.getGoods_name());
		// These parts of the shared layout are hidden so that only the price, sold count and
		// quantity selector show in this list.
		holder.goods_sold_out_layout.setVisibility(View.GONE);
		holder.goods_ground_layout.setVisibility(View.GONE);
		holder.tv_goods_price2.setVisibility(View.VISIBLE);
		holder.iv_goods_ground_action.setVisibility(View.GONE);
		holder.tv_goods_select_count_layout.setVisibility(View.VISIBLE);
		holder.tv_goods_price2.setText("￥"+poolGoodsBean.getPrice());
		// The units-sold label is built from the bean's buy_hit value.
		holder.goods_sale_count3.setText("已售" + poolGoodsBean.getBuy_hit() + "件");
		int count=0;
		// The lookup uses goods_id converted to a string; goods missing from the map show 0.
		if(TboxDataCenter.getInstance().getPoolListGoods().containsKey(poolGoodsBean.getGoods_id()+"")){
			count=(TboxDataCenter.getInstance().getPoolListGoods().get(poolGoodsBean.getGoods_id()+"")).getCount();
		}
		holder.tv_goods_select_count.setText(count + "");
		
		// A final copy lets the click listeners read this row's count text.
		final ViewHolder holder1=holder;
		holder.iv_goods_reduction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The shown text guards the minus button: at 0 a press does nothing, so the count
				// cannot go below 0 this way. The text always parses, since it was set from an
				// int.
				if(Integer.valueOf(holder1.tv_goods_select_count.getText().toString())==0){
					return;
				}
				if(listener!=null){
					// Mode 2 is the decrement path and mode 1 the increment; the data center
					// changes before the listener hears of the step.
					TboxDataCenter.getInstance().changePoolGoods(context, poolGoodsBean, dbUtils,2);
					listener.selectCount(position, -1);
				}
			}
		});
		
		holder.iv_goods_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					if(poolGoodsBean.getStock()>0){
						TboxDataCenter.getInstance().changePoolGoods(context, poolGoodsBean, dbUtils,1);
						listener.selectCount(position, 1);
					}
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Caches the row's child views; several fields belong to other uses of the shared layout and
	 * are only hidden here.
	 */
	static class ViewHolder {
		RelativeLayout root_layout;
		ImageView iv_goods_img;
		ImageView goods_sell_out_img;
		TextView tv_goods_title;
		LinearLayout goods_ground_layout;
		TextView goods_sale_count;
		EditText goods_price_edit;
		ImageView goods_price_change;
		LinearLayout goods_sold_out_layout;
		TextView tv_goods_price;
		TextView goods_sale_count2;
		TextView tv_goods_price2;
		TextView goods_sale_count3;
		ImageView iv_goods_ground_action;
		RelativeLayout tv_goods_select_count_layout;
		ImageView iv_goods_reduction;
		TextView tv_goods_select_count;
		ImageView iv_goods_add;
	}
	
	
	
	/**
	 * Called after a quantity change with the row position and the step, +1 or -1.
	 */
	public interface GoodsActionListener{
		public void selectCount(int position,int t);
	}
	
	public GoodsActionListener getListener() {
		return listener;
	}

	public void setGoodsActionListener(GoodsActionListener listener) {
		this.listener = listener;
	}

	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

		/**
		 * Static, so the URIs already shown are remembered across every instance of this listener;
		 * contains on the linked list takes time linear in the number of URIs stored.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI that has already faded in once shows without animation, for example when
				// its row scrolls back into view.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The fade lasts 500 ms.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
}
