/*
 * Fills a list with game strategy rows, binding each bean's icon, name, read count and date into a
 * recycled row layout. The bean list is the one the caller passes in, and row views are reused
 * through a tag-stored ViewHolder. The last row hides its bottom layout.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GameStrategyBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GameStrategyListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, so it can end up null; getCount and getItem then
	 * answer 0 and null.
	 */
	private ArrayList<GameStrategyBean> strategyBeans = new ArrayList<GameStrategyBean>();
	private Context context;
	protected DisplayImageOptions options1;

	public GameStrategyListAdapter(Context context, ArrayList<GameStrategyBean> strategyBeans) {
		// Keeps the caller's list object itself, so the caller's later changes to that list show
		// after the adapter is refreshed.
		this.strategyBeans = strategyBeans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return strategyBeans != null ? strategyBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return strategyBeans != null ? strategyBeans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so ids follow list order rather than the bean.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		GameStrategyBean strategyBean=strategyBeans.get(position);
		// A null convertView means no row can be reused, so a new one is inflated and its child
		// views are cached in a holder on the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game_strategy, null);
			holder.strategy_icon=(ImageView)convertView.findViewById(R.id.strategy_icon);
			holder.strategy_name=(TextView)convertView.findViewById(R.id.strategy_name);
			holder.strategy_read_count=(TextView)convertView.findViewById(R.id.strategy_read_count);
			holder.strategy_date=(TextView)convertView.findViewById(R.id.strategy_date);
			holder.bottom_layout=convertView.findViewById(R.id.bottom_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getImageSource is used as a drawable resource id, not a URL.
		holder.strategy_icon.setImageResource(strategyBean.getImageSource());
		holder.strategy_name.setText(strategyBean.getStrategyName());
		holder.strategy_read_count.setText(strategyBean.getStrategyCount());
		holder.strategy_date.setText(strategyBean.getStratrgyDate());
		// Only the last row hides bottom_layout; with 5 beans, position 4 gets GONE. Every other
		// row is set back to VISIBLE because a reused view may still carry GONE.
		if(position==strategyBeans.size()-1){
			holder.bottom_layout.setVisibility(View.GONE);
		}else{
			holder.bottom_layout.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	/**
	 * Caches the child views so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		ImageView strategy_icon;
		TextView strategy_read_count;
		TextView strategy_name;
		TextView strategy_date;
		View bottom_layout;
	}

}
