/*
 * Shows the signed-in user's point history as a paged pull-to-refresh list, with the current point
 * total in the header. initView wires the list and starts the first load. loadData posts the
 * encrypted login token and the shared page counter. Its success callback replaces or extends
 * allListBean, hands that list to the adapter and advances page. doAfter then switches between the
 * list and the empty-state text, and the total is fetched again in every onResume.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PointDetailListBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分明细
 */
public class PointTaskListActivity extends BasicActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {

	PointDetailListAdapter pointDetailListAdapter ;
	/**
	 * Next page to request: set to 1 for the first load and for pull-down, and incremented after
	 * each successful response, so all loads share it.
	 */
	private int  page = 1;
	private  TopView topView;
	private int sorce;
	private TextView my_point_txt;

	/**
	 * Rows gathered across pages; the adapter receives this same list after each success.
	 */
	private ArrayList<TaskDetailItemBean> allListBean = new ArrayList<TaskDetailItemBean>();
	private LinearLayout point_detail_layout;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView listView;
	private TextView nodataText;

	@Override
	protected void onInitParams(Bundle bundle) {
		if( bundle != null ){
			// Bundle.getInt returns 0 for a missing key, so the header shows 0 until getUserPoint
			// answers.
			sorce = bundle.getInt("sorce");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_point_market_task_list_layout);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("我的积分");
		my_point_txt = (TextView) findViewById(R.id.my_point_txt);
		my_point_txt.setText(sorce + "");
		point_detail_layout = (LinearLayout) findViewById(R.id.point_detail_layout);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.point_detail_list);
		listView = mPullToRefreshListView.getRefreshableView();
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Reset before loadData so the request body itself asks for page 1.
						page = 1;
						loadData(0);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Requests whatever page the last success left: after pages 1 and 2 have
						// loaded, page is 3.
						loadData(1);
					}
				});
		nodataText = (TextView) findViewById(R.id.point_detail_list_nodata_txt);
		point_detail_layout.setOnClickListener(this);
		pointDetailListAdapter = new PointDetailListAdapter(mActivity);
		listView.setAdapter(pointDetailListAdapter);
		listView.setOnItemClickListener(this);
		// -1 marks the initial load, the only case that shows the progress dialog.
		loadData(-1);
	}

	// is_pull: -1 first load with progress dialog, 0 pull-down refresh, 1 load next page
	private void loadData(int is_pull) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(),
					"YOUR_AES_KEY"));
			// page is read here, before the reset below, so that reset only changes how the
			// response is merged.
			jobj.put("page", page);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (is_pull < 1) {
			page = 1;
		}
		if (is_pull < 0) {
			showProgressDialog();
		}
		VolleyTask vt = new VolleyTask(Constants.POINT_RUNNINGACC);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ObjectMapper mapper = new ObjectMapper();
					PointDetailListBean detailListBean = mapper.readValue(data, PointDetailListBean.class);
					if (detailListBean != null && detailListBean.getData() != null) {
						// page 1 means a fresh load, so earlier rows are dropped rather than
						// repeated.
						if(page == 1)
							allListBean.clear();
						allListBean.addAll(detailListBean.getData());
						
						pointDetailListAdapter.setData(allListBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Stops the pull indicator even when parsing throws.
					mPullToRefreshListView.onRefreshComplete();
				}
				if (page == 1)
					listView.setSelection(0);
				// After the first load page becomes 2, which the next pull-up requests.
				page++;
				doAfter();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				mPullToRefreshListView.onRefreshComplete();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	/**
	 * Decides only by the accumulated list, so an empty later page keeps earlier rows visible.
	 */
	private void doAfter() {
		if(allListBean.size() > 0){
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			nodataText.setVisibility(View.GONE);
		}else{
			mPullToRefreshListView.setVisibility(View.GONE);
			nodataText.setVisibility(View.VISIBLE);
		}
		
	}

	private void getUserPoint(){
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.USER_GETPOINT);
		task.initPOST(data, new DataTaskListener() {
			
			@Override
			public void success(String data) {
				JSONObject obj;
				try {
					obj = new JSONObject(data);
					// A missing or non-integer "curr" lands in the catch and leaves the old number
					// displayed.
					sorce = obj.getInt("curr");
					my_point_txt.setText(sorce + "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, so the header picks up points changed elsewhere.
		getUserPoint();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.point_detail_layout:
			Intent intent = new Intent(this, PointGetDescribeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
