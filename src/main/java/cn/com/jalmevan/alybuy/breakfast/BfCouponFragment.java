/*
 * Lets the user pick one breakfast coupon from a list passed in the arguments, and returns the
 * choice to the calling activity as a result. The adapter and the click listener share mTemp, the
 * checked row's CheckedTextView. Its tag holds that row's BfCouponInfo, so a new click can uncheck
 * the previous row without scanning the list. Back returns the selected coupon's user coupon id,
 * cancel returns "-1", and back with nothing selected finishes without setting a result.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.BfCouponInfo;
import cn.com.jalmevan.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BfCouponFragment extends BaseFragment {

	private List<BfCouponInfo> mDatas;
	private ListView mLv;
	private TextView mTv;
	/**
	 * Checkbox of the currently selected row; its tag is that row's BfCouponInfo, which the click
	 * and back handlers both read.
	 */
	private CheckedTextView mTemp;
	private String mDeliveryFee;
	private String mPackingFee;
	private String mAmount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			mDatas = arguments.getParcelableArrayList("key-list");
			mAmount = arguments.getString("key-string");
			mDeliveryFee = arguments.getString("key-other");
			mPackingFee = arguments.getString("key-fuck");
		} else {
			// An empty list keeps the adapter and the clear-all loop in the click handler from
			// hitting null.
			mDatas = new ArrayList<BfCouponInfo>();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bf_fragment_create_order_coupon;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the reference to a row view when the fragment detaches.
		this.mTemp = null;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mLv = (ListView) findViewById(R.id.bf_lv_coupon);
		mTv = (TextView) findViewById(R.id.bf_tv_cancel);

		mLv.setAdapter(new CommonAdapter<BfCouponInfo>(mActivity, mDatas,
				R.layout.bf_item_create_order_coupon) {

			@Override
			public void convert(ViewHolder holder, BfCouponInfo t, int position) {
				LogUtils.d("convert:mTemp:" + String.valueOf(mTemp));
				holder.setText(R.id.tv_coupon, "¥" + t.getAmount());
				holder.setText(R.id.tv_coupon_intro, t.getName());
				holder.setText(R.id.tv_coupon_validity,
						"有效期至：" + t.getFinishedAt());
				// A row bound with its selected flag set becomes mTemp, so a preselected coupon is
				// known before any click.
				if (t.isSeleted()) {
					mTemp = holder.getView(R.id.btn_select);
					mTemp.setChecked(true);
					mTemp.setTag(t);
				} else {
					holder.setChecked(R.id.btn_select, false);
				}
			}
		});

		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With a tracked row only that coupon is unselected; with none, every coupon's
				// flag is cleared, which covers selected items whose row has not been bound yet.
				if (mTemp != null) {
					((BfCouponInfo) mTemp.getTag()).setSeleted(false);
					mTemp.setChecked(false);
				} else {
					for (int i = 0; i < mDatas.size(); i++) {
						mDatas.get(i).setSeleted(false);
					}
				}
				BfCouponInfo t = (BfCouponInfo) parent.getAdapter().getItem(
						position);
				t.setSeleted(true);
				CheckedTextView select = (CheckedTextView) view
						.findViewById(R.id.btn_select);
				select.setChecked(true);
				select.setTag(t);
				mTemp = select;
			}
		});
		this.mTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel returns "-1" as the coupon id, unlike a back press with no selection,
				// which sets no result at all.
				BfCouponFragment.this.userCoupon("-1");
			}
		});
	}

	@Override
	public void initToolBar() {
		if (topBanner != null) {
			topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTemp == null) {
						finishAll();
					} else {
						String selectCouponId = ((BfCouponInfo) mTemp.getTag())
								.getUserCouponId();
						LogUtils.d("选中的优惠卷ID:mSelectCouponId:" + selectCouponId);
						for (BfCouponInfo temp : mDatas) {
							LogUtils.d(":temp:" + temp);
						}
						userCoupon(selectCouponId);
					}
				}
			});
			topBanner.setCentre(null, "西游早餐优惠", null);
			topBanner.setRight(null, null, null);
		}
	}

	/**
	 * Puts the chosen id in the result intent before finishing, so the caller can read it from the
	 * returned data.
	 */
	private void userCoupon(String selectCouponId) {
		Intent intent = new Intent();
		intent.putExtra("key-fuck", selectCouponId);
		getActivity().setResult(Activity.RESULT_OK, intent);
		finishAll();
	}

	@Override
	protected String getPageName() {
		return "早餐-下单-选择早餐优惠卷";
	}

}
