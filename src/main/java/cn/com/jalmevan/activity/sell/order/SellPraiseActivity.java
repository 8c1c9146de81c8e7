/*
 * Lists the users who liked one goods item (the "点赞列表" screen). The goods_id is passed in through
 * show()'s extras and read back in onInitParams. initView loads the first page once, with a
 * progress dialog. Pull-down reloads page 1 and replaces the rows, and pull-up requests the next
 * page and appends it. getPraiseList posts goods_id and page to URL_PRAISE_LIST and merges the
 * parsed PraiseBean data into the list the adapter shows. Tapping a row opens that user's profile.
 */
package cn.com.jalmevan.activity.sell.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.adapter.PraiseAdapter;
import cn.com.jalmevan.activity.sell.beans.PraiseBean;
import cn.com.jalmevan.activity.sell.user.PersonInfoActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.views.SellTopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sell 点赞列表
 * 
 * 
 */
public class SellPraiseActivity extends BasicActivity {

	private SellTopView topView = null;
	private PullToRefreshListView listView = null;
	
	private PraiseAdapter adapter = null;
	private List<PraiseBean.DataBean> list = new ArrayList<PraiseBean.DataBean>();
	/**
	 * Stays empty until onInitParams reads the extra. Every page request sends it.
	 */
	private String goods_id = "";
	private int pageNum = 1;
	
	/**
	 * Puts goods_id into the extras under the key that onInitParams reads back.
	 */
	public static void show(Activity mActivity, String goods_id) {
		Intent intent = new Intent(mActivity, SellPraiseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", goods_id);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		// Bundle.getString returns null when the key is missing, and that null is then sent in the
		// request body.
		goods_id = bundle.getString("goods_id");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sell_praise);
	}

	@Override
	protected void initView() {
		topView = (SellTopView) findViewById(R.id.topview);
		topView.setAppTitle("点赞列表");
		listView = (PullToRefreshListView) findViewById(R.id.sell_praise_listview);
		adapter = new PraiseAdapter(SellPraiseActivity.this);
		listView.setAdapter(adapter);
		// The first load runs here rather than in onResume, so it happens once per creation and
		// not on every return to the screen.
		getPraiseList(true, true);
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1 and passes bFlag true, so the existing rows are
				// replaced.
				pageNum = 1;
				getPraiseList(false, true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advanced before the request. fail() takes it back down so a retry asks for the
				// same page.
				pageNum++;
				getPraiseList(false, false);
			}
			
		});
		listView.setOnItemClickListener(new MyOnItemClickListener());
	}
	
	/**
	 * @param bLoading 是否对话框
	 * @param bFlag 是否清空
	 */
	private void getPraiseList(boolean bLoading, boolean bFlag){
		if(bLoading){
			showProgressDialog();
		}
		JSONObject jobj = new JSONObject();
		try {
			// The body carries only goods_id and page, with no user id or login token.
			jobj.put("goods_id", goods_id);
			jobj.put("page", pageNum);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		VolleyTask tv = new VolleyTask(Constants.URL_PRAISE_LIST);
		tv.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					ObjectMapper mapper = new ObjectMapper();
					PraiseBean praiseBean = mapper.readValue(data, PraiseBean.class);
					// An empty or null page changes nothing. A null data list throws and is caught
					// below.
					if (praiseBean != null && praiseBean.getData().size() > 0) {
						if(bFlag){
							list.clear();
						}
						list.addAll(praiseBean.getData());
						adapter.setList(list);
						// Fewer than 20 items means this is the last page, so pull-up is turned
						// off. A full page of 20 keeps both directions on.
						if (praiseBean.getData().size() < 20) {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					}
				} catch (Exception e) {
				}
				// Placed after the catch, which drops parse errors without logging, so the dialog
				// and the refresh indicator are always cleared.
				dismissProgressDialog();
				listView.onRefreshComplete();
			}

			@Override
			public void fail(VolleyTaskError error) {
				// Only a failed load-more rolls the page back. A failed refresh leaves pageNum at
				// 1.
				if(!bFlag){
					pageNum--;
				}
				dismissProgressDialog();
				listView.onRefreshComplete();
				Tips.showTips(error.getMessage(), 1, SellPraiseActivity.this);
			}
			
		});
	}
	
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// the list view's header occupies position 0
			position = position - 1;
			if(position >= 0 && position < list.size()){
				// Opens the profile for the uid in the liking user's uinfo for the tapped row.
				PersonInfoActivity.show(SellPraiseActivity.this,list.get(position).getUinfo().getUid());
			}
		}
		
	}
}
