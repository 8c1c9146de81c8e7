/*
 * Shows each ApplySrBean from the inherited mList as one lv_item_dialog row holding its build
 * name, reusing row views through a ViewHolder stored in the view tag.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.ApplySrListBean;

public class PoolAddressDromItemAdapter extends TAdapter<ApplySrListBean.ApplySrBean> {
	Context context;

	public PoolAddressDromItemAdapter(Context mContext) {
		super(mContext);
		this.context = mContext;
		inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.lv_item_dialog, null);
			holder = new ViewHolder();

			holder.tv_item_mes = (TextView) convertView.findViewById(R.id.tv_item_mes);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any failure while reading the item is printed and swallowed. The row keeps its previous
		// text, which on a recycled view is the old row's name.
		try {

			ApplySrListBean.ApplySrBean cbean = mList.get(position);
			holder.tv_item_mes.setText(cbean.getBuild_name());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;

	}

	static class ViewHolder {
		TextView tv_item_mes;

	}
}
