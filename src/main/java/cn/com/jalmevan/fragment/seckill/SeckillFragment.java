/*
 * Shows a paged, pull-to-refresh list of seckill goods inside a parent PayFragment, with a banner
 * header, a record link and an order-count badge. Each list request posts the user, school, page
 * and encrypted token to the seckill URL. handlerResult parses the reply into lisBeans, then the
 * success path advances page and doAfter switches between the list and the empty text. The page
 * field is shared by every load: it is reset to 1 before a full reload and incremented after each
 * successful reply. A Handler reposts a runnable about once a second to redraw rows from view
 * creation until the view is destroyed, and each onResume refreshes the badge from order status
 * counts.
 */
package cn.com.jalmevan.fragment.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.beans.SecKillGoodsBean;
import cn.com.jalmevan.activity.beans.SuperBean;
import cn.com.jalmevan.activity.commodity.views.HomeHeadView;
import cn.com.jalmevan.activity.order.beans.OrderCountBean;
import cn.com.jalmevan.activity.seckill.SeckillRecordActivity;
import cn.com.jalmevan.activity.seckill.SeckliiGoodsDetailActivity;
import cn.com.jalmevan.activity.seckill.VirtualDetailActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.dialog.MyProgressDialog;
import cn.com.jalmevan.fragment.PayFragment;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SeckillFragment extends Fragment {
	/**
	 * Backing list shared with SecKillAdapter; it is cleared only when a page-1 reply arrives, and
	 * later pages are appended.
	 */
	private List<SecKillGoodsBean> lisBeans = new ArrayList<SecKillGoodsBean>();
	private PullToRefreshListView mPullToRefreshListView;
	private ListView listView;
	private SecKillAdapter secKillAdapter;
	/**
	 * Next page to request; set to 1 for a full reload and incremented after every successful
	 * reply, even one that returned no items.
	 */
	private int page = 1;
	private int page_size = 10;
	private TextView empty_text;
	private HomeHeadView headView;
	/**
	 * Taken from can_join of the first item in the latest non-empty reply and passed to the
	 * adapter.
	 */
	private boolean isSeckill = false;
	private ImageView ivNum;
	LayoutInflater inflater;
	private MyProgressDialog progressDialog = null;
	private TextView tvSeckillRecord;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_seckill, null);
		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.gnomes_temple_manager_sale_list);
		listView = mPullToRefreshListView.getRefreshableView();
		ivNum = (ImageView) view.findViewById(R.id.order_count);
		ivNum.setVisibility(View.GONE);

		headView = new HomeHeadView(getActivity());
		headView.hideSort();
		// The banner header takes list rows, so item click positions are offset (see the click
		// listener below).
		listView.addHeaderView(headView);

		empty_text = (TextView) view.findViewById(R.id.emptyView);
		tvSeckillRecord = (TextView) view.findViewById(R.id.tv_seckill_record);
		// The title icon requires this fragment's parent to be a PayFragment and asks that parent
		// to switch to its page 0.
		view.findViewById(R.id.seckill_title_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((PayFragment) getParentFragment()).switchPage(0);
					}
				});
		//每秒刷新
		startCountTime();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initDataPublicise();
		tvSeckillRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						SeckillRecordActivity.class));
			}
		});
		// The redraw timer is already running from onCreateView; its runnable checks the adapter
		// for null, so ticks before this line do nothing.
		secKillAdapter = new SecKillAdapter(lisBeans, getActivity(), isSeckill);
		listView.setAdapter(secKillAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Rows 0 and 1 are not goods, so the adapter index is position minus 2: a tap on
				// row 5 opens item 3. goods_type 2 opens the virtual detail screen and any other
				// type opens the regular one.
				if (position - 2 >= 0) {
					SecKillGoodsBean bean = secKillAdapter
							.getItem(position - 2);
					if (bean.getGoods_type() == 2) {
						VirtualDetailActivity.show(getActivity(), bean.getId(), bean.getSeckillType());
					} else {
						SeckliiGoodsDetailActivity.show(getActivity(), bean.getId(), bean.getSeckillType());
					}
				}
			}
		});
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down restarts at page 1 so the reply replaces the list; pull-up
						// keeps the current page and appends it.
						page = 1;
						loadData(0);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadData(1);
					}
				});
		page = 1;
		// -1 marks a full load, the only case that shows the progress dialog.
		loadData(-1);
	}

	/**
	 * A negative is_pull shows a blocking progress dialog; 0 and 1 come from pull gestures, which
	 * rely on the pull-to-refresh indicator instead.
	 */
	private void loadData(int is_pull) {

		JSONObject jobj = new JSONObject();
		try {
			// If reading the user or school id throws, the catch skips the remaining puts and the
			// request is still sent with the fields already added.
			int uid = Integer.valueOf(PersonSharePreference.getUserID());
			int schoolId = Integer.parseInt(PersonSharePreference
					.getUserSchoolID());
			jobj.put("uid", uid);
			jobj.put("school_id", schoolId);
			jobj.put("page", page);
			jobj.put("page_size", page_size);
			// The stored login token is sent AES-encrypted through AES256Cipher, not as stored.
			jobj.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(), "AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (is_pull < 0) {
			showProgressDialog();
		}
		VolleyTask vt = new VolleyTask(Constants.URL_SECKILL);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				handlerResult(data);
				// handlerResult runs before page++, so its page == 1 checks and this scroll-to-top
				// still see the page that was requested.
				if (page == 1) {
					listView.setSelection(0);
				}
				page++;
				doAfter();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
				// On success the refresh indicator is completed in handlerResult's finally block;
				// on failure it must be done here or the pull indicator keeps spinning.
				mPullToRefreshListView.onRefreshComplete();
				doAfter();
			}
		});
	}

	private void showProgressDialog() {
		try {
			// The dialog is created once and reused; any exception is printed and ignored so a
			// dialog problem never stops the request.
			if (progressDialog == null) {
				progressDialog = new MyProgressDialog(getActivity());
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(getResources().getString(
					R.string.common_net_wait));
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dismissProgressDialog() {
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs after every reply; an empty list hides the whole pull-to-refresh view, header banner
	 * included, and shows empty_text.
	 */
	private void doAfter() {
		if (lisBeans.size() > 0) {
			mPullToRefreshListView.setVisibility(View.VISIBLE);
			empty_text.setVisibility(View.GONE);
		} else {
			mPullToRefreshListView.setVisibility(View.GONE);
			empty_text.setVisibility(View.VISIBLE);
		}
	}

	private void handlerResult(String data) {
		try {
			SuperBean<SecKillGoodsBean.SecKillGoodsJson> superBean = new ObjectMapper()
					.readValue(
							data,
							new TypeReference<SuperBean<SecKillGoodsBean.SecKillGoodsJson>>() {
							});
			if (superBean == null) {
				Tips.showTips("数据错误");
				return;
			}
			if (superBean.getFlag() == 1) {
				SecKillGoodsBean.SecKillGoodsJson jsonBean = superBean.getData();
				List<SecKillGoodsBean> temp = jsonBean.getList();
				if (temp != null && temp.size() > 0) {
					if (page == 1) {
						lisBeans.clear();
					}
					// isSeckill comes from the first item only, and the adapter's
					// notifyDataSetChanged(boolean) overload receives it.
					isSeckill = temp.get(0).getCan_join() == 1;
					lisBeans.addAll(temp);
					secKillAdapter.notifyDataSetChanged(isSeckill);
				} else {
					// An empty first page clears the old rows; an empty later page keeps them and
					// only shows the server message.
					if (page == 1) {
						lisBeans.clear();
						secKillAdapter.notifyDataSetChanged();
					}
					Tips.showTips(superBean.getMessage());
				}
			} else {
				Tips.showTips(superBean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Ends the refresh indicator even when parsing throws or the flag is not 1.
			mPullToRefreshListView.onRefreshComplete();
		}
	}

	private void initDataPublicise() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("group_id", 4);
			String school_id = PersonSharePreference.getUserSchoolID();
			// With no stored school id the banner request falls back to school_id 1.
			if (TextUtils.isEmpty(school_id))
				jobj.put("school_id", 1);
			else
				jobj.put("school_id", school_id);
			jobj.put("client_type", Constants.CLIENT_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VolleyTask vt = new VolleyTask(Constants.PUBLICISE_LIST);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					PubliciseListBean pubLBean = mapper.readValue(data,
							PubliciseListBean.class);
					// The banner is filled only when data is present; a null reply, a parse error
					// or a network failure hides the view pager instead.
					if (pubLBean != null && pubLBean.getData() != null) {
						headView.setPubliciseListBean(pubLBean);
						headView.getHomeAVAdapter().setClickable(1);
					} else
						headView.hideViewPager();
				} catch (Exception e) {
					e.printStackTrace();
					headView.hideViewPager();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				headView.hideViewPager();
			}
		});
	}

	private Handler handler = new Handler();
	/**
	 * Reposts itself every 999 ms, redrawing rows about once a second while the list has items;
	 * with an empty list the loop keeps ticking without redrawing.
	 */
	private Runnable countTimeRunnable = new Runnable() {
		@Override
		public void run() {
			if (secKillAdapter != null && lisBeans.size() > 0) {
				secKillAdapter.notifyDataSetChanged();
			}
			handler.postDelayed(this, 999);
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		// The badge is refreshed each time the fragment resumes, not only on first display.
		getListStatusData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again reloads from page 1 with the progress dialog, replacing the
		// list.
		if (!hidden) {
			page = 1;
			loadData(-1);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//结束轮询
		endCountTime();
	}

	/**
	 * 开始轮询
	 */
	private void startCountTime() {
		handler.post(countTimeRunnable);
	}

	/**
	 * 结束轮询
	 */
	private void endCountTime() {
		handler.removeCallbacks(countTimeRunnable);
	}

	/**
	 * Posts uid and order_type 11 to the status statistics URL; the badge shows when any status
	 * other than "8" or "2" has a total above zero.
	 */
	private void getListStatusData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("order_type", 11);
		} catch (Exception e1) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_STATISTIC);
		task.initPOST(obj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				boolean haveState = false;
				List<OrderCountBean> list = null;
				try {
					JSONObject obj = new JSONObject(data);
					list = new ObjectMapper().readValue(obj.getString("data"),
							new TypeReference<ArrayList<OrderCountBean>>() {
							});
					// Stops at the first qualifying status; a missing "data" field or non-numeric
					// total throws before haveState is set, so the badge ends up hidden.
					for (int i = 0; i < list.size(); i++) {
						OrderCountBean bean = list.get(i);
						if ("8".equals(bean.getStatus())
								|| "2".equals(bean.getStatus())) {
							continue;
						}
						int num = Integer.parseInt(bean.getTotal());
						if (num > 0) {
							ivNum.setVisibility(View.VISIBLE);
							haveState = true;
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!haveState) {
					ivNum.setVisibility(View.GONE);
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				ivNum.setVisibility(View.GONE);
			}
		});
	}
}
