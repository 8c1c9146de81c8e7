/*
 * Shows a paged list of reviews for either a user or a company, seeded from an optional list
 * passed in the intent and filled by POST requests. setupViews reads the ids and the passed list,
 * initView binds the list to a pull-to-refresh view and loads the first page only when nothing was
 * passed, and initDataRightLv picks the endpoint. The response handler in getData parses the JSON,
 * replaces or extends the list shared with the adapter, and advances the page counter. The refresh
 * callbacks and that handler share page and totalpage.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.WholeReviewAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJScoreGetScoreContent;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class WholeReviewActivity extends BasicActivity implements View.OnClickListener,DataTaskListener {
	private TopView topview;

	WholeReviewAdapter adapter;
	private String userId;
	private String companyId;
	private TextView tvCommpany;

	private ListView listView;
	private PullToRefreshListView wholeListView;
	private ArrayList<KJScoreGetScoreContent.Data.Info> allListBean;
	/**
	 * Next page to request: it starts at 1, pull-down resets it, and each parsed, non-empty
	 * response advances it; totalpage stays -1 until such a response arrives, which disables the
	 * last-page check.
	 */
	private int page=1;
	private final int psize=10;// 一次分页条数
	public int totalpage=-1;// 网络数据总页数

	@Override
	protected void onInitParams(Bundle parms) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {

		setContentView(R.layout.activity_kj_wholereview);
		companyId = getIntent().getStringExtra("companyId");
		userId = getIntent().getStringExtra("user_id");

		// If the extra is absent, an empty list is used so the adapter and the size check below
		// still work.
		allListBean = (ArrayList<KJScoreGetScoreContent.Data.Info>) getIntent().getSerializableExtra("data");
		if (allListBean == null) {
			allListBean = new ArrayList<KJScoreGetScoreContent.Data.Info>();
		}

	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.getAppTitle().setTextColor(Color.WHITE);
		topview.setAppTitle("评论列表");
		topview.setLeftImageResource(R.drawable.kj_fanhui);

		tvCommpany = (TextView) findViewById(R.id.tv_commpany);
		wholeListView = (PullToRefreshListView) findViewById(R.id.lv_wholereview);
		listView = wholeListView.getRefreshableView();
		adapter = new WholeReviewAdapter(this, allListBean);

		listView.setAdapter(adapter);

		wholeListView.setOnRefreshListener(
				new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						// Zero means no progress dialog, since the pull header already shows
						// activity.
						initDataRightLv(0);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						initDataRightLv(1);
					}
				});

		// A passed-in list is shown as is, without a request.
		if (allListBean.size() == 0) {
			initDataRightLv(-1);
		}
	}

	/**
	 * 加载评论列表数据，is_pull小于0时显示进度框
	 */
	private void initDataRightLv(int is_pull) {
		if (is_pull<0) {
			showProgressDialog();
		}
		// With totalpage 3, three successful loads leave page at 4, so 4 > 3 stops requests and
		// limits the list to pull-down only.
		if ((page>totalpage)&&totalpage!=-1) {
			wholeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			Toast.makeText(this, "已经最后一页", Toast.LENGTH_SHORT).show();

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					wholeListView.onRefreshComplete();
				}
			}, 1000);

		} else {

			// The "isstudent" extra selects the per-user endpoint keyed by user_id; otherwise the
			// company endpoint keyed by company_id is used.
			boolean isstudent = getIntent().getBooleanExtra("isstudent", false);

			if (isstudent) {
				getData("Cas","GetUserScoreContentList","user_id",userId);
			} else {
				getData("Company","ScoreGetScoreContent","company_id",companyId);
			}

		}
	}

	private void getData(final String app,final String mclass,final String company,final String id) {
		KJVolleyTask tv = new KJVolleyTask();
		tv.initPOSTips(this, new HashMap<String, Object>() {
			{

				put("app", app);
				put("class", mclass);
				// The key name comes from the caller, so one map serves both endpoints.
				put(company, id);
				put("p",page);
				put("psize",psize);
			}
		}, false, new DataTaskListener() {
			@Override
			public void success(String data) {

				dismissProgressDialog();
				try {
					ObjectMapper objectMapper = new ObjectMapper();
					KJScoreGetScoreContent.Data scoreContent = objectMapper.readValue(data,
							KJScoreGetScoreContent.Data.class);

					ArrayList<KJScoreGetScoreContent.Data.Info> info = scoreContent.getInfo();
					// An empty page shows the tv_commpany view and returns early, so totalpage,
					// mode and page stay unchanged; the finally block still ends the refresh.
					if (info.size() == 0) {
						tvCommpany.setVisibility(View.VISIBLE);
						return;
					}
					totalpage = scoreContent.getTotalpage();

					wholeListView.setMode(PullToRefreshBase.Mode.BOTH);

					if (scoreContent != null
							&& scoreContent.getInfo() != null) {
						// The first page replaces the list, and later pages are appended to it.
						if (page == 1) {
							allListBean.clear();
						}
						allListBean.addAll(scoreContent.getInfo());
						adapter.setData(allListBean);
						adapter.notifyDataSetChanged();
					}

				} catch (Exception e) {
					// A parse error is only printed, and execution still reaches the page
					// increment below.
					e.printStackTrace();
				} finally {
					wholeListView.onRefreshComplete();
				}

				if (page == 1) {
					listView.setSelection(0);
				}
				page++;
			}

			@Override
			public void fail(VolleyTaskError error) {
				// Failure leaves page unchanged, so the next pull asks for the same page again.
				wholeListView.onRefreshComplete();
				dismissProgressDialog();
				Tips.showTips(WholeReviewActivity.this, error.getMessage());
			}
		});
	}

	/**
	 * Requests report to the anonymous listener in getData, so these callbacks do nothing.
	 */
	@Override
	public void success(String data) {

	}

	@Override
	public void fail(VolleyTaskError error) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}
