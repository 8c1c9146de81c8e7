/*
 * Lets the user pick a dormitory building from their school's buildings and hands the choice back
 * to the calling screen. initView wires the list and its adapter, then starts initDorm, which
 * posts the stored school id and, on a non-empty reply, fills the adapter. Tapping a row returns
 * the building name and id as result extras and closes the screen.
 */
package cn.com.jalmevan.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.DilogItemAdapter;
import cn.com.jalmevan.activity.beans.SrListBean;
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

public class ChoiceDormActivity extends BasicActivity implements View.OnClickListener {

	private TopView topview;
	private ListView contentLv;
	private DilogItemAdapter dilogItemAdapter;
	private List<SrListBean.SRBean> srBeanList = new ArrayList<SrListBean.SRBean>();

	@SuppressWarnings("deprecation")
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

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is read from the adapter at click time, so it matches whatever list the
				// last successful load put there.
				SrListBean.SRBean srBean = dilogItemAdapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("dorm_name", srBean.getBuild_name());
				intent.putExtra("dorm_id", srBean.getBuild_id());
				ChoiceDormActivity.this.setResult(RESULT_OK, intent);
				ChoiceDormActivity.this.finish();
			}
		});
		dilogItemAdapter = new DilogItemAdapter(this);
		contentLv.setAdapter(dilogItemAdapter);
		// initDorm must run after the adapter is assigned, because its success callback pushes the
		// parsed list into dilogItemAdapter.
		initDorm();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 拉取宿舍楼数据
	 */
	private void initDorm() {
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.SCHOOL_BUILDING);
		try {
			JSONObject jso_data = new JSONObject();
			String sc_id = PersonSharePreference.getUserSchoolID();
			jso_data.put("school_id", sc_id);
			// The request body is a single field, school_id, taken from the stored user profile.
			tv.initPOST(jso_data, true, new DataTaskListener() {

				@Override
				public void success(String data) {
					dismissProgressDialog();
					ObjectMapper mapper = new ObjectMapper();
					try {
						SrListBean srBean = mapper.readValue(data, SrListBean.class);
						// An empty or missing data list leaves the adapter untouched, so the
						// screen keeps its previous rows (none on the first load) instead of being
						// cleared.
						if (srBean != null && srBean.getData() != null && srBean.getData().size() > 0) {
							srBeanList = srBean.getData();
							dilogItemAdapter.setList(srBeanList);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					dismissProgressDialog();
				}

				@Override
				public void fail(VolleyTaskError error) {
					dismissProgressDialog();
					Tips.showTips(ChoiceDormActivity.this, error.getMessage());
					dismissProgressDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
