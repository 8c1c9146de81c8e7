/*
 * Shows the dormitory buildings of the user's school and returns the one the user taps. initView
 * wires the list and adapter, and initDorm then posts the school id and loads the parsed buildings
 * into the adapter. Tapping a row finishes the screen with RESULT_OK, with the building name under
 * "dorm_name" and its id as a string under "dorm_id".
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
import cn.com.jalmevan.activity.adapter.PoolAddressDromItemAdapter;
import cn.com.jalmevan.activity.beans.ApplySrListBean;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 宝箱选择宿舍楼
 */
public class PoolChoiceDormActivity extends BasicActivity implements View.OnClickListener {

	private TopView topview;

	private ListView contentLv;

	private PoolAddressDromItemAdapter dilogItemAdapter;
	private List<ApplySrListBean.ApplySrBean> srBeanList = new ArrayList<ApplySrListBean.ApplySrBean>();

	@Override
	protected void onInitParams(Bundle bundle) {
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choicedorm);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("选择宿舍楼");
		contentLv = (ListView) findViewById(R.id.choicedorm_listview);
		contentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			

				// Reads the row from the adapter, so the position indexes the list last passed to
				// setList.
				ApplySrListBean.ApplySrBean srBean = dilogItemAdapter.getItem(position);

				Intent intent = new Intent();
				intent.putExtra("dorm_name", srBean.getBuild_name());
				// The id is converted to a string, so callers must read it with a string getter.
				intent.putExtra("dorm_id", srBean.getBuild_id() + "");
				setResult(RESULT_OK, intent);
				finish();
			};
		});
		// The adapter is created before initDorm runs, because the request callback fills it.
		dilogItemAdapter = new PoolAddressDromItemAdapter(this);
		contentLv.setAdapter(dilogItemAdapter);
		initDorm();
	}

	private void initDorm() {
		showProgressDialog();
		JSONObject jso_data = new JSONObject();
		try {
			// If adding the school id fails, the request is still sent without it.
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.BUILD_DORMLIST);
		task.initPOST(jso_data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ApplySrListBean srBean = new ObjectMapper().readValue(data, ApplySrListBean.class);
					// Rows are replaced only when the reply holds at least one building; an empty
					// or missing list leaves any earlier rows in place.
					if (srBean != null && srBean.getData() != null && srBean.getData().size() > 0) {
						srBeanList = srBean.getData();
						
						dilogItemAdapter.setList(srBeanList);
					}

				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				// The progress dialog is dismissed on failure too, as on success.
				dismissProgressDialog();
				// The server's error message is shown to the user, and the list is left as it was.
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
}
