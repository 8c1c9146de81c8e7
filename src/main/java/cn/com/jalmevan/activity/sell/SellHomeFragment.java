/*
 * Shows one category's goods in a pull-to-refresh list under a banner header, loading them page by
 * page from the sell index endpoint. The activity creates it through instance, which stores a
 * class id and a parent id in the arguments that onCreate reads back. setUserVisibleHint, getTask
 * and refresh start loading: each fetches the banner while pubLBean is null and calls
 * getIndexTask. getIndexTask keeps list and pageNO in step, then finallyHandler switches between
 * the list and the empty text. The adapter's copy callback and the popup's copy button share
 * copyContent.
 */
package cn.com.jalmevan.activity.sell;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.commodity.views.HomeHeadView;
import cn.com.jalmevan.activity.sell.adapter.SellHomeAdapter;
import cn.com.jalmevan.activity.sell.beans.SellHomeBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellHomeFragment extends Fragment implements View.OnClickListener {

	private PopupWindow popupWindow;
	private TextView copyText;
	private TextView tvEmpty;
	private PullToRefreshListView listview;
	private ListView pullList;
	/**
	 * Sent as category_id; the value "0" leaves that key out of the request.
	 */
	private String currIndexID = "";
	/**
	 * Goods collected across pages; cleared only when page 1 returns items.
	 */
	private ArrayList<SellHomeBean> list = new ArrayList<SellHomeBean>();
	private SellHomeAdapter adapter;
	private String copyContent = "";
	private BitmapUtils bitmapUtils;
	/**
	 * Number of the page last requested, starting at 1.
	 */
	private int pageNO = 1;
	private HomeHeadView headview;
	public static int viewpagerHeight = (int) (80 * DeviceUtil.getScreenDensity());
	private PubliciseListBean pubLBean;
	String parentId;

	public SellHomeFragment() {
	}

	public SellHomeFragment(String currIndexID) {
		this.currIndexID = currIndexID;
	}

	/**
	 * The ids go into the arguments, which the framework keeps when it recreates the fragment, and
	 * onCreate reads them from there.
	 */
	public static SellHomeFragment instance(String classId, String parentId) {
		SellHomeFragment fragment = new SellHomeFragment();
		Bundle b = new Bundle();
		b.putString("classId", classId);
		b.putString("parentId", parentId);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must not be null here, so the fragment has to be created through instance.
		currIndexID = getArguments().getString("classId");
		parentId = getArguments().getString("parentId");
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sellhome, null);
		initPopupWindow();
		initViews(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads the first time the page becomes visible with nothing loaded; later visits keep the
		// current list.
		if (isVisibleToUser) {
			//做一次默认初始化
			if (list.size() == 0) {
				getTask();
			}
		}
	}

	/**
	 * Reuses loaded rows by handing list back to the adapter; only an empty list triggers a page-1
	 * request with the waiting tip.
	 */
	public void getTask() {
		if (pubLBean == null) {
			initDataPublicise();
		} else {
			headview.setPubliciseListBean(pubLBean);
		}
		if (list.size() < 1) {
			pageNO = 1;
			getIndexTask(true);
		} else {
			adapter.setData(list);
		}
	}

	/**
	 * Unlike getTask, this always resets to page 1 and sends the request again, so the list is
	 * replaced when the response has items.
	 */
	public void refresh() {
		if (pubLBean == null) {
			initDataPublicise();
		} else {
			headview.setPubliciseListBean(pubLBean);
		}
		pageNO = 1;
		getIndexTask(true);
	}

	private void initViews(View view) {
		bitmapUtils = new BitmapUtils(getActivity());
		tvEmpty = (TextView) view.findViewById(R.id.empty);
		listview = (PullToRefreshListView) view.findViewById(R.id.listview);
		// Pauses image loading while the list scrolls or flings.
		listview.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, true, true));
		pullList = listview.getRefreshableView();
		headview = new HomeHeadView(getActivity());
		// The banner pager and the sort bar start hidden; initDataPublicise shows the pager when
		// banner data arrives.
		headview.hideViewPager();
		headview.hideSort();
		pullList.addHeaderView(headview);

		adapter = new SellHomeAdapter(getActivity(), bitmapUtils);
		adapter.setCopyCallback(new SellHomeAdapter.onCopyListener() {

			@Override
			public void onCopy(View v, String content) {
				// Each copy tap toggles the popup under the tapped row, 10 px higher. The content
				// is saved either way, so the popup's button copies the most recent one.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					popupWindow.showAsDropDown(v, 0, -10);
				}
				copyContent = content;
			}
		});
		listview.setAdapter(adapter);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNO = 1;
				// Pulling down shows the waiting tip only when nothing is loaded yet.
				getIndexTask(list.size() == 0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// pageNO is advanced before the request and rolled back on failure or an empty
				// page, so the next pull asks for that page number again.
				pageNO++;
				getIndexTask(false);
			}
		});
	}

	private void initPopupWindow() {
		View popview = getActivity().getLayoutInflater().inflate(R.layout.sell_home_popwindow, null);
		popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Setting a background drawable together with setOutsideTouchable lets a touch outside the
		// popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		copyText = (TextView) popview.findViewById(R.id.copy_text);
		copyText.setOnClickListener(this);
	}

	private void initDataPublicise() {
		JSONObject jobj = new JSONObject();
		try {
			// group_id 7 是卖场轮播图ID，school_id 区分学校，未选学校时传 1
			jobj.put("group_id", 7);
			String school_id = PersonSharePreference.getUserSchoolID();
			if (TextUtils.isEmpty(school_id)) {
				jobj.put("school_id", 1);
			} else {
				jobj.put("school_id", school_id);
			}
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
					// The banner is shown only when the parsed bean has data; parse errors and
					// failed requests hide the pager.
					PubliciseListBean pubLBean = mapper.readValue(data, PubliciseListBean.class);
					if (pubLBean != null && pubLBean.getData() != null) {
						headview.setPubliciseListBean(pubLBean);
						headview.showViewPager();
					} else {
						headview.hideViewPager();
					}
				} catch (Exception e) {
					e.printStackTrace();
					headview.hideViewPager();
				}

			}

			@Override
			public void fail(VolleyTaskError error) {
				headview.hideViewPager();
			}
		});
	}

	private void getIndexTask(final boolean isTips) {
		// A hidden fragment does not show the waiting tip.
		if (isTips && !isHidden()) {
			Tips.showWaitingTips(getActivity());
		}
		JSONObject obj = new JSONObject();
		try {
			// The request is scoped by the stored user, sell school and sell city, plus the parent
			// category from the arguments. A JSON error here is ignored, so the remaining keys are
			// left out.
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("school_id", PersonSharePreference.getUserSellSchoolID());
			obj.put("city_id", PersonSharePreference.getUserSellCityID());
			obj.put("parent_id", parentId);
			if (!"0".equals(currIndexID)) {
				obj.put("category_id", currIndexID);
			}
			obj.put("page", pageNO);
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.URL_SELL_INDEX);
		task.initPOSTNoPretreatment(obj, new DataTaskListener() {

			@Override
			public void success(String data) {
				if (isTips) {
					Tips.hiddenWaitingTips(getActivity());
				}
				try {
					List<SellHomeBean> items = parse(data);
					// Items from page 1 replace the list and later pages append. An empty or
					// unreadable page lowers pageNO by one, never below 1, and shows "没有更多商品". For
					// example, a pull-up from page 3 asks for 4 and goes back to 3 when it is
					// empty. When page 1 comes back empty, the old list stays.
					if (items != null && items.size() > 0) {
						if (pageNO == 1) {
							list.clear();
						}
						list.addAll(items);
						adapter.setData(list);
					} else {
						if (pageNO > 1) {
							pageNO--;
						}
						Tips.showTips("没有更多商品");
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (pageNO > 1) {
						pageNO--;
					}
					Tips.showTips("没有更多商品");
				}
				listview.onRefreshComplete();
				// Resetting the mode to BOTH keeps both pull directions enabled after every
				// response.
				listview.setMode(PullToRefreshBase.Mode.BOTH);
				finallyHandler();
			}

			@Override
			public void fail(VolleyTaskError error) {
				// When page 1 fails, the adapter gets an empty list; when a later page fails,
				// pageNO only goes back by one.
				if (pageNO == 1) {
					adapter.setData(new ArrayList<SellHomeBean>());
				} else {
					pageNO--;
				}
				if (isTips && isVisible()) {
					Tips.hiddenWaitingTips(getActivity());
				}
				listview.onRefreshComplete();
				listview.setMode(PullToRefreshBase.Mode.BOTH);
				finallyHandler();
			}
		});
	}

	/**
	 * Runs after every response: the empty text shows exactly when list holds no items.
	 */
	private void finallyHandler() {
		if (list != null && list.size() > 0) {
			tvEmpty.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		} else {
			tvEmpty.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
	}

	/**
	 * Expects data.goods_list to be an array, which is turned back into a string and mapped to
	 * beans. A missing key throws to the caller, which treats it as no more goods.
	 */
	private List<SellHomeBean> parse(String data) throws Exception {
		JSONObject obj = new JSONObject(data);
		JSONArray jaData = obj.getJSONObject("data").getJSONArray("goods_list");
		ObjectMapper mapper = new ObjectMapper();
		List<SellHomeBean> bean = mapper.readValue(jaData.toString(), new TypeReference<List<SellHomeBean>>() {
		});
		return bean;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.copy_text) {
			// Copies the content saved by the last copy callback, then closes the popup.
			Tools.copy(copyContent, getActivity());
			Tips.showTips(getActivity(), "复制成功!");
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

}
