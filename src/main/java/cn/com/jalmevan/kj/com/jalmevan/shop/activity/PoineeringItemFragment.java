/*
 * Shows one category's innovation content as a pull-to-refresh list loaded page by page. initView
 * binds the adapter to the shared allListBean list and triggers the first load; pulling down
 * resets page to 1 and reloads, and pulling up asks for the next page. initDataRightLv posts app,
 * class, category_id, p and psize. On success it replaces the list (page 1) or extends it, stores
 * totalpage and advances page. Tapping a row opens WebViewActivity for that row's content id.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.PoineeringItemAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJInnovationContent;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.view.WebViewActivity;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class PoineeringItemFragment extends Fragment implements DataTaskListener {
	private PoineeringItemAdapter itemAdapter;
	private PullToRefreshListView partListView;
	private ListView lv_home_right;
	private ArrayList<KJInnovationContent.data.Info> allListBean = new ArrayList<>();
	/**
	 * Next page to request, starting at 1; it is incremented after every successful response, so
	 * after pages 1 to 3 have loaded it holds 4.
	 */
	private int page = 1;
	private final int psize = 10;
	/**
	 * -1 means no response has arrived yet, which disables the last-page check; each successful
	 * response overwrites it.
	 */
	public int totalpage = -1;
	private String categoty_id;

	/**
	 * The category id is kept in the arguments, so a fragment that the system re-creates with the
	 * no-argument constructor still has it.
	 */
	public PoineeringItemFragment() {
	}

	public PoineeringItemFragment(String category_id) {
		Bundle args = new Bundle();
		args.putString("category_id", category_id);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		categoty_id = getArguments().getString("category_id");
		View view = inflater.inflate(R.layout.poineering_kj_fragment, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		partListView = (PullToRefreshListView) view
				.findViewById(R.id.part_listView);
		lv_home_right = partListView.getRefreshableView();
		itemAdapter = new PoineeringItemAdapter(getActivity(),allListBean);
		lv_home_right.setAdapter(itemAdapter);
		partListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {// 下拉刷新
						// Resetting before the request makes the success handler clear the old
						// rows and scroll back to the top.
						page = 1;
						initDataRightLv(0);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {// 上拉加载
						initDataRightLv(1);
					}
				});
		lv_home_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Looks up the row by the id argument rather than the position, then opens its
				// content id in WebViewActivity.
				WebViewActivity.show(getActivity(),itemAdapter.getItem((int)l).getContent_id());
			}
		});

		initDataRightLv(-1);
	}

	private void initDataRightLv(final int is_pull) {
		// Example: with totalpage 3 and page 4 after three loads, a pull-up stops here and sends
		// no request; PULL_FROM_START turns off pull-up until a later success sets BOTH again.
		if(page > totalpage && totalpage != -1){
			partListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			Toast.makeText(getActivity(),"已经最后一页",Toast.LENGTH_SHORT).show();
			// The refresh indicator is closed after a one-second delay through a Handler instead
			// of at once.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					partListView.onRefreshComplete();
				}
			},1000);
		}else{
			KJVolleyTask tv =  new KJVolleyTask();
			tv.initPOST(getActivity(), new HashMap<String, Object>() {
				{
					put("app","Innovation");
					put("class","GetInnovationContent");
					put("category_id",categoty_id);
					put("p",page);
					put("psize",psize);

				}
			}, false, new DataTaskListener() {
				@Override
				public void success(String data) {
					((BasicActivity) getActivity()).dismissProgressDialog();
					KJInnovationContent.data innovationContent = null;
					try {
						innovationContent = new ObjectMapper().readValue(data, KJInnovationContent.data.class);
						totalpage = innovationContent.getTotalpage();
						// Re-enables pull-up after a last-page stop; a pull-down resets page to 1,
						// passes the check and reaches here.
						partListView.setMode(PullToRefreshBase.Mode.BOTH);
						if (innovationContent != null && innovationContent.getInfo() != null) {
							if (page == 1) {
								// Page 1 replaces the list, and later pages append to it.
								allListBean.clear();
							}
							allListBean.addAll(innovationContent.getInfo());
							itemAdapter.setData(allListBean);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally{
						// Runs even when parsing throws, so the refresh indicator always closes on
						// a successful response.
						partListView.onRefreshComplete();
					}
					if(page == 1){
						lv_home_right.setSelection(0);
					}
					// Runs after the try block, so page advances even when parsing failed.
					page++;
				}

				@Override
				public void fail(VolleyTaskError error) {
					partListView.onRefreshComplete();
					Tips.showTips(getActivity(),error.getMessage());
				}
			});
		}

	}

	@Override
	public void success(String data) {

	}

	@Override
	public void fail(VolleyTaskError error) {

	}
}
