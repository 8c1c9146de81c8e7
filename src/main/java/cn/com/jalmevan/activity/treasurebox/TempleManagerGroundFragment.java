/*
 * Lists goods currently on sale for the manager's building, page by page, with sorting, keyword
 * search and take-down. loadData posts the page, sort and keyword, then appends the results to
 * allListBean. The adapter shows that list, and doAfter uses it to switch between the list and the
 * empty view. Pull-down, onDisplay and the sort header's Handler reset page to 1 before loading,
 * while pull-up loads the next page. The page number rises only after a successful load.
 * setSalesStatus removes a row once the server accepts its take-down.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BaseFragment;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.SaleGoodsListAdapter;
import cn.com.jalmevan.activity.beans.SaleGoodsListBean;
import cn.com.jalmevan.activity.commodity.views.SortHeadView;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**功能：在售商品列表
 * 
 **/
public class TempleManagerGroundFragment extends BaseFragment {
	LayoutInflater inflater;
	private PullToRefreshListView mPullToRefreshListView;
	private SaleGoodsListAdapter saleGoodsListAdapter;
	private RelativeLayout empty_layout;
	private TextView empty_text;
	private SortHeadView sortHeadView;

	private ListView listView;

	/**
	 * Holds all loaded rows across pages. It is cleared when a page-1 load succeeds, and it is
	 * indexed by the adapter callbacks and item clicks.
	 */
	private List<SaleGoodsListBean.SaleGoodsBean> allListBean=new ArrayList<>();

