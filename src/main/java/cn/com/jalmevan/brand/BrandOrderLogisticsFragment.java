/*
 * Loads the express tracking records for one order, identified by the key-id argument, and draws
 * them as a vertical timeline. initSuccessView finds the container and starts the request, and
 * onReloadData repeats it. The first record is drawn in green as the latest step, with its top
 * line and gray dot hidden. Every later record is drawn in gray with both of them shown.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.brand.Logistics;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;

import java.util.List;

public class BrandOrderLogisticsFragment extends BaseLodingFragment {
	private LinearLayout mLogisticContainer;

	/**
	 * 订单号
	 */
	private String orderId;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (bundle != null) {
			orderId = bundle.getString("key-id");
		}
	}

	@Override
	protected int getSuccessLayoutId() {
		return R.layout.fragment_brand_order_logistics_detail;
	}

	@Override
	protected void initSuccessView(Bundle savedInstanceState) {
		mLogisticContainer = (LinearLayout) findViewById(R.id.logistic_container);

		loadLogisticsData();
	}

	private void loadLogisticsData() {
		request(BrandRequestParemUtils.getOrderExpressInfo(orderId),
				new BaseFragment.LodingRequestListner<Logistics>(
						Logistics.class) {
					@Override
					public boolean onSuccess(List<Logistics> logisticses)
							throws Exception {
						boolean isSuccess = false;
						// An empty list returns false without touching the container, so only a
						// non-empty result counts as success.
						if (logisticses.size() > 0) {
							createView(logisticses);
							isSuccess = true;
						}
						return isSuccess;
					}

					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
					}
				});
	}


	@Override
	public void onReloadData() {
		loadLogisticsData();
	}

	private void createView(List<Logistics> list) {
		// Cleared first so that a reload replaces the timeline instead of appending a second copy
		// of it.
		mLogisticContainer.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View v = View.inflate(mActivity, R.layout.brand_container_logistics,
					null);
			View timeLine = v.findViewById(R.id.time_line);
			View timeLineEnd = v.findViewById(R.id.time_line_end);
			ImageView imgYellow = (ImageView) v.findViewById(R.id.img_yellow);
			ImageView imgGray = (ImageView) v.findViewById(R.id.img_gray);
			TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
			TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
			// Index 0 is the head of the timeline: no line above it and no gray dot, and both
			// texts are in green.
			if (i == 0) {
				timeLine.setVisibility(View.GONE);
				imgGray.setVisibility(View.GONE);

				tvContent.setTextColor(getResources().getColor(
						R.color.green_26ad60));
				tvTime.setTextColor(getResources().getColor(
						R.color.green_26ad60));
			} else {
				imgGray.setVisibility(View.VISIBLE);
				timeLine.setVisibility(View.VISIBLE);

				tvContent.setTextColor(getResources().getColor(
						R.color.gray_666666));
				tvTime.setTextColor(getResources().getColor(R.color.gray_666666));
			}

			tvContent.setText(list.get(i).getContext());
			tvTime.setText(list.get(i).getTime());

			mLogisticContainer.addView(v);
		}
	}
}
