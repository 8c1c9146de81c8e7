/*
 * Shows a two-panel income-detail screen, an in list and an out list, switched by two buttons,
 * each backed by its own adapter, row list, page counter and first-load flag. loadIntData and
 * loadOutData post an encrypted login token and a page number to loadUrl. On success they parse
 * the response and either replace the rows (page 1) or append them, then advance the page and swap
 * between the list and its empty-state text. Pulling down reloads from page 1 and pulling up
 * fetches the next page. The in list loads when the views are built; the out list loads the first
 * time its button is tapped.
 */
package cn.com.jalmevan.activity.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.IncomeDetailListAdapter;
import cn.com.jalmevan.activity.beans.IncomeDetailListBean;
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

import org.json.JSONObject;

/**
 * 收益明细
 */
public class IncomeDetailActivity extends BasicActivity implements View.OnClickListener{

	private TopView topview;
	
	private Button btn_incoming_in;
	private Button btn_incoming_out;
	
	private LinearLayout in_income_layout;
	private PullToRefreshListView in_income_refresh_list;
	private ListView in_income_listview;
	private TextView in_income_nodata_txt;

	private LinearLayout out_income_layout;
	private PullToRefreshListView out_income_refresh_list;
	private ListView out_income_listview;
	private TextView out_income_nodata_txt;

	private IncomeDetailListAdapter inDetailListAdapter;
	private IncomeDetailListAdapter outDetailListAdapter;
	
	/**
	 * 1 shows the in panel with the left button highlighted, and any other value shows the out
	 * panel. The same field also picks loadUrl in onInitParams and the screen title in initView.
	 */
	private int type = 1;//1.筋斗云 2.月光宝盒
	
	private ArrayList<IncomeDetailListBean.IncomeDetailBean> inListBean = new ArrayList<IncomeDetailListBean.IncomeDetailBean>();
	private ArrayList<IncomeDetailListBean.IncomeDetailBean> outListBean = new ArrayList<IncomeDetailListBean.IncomeDetailBean>();
	/**
	 * Next page to request for each list. It is reset to 1 on pull-down or on a first load from a
	 * button, and incremented after every successful response, including one whose data is null or
	 * fails to parse.
	 */
	private int inPage = 1;
	private int outPage = 1;
	
	/**
	 * Stays true until a response with non-null data arrives. Until then, initial loads (is_pull
	 * -1) show the progress dialog.
	 */
	private boolean intFirstLoad = true;
	private boolean outFirstLoad = true;
	
	/**
	 * Both loaders post to this same URL. It is assigned only when onInitParams receives a
	 * non-null bundle; otherwise it stays empty.
	 */
	private String loadUrl = "";
	
	/**
	 * 初始化参数
	 * @param savedInstanceState
	 */
	protected void onInitParams(Bundle savedInstanceState){
		// With a null bundle, type keeps its default of 1 and loadUrl stays empty.
		if(savedInstanceState != null){
			type = savedInstanceState.getInt("type",1);
			if(type == 1){
				loadUrl = Constants.INCOME_SENDERRUNNING;
			}else{
				loadUrl = Constants.INCOME_MOONRUNNING;
			}
		}
	}

	/**
	 * 初始化界面
	 * @param savedInstanceState
	 */
	protected void setupViews(Bundle savedInstanceState){
		setContentView(R.layout.activity_income_detail);
	}
	
	/**
	 * 初始化布局
	 */
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		// The title depends on type as it stands when the views are built; later button taps
		// change type but not the title.
		if(type == 1){
			topview.setAppTitle("筋斗云收益明细");
		}else{
			topview.setAppTitle("月光宝盒收益明细");
		}
		
		btn_incoming_in = (Button) findViewById(R.id.btn_incoming_in);
		btn_incoming_out = (Button) findViewById(R.id.btn_incoming_out);
		btn_incoming_in.setOnClickListener(this);
		btn_incoming_out.setOnClickListener(this);
		
