/*
 * Fills the left category list. It takes each row from the superclass's mList, colours the
 * selected category, shows an optional tag image, and shows a badge when the category's count is
 * above zero. The selected id and the category counts are read from the ProjectDataManage
 * singleton on every bind, so refreshing the list shows their current values. Any exception during
 * binding is printed and the row is still returned.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.CategoryListBean.CategoryBean;
import cn.com.jalmevan.common.app.ProjectDataManage;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class HomeLeftAdapter extends TAdapter<CategoryBean> {

	Context context;
	private LayoutInflater inflater;

	public HomeLeftAdapter(Context mContext) {
		super(mContext);
		context = mContext;
		inflater = LayoutInflater.from(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views cached in a holder only when no view can be reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_left_listview_item,
					null);
			holder = new ViewHolder();
			holder.tv_goods_type_name = (TextView) convertView
					.findViewById(R.id.tv_goods_type_name);
			holder.tv_goods_count = (TextView) convertView
					.findViewById(R.id.tv_goods_count);

			holder.tv_category_tag = (ImageView) convertView
					.findViewById(R.id.tv_category_tag);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		try {
			CategoryBean cbean = mList.get(position);
			holder.tv_goods_type_name.setText(cbean.getCategory_name());
			String main_left = ProjectDataManage.getInstance()
					.getHomeLeftselect();
			// A category is shown as selected when its id equals getHomeLeftselect. It gets the
			// colour #ff4b38; all others are set back to black so reused rows lose the highlight.
			if (main_left.equals(cbean.getCategory_id())) {
				holder.tv_goods_type_name.setTextColor(Color
						.parseColor("#ff4b38"));
			} else {
				holder.tv_goods_type_name.setTextColor(context.getResources()
						.getColor(R.color.black));
			}

			// The tag image shows only when tags is not empty, and it is loaded from the separate
			// tags_url field.
			if (TextUtils.isEmpty(cbean.getTags())) {
				holder.tv_category_tag.setVisibility(View.GONE);
			} else {
				holder.tv_category_tag.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(cbean.getTags_url(),holder.tv_category_tag);
			}

			Map<String, Integer> mapCategory = ProjectDataManage.getInstance()
					.getCategorys();
			// The badge shows the stored count only when it is above zero; a count of 3 shows "3",
			// while 0 or a missing id hides it.
			if (mapCategory.containsKey(cbean.getCategory_id())) {
				if (mapCategory.get(cbean.getCategory_id()) > 0) {
					holder.tv_goods_count.setVisibility(View.VISIBLE);
					holder.tv_goods_count.setText(String.valueOf(mapCategory
							.get(cbean.getCategory_id())));
				} else {
					holder.tv_goods_count.setVisibility(View.GONE);
				}
			} else {
				holder.tv_goods_count.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Caches the name, badge and tag image views for reuse.
	 */
	static class ViewHolder {
		TextView tv_goods_type_name, tv_goods_count;
		ImageView tv_category_tag;
	}
}
