/*
 * Runs the point-market home screen: a pull-to-refresh list of exchangeable goods under a header
 * view that shows the user's point balance and an announcement pager. initView builds the header
 * and the list, then starts the announcement request and the first page load. onResume refreshes
 * the balance whenever the screen becomes visible. loadData posts the uid, school, page, type and
 * an optional points filter, and appends each returned page to allGoodsList. The adapter holds
 * allGoodsList by reference. The filter screen is started for a result, and its Category and Point
 * extras become type and points before the list reloads from page 1.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PubliciseListBean;
import cn.com.jalmevan.activity.commodity.views.PointHomeHeadView;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointMarketHomeActivity extends BasicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	// 下拉刷新
	private PullToRefreshListView point_shop_list;
	// listview
	private ListView listview;
	// 商品列表适配器
	private PointMarketListAdapter marketListAdapter;
	// 空数据提示
	private TextView point_shop_nodata_txt;
	// 页码
	private int page = 1;
	// 商品分类
	private int type = 0;
	// 积分
	private int points;
	// 筛选
	private TextView rightText;
	
	// 头部视图
	private PointHomeHeadView homeHeadView;
	// 积分总值
	private int sorce;
	private TopView topView;
	//商品的集合集合
	private List<PointGoodsBean> allGoodsList= new ArrayList<PointGoodsBean>();

	/**
	 * Stays true until a load returns a non-null goods list. While it is true, an initial load
	 * (is_pull below 0) clears the list and shows the progress dialog.
	 */
	private boolean isFirstLoad=true;
	@Override
	protected void onInitParams(Bundle bundle) {
		// Without a bundle, sorce stays 0 until getUserPoint answers.
		if(bundle!=null){
			sorce =bundle.getInt("sorce");
		}
	}
	/**
	 * onActivityResult acts only on results that carry this code, which is the one used to start
	 * the filter screen.
	 */
	private int requestCode=1000;
	@Override
	protected void setupViews(Bundle savedInstanceState) {
		 
		setContentView(R.layout.activity_point_market_home_layout);
	}

	@Override
	protected void initView() {
		// The header is built first so that it can be added to the ListView before setAdapter is
		// called.
		homeHeadView=new PointHomeHeadView(mActivity);
		homeHeadView.setHandler(headviewHandler);
		homeHeadView.setPointTxt(sorce+"");
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("积分商城");
		rightText = topView.getRightTextView();
		rightText.setText("筛选");
		rightText.setOnClickListener(this);
		 
		// 商品列表
		point_shop_list = (PullToRefreshListView) findViewById(R.id.point_shop_list);
		point_shop_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1, so the success handler clears allGoodsList before
				// adding the fresh page.
				page = 1;
				loadData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up keeps page as it is, because page already holds the next page to fetch.
				loadData(1);
			}
		});

		listview = point_shop_list.getRefreshableView();
		//添加头部视图
		listview.addHeaderView(homeHeadView.getView());
		marketListAdapter = new PointMarketListAdapter(mActivity);
		listview.setAdapter(marketListAdapter);
		listview.setOnItemClickListener(this);
		point_shop_nodata_txt = (TextView) findViewById(R.id.point_shop_nodata_txt);
		//公告
		initDataPublicise();
		//商品列表
		loadData(-1);
	}
 
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the balance updates after the user returns from the detail or
		// record screens.
		getUserPoint();
	}
	
	/**
	 * 初始化用户积分
	 */
	private void getUserPoint() {
		final JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
 
		}
		VolleyTask task=new VolleyTask(Constants.USER_GETPOINT);
		task.initPOST(data, new DataTaskListener() {
			@Override
			public void success(String data) {
				JSONObject obj;
				try {
					obj = new JSONObject(data);
					// If curr is missing or not an int, a JSONException is thrown and the header
					// keeps its previous value.
					sorce = obj.getInt("curr");
					// 设置积分
					homeHeadView.setPointTxt(sorce + "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(mActivity, error.getMessage());
			}
		});
		
		
	}
	
	/** 加载积分兑换商品列表数据 */
	private void loadData(int is_pull) {
		JSONObject jobj = new JSONObject();
		try {
			// If the user id is missing or not numeric, Integer.valueOf throws and the remaining
			// puts are skipped. The request then goes out with whatever jobj holds.
			int uid =Integer.valueOf(PersonSharePreference.getUserID());
			String school_id = PersonSharePreference.getUserSchoolID();
			jobj.put("uid",uid);
			// school_id is sent only when one is stored.
			if (!TextUtils.isEmpty(school_id)) {
				jobj.put("school_id", Integer.valueOf(school_id));
			}
			jobj.put("page", page);
			jobj.put("type", type);
			if (points > 0) {
				jobj.put("points", points);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the very first load clears the list and shows a dialog. Pull refreshes rely on the
		// pull-to-refresh indicator instead.
		if(is_pull<0&&isFirstLoad){
			allGoodsList.clear();
			showProgressDialog();
		}
		VolleyTask vt= new VolleyTask(Constants.POINT_HOST_POINTS_GOODSLIST);
		vt.initPOST(jobj,true, new DataTaskListener() {
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(PointMarketHomeActivity.this, error.getMessage());
				point_shop_list.onRefreshComplete();
				// The adapter and doAfter still run on failure, so the screen shows whatever
				// allGoodsList already holds, or the empty-data text.
				marketListAdapter.notifyDataSetChanged();
				doAfter();
			}

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ObjectMapper mapper = new ObjectMapper();
					PointGoodsListBean pointGoodsListBean = mapper
							.readValue(data, PointGoodsListBean.class);
					// A response without inner data leaves page and allGoodsList unchanged, so the
					// next pull-up asks for the same page again.
					if (pointGoodsListBean != null
							&& pointGoodsListBean.getData() != null&&pointGoodsListBean.getData().getData()!=null) {
						isFirstLoad=false;
						//如果是第一页，则将集合清空
						if(page==1){
							allGoodsList.clear();
						}
						// Incremented after the page-1 check: loading page 1 clears the list and
						// moves page to 2, so the next pull-up requests page 2.
						page++;
						allGoodsList.addAll(pointGoodsListBean.getData().getData());
						// The adapter receives this same list object, so each later addAll is
						// picked up by the next notifyDataSetChanged.
						marketListAdapter.setData(allGoodsList);
					} 
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs even on a parse error, so the pull indicator always stops.
					point_shop_list.onRefreshComplete();
				}

				// page is still 1 here only when the response was not applied, because a page that
				// is applied moves it to 2. So this scroll to the top follows an empty or
				// unparsable first-page response.
				if (page == 1) {
					listview.setSelection(0);
				}

				doAfter();
			}
		});
	}

	/**
	 * 根据是否有数据切换列表与空数据提示
	 */
	private void doAfter() {
		// When the list is empty, the whole pull-to-refresh list, header included, is hidden and
		// point_shop_nodata_txt is shown.
		if (allGoodsList.size() > 0) {
			point_shop_list.setVisibility(View.VISIBLE);
			point_shop_nodata_txt.setVisibility(View.GONE);
		} else {
			point_shop_list.setVisibility(View.GONE);
			point_shop_nodata_txt.setVisibility(View.VISIBLE);
		}
	}
	
	 /**
     * 初始化公告
     */
    private void initDataPublicise() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("group_id", 5);//积分商城的群组id为5
            String school_id = PersonSharePreference.getUserSchoolID();
            if (TextUtils.isEmpty(school_id)) {
                // Falls back to school 1 when none is stored. Unlike loadData, the stored id is
                // sent here as a string.
                jobj.put("school_id", 1);
            } else {
                jobj.put("school_id", school_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        VolleyTask vt=new VolleyTask(Constants.PUBLICISE_LIST);
        vt.initPOST(jobj,true,new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    PubliciseListBean pubLBean = mapper.readValue(data,PubliciseListBean.class);
                    // The pager is shown only for a parsed response with non-null data. Every
                    // other outcome, including a parse exception or a failed request, hides it.
                    if (pubLBean != null && pubLBean.getData() != null) {
                        homeHeadView.setPubliciseListBean(pubLBean);
                        homeHeadView.showViewPager();
                    }
					else{
						homeHeadView.hideViewPager();
					}
                } catch (Exception e) {
                    e.printStackTrace();
					homeHeadView.hideViewPager();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
				homeHeadView.hideViewPager();
            }
        });
    }

	@Override
	public void onClick(View v) {
 		if(v==rightText){
			//跳转到筛选页面
 			Intent intent=new Intent(mActivity,PointMarketScreenActivity.class);
 			// The chosen filter comes back through onActivityResult under this requestCode.
 			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		//前两个位置不是商品，商品下标为position-2
		if(position>1){
			// For example, position 5 opens allGoodsList.get(3), and the detail screen receives
			// that item's id and goods_id as "id" and "goodsId".
			Intent intent=new Intent(mActivity,PointGoodsDetailActivity.class);
 			Bundle bundle=new Bundle();
			bundle.putInt("id",allGoodsList.get(position-2).getId());
			bundle.putInt("goodsId",allGoodsList.get(position-2).getGoods_id());
 			intent.putExtras(bundle);
 			startActivity(intent);
		}
	}
	/**
	 * 头部视图的按钮点击事件监听
	 */
	@SuppressLint("HandlerLeak")
	private Handler headviewHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A what value of 1 from the header opens the exchange record list; any other value is
			// ignored.
			int index=msg.what;
			switch (index) {
			case 1:
				//兑换记录
				Intent intent=new Intent(mActivity,PointGoodsConvertRecordListActivity.class);
				startActivity(intent);
				break;
			
			}
		};
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 
		super.onActivityResult(requestCode, resultCode, data);
		// Cancel, back or a tap on the empty area gives no RESULT_OK, so the filters and the list
		// stay as they were.
		if(this.requestCode==requestCode&&resultCode==RESULT_OK&&data!=null){
			// Both extras default to 0, which the filter screen also sends for its "all" choice
			// and for an unselected points tier. A points value of 0 is not sent by loadData.
			type = data.getIntExtra("Category", 0);
			points=data.getIntExtra("Point", 0);
			// The list must be cleared here because isFirstLoad is already false, so loadData(-1)
			// will not clear it.
			allGoodsList.clear();
			page=1;
			loadData(-1);
		}
		
	}
	 
}
