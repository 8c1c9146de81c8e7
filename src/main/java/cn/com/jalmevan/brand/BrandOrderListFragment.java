/*
 * Shows a paged, pull-to-refresh list of brand orders filtered by a status taken from the fragment
 * arguments, and handles the actions on each order. A BrandOrderActionHelper is built with this
 * fragment and handed to the adapter. The cancel, delete, complete and comment callbacks here all
 * reload from the first page through onAutoPullDown. Payment starts when getPayWayList stores the
 * order id and total price and opens the pay dialog. getRequestParem(int) later reads those two
 * fields to build the Alipay or WeChat request. A PayResultMsg event shows a wait dialog for three
 * seconds, then shows the result message and reloads on success.
 */
package cn.com.jalmevan.brand;

import java.math.BigDecimal;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.brand.adapter.BrandOrderListAdapter;
import cn.com.jalmevan.brand.helper.BrandOrderActionHelper;
import cn.com.jalmevan.brand.viewinterface.IBrandOrderView;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.brand.BrandOrderBean;
import cn.com.jalmevan.model.brand.BrandOrderListData;
import cn.com.jalmevan.model.brand.BrandPayWayBean;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayPullDiaglogFragment;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandOrderListFragment extends
		CstBasePayPullDiaglogFragment<BrandOrderListAdapter.ViewHolder,BrandOrderListData, BrandOrderBean> implements IBrandOrderView,IPayViewShow {
	private String title;
	private int status;
	/**
	 * Read together with isFromHome: back navigation first jumps to the brand main page with
	 * clear-top only when isFromCreate is true and isFromHome is false.
	 */
	private boolean isFromCreate=false;
	/**
	 * 是否来自orderCreate首页
	 */
	private boolean isFromHome=false;
	/**
	 * Set by getPayWayList and read by getRequestParem(int). If either this or totalPrice is
	 * empty, no pay request is built.
	 */
	private String orderId;
	private String totalPrice;


	/**
	 * Built with this fragment as its view and passed into each adapter that getOldAdapter
	 * creates, so the order buttons in the rows report back through the IBrandOrderView methods
	 * below.
	 */
	private BrandOrderActionHelper<BrandOrderListFragment> mOrderActionHelper;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (bundle != null) {
			title = bundle.getString("key-title", "订单列表");
			// Defaults to 0 when key-int is absent. The value is sent unchanged as the list filter
			// in getRequestParem().
			status = bundle.getInt("key-int");
			isFromCreate = bundle.getBoolean("key-boolean", false);
			// When a bundle is present this defaults to true, unlike the field initializer. So
			// arguments without key-other never trigger the clear-top jump on back.
			isFromHome = bundle.getBoolean("key-other", true);
		}

		mOrderActionHelper = new BrandOrderActionHelper<BrandOrderListFragment>(
				this);

		LogUtils.d("ALY BrandOrderListFragment isFromHome = ",""+isFromHome);
		LogUtils.d("ALY BrandOrderListFragment isFromCreate = ",""+isFromCreate);
	}

	@Override
	public void initToolBar() {
		super.initToolBar();

		setLeft(R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//从订单创建页面点击“查看订单”，跳转到订单列表页面，并且点击返回按钮，回到品牌首页，不返回订单创建页面
				if(isFromCreate&&!isFromHome){
					JumpUtils.toBrandMainActivityClearTop(mActivity);
				}
				// The fragment is finished whether or not the jump above happened.
				finishFragment();
			}
		});
		setCenter(title);

	}

	@Override
	protected int getFirstPageNo() {
		// Paging starts at page 1, which is the page onAutoPullDown reloads.
		return 1;
	}

	@Override
	public boolean isPullDown() {
		return true;
	}

	@Override
	public boolean isPullUp() {
		return true;
	}

	@Override
	public OldBaseRecyclerViewAdapter<BrandOrderListAdapter.ViewHolder, BrandOrderBean> getOldAdapter() {
		return new BrandOrderListAdapter(mActivity, list, mOrderActionHelper,
				getRequestTag());
	}

	@Override
	protected void initRecylerView(RecyclerView recyclerView) {
		super.initRecylerView(recyclerView);
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RequestParem getRequestParem() {
		return BrandRequestParemUtils.getBrandOrderlist(status);
	}

	@Override
	public Class<BrandOrderListData> getDataClass() {
		return BrandOrderListData.class;
	}

	@Override
	public OnRecyclerViewItemClickListener<BrandOrderBean> getOnItemClickListener() {
		return new OnRecyclerViewItemClickListener<BrandOrderBean>() {
			@Override
			public void onClick(int position, BrandOrderBean o) {
				if(o!=null){
					// Rows with a null bean are ignored. Otherwise the detail screen opens with
					// the order's id.
					JumpUtils.toBrandOrderDetailActivity(mActivity, o.getOrderId());
				}
			}
		};
	}

	@Override
	public void cancelOrder(int position) {
		// No local removal takes place: the whole list is fetched again so the row reflects the
		// server state.
		onAutoPullDown();
	}

	@Override
	public void deleteOrder(int position) {
		onAutoPullDown();
	}

	@Override
	public void completeOrder(int position) {
		onAutoPullDown();
	}

	@Override
	public void commentOrder(int position) {
		AlyToast.show("评论成功");
		onAutoPullDown();
	}

	@Override
	public void openAfterSaleH5(int position, String h5Url) {
		JumpUtils.toWebViewActivityForResult(mActivity,
				h5Url, "售后");
	}

	@Override
	public void showLogisticsInfo(int position) {
		// Expects position to index into the current list. The order id, shipping company and
		// shipping code of that row are passed to the logistics screen.
		JumpUtils.toBrandOrderLogisticsActivity(mActivity, list.get(position)
				.getOrderId(), list.get(position).getShippingCompany(), list
				.get(position).getShippingCode());
	}

	@Override
	public void getPayWayList(String orderId,String totalPrice,List<BrandPayWayBean> list) {
		// Kept in fields because the pay dialog later asks getRequestParem(int) for a request and
		// gives it only the pay type.
		this.orderId = orderId;
		this.totalPrice = totalPrice;
		showPayDialog(orderId, list);
	}

	@Override
	public void showPaySuccess() {

	}

	@Override
	public void showPayError(ResultMessage e) {
		AlyToast.show(e.getMessage());
	}

	@Override
	public void showPayLoading() {

	}

	@Override
	public boolean onFragmentBackPressd() {
		//从订单创建页面点击“查看订单”，跳转到订单列表页面，并且点击返回按钮，回到品牌首页，不返回订单创建页面
		if(isFromCreate&&!isFromHome){
			JumpUtils.toBrandMainActivityClearTop(mActivity);
		}
		return super.onFragmentBackPressd();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK from either request code, whether from an order screen or the web page
		// opened by openAfterSaleH5, reloads the list.
		if ((requestCode == JumpUtils.REQUST_FROM_BRAND_ORDER_LIST || requestCode == JumpUtils.REQUEST_WEB)
				&& resultCode == Activity.RESULT_OK) {
			onAutoPullDown();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleMsg(final PayResultMsg event) {
		if (event != null
				&& event.isNeedProcess(getClass().getName())) {
			showWaitDialog("请稍候...");

			// Handling is delayed by 3000 ms behind a wait dialog. The dialog is dismissed right
			// before onHandlePayMsg runs on the same handler.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissWaitDialog();
					onHandlePayMsg(event);
				}

			}, 3000);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onHandlePayMsg(PayResultMsg msg) {//支付回调
		AlyToast.show(msg.getMsg());
		// Failed payments only show the message; the list is reloaded only on success.
		if(msg.isSuccess()) {
			onAutoPullDown();
		}
	}

	@Override
	public RequestParem getRequestParem(int payType) {
		RequestParem requestParem = null;
		// Returns null until getPayWayList has stored both values.
		if(StringUtil.isEmpty(orderId) || StringUtil.isEmpty(totalPrice)) {
			return requestParem;
		}
		// Only the Alipay and WeChat types build a request. Any other payType value falls through
		// and returns null.
		if(payType == PayType.TYPE_ALI) {
			requestParem = BrandRequestParemUtils.getOrderAliPayPay(orderId,totalPrice,payType);
		} else if(payType == PayType.TYPE_WEIXIN) {
			requestParem = BrandRequestParemUtils.getOrderWxPay(orderId,totalPrice,payType);
		}
		return requestParem;
	}

    @Override
    public void getCoinBalance(BigDecimal balance) {
    }
}
