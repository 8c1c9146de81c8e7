/*
 * Lets the user choose a building, loaded for the user's school with a POST request and shown in a
 * list. Tapping a building whose open and work statuses are both at least 1 closes the screen. If
 * that building differs from the stored choice, the tap first saves it, clears cached goods and
 * posts a TboxBuildSelectEvent. Any other building opens GnomesStatusActivity with its statuses. A
 * second path, selectBuild, applies the same save-and-broadcast steps after the server confirms
 * the choice.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.TBoxChoiceDormAdapter;
import cn.com.jalmevan.activity.beans.ApplySrListBean;
import cn.com.jalmevan.activity.user.beans.event.TboxBuildSelectEvent;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TreasureBoxChoiceDormActivity extends BasicActivity implements
		View.OnClickListener {
	private TopView topview;
	private ListView contentLv;
	private TBoxChoiceDormAdapter tBoxChoiceDormAdapter;
	/**
	 * Replaced by the server's list once a non-empty response is parsed.
	 */
	private List<ApplySrListBean.ApplySrBean> srBeanList = new ArrayList<ApplySrListBean.ApplySrBean>();

	@Override
	protected void onInitParams(Bundle savedInstanceState) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		// The flag is stored before the mask screen starts, so the mask appears only on the first
		// setup of this screen.
		if (!PersonSharePreference.getChoiceDromIsMask()) {
			PersonSharePreference.setChoiceDromIsMask(true);
			Intent intent = new Intent(this, TreasureBoxMaskActivity.class);
			startActivity(intent);
		}
		setContentView(R.layout.activity_choicedorm);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("选择楼栋");
		contentLv = (ListView) findViewById(R.id.choicedorm_listview);
		contentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ApplySrListBean.ApplySrBean bean = tBoxChoiceDormAdapter
						.getItem(position);
				int openStatus  = bean.getOpen_status();
				int work_status  = bean.getWork_status();
				// Both statuses must be at least 1. For example, open 1 with work 0 goes to the
				// else branch and shows the status screen instead.
				if(openStatus>=1&&work_status>=1){
					// Only a different building id saves, clears and broadcasts. Tapping the
					// current building just closes the screen.
					if(bean.getBuild_id()!=PersonSharePreference.getChoiceBuildSelectId()){
						String builgName  = bean.getBuild_name();
						PersonSharePreference.setChoiceBuildSelectId(bean.getBuild_id());
						PersonSharePreference.setChoiceBuildSelectName(builgName);
						// Cached goods belong to the previous building, so they are cleared before
						// subscribers receive the new selection.
						TboxDataCenter.getInstance().clearTboxGoodsData(dbutils, true);
						TboxBuildSelectEvent buildSelectEvent =new TboxBuildSelectEvent();
						buildSelectEvent.setSr_id(bean.getBuild_id());
						buildSelectEvent.setSr_name(builgName);
						EventBus.getDefault().post(buildSelectEvent);
					}
					finish();
				}else{
					// The statuses and the building's id and name travel as extras to the status
					// screen.
					Intent intent  = new Intent(TreasureBoxChoiceDormActivity.this,GnomesStatusActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("open_status", openStatus);
					bundle.putInt("work_status", work_status);
					bundle.putInt("buildId", bean.getBuild_id());
					bundle.putString("buildName",bean.getBuild_name());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		// The adapter must exist before initDorm, because the request's success callback calls
		// setList on it.
		tBoxChoiceDormAdapter = new TBoxChoiceDormAdapter(this);
		contentLv.setAdapter(tBoxChoiceDormAdapter);	
		initDorm();
	}

	@Override
	public void onClick(View v) {
		
	}
	/**
	 * 获取楼栋信息
	 */
	private void initDorm() {
		showProgressDialog();
		JSONObject jso_data = new JSONObject();
		try {
			// If this put throws, the exception is swallowed and the request still goes out
			// without a school id.
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
		} catch (Exception e1) {

		}
		VolleyTask task = new VolleyTask(Constants.BUILD_DORMLIST);
		task.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ObjectMapper mapper = null;
					ApplySrListBean srListBean;
					mapper = new ObjectMapper();
					srListBean = mapper.readValue(data,
							ApplySrListBean.class);
					// A null result or an empty data list leaves the current list and adapter
					// contents as they were.
					if (srListBean != null) {
						if (srListBean.getData() != null
								&& srListBean.getData().size() > 0) {
							srBeanList = srListBean.getData();
							tBoxChoiceDormAdapter.setList(srBeanList);
						}
					}

				} catch (Exception e) {
					// Parse failures are only logged. The list keeps its previous contents and no
					// message is shown.
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				// The progress dialog is dismissed on both the success and the failure path.
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}
	/**
	 * 楼栋选定
	 */
	private void selectBuild(int sr_id,final String builgName) {
		VolleyTask tv = new VolleyTask(Constants.TBOX_BUILD_SELECTED);
		try {
			// The stored user id must parse as an integer. Otherwise the outer catch logs the
			// exception and no request is sent.
			final int uid = Integer.valueOf(PersonSharePreference.getUserID());
			JSONObject jso_data = new JSONObject();
			jso_data.put("build_id", sr_id);
			jso_data.put("uid", uid);
			final int  sr_id2=sr_id;
			tv.initPOST(jso_data, true, new DataTaskListener() {

				@Override
				public void success(String data) {
					try {
						JSONObject result  = new JSONObject(data);
						// Only a flag of "1" counts as confirmation. Any other flag leaves the
						// screen open with no message.
						if(result!=null&&result.getString("flag").equals("1")){
							if(sr_id2!=PersonSharePreference.getChoiceBuildSelectId()){
								PersonSharePreference.setChoiceBuildSelectId(sr_id2);
								PersonSharePreference.setChoiceBuildSelectName(builgName);
								TboxDataCenter.getInstance().clearTboxGoodsData(dbutils, true);
								TboxBuildSelectEvent buildSelectEvent =new TboxBuildSelectEvent();
								buildSelectEvent.setSr_id(sr_id2);
								buildSelectEvent.setSr_name(builgName);
								EventBus.getDefault().post(buildSelectEvent);
							}
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void fail(VolleyTaskError error) {
					// Unlike initDorm, this request shows no progress dialog, so failure only
					// shows the error tip.
					Tips.showTips(TreasureBoxChoiceDormActivity.this, error.getMessage());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