	private int sort_id = 0;
	private String searchKey="";
	/**
	 * Page sent with the next request. It advances after each successful response, so after page 1
	 * loads, pull-up asks for page 2.
	 */
	private int page=1;
	/**
	 * True until the first response with data. It decides whether loads with code -1 show the
	 * progress dialog.
	 */
	private boolean isFirstLoad = true;

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initView(View rootView) {
		inflater = LayoutInflater.from(getActivity());
		mPullToRefreshListView=(PullToRefreshListView) rootView.findViewById(R.id.gnomes_temple_manager_sale_list);
		empty_layout=(RelativeLayout) rootView.findViewById(R.id.empty_layout);
		empty_text=(TextView) rootView.findViewById(R.id.empty_text);
		empty_text.setText("当前还没有在售商品哦！");
		//刷新监听
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-down clears the search text and reloads from page 1.
				searchKey="";
				sortHeadView.setSearchEditText(searchKey);
				page=1;
				loadData(0,searchKey);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up keeps the current keyword and page, which already points past the last
				// loaded page.
				loadData(1,searchKey);
			}
		});
		listView = mPullToRefreshListView.getRefreshableView();
		sortHeadView = new SortHeadView(getActivity());
		sortHeadView.setHandler(headviewHandler);
		// The sort header sits above the rows and reports sort and search choices through
		// headviewHandler.
		listView.addHeaderView(sortHeadView.getView());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int i,
									long l) {}
		});

		saleGoodsListAdapter = new SaleGoodsListAdapter(getActivity(), 1);
		saleGoodsListAdapter.setGoodsActionListener(new SaleGoodsListAdapter.GoodsActionListener() {
			
			@Override
			public void groundAction(int position, int action) {
				if (action == 1) {// 下架

					// Action 1 takes the goods down, and the adapter position indexes allListBean
					// directly.
					setSalesStatus(position,
							allListBean.get(position)
									.getGoods_id());
				}
			}

			@Override
			public void changeGoodsPrice(int position, String value) {

			}
		});
		listView.setAdapter(saleGoodsListAdapter);
		// This listener replaces the empty one set above.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View view,
					int position, long l) {
				// The clicked position is reduced by 2 before indexing allListBean, so position 2
				// opens the first item.
				PoolGoodsDetailActivity.show(getActivity(),allListBean.get(position-2).getGoods_id()+"");
			}
		});

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_gnomes_temple_manager_sale;
	}

	@Override
	public int[] getCanBeClickedViewID() {
		return null;
	}

	@Override
	public void onDisplay() {
		// Reloads from page 1 with no keyword only when the fragment is both visible and prepared.
		if (isVisiable && isPrepared) {
			searchKey="";
			sortHeadView.setSearchEditText(searchKey);
			page=1;
			loadData(-1,"");
		}
	}

	@Override
	public void onResumeplay() {

		// On resume, it reloads only if nothing has been loaded yet.
		if (allListBean != null&&allListBean.size()==0) {
			loadData(-1,"");
		}
	}
	@Override
	public void onInvisiable() {

	}
	@SuppressLint("HandlerLeak")
	private Handler headviewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Maps header message codes to sort ids: 2 to 0, 3 to 2, 4 to 4, 30 to 1 and 40 to 3,
			// while 6 sets the keyword. Any other code keeps the previous sort.
			switch (msg.what) {
			// 综合排序
			case 2:
				sort_id = 0;
				break;
			// 库存排序
			case 3:
				sort_id = 2;
				break;
			// 价格升序
			case 4:
				sort_id = 4;
				break;
			// 销量升序
			case 30:
				sort_id = 1;
				break;
			// 库存降序
			case 40:
				sort_id = 3;
				break;
			// 搜索关键字
			case 6:
				searchKey = (String) msg.obj;
				if (!TextUtils.isEmpty(searchKey)) {

				}
				break;
			}
			// Every message, whatever its code, restarts at page 1 and reloads with code -2, which
			// always shows the progress dialog.
			page = 1;
			loadData(-2,searchKey);
		}
	};

	//加载数据
	private void loadData(final int is_pull,String searchKey){
		// The is_pull codes are -1 for display and resume, -2 for header changes, 0 for pull-down
		// and 1 for pull-up. The searchKey parameter shadows the field of the same name.
		JSONObject jobj = new JSONObject();

		try {
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();

			jobj.put("uid", uid);
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			jobj.put("build_id", build_id);
			jobj.put("page", page);
			jobj.put("type", 1);
			jobj.put("sort", sort_id);
			jobj.put("keyword", searchKey);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		//加载提示
		if (is_pull < 0&&isFirstLoad) {
			// For -1 the dialog shows only before the first data arrives, so a later onDisplay
			// reloads without it.
			super.showProgressDialog();
		}
		if(is_pull==-2){
			super.showProgressDialog();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_GOODSMASTER_GETSALEGOODSLIST);

		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ObjectMapper mapper =new ObjectMapper();
					SaleGoodsListBean saleGoodsListBean=mapper.readValue(data, SaleGoodsListBean.class);
					if (saleGoodsListBean!=null&&saleGoodsListBean.getData()!=null) {
						isFirstLoad = false;
						// Page 1 replaces the list and later pages append to it.
						if (page==1) {
							allListBean.clear();
						}
						allListBean.addAll(saleGoodsListBean.getData());
						saleGoodsListAdapter.setData(allListBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					mPullToRefreshListView.onRefreshComplete();
				}
				if(page==1){
					listView.setSelection(0);
				}
				//刷新加载完之后page才能+1
				page++;
				// page is bumped even when the response had no data or failed to parse, then the
				// empty view is updated.
				doAfter();
			}
			@Override
			public void fail(VolleyTaskError error) {
				// A failed load leaves page unchanged, so the next pull-up asks for the same page
				// again.
				dismissProgressDialog();
				//加载失败也要刷新完成
				mPullToRefreshListView.onRefreshComplete();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	private void doAfter() {
		// Shows the list when it has rows and the empty message otherwise.
		if (allListBean.size() > 0) {
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			empty_layout.setVisibility(View.GONE);
		} else {
			mPullToRefreshListView.setVisibility(View.GONE);
			empty_layout.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * 商品上下架接口
	 *
	 * */
	private void setSalesStatus(final int position,int gid) {

		JSONObject jobj = new JSONObject();
		try {
			jobj.put("gid", gid);
			// The type is always down here, the only action this fragment handles.
			jobj.put("type", "down");
			jobj.put("uid",PersonSharePreference.getUserID());
			jobj.put("build_id",PersonSharePreference.getGnomesManagerBuildId());
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_GOODSMASTER_SETSALESSTATUS);

		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					JSONObject result = new JSONObject(data);
					if (result != null&&result.getString("flag").equals("1")) {
						// The row is removed by its position only after flag "1", then the adapter
						// and the empty view refresh.
						allListBean.remove(position);
						saleGoodsListAdapter.notifyDataSetChanged();
						doAfter();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void fail(VolleyTaskError error) {
				// On failure the error is shown and the row stays in the list.
				dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
