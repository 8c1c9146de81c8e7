/*
 * Shows report reasons as checkable rows. Tapping a row flips that bean's checked flag and redraws
 * the list. The selection state lives in the ReportBean objects passed in, so whoever owns that
 * list reads the choices back from it afterwards, as NewCommentAdapter does on submit.
 */
package cn.com.jalmevan.activity.sell.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.JalmevanAdapter;
import cn.com.jalmevan.activity.sell.beans.ReportBean;

import java.util.List;

public class ReportAdapter extends JalmevanAdapter<ReportBean> {
	public ReportAdapter(List<ReportBean> list, Context context) {
		super(list, context);
	}

	private class ViewHolder {
		RelativeLayout rlFrame = null;
		ImageView checkIv = null;
		TextView contentTv = null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.sell_goods_report_item, null);
			mHolder.checkIv = (ImageView) convertView
					.findViewById(R.id.sell_goods_report_ischecked);
			mHolder.contentTv = (TextView) convertView
					.findViewById(R.id.sell_goods_report_content);
			mHolder.rlFrame = (RelativeLayout) convertView
					.findViewById(R.id.sell_goods_report_frame);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The check icon is set on every bind because a recycled view may still show the previous
		// row's state.
		if (list.get(position).isChecked()) {
			mHolder.checkIv.setBackgroundResource(R.drawable.choose_focus);
		} else {
			mHolder.checkIv.setBackgroundResource(R.drawable.choose_nomal);
		}
		mHolder.contentTv.setText(list.get(position).getContent());
		// A new listener is attached on each bind so it toggles the bean at this row's position.
		mHolder.rlFrame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (list.get(position).isChecked()) {
                    list.get(position).setChecked(false);
                } else {
                    list.get(position).setChecked(true);
                }
				// A full refresh redraws the row so its icon matches the new flag.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}
}
