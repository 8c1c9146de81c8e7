/*
 * Shows a paged, pull-to-refresh list of goods for one search key, where iType picks the request:
 * 0 sends a keyword search, 1 or 2 send a tag search carrying the type, and 3 lists goods under a
 * parent_id. show() packs the key, iType and title into the Intent extras, and onInitParams reads
 * them back. setupViews builds the list and its adapter, then initView wires the loading view and
 * sends the first request. All requests go through getSearchTask and share pageNO. Pull-down
 * resets it to 1, pull-up raises it, and a failed request rolls it back. A successful page 1
 * replaces the list, while later pages are appended to it.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.adapter.SellHomeAdapter;
import cn.com.jalmevan.activity.sell.beans.SellHomeBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellSearchResultActivity extends BasicActivity{
	/**
	 * Holds every page loaded so far; the adapter is handed this same list after each successful
	 * load.
	 */
	private   ArrayList<SellHomeBean>  list = new ArrayList<SellHomeBean>();
	private   String searchKey;
	/**
	 * Chooses the endpoint and body in getSearchTask; a value outside 0 to 3 builds no task, so no
	 * request is sent.
	 */
	private   int iType = 0;
	private   String titleName = "";
	private   BitmapUtils bitmapUtils;
	private   PullToRefreshListView  listview;
	private   SellHomeAdapter adapter;
	private   LoadingView loadingview;
	private   SellTopView  sellTopview;
	/**
	 * One-based page number sent as "page". The refresh handlers change it before calling
	 * getSearchTask, and the callbacks read it again later to decide whether to clear or roll
	 * back.
	 */
	private   int pageNO = 1; 
	
	/**
	 * The extra keys here must match the ones read in onInitParams.
	 */
	public static void show(Activity activity, String key, int iType, String titleName) {
		Intent intent = new Intent(activity, SellSearchResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("key", key);
		bundle.putInt("iType", iType);
		bundle.putString("titleName", titleName);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		searchKey = bundle.getString("key");
		iType = bundle.getInt("iType");
		titleName = bundle.getString("titleName");
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.sell_search_result_layout);
		
		bitmapUtils = new BitmapUtils(this);
		sellTopview = (SellTopView)findViewById(R.id.selltopview);
		sellTopview.setAppTitle(titleName);
		listview = (PullToRefreshListView)findViewById(R.id.listview);
	    // Lets the image loader pause its work during a fling but not during a normal touch
	    // scroll.
	    listview.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,false,true));
		adapter = new SellHomeAdapter(this, bitmapUtils);
		listview.setAdapter(adapter);
		 listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Restarting at page 1 makes the success handler clear the old rows before
					// adding new ones.
					pageNO = 1;
					getSearchTask();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// The page is raised before the request is sent. If the request fails, fail()
					// lowers it again, for example 3 becomes 4 and then goes back to 3.
					pageNO ++ ;
					getSearchTask();
				}
			});
	}

	@Override
	protected void initView() {
		loadingview = (LoadingView)findViewById(R.id.loadingview);
		loadingview.setLoadingClickListener(new LoadingView.LoadingClickListener() {
			@Override
			public void onClick(View v) {
				// A retry from the loading view asks for the current pageNO again.
				getSearchTask();
			}
		});
		// The first load uses page 1 because pageNO starts at 1.
		getSearchTask();
	}
	
	/**
	 * 搜索结果
	 */
	private void getSearchTask(){
		// Builds the body for the chosen iType. Every branch sends school_id and page, and only
		// type 3 also sends the user id.
		JSONObject data = new JSONObject();
		VolleyTask task = null ;
			if(iType == 0 ){
				try {
					data.put("keyword", searchKey);
					data.put("page", pageNO);
					data.put("school_id",PersonSharePreference.getUserSchoolID());
					task = new VolleyTask(Constants.URL_SEARCH_GOODS);
				} catch (Exception e) {
				}
			}else if(iType == 1 || iType ==2 ){
				try {
					data.put("tag", searchKey);
					data.put("page", pageNO);
					data.put("school_id",PersonSharePreference.getUserSchoolID());
					data.put("type",iType);
					task = new VolleyTask(Constants.URL_SEARCH_HOT_FEATURE);
				} catch (Exception e) {
				}
			}else if(iType == 3){
				try {
					data.put("uid", PersonSharePreference.getUserID());
					data.put("school_id",PersonSharePreference.getUserSchoolID());
					data.put("parent_id", searchKey); 
					data.put("page", pageNO);
					task = new VolleyTask(Constants.URL_SELL_INDEX);
				} catch (Exception e) {
				}
			}
			
		if(task != null){
			task.initPOST(data, true, new DataTaskListener() {
				@Override
				public void success(String data) {
					try {
						  // The response must contain message and data.goods_list. If any key is
						  // missing or the items can't be mapped, the catch shows the
						  // no-more-goods tip and the list is left unchanged.
						  JSONObject obj = new JSONObject(data);
						  obj.getString("message");
						  JSONObject jobj = obj.getJSONObject("data");
						  JSONArray ja = jobj.getJSONArray("goods_list");
						  ObjectMapper mapper = new ObjectMapper();
						  ArrayList<SellHomeBean> items = mapper.readValue(ja.toString(), new TypeReference<ArrayList<SellHomeBean>>(){});
						  
						  // An empty page leaves the list as it is and only shows a tip. pageNO is
						  // not lowered here, so after an empty page 4, the next pull-up asks for
						  // page 5.
						  if (items != null && items.size() > 0) {
							if(pageNO==1){
								list.clear();
							}
							list.addAll(items);
							adapter.setData(list);
						}else{
							Tips.showTips("没有更多商品");
							}
							// The loading view is hidden only when parsing succeeds.
							loadingview.hidden();
				
						}catch (Exception e) {
							Tips.showTips("没有更多商品");
						}
					    // Refreshing is ended on every success path. Setting mode BOTH keeps both
					    // pull directions enabled.
					    listview.onRefreshComplete();
					    listview.setMode(PullToRefreshBase.Mode.BOTH);
				}
				@Override
				public void fail(VolleyTaskError error) {
					// Rolls back the page that pull-up raised, but never goes below 1.
					if (pageNO > 1) {
						pageNO--;
					}
					listview.onRefreshComplete();
					listview.setMode(PullToRefreshBase.Mode.BOTH);
					// The loading view shows the error so that tapping it can retry.
					loadingview.setLoadingError(error.getMessage());
					Tips.showTips(SellSearchResultActivity.this,  error.getMessage());
				}
			});
		}
	}

}
