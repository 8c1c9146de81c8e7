/*
 * Shows a paged, pull-to-refresh list of stock orders (order_type 2) for the manager's building,
 * and opens an order's detail screen when a row is tapped. onDisplay and pull-down both reset to
 * page 1; pull-up asks for whatever page is next. Each response is added to allListBean, the one
 * list shared by the adapter and the click handler. page moves forward after every successful
 * response, and doAfter then switches between the list and the empty-state layout.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.StockGoodsListAdapter;
import cn.com.jalmevan.activity.beans.StockGoodsListBean;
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

import org.json.JSONObject;

public class TempleManagerStockTableFragment extends BaseFragment {
	LayoutInflater inflater;
	
	private PullToRefreshListView mPullToRefreshListView;
	private ListView listView;
	private StockGoodsListAdapter stockGoodsListAdapter;
	/**
	 * Holds rows across pages; it is cleared only when a response arrives while page is still 1.
	 */
	private List<StockGoodsListBean.StockGoodsBean> allListBean = new ArrayList<StockGoodsListBean.StockGoodsBean>();

	/**
	 * Next page to request; after page 1 loads successfully it holds 2, so the next pull-up asks
	 * for page 2.
	 */
	private int page = 1;
	private RelativeLayout empty_layout;
	private ImageView empty_img;
	private TextView empty_text;

	/**
	 * Stays true until a response with non-null data arrives, so later onDisplay loads run without
	 * the progress dialog.
	 */
	private boolean isFirstLoad = true;
	private int clickPosition = -1;

	@Override
	public void onClick(View v) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_gnomes_temple_manager_sale;
	}

	@Override
	public void initView(View view) {
		inflater = LayoutInflater.from(getActivity());

		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.gnomes_temple_manager_sale_list);
		
		empty_layout = (RelativeLayout) view.findViewById(R.id.empty_layout);
		empty_img = (ImageView) view.findViewById(R.id.empty_img);
		empty_img.setVisibility(View.GONE);
		empty_text = (TextView) view.findViewById(R.id.empty_text);
		empty_text.setText("老板，当前还木有任何进货单信息哦！");
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting before the load makes the success handler clear the list and scroll to
				// the top instead of appending.
				page = 1;
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page was already advanced by the previous success, so this requests the next
				// unseen page.
				loadData(1);
			}
		});

		listView = mPullToRefreshListView.getRefreshableView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
				// Offset by one: list position 1 maps to allListBean index 0, which assumes one
				// row sits above the data in the ListView.
				clickPosition = (position - 1);

				Intent intent = new Intent(getActivity(), TempleManagerStockTableOrderDetailActivity.class);
				Bundle bundle = new Bundle();
				// Only the order id is passed; the detail activity reads it back under the same
				// "oid" key.
				bundle.putInt("oid", allListBean.get(clickPosition).getOrder_id());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		stockGoodsListAdapter = new StockGoodsListAdapter(getActivity());
		listView.setAdapter(stockGoodsListAdapter);
	}
	

	@Override
	public void onDisplay() {
		// Loads only when the BaseFragment flags say the fragment is both visible and has its
		// views ready.
		if (isVisiable) {
			if (isPrepared) {
				page = 1;
				loadData(-1);
			}
		}
	}

	@Override
	public void onInvisiable() {
	}

	@Override
	public void onResumeplay() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * is_pull is -1 for a display load, 0 for pull-down and 1 for pull-up; only the negative value
	 * can show the progress dialog.
	 */
	private void loadData(final int is_pull) {
		JSONObject jobj = new JSONObject();
		// If a field fails (for example a non-numeric user id), the exception is printed and the
		// request is still sent with the fields already put.
		try {
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("uid", uid);
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES256_KEY_PLACEHOLDER"));
			jobj.put("build_id", build_id);
			jobj.put("page", page);
			jobj.put("order_type", 2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (is_pull<0&&isFirstLoad) {
			showProgressDialog();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDERMASTER_LIST);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();

				try {
					ObjectMapper objectMapper=new ObjectMapper();
					StockGoodsListBean stockGoodsListBean = objectMapper.readValue(data, StockGoodsListBean.class);
					if (stockGoodsListBean != null) {
						if (stockGoodsListBean.getData() != null) {
							isFirstLoad=false;
							if (page == 1) {

								// Clearing only on page 1 makes pull-down replace the list while
								// pull-up appends to it.
								allListBean.clear();
							}

							allListBean.addAll(stockGoodsListBean.getData());
							stockGoodsListAdapter.setData(allListBean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					// In finally so the refresh indicator stops even when parsing throws.
					mPullToRefreshListView.onRefreshComplete();
				}

				if (page == 1) {
					listView.setSelection(0);
				}

				// Runs after any success callback, even when the body had no data or failed to
				// parse.
				page++;

				doAfter();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();

				Tips.showTips(getActivity(), error.getMessage());
				// page is left unchanged on failure, so the next pull-up asks for the same page
				// again.
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
	
	/**
	 * Shows the list when it holds at least one row; otherwise it hides the list and shows the
	 * empty layout set up in initView.
	 */
	private void doAfter(){
		if(allListBean.size()>0)
		{
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			empty_layout.setVisibility(View.GONE);
		}
		else
		{
			mPullToRefreshListView.setVisibility(View.GONE);
			empty_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int[] getCanBeClickedViewID() {
		return null;
	}
}
