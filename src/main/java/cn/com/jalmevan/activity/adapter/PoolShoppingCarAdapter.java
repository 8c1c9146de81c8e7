/*
 * Shows the pool goods in the shopping car as rows of the shared item layout, each with a select
 * marker, image, name, price and quantity selector. Rows come from mList, and each row's quantity
 * is read from TboxDataCenter's pool goods map, keyed by the goods id as a string. Tapping the
 * marker flips the bean's is_shopping_car flag, writes the bean to that map and the database,
 * posts an EventUpdateAllSelect saying whether every row is now selected, then notifies the
 * listener. The minus and plus buttons change the count through TboxDataCenter.changePoolGoods
 * before reporting -1 or +1. setCheckAllSelect marks every row selected.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.activity.user.beans.event.EventUpdateAllSelect;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;

import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 拼单商品列表适配器
 * 
 */
public class PoolShoppingCarAdapter extends TAdapter<PoolGoodsBean> {
	private LayoutInflater inflater;
	private GoodsActionListener listener;
	/**
	 * Used to save a bean when its selection changes, and passed to changePoolGoods on quantity
	 * changes.
	 */
	private DbUtils dbUtils;
	Context context;
	public PoolShoppingCarAdapter(Context mContext,DbUtils dbUtils) {
		super(mContext);
		this.context = mContext;
		inflater = LayoutInflater.from(context);
		this.dbUtils=dbUtils;
	}

	/**
	 * Sets the flag on each bean in memory and redraws; unlike a marker tap, it does not save to
	 * the database, post an event or call the listener.
	 */
	public void setCheckAllSelect() {
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setIs_shopping_car(true);
		}
		notifyDataSetChanged();
	}

	ViewHolder holder;

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.temple_manager_ground_action_item, null);
			holder = new ViewHolder();
			holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
			holder.iv_select_state = (ImageView) convertView
					.findViewById(R.id.iv_select_state);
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
		// The select marker shows for every row in this adapter, because the shared layout is also
		// used without it.
		holder.iv_select_state.setVisibility(View.VISIBLE);
		if(position==0){
			// Gives the first row 5dp of padding on all sides, converted to pixels by
			// Tools.dip2px.
			int padding=Tools.dip2px(context, 5);
			holder.root_layout.setPadding(padding, padding, padding, padding);
		}
		final PoolGoodsBean poolGoodsBean=mList.get(position);
		String img_path=poolGoodsBean.getImage_path();
		if(!TextUtils.isEmpty(img_path)){
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			PersonSharePreference.getBaseImagePath();
			ImageLoader.getInstance().displayImage(PersonSharePreference.SMALLIMAGEPATH+img_path, holder.iv_goods_img, options, animateFirstListener);
		}else{
			holder.iv_goods_img.setVisibility(View.VISIBLE);
			holder.iv_goods_img.setImageResource(R.drawable.default_frame_icon);
		}
		
		holder.tv_goods_title.setText(poolGoodsBean.getGoods_name());
		holder.goods_sold_out_layout.setVisibility(View.GONE);
		holder.goods_ground_layout.setVisibility(View.GONE);
		holder.tv_goods_price2.setVisibility(View.VISIBLE);
		holder.iv_goods_ground_action.setVisibility(View.GONE);
		holder.tv_goods_select_count_layout.setVisibility(View.VISIBLE);
		holder.tv_goods_price2.setText("￥"+poolGoodsBean.getPrice());
		int count=0;
		if(TboxDataCenter.getInstance().getPoolListGoods().containsKey(poolGoodsBean.getGoods_id()+"")){
			count=(TboxDataCenter.getInstance().getPoolListGoods().get(poolGoodsBean.getGoods_id()+"")).getCount();
		}
		holder.tv_goods_select_count.setText(count + "");
		// The marker image follows the bean flag on every bind, so a recycled row shows the right
		// state.
		if(poolGoodsBean.isIs_shopping_car()){
			holder.iv_select_state.setImageResource(R.drawable.choose_focus);
		}else{
			holder.iv_select_state.setImageResource(R.drawable.choose_nomal);
		}
		
		final ViewHolder holder1=holder;
		holder.iv_select_state.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					Log.i("info", "====select_map.get(position)="+poolGoodsBean.isIs_shopping_car());
					// The flag is flipped and only this row's marker is redrawn, without
					// notifyDataSetChanged.
					poolGoodsBean.setIs_shopping_car(!poolGoodsBean.isIs_shopping_car());
					holder1.iv_select_state.setImageResource(poolGoodsBean.isIs_shopping_car()?R.drawable.choose_focus:R.drawable.choose_nomal);
					// is_all stays true only if every bean is flagged; the loop stops at the first
					// unselected bean.
					boolean is_all=true;
					for(int i_item=0;i_item<mList.size();i_item++){
						if(!mList.get(i_item).isIs_shopping_car()){
							is_all=false;
							break;
						}
					}
					// The map entry for this goods id is replaced by this bean object and then
					// saved. A failure is only printed, and the event and listener call still
					// follow.
					try {
						TboxDataCenter.getInstance().getPoolListGoods().put(poolGoodsBean.getGoods_id()+"", poolGoodsBean);
						dbUtils.saveOrUpdate(poolGoodsBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
					EventUpdateAllSelect eus=new EventUpdateAllSelect();
					if(is_all){
						eus.setIs_all(true);
					}else{
						eus.setIs_all(false);
					}
					EventBus.getDefault().post(eus);
					// A marker tap reports step 1, the same value as the plus button.
					listener.selectCount(position, 1);
				}
			}
		});
		holder.iv_goods_reduction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same guard as the minus button in the goods list: at a shown count of 0 the
				// press is ignored.
				if(Integer.valueOf(holder1.tv_goods_select_count.getText().toString())==0){
					return;
				}
				if(listener!=null){
					TboxDataCenter.getInstance().changePoolGoods(context, poolGoodsBean, dbUtils,2);
					listener.selectCount(position, -1);
				}
			}
		});
		holder.iv_goods_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// No stock check here, so plus calls changePoolGoods with mode 1 whatever the
					// bean's stock is.
					TboxDataCenter.getInstance().changePoolGoods(context, poolGoodsBean, dbUtils,1);
					listener.selectCount(position, 1);
				}
			}
		});
		return convertView;
	}

	/**
	 * Same fields as the goods list holder, plus iv_select_state for the select marker.
	 */
	static class ViewHolder {
		RelativeLayout root_layout;
		ImageView iv_select_state;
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
		ImageView iv_goods_ground_action;
		RelativeLayout tv_goods_select_count_layout;
		ImageView iv_goods_reduction;
		TextView tv_goods_select_count;
		ImageView iv_goods_add;
	}

	

	public GoodsActionListener getListener() {
		return listener;
	}

	public void setGoodsActionListener(GoodsActionListener listener) {
		this.listener = listener;
	}



	/**
	 * This interface has the same shape as PoolGoodsListAdapter.GoodsActionListener but is a
	 * separate type, so a listener for this adapter must implement this one.
	 */
	public interface GoodsActionListener{
		public void selectCount(int position,int t);
	}
	

}
