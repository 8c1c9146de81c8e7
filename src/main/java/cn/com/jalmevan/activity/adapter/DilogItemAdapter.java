/*
 * Lists SRBean items from the inherited mList, one text row each showing the build name, and
 * reuses row views through a ViewHolder kept in the view tag.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SrListBean;

public class DilogItemAdapter extends TAdapter<SrListBean.SRBean> {

	private LayoutInflater inflater;
	Context context;
	public DilogItemAdapter(Context mContext) {
		super(mContext);
		context = mContext;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.lv_item_dialog, null);
			holder = new ViewHolder();
			holder.tv_item_mes = (TextView) convertView.findViewById(R.id.tv_item_mes);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed and the row is returned unchanged, so a recycled
		// row can still show its previous text.
		try {
		SrListBean.SRBean cbean = mList.get(position);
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
