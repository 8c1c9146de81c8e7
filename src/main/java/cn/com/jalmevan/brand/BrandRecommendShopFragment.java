/*
 * Displays one recommended shop, passed in as a Parcelable through newInstance, with its logo, its
 * name and a grid of its hot items. Tapping the card or any grid item opens that shop's page, so
 * every tap leads to the same place.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.RecommendGoodsAdapter;
import cn.com.jalmevan.model.brand.RecommendShopBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BrandRecommendShopFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout mRootView;
	private SimpleDraweeView mShopLogImg;
	private TextView mShopNameTv;
	private GridViewForScrollView mGoodsGridView;
	private RecommendGoodsAdapter mGoodsAdapter;

	private RecommendShopBean mShopBean;

	public static BrandRecommendShopFragment newInstance(RecommendShopBean mRecommendShopBean) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("bean", mRecommendShopBean);
		BrandRecommendShopFragment fragment = new BrandRecommendShopFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_brand_recommend_layout;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Read back under the same "bean" key that newInstance writes.
		mShopBean = getArguments().getParcelable("bean");

		mRootView = (LinearLayout) findViewById(R.id.root_layout);
		mShopLogImg = (SimpleDraweeView) findViewById(R.id.img_shop_log);
		mShopNameTv = (TextView) findViewById(R.id.tv_shop_name);
		mGoodsGridView = (GridViewForScrollView) findViewById(R.id.goods_gridview);
		mGoodsAdapter = new RecommendGoodsAdapter(mActivity);
		mGoodsGridView.setAdapter(mGoodsAdapter);


		mRootView.setOnClickListener(this);
		mGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Every grid item opens the shop page, not the tapped item; position is ignored.
				JumpUtils.toBrandShopActivity(mActivity, mShopBean.getShopId());
			}
		});

		showData();
	}

	private void showData() {
		// With no bean the logo, name and grid stay as inflated and the adapter gets no data.
		if (mShopBean != null) {
			LoadImgUtils.loadImageByType(mShopLogImg,mShopBean.getShopLogoUrl(),1);
			setTextView(mShopNameTv,mShopBean.getShopName());
			mGoodsAdapter.setData(mShopBean.getHotItemList());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.root_layout:
				JumpUtils.toBrandShopActivity(mActivity, mShopBean.getShopId());
				break;
		}
	}
}
