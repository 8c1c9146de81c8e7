/*
 * Shows each saved search keyword as one list row, reusing recycled rows through a holder stored
 * in the view tag, so the text view is looked up only when a row is first inflated.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TboxHistoryKeyBean;

public class TboxSearchHistoryAdapter extends TAdapter<TboxHistoryKeyBean> {
	Context context;
	private LayoutInflater inflater;
	public TboxSearchHistoryAdapter(Context mContext) {
		super(mContext);
		context = mContext;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_history_lv_item,
					null);
			holder = new ViewHolder();
			holder.tv_keyw_name = (TextView) convertView
					.findViewById(R.id.tv_keyw_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An out-of-range position or any other exception is caught and printed, and the row then
		// keeps the text of whatever item it last showed.
		try {
			TboxHistoryKeyBean kwbean = mList.get(position);
			holder.tv_keyw_name.setText(kwbean.getHistorykey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_keyw_name;
	}
}
