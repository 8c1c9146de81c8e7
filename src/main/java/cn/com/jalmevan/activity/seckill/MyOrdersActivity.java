/*
 * Lists the user's seckill orders page by page in a pull-to-refresh list, with a tab bar whose
 * badges show order counts per status. getListData fetches ten orders per page and either replaces
 * or extends the shared list that the adapter displays, while getListStatusData refills the tab
 * counts. Row actions in the adapter post messages to the handler, which offers cancellation or
 * opens the final order screen depending on the order's status. A myOrderList broadcast or a
 * flagged activity result resets paging to page 1 and reloads both the list and the counts.
 */
package cn.com.jalmevan.activity.seckill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.FinalOrderActivity;
import cn.com.jalmevan.activity.order.OrderDetailActivity;
import cn.com.jalmevan.activity.order.adapter.MyOrdersAdapter;
import cn.com.jalmevan.activity.order.beans.MyOrderBean;
import cn.com.jalmevan.activity.order.beans.OrderCountBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.view.OrdersTabView;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TabsView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MyOrdersActivity extends BasicActivity{

	
	private PullToRefreshListView listview;
	private MyOrdersAdapter adapter;
	/**
	 * Tab index read from the launch bundle; a missing key gives 0.
	 */
	private int tabIndex = 0;
	/**
	 * One-based page number sent with each list request; every full reload resets it to 1.
	 */
	private int pageNO = 1;
	private String orderStatus = "";
	private boolean isAll=false;
	
	/**
	 * Orders on screen; the same list object is handed to the adapter, and the item click and the
	 * handler both index into it.
	 */
	private ArrayList<MyOrderBean> list=new ArrayList<MyOrderBean>();
	
	private RelativeLayout emptyLayout;//查询结果空的布局
	private TextView emptyText;
	private OrdersTabView ordertabview;
	
	private MyOrderListRefreshReceiver  receiver;//订单列表
	
	
	/**
	 * Starts the screen with the tab index under key index; passing -1 opens it with no tab
	 * selected.
	 */
	public static void show(Activity context,int index){
		Intent intent=new Intent(context,MyOrdersActivity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("index", index);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		 tabIndex = bundle.getInt("index");
	}
	
	@Override
	protected void setupViews(Bundle savedInstanceState) {

		setContentView(R.layout.my_orders_layout);
		
		// Registered here and unregistered in onDestroy, so the receiver is active for the
		// activity's lifetime.
		receiver = new MyOrderListRefreshReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("myOrderList");
		registerReceiver(receiver, filter);//注册广播
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	
	@Override
	protected void initView() {

		// Tab index i maps to status string i+3, the same offset getListStatusData uses for
		// counts; for example, tab 0 is status 3.
		orderStatus=""+(tabIndex+3);
		emptyText = (TextView) findViewById(R.id.empty_text);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		
		((TopView) findViewById(R.id.topview)).setAppTitle("秒杀记录");

		ordertabview = (OrdersTabView) findViewById(R.id.ordertabview);
		ordertabview.setTitles(initTabsTitle());
		// An index of -1 hides the tab indicator lines instead of selecting a tab.
		if (tabIndex==-1) {
			isAll=true;
			ordertabview.setLinesHidden();
		} else {
			ordertabview.setActionTab(tabIndex);
		}
		
		ordertabview.setViewColor(getResources().getColor(R.color.line_gray),
				getResources().getColor(R.color.light_black), getResources().getColor(R.color.light_black));
		// A tab tap selects that tab, goes back to page 1 and reloads the list from scratch.
		ordertabview.setTabsOnClickLinstener(new TabsView.TabsViewOnClickLinstener() {
			@Override
			public void onClick(int i) {
				isAll=false;
				pageNO = 1;
				ordertabview.setActionTab(i);
				orderStatus=""+(i+3);
				getListData(true);
			}
		});

		listview = (PullToRefreshListView) findViewById(R.id.listview);
		adapter = new MyOrdersAdapter(this,handler);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is one past the list index, so position 1 maps to the first
				// order.
				final MyOrderBean bean = list.get(position-1);
				OrderDetailActivity.show(MyOrdersActivity.this, bean.getOrder_id());
			}
		});
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNO = 1;
				getListData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number is increased before the request and is rolled back on
				// failure, so a failed load-more asks for the same page on the next pull.
				pageNO++;
				getListData(false);
			}
		});

		
		// The first load runs only after the adapter and listeners are in place, since its
		// callbacks use them.
		getListData(true);
		getListStatusData();
	}

	/**
	 * Empties the goods list nested in every order before emptying the outer list.
	 */
	private void clearList()
	{
		for(int i=0;i<list.size();i++)
		{
			list.get(i).getGoods_info().clear();
		}
		list.clear();
	}
	/**
	 * 获取我的订单列表
	 */
	private void getListData(boolean bFlag){
		
		// bFlag true means a fresh load that replaces the list; false appends the next page. The
		// adapter is pointed at the list before the request goes out.
		showProgressDialog();
		adapter.setData(list);
		
		JSONObject obj = new JSONObject();
		try {

			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			obj.put("uid", uid);
			obj.put("page", pageNO);
			obj.put("pagesize", 10);
			obj.put("order_type",11 );
		} catch (Exception e) {}

		VolleyTask task = new VolleyTask(Constants.URL_SECKILL_ORDER_LIST);
		task.initPOST(obj, true, new DataTaskListener() {
			
			@Override
			public void success(String data) {
				dismissProgressDialog();
				
				try {
					JSONObject obj=new JSONObject(data);
					// A flag of "1" marks success; any other flag shows the server message, or a
					// default text when it is empty, but only while on page 1.
					if(obj.getString("flag").equals("1")){
						listview.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						ArrayList<MyOrderBean> orders= new ObjectMapper().readValue(obj.getString("data"),new TypeReference<ArrayList<MyOrderBean>>(){});
						// An empty page on a fresh load clears the whole list and shows the empty
						// view; an empty load-more page keeps the earlier pages.
						if(orders.size()>0){
							if(bFlag)
							{
								clearList();
							}
							list.addAll(orders);
							adapter.setData(list);
						}else if(bFlag){
							list.clear();
							adapter.setData(list);
							emptyLayout.setVisibility(View.VISIBLE);
							listview.setVisibility(View.GONE);
							emptyText.setText("没有相关订单");
						}
					}else{
						if(pageNO==1){
							emptyLayout.setVisibility(View.VISIBLE);
							listview.setVisibility(View.GONE);
							emptyText.setText(TextUtils.isEmpty(obj.getString("message")) ? "没有获取到商品" : obj.getString("message"));
						}
					}
				} catch (Exception e) {
					emptyLayout.setVisibility(View.VISIBLE);
					emptyText.setText("商品获取失败");
					listview.setVisibility(View.GONE);
					e.printStackTrace();
				}
				// Runs on every reply path, ending the refresh animation and re-enabling both pull
				// directions.
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				// A failed fresh load empties the list, and only a failure on page 1 swaps the
				// list for the error text.
				if(bFlag)
				{
					list.clear();
					adapter.setData(list);
				}
				if(pageNO==1){
					emptyLayout.setVisibility(View.VISIBLE);
					emptyText.setText(error.getMessage());
					listview.setVisibility(View.GONE);
				}
				if(!bFlag){
					pageNO--;
				}
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);
				
			}
		});
	
	}
	
	/**
	 * 获取订单状态数目统计
	 */
	private void getListStatusData(){
		
		JSONObject obj = new JSONObject();
		try {
			// The user id is sent here as the stored string, not parsed to an int as in
			// getListData.
			obj.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {}
		
		VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_STATISTIC);
		task.initPOST(obj, true, new DataTaskListener() {
			
			@Override
			public void success(String data) {
				ArrayList<OrderCountBean> list=new ArrayList<OrderCountBean>();
				JSONObject obj;
				try {
					obj = new JSONObject(data);
				
				// If parsing fails, list stays empty, so every badge below ends up at 0.
				list = new ObjectMapper().readValue(obj.getString("data"),new TypeReference<ArrayList<OrderCountBean>>(){});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
				// Badges for tabs 0 to 4 are zeroed first so statuses absent from the reply show
				// 0. Each status "3" to "7" then sets the tab at status minus 3; for example,
				// status "5" with total "2" puts 2 on tab 2. Other statuses are ignored.
				ordertabview.setCounts(0,0);
				ordertabview.setCounts(1,0);
				ordertabview.setCounts(2,0);
				ordertabview.setCounts(3,0);
				ordertabview.setCounts(4,0);
			
			for (int i = 0;i<list.size();i++) {
				OrderCountBean bean = list.get(i);
				if(bean.getStatus().equals("3")){
					ordertabview.setCounts(0,Integer.parseInt(bean.getTotal()));
				}
				else if(bean.getStatus().equals("4")){
					ordertabview.setCounts(1,Integer.parseInt(bean.getTotal()));
				}
				else if(bean.getStatus().equals("5")){
					ordertabview.setCounts(2,Integer.parseInt(bean.getTotal()));
				}
				else if(bean.getStatus().equals("6")){
					ordertabview.setCounts(3,Integer.parseInt(bean.getTotal()));
				}
				else if(bean.getStatus().equals("7")){
					ordertabview.setCounts(4,Integer.parseInt(bean.getTotal()));
				}
			}
			
		}
			
			// A failed count request leaves the current badges unchanged.
			@Override
			public void fail(VolleyTaskError error) {
			}
		});
	}
	
	/**
	 * Six titles in tab order; tab i corresponds to status i+3.
	 */
	private ArrayList<String> initTabsTitle() {
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("待付款");
		titles.add("待抢单");
		titles.add("已接单");
		titles.add("采购中");
		titles.add("配送中");
		titles.add("已完成");
		return titles;
	}
	
	/**
	 * 通过handler实现listview各点击事件监听
	 */
	private Handler handler = new Handler() {
		// Messages come from the adapter built with this handler; msg.what is the index of the
		// order in list.
		public void handleMessage(Message msg) {
			final int position = msg.what;
			final MyOrderBean bean = list.get(position);
			
			final int status = Integer.parseInt(bean.getStatus());
			
			// Statuses below 5 offer a cancel dialog, where callback value 1 starts cancellation;
			// status 7 opens the final order screen, and statuses 5 and 6 do nothing.
			if (status<5) {
				CommonDialogActivity.show(MyOrdersActivity.this, "是否取消订单？", new CommonDialogActivity.ClickCallBack() {

					@Override
					public void callback(int i) {
						if (i == 1) {
							cancelOrderTask(position,bean.getOrder_id());
						}
						
					}
				});
				
			}else if(status==7)
			{
				FinalOrderActivity.show(MyOrdersActivity.this, bean.getOrder_id());
			}
		};
	};
	
	/**
	 * 取消订单请求
	 * @param index
	 * @param orderID
	 */
	private void cancelOrderTask(final int index,final String orderID){
		// Both callbacks hide this waiting tip first, before any parsing.
		Tips.showWaitingTips(MyOrdersActivity.this);
		
		JSONObject obj=new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("order_id", orderID);
			
		} catch (Exception e) {}
		VolleyTask task=new VolleyTask(Constants.ORDER_CANCELORDER);
		task.initPOST(obj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				Tips.hiddenWaitingTips(MyOrdersActivity.this);
				try {
					JSONObject obj=new JSONObject(data);
					if(obj.getString("flag").equals("1")){
						Tips.showTips(MyOrdersActivity.this,  "订单取消成功");
						// On success the row is removed locally by index rather than by reloading
						// the list, and only the counts are refetched.
						list.remove(index);
						adapter.notifyDataSetChanged(); 
						if(list.size()<1){
							emptyLayout.setVisibility(View.VISIBLE);
							listview.setVisibility(View.GONE);
							emptyText.setText("快去下单吧");
						}
						
						getListStatusData();
						
					}else{
						Tips.showTips(MyOrdersActivity.this, "订单取消失败");
					}
				} catch (Exception e) {
				}
				
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				Tips.hiddenWaitingTips(MyOrdersActivity.this);
				// Both buttons of the error dialog do nothing, and the order stays in the list.
				CommonDialogActivity.show(MyOrdersActivity.this, "提示", error.getMessage(), 
						"确定", "取消", new CommonDialogActivity.ClickCallBack() {
							
							@Override
							public void callback(int arg) {
								
								
							}
						});
			}
		});
		
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Result codes 6452 and 403 both trigger a refetch, but only when the result extras set
		// isNeedFresh. As on the broadcast path, pageNO is reset to the first page.
		if (arg1 == 6452) {
			if (arg2 != null) {
				boolean isFresh = arg2.getExtras().getBoolean("isNeedFresh");
				if (isFresh) {
					pageNO=1;
					getListData(true);
					getListStatusData();
				}
			}
		}else if (arg1 == 403) {
			if (arg2 != null) {
				boolean isFresh = arg2.getExtras().getBoolean("isNeedFresh");
				if (isFresh) {
					pageNO=1;
					getListData(true);
					getListStatusData();
				}
			}
		}
	}
	
	//广播 刷新订单列表
	public class MyOrderListRefreshReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any myOrderList broadcast restarts from page 1 and reloads both the list and the tab
			// counts.
			pageNO=1;
			getListData(true);
			getListStatusData();
		}
	}
	
	
}
