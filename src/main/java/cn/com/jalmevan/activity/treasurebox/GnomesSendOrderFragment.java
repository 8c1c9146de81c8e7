/*
 * Shows one paged list of delivery orders for the type passed in the arguments: 1 pending, 2
 * delivering, 3 completed. loadData posts the current page. A reply while page is 1 replaces the
 * list and any later reply appends to it, and page rises after every successful reply. Pull-down
 * resets to page 1, and pull-up fetches the next page. allListBean is shared by the adapter, item
 * clicks and the send button, and their positions index into it. For pending orders, onResumeplay
 * reloads an empty list or removes the order opened in the detail screen when TboxDataCenter's
 * reload flag is set. doAfter switches between the list and the empty-state text.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.GnomesOrderSendListAdapter;
import cn.com.jalmevan.activity.beans.SendOrderListBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GnomesSendOrderFragment extends BaseFragment {

	private PullToRefreshListView mPullToRefreshListView;
	private ListView listView;
	private GnomesOrderSendListAdapter orderSendListAdapter;
	private List<SendOrderListBean.SendOrderBean> allListBean = new ArrayList<SendOrderListBean.SendOrderBean>();
	private TextView nodataText;
	private int page = 1;
	private int type;//订单类型是1是待配送，2是正在配送 3是已完成
	
	private int clickPosition = -1;//跳转详情，详情点击送单后，记录当前position。回来更新list数据

	@Override
	public void initView(View view) {
		type = getArguments().getInt("type");
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.gnomes_info_order_send_list);
		nodataText = (TextView) view
				.findViewById(R.id.gnomes_info_order_send_nodata_txt);
		if(type == 1){
			nodataText.setText("老板，当前还没有待配送订单哦！");
		}else if(type == 2){
			nodataText.setText("老板，当前还没有配送中商品哦！");
		}else{
			nodataText.setText("老板，当前还没有成功哦！");
		}
		
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resetting to page 1 makes the next success clear the list before adding,
						// so a pull-down replaces the list rather than appending to it.
						page = 1;
						loadData(0);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadData(1);
					}
				});
		listView = mPullToRefreshListView.getRefreshableView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View view,
					int positon, long id) {
				// The code treats list positions as one ahead of the data, so a tap on position 1
				// opens allListBean index 0.
				clickPosition = positon - 1;
				Intent intent = new Intent(getActivity(),GnomesOrderDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", type);
				bundle.putInt("oid", allListBean.get(clickPosition).getOrder_id());
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}
		});

		orderSendListAdapter = new GnomesOrderSendListAdapter(getActivity(),type);
		orderSendListAdapter.setGoToSendListener(new GnomesOrderSendListAdapter.OrderGoToSendListener() {
			
			@Override
			public void sendOrder(int position) {
				// Only the pending tab acts on the send button, and it passes the tapped row's
				// order id and index.
				if(type == 1){
					toSendOrder(allListBean.get(position).getOrder_id(),position);
				}
			}
		});
		listView.setAdapter(orderSendListAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_gnomes_info_order_send;
	}

	@Override
	public int[] getCanBeClickedViewID() {
		return null;
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onDisplay() {
		// Loading waits until the fragment is both visible and prepared, which are flags kept by
		// BaseFragment.
		if (isVisiable && isPrepared) {
			// -1 marks a display-triggered load, and only this kind of load can show the progress
			// dialog.
			loadData(-1);
		}
	}

	@Override
	public void onInvisiable() {

	}

	@Override
	public void onResumeplay() {
		if(type == 1){//待配送需要再查询一次
			if (allListBean != null && allListBean.size() == 0) {
				page = 1;
				loadData(-1);
			}
			// The flag is cleared before it is acted on, so one detail-screen send removes at most
			// one row.
			if(TboxDataCenter.getInstance().isGnomesOrderListReLoad()){
				TboxDataCenter.getInstance().setGnomesOrderListReLoad(false);
				if(allListBean.size() > clickPosition){
					allListBean.remove(clickPosition);
					orderSendListAdapter.notifyDataSetChanged();
					doAfter();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * is_pull is -1 for a display or resume load, 0 for pull-down and 1 for pull-up. It only
	 * decides whether the progress dialog is shown, and the requested page comes from the page
	 * field.
	 */
	private void loadData(final int is_pull) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", Integer.valueOf(PersonSharePreference.getUserID()));
			jobj.put("login_token",
					AES256Cipher.encrypt(PersonSharePreference.getUserToken(),
							"AES_KEY_PLACEHOLDER"));
			jobj.put("build_id",
					PersonSharePreference.getGnomesManagerBuildId());
			jobj.put("page", page);
			jobj.put("type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(is_pull < 0 && allListBean.size() == 0){//首次进入提示显示
			showProgressDialog();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_SENDORDERLIST);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					// Jackson maps the whole response onto SendOrderListBean, and its data list
					// holds the orders for this page.
					SendOrderListBean orderListBean = new ObjectMapper().readValue(data, SendOrderListBean.class);
					if(orderListBean != null && orderListBean.getData() != null){
						if(page == 1){
							allListBean.clear();
						}
						allListBean.addAll(orderListBean.getData());
						orderSendListAdapter.setData(allListBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					// The pull indicator is stopped even when parsing throws.
					mPullToRefreshListView.onRefreshComplete();
				}
				if (page == 1) {
					listView.setSelection(0);
				}
				// page rises after any successful reply, including a reply that failed to parse.
				// After the first load page is 2, so the next pull-up asks for page 2.
				page ++;
				doAfter();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				mPullToRefreshListView.onRefreshComplete();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}
	
	
	/**
	 * Called after loading and after each removal, so the empty text appears as soon as the last
	 * order is gone.
	 */
	private void doAfter(){
		if (allListBean.size() > 0) {
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			nodataText.setVisibility(View.GONE);
		} else {//无数据
			mPullToRefreshListView.setVisibility(View.GONE);
			nodataText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 送单
	 */
	private void toSendOrder(int oid, final int position) {
		JSONObject jobj = new JSONObject();
		try {
			int uid=Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("oid",oid);
			jobj.put("uid",uid);
			jobj.put("build_id",build_id);
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(),"AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_TOSENDORDER);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject result = new JSONObject(data);
					if (result != null&& result.getString("flag").equals("1")) {
						Tips.showTips(getActivity(), "已配送");
						// The index captured when the button was tapped selects which row to
						// remove, and only a reply with flag "1" removes it.
						allListBean.remove(position);
						orderSendListAdapter.notifyDataSetChanged();
						doAfter();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}
}
