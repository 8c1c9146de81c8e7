/*
 * Lists the goods that are off sale for the manager's build, with paged pull-to-refresh, relisting
 * and price changes. loadData posts the user id, the encrypted login token, the build id, the page
 * and type 2. Page 1 replaces allListBean, and any later page appends to it. The page counter
 * advances after each successful reply. Adapter callbacks relist a row through setSalesStatus,
 * which drops it on success, or reprice it through setGoodsPrice. doAfter switches between the
 * list and the empty layout based on allListBean. allListBean is shared by the adapter, the click
 * handlers and all three requests.
 */
package cn.com.jalmevan.activity.treasurebox;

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
import cn.com.jalmevan.activity.adapter.SaleGoodsListAdapter;
import cn.com.jalmevan.activity.beans.SaleGoodsListBean;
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

public class TempleManagerSoldoutFragment extends BaseFragment{
	LayoutInflater inflater;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView listView;
	private RelativeLayout empty_layout;
	private ImageView empty_img;
	private TextView empty_text;
	private SaleGoodsListAdapter saleGoodsListAdapter;
	/**
	 * Backing list for the adapter. Positions passed by the adapter callbacks index into it
	 * directly.
	 */
	private List<SaleGoodsListBean.SaleGoodsBean> allListBean = new ArrayList<SaleGoodsListBean.SaleGoodsBean>();
	/**
	 * The next page to request. It is reset to 1 by onDisplay and by pull-down, and incremented
	 * after each success.
	 */
	private int page = 1;
	/**
	 * Cleared after the first reply that carries data, so the blocking progress dialog appears
	 * only until the list has loaded once.
	 */
	private boolean isFirstLoad = true;
	
	@Override
	public void initView(View view) {
		inflater = LayoutInflater.from(getActivity());
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.gnomes_temple_manager_sale_list);
		empty_layout = (RelativeLayout) view.findViewById(R.id.empty_layout);
		empty_img = (ImageView) view.findViewById(R.id.empty_img);
		empty_img.setVisibility(View.GONE);
		empty_text = (TextView) view.findViewById(R.id.empty_text);
		empty_text.setText("当前木有已下架商品");
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting page before loading makes the success handler clear the list instead
				// of appending.
				page = 1;
				loadData(0);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(1);
			}
		});
		listView = mPullToRefreshListView.getRefreshableView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
			}
		});
		saleGoodsListAdapter = new SaleGoodsListAdapter(getActivity(),2);
		saleGoodsListAdapter.setGoodsActionListener(new SaleGoodsListAdapter.GoodsActionListener() {
			@Override
			public void groundAction(int position, int action) {
				// Only action 2 is handled. The goods id is read from the row now and sent with
				// the relist request.
				if (action == 2) { //上架
					setSalesStatus(position, allListBean.get(position).getGoods_id());
				}
			}
			
			@Override
			public void changeGoodsPrice(int position, String price) {
				setGoodsPrice(allListBean.get(position).getGoods_id(), price, position);
			}
		});
		listView.setAdapter(saleGoodsListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
				// position 0 is the pull-to-refresh header
				PoolGoodsDetailActivity.show(getActivity(), allListBean.get(position-1).getGoods_id()+"");
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public int[] getCanBeClickedViewID() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_gnomes_temple_manager_sale;
	}

	@Override
	public void onDisplay() {
		// Loads only when the visibility and prepared flags are both set. Each display reloads
		// from page 1.
		if (isVisiable && isPrepared) {
			// 加载数据
			page  = 1;
			loadData(-1);
		}
	}

	@Override
	public void onResumeplay() {
		
	}

	/**
	 * is_pull is -1 for the display load, 0 for pull-down and 1 for pull-up. Only the negative
	 * value can show the progress dialog.
	 */
	private void loadData(int is_pull) {
		JSONObject jobj = new JSONObject();
		try {
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("uid", uid);
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
			jobj.put("build_id", build_id);
			jobj.put("page", page);
			jobj.put("type", 2); //2=下架商品
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(is_pull < 0 && isFirstLoad){
			showProgressDialog();
		}
		
		VolleyTask vt = new VolleyTask(Constants.TBOX_GOODSMASTER_GETSALEGOODSLIST);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				SaleGoodsListBean saleGoodsListBean;
				try {
					saleGoodsListBean = new ObjectMapper().readValue(data, SaleGoodsListBean.class);
					if (null != saleGoodsListBean && null != saleGoodsListBean.getData()) {
						isFirstLoad = false;
						// Uses page before the increment below. For example, onDisplay loads page
						// 1, clears the list and sets page to 2, and the next pull-up then appends
						// page 2 and sets it to 3.
						if (page == 1) {
							allListBean.clear();
						}
						allListBean.addAll(saleGoodsListBean.getData());
						saleGoodsListAdapter.setData(allListBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs in finally so the pull indicator stops even when parsing fails.
					mPullToRefreshListView.onRefreshComplete();
				}
				if (page == 1) {
					listView.setSelection(0);
				}
				// The page advances after every success callback, including when parsing failed or
				// data was null.
				page++;
		        doAfter();
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
	
	private void doAfter() {
		// Shows the empty layout instead of the list whenever allListBean has no entries,
		// including after the last row is relisted.
		if(allListBean.size()>0){
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			empty_layout.setVisibility(View.GONE);
		}else{
			mPullToRefreshListView.setVisibility(View.GONE);
			empty_layout.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Posts type "up" for the goods id. When the reply's flag is the string "1", it removes the
	 * row at the position captured when the request was sent, then refreshes the adapter and the
	 * empty state.
	 */
	private void setSalesStatus(final int position, int gid) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("gid", gid);
			jobj.put("type", "up");
			jobj.put("uid", PersonSharePreference.getUserID());
			jobj.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_GOODSMASTER_SETSALESSTATUS);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				JSONObject result;
				try {
					result = new JSONObject(data);
					if (result != null) {
						// getString throws if flag is absent. The catch then leaves the list
						// unchanged.
						if (result.getString("flag").equals("1")) {
							allListBean.remove(position);
							saleGoodsListAdapter.notifyDataSetChanged();
							doAfter();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}
	
	
	
	/**
	 * Sends the price as the entered string. The local row is updated only after the server
	 * replies with flag "1".
	 */
	private void setGoodsPrice(int gid, final String price, final int position) {
		JSONObject jobj = new JSONObject();
		try {
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int build_id = PersonSharePreference.getGnomesManagerBuildId();
			jobj.put("gid", gid);
			jobj.put("price", price);
			jobj.put("uid", uid);
			jobj.put("build_id", build_id);
            jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask vt = new VolleyTask(Constants.TBOX_GOODSMASTER_SETPRICE);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				JSONObject result;
				try {
					result = new JSONObject(data);
					if (result != null) {
						if (result.getString("flag").equals("1")) {
							// Float.valueOf throws on a non-numeric price, and the catch then
							// leaves the row showing the old price even though the server accepted
							// the change.
							allListBean.get(position).setPrice(Float.valueOf(price));
							saleGoodsListAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}
	
	@Override
	public void onInvisiable() {
		
	}
	

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
}
