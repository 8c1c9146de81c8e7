/*
 * Renders each ApplySrBean from the inherited mList as a list row showing its build name. When the
 * item's open status is positive, the row is greyed out and a status label is shown. Row views are
 * reused through a ViewHolder stored as the view's tag, so inflating and looking up child views
 * happen only once per row view.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.ApplySrListBean;

public class ApplyGnomesChoiceDormAdapter extends TAdapter<ApplySrListBean.ApplySrBean> {

	private LayoutInflater inflater;
	Context context;
	public ApplyGnomesChoiceDormAdapter(Context mContext) {
		super(mContext);
		context = mContext;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new view is inflated and given a new holder. A recycled view already carries its
		// holder in its tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.apply_choice_drom_item, null);
			holder = new ViewHolder();
			holder.apply_choice_drom_mes = (TextView) convertView.findViewById(R.id.apply_choice_drom_mes);
			holder.apply_choice_drom_status = (TextView) convertView.findViewById(R.id.apply_choice_drom_status);
			holder.apply_arrow_img = (ImageView) convertView.findViewById(R.id.apply_arrow_img);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding, such as a position outside mList, is printed, and the view
		// is still returned with whatever it showed before.
		try {
		ApplySrListBean.ApplySrBean cbean = mList.get(position);
		holder.apply_choice_drom_mes.setText(cbean.getBuild_name());
		// Both branches set the text colour, the label visibility and the arrow, so a recycled row
		// never keeps the previous item's look. For example, open status 1 gives grey text, a
		// visible label and a grey arrow, while 0 or a negative value gives black text and a
		// hidden label.
		if(cbean.getOpen_status() > 0){
			holder.apply_choice_drom_mes.setTextColor(context.getResources().getColor(R.color.gray_light));
			holder.apply_choice_drom_status.setVisibility( View.VISIBLE);
			holder.apply_arrow_img.setImageResource(R.drawable.arrow_gray);
		}
		else{
			holder.apply_choice_drom_mes.setTextColor(context.getResources().getColor(R.color.black));
			holder.apply_choice_drom_status.setVisibility( View.INVISIBLE);
			holder.apply_arrow_img.setImageResource(R.drawable.arrowx);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		TextView apply_choice_drom_mes;
		TextView apply_choice_drom_status;
		ImageView apply_arrow_img;
	}
}
