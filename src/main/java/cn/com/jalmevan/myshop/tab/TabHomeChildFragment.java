/*
 * Shows one home-page tab: a header of tag items loaded by getHomeTabDetail on every refresh,
 * above a two-column staggered grid of goods paged by the base class through getRequestSingle.
 * Both requests use the tabId passed in the arguments. The hasHeaderData, hasContentData and
 * noContentData flags tie the two loads together: the list scrolls to the top once both header
 * tags and goods have arrived, and the end status shows once there are tags but no goods.
 */
package cn.com.jalmevan.myshop.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.tab.mode.HomeTabDetailBean;
import cn.com.jalmevan.myshop.tab.vm.HomeTagAdapter;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.filling.FillingLinearLayout;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import io.reactivex.Single;

public class TabHomeChildFragment extends BasePullPageFragment<GoodsBean> {

	private HomeTagAdapter homeTagAdapter;
	private FillingLinearLayout tagFillingLayout;
	private RecyclerView baseRV;
	private String tabId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (bundle != null) {
			// tabId stays null when no arguments were passed, and then goes into both requests and
			// the tab-click event.
			tabId = bundle.getString("tabId");
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);
	}

	@Override
	protected String initPageNt() {
		return "";
	}

	@Override
	protected void initRecyclerView(RecyclerView baseRV) {
		super.initRecyclerView(baseRV);
		this.baseRV = baseRV;
		baseRV.setBackgroundColor(Color.parseColor("#f6f6f6"));
		// The tag header sits above the goods in the same RecyclerView, so it scrolls with the
		// grid.
		View headerView = View.inflate(mActivity, R.layout.myshop_header_tab_home_tag, null);
		tagFillingLayout = headerView.findViewById(R.id.tagFillingLayout);
		tagFillingLayout.setAdapter(homeTagAdapter = new HomeTagAdapter(mActivity));
		getAdapter().addHeaderView(headerView);
	}

	@Override
	protected void initOther() {
		super.initOther();
	}

	@Override
	public void refresh(boolean isShowProgresDialog) {
		super.refresh(isShowProgresDialog);
		// Runs after the base refresh and is tied to the fragment lifecycle; a failure only shows
		// the message as a toast and leaves the previous tags.
		RetrofitUtils
				.getPhpMerchantService()
				.getHomeTabDetail(MyShopCoreConstant.loginTokenSecret, tabId)
				.compose(toBindLifecycle())
				.subscribe(new BaseNetSingleObserver<HomeTabDetailBean>() {
					@Override
					public void onSuccess(HomeTabDetailBean homeTabDetailBean) {
						homeTagAdapter.setList(homeTabDetailBean.getItemDetailList());
						tagFillingLayout.notifyDataSetChanged();
						notifyDataSetChanged();
						baseRV.smoothScrollToPosition(0);
						// The header counts as loaded only when at least one tag came back, which
						// then allows the end status and the scroll to top.
						if (homeTabDetailBean.getItemDetailList() != null && !homeTabDetailBean.getItemDetailList().isEmpty()) {
							hasHeaderData = true;
							showNoData();
							endScroll();
						}
					}

					@Override
					public void onException(ResultException e) {
						ToastUtils.showShortToast(e.getMessage());
					}
				});

	}

	boolean hasHeaderData;
	boolean noContentData;

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.myshop_fragment_tab_home_child;
	}

	@Override
	protected int getItemLayoutId(int viewType) {
		return R.layout.myshop_item_show_goods_list;
	}

	@Override
	protected void bindItemData(CommonViewHolder<GoodsBean> cmHolder, int position, final GoodsBean itemData) {
		cmHolder.setImageResource(R.id.goodsImageIV, itemData.getThumbnail(), R.drawable.myshop_icon_goods_placeholder);
		cmHolder.setVisibleText(R.id.goodsNameTV, itemData.getName());
		// The subtitle is hidden when empty so the card does not keep a blank line.
		if (NoNullUtils.isEmpty(itemData.getTitle())) {
			cmHolder.setVisible(R.id.goodsTitleTV, false);
		} else {
			cmHolder.setVisibleText(R.id.goodsTitleTV, itemData.getTitle());
			cmHolder.setVisible(R.id.goodsTitleTV, true);
		}
		cmHolder.setText(R.id.vipPriceTV, itemData.getSalePrice() + "");
		cmHolder.setText(R.id.shopPriceTV, "麦店价：¥" + itemData.getWheatPrice());
		cmHolder.setText(R.id.tvShopPriceTV, itemData.getWheatPrice() + "");
		UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
		// VIP users see the single "麦店价" label; other users, and an unknown user, see the separate
		// symbol and number views instead.
		if (userInfoBean != null && userInfoBean.isVip()) {
			cmHolder.setVisible(R.id.shopPriceTV, true);
			cmHolder.setVisible(R.id.tvShopPriceTV, false);
			cmHolder.setVisible(R.id.tvShopPriceSym, false);
		} else {
			cmHolder.setVisible(R.id.shopPriceTV, false);
			cmHolder.setVisible(R.id.tvShopPriceTV, true);
			cmHolder.setVisible(R.id.tvShopPriceSym, true);
		}

		cmHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the goods detail and logs the click with the goods code as text.
				JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(itemData.getGdCode()));
				EventCountUtils.onEvent("aly_index_goods_click", String.valueOf(itemData.getGdCode()));
			}
		});
	}

	@Override
	protected Single<BaseListBean<GoodsBean>> getRequestSingle(String nt) {
		// nt is the base class's page token, passed through with the tab id.
		return RetrofitUtils.getPhpMerchantService().getHomeTabGoodsList(MyShopCoreConstant.loginTokenSecret, tabId,
                                                                         nt);
	}

	@Override
	protected void onRefreshComplete(BaseListBean<GoodsBean> bean, ResultException e) {
		super.onRefreshComplete(bean, e);
		// Any non-null response marks the goods as loaded, even an empty page, and tries the
		// scroll to top.
		if (bean != null) {
			hasContentData = true;
			endScroll();
		}
	}

	boolean hasContentData;

	private void endScroll() {
		// Scrolls only after both the header and the goods have loaded, whichever finishes last.
		if (hasHeaderData && hasContentData) {
			baseRV.scrollTo(0, 0);
			baseRV.smoothScrollToPosition(0);
		}
	}

	@Override
	protected void loadEmpty() {
		super.loadEmpty();
		// The end status appears here only if header tags already exist; otherwise the header
		// request shows it when it finishes.
		noContentData = true;
		showNoData();
	}

	private void showNoData() {
		if (hasHeaderData && noContentData) {
			showStatusView(PageStatus.STATUS_END);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs a tab view with this tab's id each time the fragment resumes.
		EventCountUtils.onEvent("aly_index_tab_click",tabId);
	}
}
