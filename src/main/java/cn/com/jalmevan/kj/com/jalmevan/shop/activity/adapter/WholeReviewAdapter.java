/*
 * Lists reviews from kj_wholereview with their text, time and a five-star rating. Each inflated
 * row finds its stars once by building the ids iv_icon0 to iv_icon4 from the package name and
 * stores them in the row's ViewHolder. Each bind lights the first score_star stars with the red
 * drawable and gives the rest back the drawable the layout set.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJScoreGetScoreContent;
import cn.com.jalmevan.kj.com.jalmevan.views.CircleImageView;

import java.util.ArrayList;

public class WholeReviewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<KJScoreGetScoreContent.Data.Info> mList;
	/**
	 * Scratch array refilled on every inflation; each holder receives its own copy through clone.
	 */
	private ImageView[] images = new ImageView[5];

	private LayoutInflater inflater;
	String packageName ;
	public WholeReviewAdapter(Context context,
			ArrayList<KJScoreGetScoreContent.Data.Info> infos) {
		this.context = context;
		this.mList = infos;
		this.inflater = LayoutInflater.from(context);
		// Kept because getIdentifier needs the package to resolve the star ids by name.
		packageName = context.getPackageName();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KJScoreGetScoreContent.Data.Info bean = mList.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.kj_wholereview, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.wholer_title);// 标题
			viewHolder.textView2 = (TextView) convertView
					.findViewById(R.id.wholere_name);
			viewHolder.tvDate = (TextView)convertView.findViewById(R.id.textView6);
			/*
			 * 按名称 iv_icon0 ~ iv_icon4 查找星星图标
			 */
			for( int i=0; i < images.length ; i++){
				images[i] = (ImageView) convertView.findViewById(
						convertView.getResources().getIdentifier( "iv_icon"+i, "id", packageName));
				// Keep the layout's unlit star so it can be restored when the row is reused.
				images[i].setTag(images[i].getDrawable());
			}
			// Without the clone, every holder would point to this shared array and be overwritten
			// by the next inflated row's stars.
			viewHolder.icon = images.clone();
			viewHolder.image = (CircleImageView) convertView.findViewById(R.id.icon1);
			
			
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView2.setText(bean.getScore_content());
		
		viewHolder.tvDate.setText(bean.getScore_time());
		// 按评分点亮对应数量的星星
		int starnum = Integer.parseInt(bean.getScore_star());
		for(int i=0; i<starnum;i++){
			viewHolder.icon[i].setImageResource(R.drawable.red);
		}
		// With 3 stars, icons 0 to 2 turn red and 3 to 4 get their saved unlit drawable back, even
		// if the reused row last showed 5.
		for(int i=starnum; i<viewHolder.icon.length;i++){
			viewHolder.icon[i].setImageDrawable((Drawable) viewHolder.icon[i].getTag());
		}
		return convertView;
	}

	public void setData(ArrayList<KJScoreGetScoreContent.Data.Info> infos) {
		mList = infos;
	}

	public static class ViewHolder {
		public CircleImageView image;
		public TextView textView;
		public TextView textView2;
		public TextView tvDate;
		public ImageView[] icon = new ImageView[5];
	}
}