		//收入
		in_income_layout = (LinearLayout) findViewById(R.id.in_income_layout);
		in_income_refresh_list = (PullToRefreshListView) findViewById(R.id.in_income_refresh_list);
		in_income_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes the success handler clear the old rows instead of
				// appending to them.
				inPage = 1;
				loadIntData(0);
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// inPage already points past the last page loaded, so this fetches the next one.
				loadIntData(1);
			}
			
		});
		in_income_listview = in_income_refresh_list.getRefreshableView();
		in_income_nodata_txt = (TextView) findViewById(R.id.in_income_nodata_txt);
		
		//支出
		out_income_layout = (LinearLayout) findViewById(R.id.out_income_layout);
		out_income_refresh_list = (PullToRefreshListView) findViewById(R.id.out_income_refresh_list);
		out_income_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				outPage = 1;
				loadOutData(0);
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadOutData(1);
			}
			
		});
		out_income_listview = out_income_refresh_list.getRefreshableView();
		out_income_nodata_txt = (TextView) findViewById(R.id.out_income_nodata_txt);
		inDetailListAdapter = new IncomeDetailListAdapter(appMain);
		outDetailListAdapter = new IncomeDetailListAdapter(mActivity);
		in_income_listview.setAdapter(inDetailListAdapter);
		out_income_listview.setAdapter(outDetailListAdapter);
		// Shows the panel for the current type, then starts the first load for the in list only.
		showLayout();
		loadIntData(-1);
	}
	
	private void showLayout(){
		showBtnStyle(type);
		showList();
	}
	
	private void showList(){
		if(type == 1){
			in_income_layout.setVisibility(View.VISIBLE);
			out_income_layout.setVisibility(View.GONE);
		}else{
			in_income_layout.setVisibility(View.GONE);
			out_income_layout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The parameter shadows the type field. A value of 1 highlights the left button and dims the
	 * right one; any other value does the reverse.
	 */
	private void showBtnStyle(int type){
		if(type == 1){
			btn_incoming_in.setBackgroundResource(R.drawable.common_left_yelleow_bg_shap);
			btn_incoming_in.setTextColor(getResources().getColor(R.color.white));
			btn_incoming_out.setBackgroundResource(R.drawable.common_select_right_bg_shap);
			btn_incoming_out.setTextColor(getResources().getColor(R.color.app_top_title));
		}else{
			btn_incoming_in.setBackgroundResource(R.drawable.common_select_left_bg_shap);
			btn_incoming_in.setTextColor(getResources().getColor(R.color.app_top_title));
			btn_incoming_out.setBackgroundResource(R.drawable.common_right_yelleow_bg_shap);
			btn_incoming_out.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * is_pull is -1 for an initial or button-triggered load, 0 for a pull-down and 1 for a
	 * pull-up; only its sign is checked here. Example: after two pages have loaded, inPage is 3,
	 * and a pull-up requests page 3.
	 */
	private void loadIntData(int is_pull){
		JSONObject jobj = new JSONObject();
		try {
			// If encryption or put throws, the stack trace is printed and the request is still
			// sent with whatever fields were added.
			jobj.put("login_token",AES256Cipher.encrypt(PersonSharePreference.getUserToken(),"AES_KEY_PLACEHOLDER"));
			jobj.put("page", inPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(is_pull < 0 && intFirstLoad){
			showProgressDialog();
		}
		VolleyTask vt = new VolleyTask(loadUrl);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					// The response is mapped with Jackson. A parse exception skips the list update
					// but still reaches finally and the page increment below.
					IncomeDetailListBean detailListBean = new ObjectMapper().readValue(data, IncomeDetailListBean.class);
					if(detailListBean != null){
						if(detailListBean.getData() != null){
							intFirstLoad = false;
							// Trace: with inPage 1, the rows are cleared and the new ones added,
							// and inPage becomes 2. A pull-up then sends page 2, its rows are
							// appended, and inPage becomes 3.
							if(inPage == 1){
								inListBean.clear();
							}
							inListBean.addAll(detailListBean.getData());
							inDetailListAdapter.setData(inListBean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// finally stops the pull-to-refresh indicator even when parsing throws.
					in_income_refresh_list.onRefreshComplete();
				}
				if (inPage == 1) {
					in_income_listview.setSelection(0);
				}
				// Because this runs even after a failed parse or null data, the next pull-up skips
				// to the following page.
				inPage++;
				doInAfter();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
				// On failure the page is not advanced, so a retry requests the same page, and the
				// empty-state views are left as they were.
				in_income_refresh_list.onRefreshComplete();
			}
		});
	}
	
	/**
	 * Picks list or empty text from the rows held so far, so an empty later page keeps earlier
	 * rows visible.
	 */
	private void doInAfter(){
		if(inListBean.size() > 0){
			in_income_refresh_list.setVisibility(View.VISIBLE);
			in_income_nodata_txt.setVisibility(View.GONE);
		}else{
			in_income_refresh_list.setVisibility(View.GONE);
			in_income_nodata_txt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same flow as loadIntData, applied to outPage, outListBean, outFirstLoad and the out views.
	 * The request differs only in its page number.
	 */
	private void loadOutData(int is_pull){
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("login_token",AES256Cipher.encrypt(PersonSharePreference.getUserToken(),"AES_KEY_PLACEHOLDER"));
			jobj.put("page", outPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(is_pull < 0 && outFirstLoad){
			showProgressDialog();
		}
		VolleyTask vt = new VolleyTask(loadUrl);
		vt.initPOST(jobj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					IncomeDetailListBean detailListBean = new ObjectMapper().readValue(data, IncomeDetailListBean.class);
					if(detailListBean != null){
						if(detailListBean.getData() != null){
							outFirstLoad = false;
							if(outPage == 1){
								outListBean.clear();
							}
							outListBean.addAll(detailListBean.getData());
							outDetailListAdapter.setData(outListBean);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					out_income_refresh_list.onRefreshComplete();
				}
				if (outPage == 1) {
					out_income_listview.setSelection(0);
				}
				// Advances even when parsing failed, as on the in side.
				outPage++;
				doOutAfter();
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
				out_income_refresh_list.onRefreshComplete();
			}
		});
	}
	
	private void doOutAfter(){
		if(outListBean.size() > 0){
			out_income_refresh_list.setVisibility(View.VISIBLE);
			out_income_nodata_txt.setVisibility(View.GONE);
		}else{
			out_income_refresh_list.setVisibility(View.GONE);
			out_income_nodata_txt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A tap switches type and the visible panel, but loads only if that list holds no rows.
	 * Switching back therefore keeps the loaded rows and their page counter.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_incoming_in:
			type = 1;
			showLayout();
			//第一次加载
			if(inListBean.size() == 0){
				inPage = 1;
				loadIntData(-1);
			}
			break;
		case R.id.btn_incoming_out:
			type = 2;
			showLayout();
			if(outListBean.size() == 0){
				outPage = 1;
				loadOutData(-1);
			}
			break;

		default:
			break;
		}
	}

}
