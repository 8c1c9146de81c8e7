/*
 * Shows the carrier name and waybill number from the arguments above an embedded
 * BrandOrderLogisticsFragment, which loads the tracking steps. The child is built in onCreate from
 * this fragment's own argument bundle, so it also receives the order id under key-id. initView
 * places it into the frame.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

public class BrandOrderLogisticsMainFragment extends BaseFragment {

	private TextView mTvCompanyName, mTvLogisticsCode;
	private String companyName;
	private String logisticsCode;

	private BrandOrderLogisticsFragment mFragment;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (bundle != null) {
			companyName = bundle.getString("key-string");
			logisticsCode = bundle.getString("key-other");
		}

		// Receives the same bundle, possibly null, so the child reads its order id from the
		// arguments passed to this screen.
		mFragment = (BrandOrderLogisticsFragment) Fragment.instantiate(
				mActivity, BrandOrderLogisticsFragment.class.getName(), bundle);
	}
	
	@Override
	public void initToolBar() {
		super.initToolBar();

		setLeft(R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishFragment();
			}
		});
		setCenter("订单物流");

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_brand_order_logistics;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
		mTvLogisticsCode = (TextView) findViewById(R.id.tv_waybill);
		setTextView(mTvCompanyName, companyName);
		setTextView(mTvLogisticsCode, logisticsCode);

		// commitAllowingStateLoss lets the replace run even after the state has been saved, though
		// the change can then be lost on restore.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.frame_replace, mFragment).commitAllowingStateLoss();
	}

}
