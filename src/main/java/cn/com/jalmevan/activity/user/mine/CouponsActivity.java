/*
 * Lists the user's coupons. getCouponsTask posts the uid and parses the reply as a JSON array of
 * coupons. A non-empty list hides the loading view and binds a new adapter; an empty list shows a
 * "no coupons" message. A request failure shows its message on the loading view, and tapping that
 * view retries the request. Each row's image opens a web page explaining that coupon.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.OrderCouponBean;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.CommonAdapter;
import cn.com.jalmevan.views.CommonViewHolder;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class CouponsActivity extends BasicActivity {
	private ListView listview;
	private LoadingView loadingview;
	/**
	 * Replaced by each successful response; setListViewData builds its adapter from it.
	 */
	private ArrayList<OrderCouponBean.Coupon> list;

	public static void show(Activity activity) {
		Intent intent = new Intent(activity, CouponsActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.coupons_layout);
	}

	@Override
	protected void initView() {
		((TopView) findViewById(R.id.topview)).setAppTitle("抵用券");
		listview = (ListView) findViewById(R.id.listview);
		loadingview = (LoadingView) findViewById(R.id.loadingview);
		// Tapping the loading view repeats the same request, which serves as the retry after a
		// failure.
		loadingview.setLoadingClickListener(new LoadingView.LoadingClickListener() {
			@Override
			public void onClick(View v) {
				getCouponsTask();
			}
		});
		getCouponsTask();
	}

	private void setListViewData() {
		// A new adapter is built on every call, holding the current list.
		listview.setAdapter(new CommonAdapter<OrderCouponBean.Coupon>(this,
				list, R.layout.coupons_item) {
			@Override
			public void convert(CommonViewHolder helper,
								final OrderCouponBean.Coupon item) {
				// The image URL is HEAD_IMAGE_HOST followed by the coupon's image_path.
				ImageLoader.getInstance().displayImage(
						Constants.HEAD_IMAGE_HOST + item.getImage_path(),
						(ImageView) helper.getView(R.id.image),
						AppMain.getOpetion(5));
				helper.getView(R.id.image).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// The coupon id is appended after coupon_id=, so id 12 gives
								// HOSTBUY + "/coupon/explain/coupon_id=12". Each row's listener
								// captures its own final item.
								WebViewActivity
										.show(CouponsActivity.this,
												Constants.HOSTBUY
														+ "/coupon/explain/coupon_id="
														+ item.getCoupon_id(),
												"优惠券介绍", false);
							}
						});
			}

		});
	}

	private void getCouponsTask() {
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {

		}

		VolleyTask task = new VolleyTask(Constants.USER_COUPONS);
		task.initPOST(data, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {

					ObjectMapper mapper = new ObjectMapper();
					// The response must be a top-level JSON array. The TypeReference keeps the
					// generic element type for Jackson. A parse exception leaves the loading view
					// unchanged.
					list = mapper
							.readValue(
									data,
									new TypeReference<ArrayList<OrderCouponBean.Coupon>>() {
									});
					if (list.size() > 0) {
						loadingview.hidden();
						setListViewData();
					} else {
						loadingview.setLoadingError("暂无优惠券");
					}

				} catch (Exception e) {

				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				loadingview.setLoadingResult(error.getMessage());
			}
		});
	}
}
