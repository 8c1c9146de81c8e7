/*
 * Lists the buildings of the user's school, fetched from the server, and returns the one the user
 * taps to the caller. setupViews shows a mask screen the first time the page opens. initView wires
 * up the list and starts initDorm to load the data. Tapping an open building finishes with
 * RESULT_OK and the extras dorm_name and dorm_id, the keys ApplyGnomesActivity.onActivityResult
 * reads.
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
import cn.com.jalmevan.activity.adapter.ApplyGnomesChoiceDormAdapter;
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

public class ApplyGnomesChoiceDormActivity extends BasicActivity implements  View.OnClickListener {


	private TopView topview;
	private ListView contentLv;
	private ApplyGnomesChoiceDormAdapter choiceDormAdapter;
	private List<ApplySrListBean.ApplySrBean> srBeanList = new ArrayList<ApplySrListBean.ApplySrBean>();

	@Override
	protected void onInitParams(Bundle bundle) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {

		// 第一次进入此页面显示遮罩，并保存第二次进入将不必显示
		if (!PersonSharePreference.getChoiceDromIsMask()) {

			PersonSharePreference.setChoiceDromIsMask(true);

			Intent intent = new Intent(this, TreasureBoxMaskActivity.class);
			startActivity(intent);
		}

		this.setContentView(R.layout.activity_choicedorm);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("选择宿舍楼");

		contentLv = (ListView) findViewById(R.id.choicedorm_listview);

		contentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ApplySrListBean.ApplySrBean bean = choiceDormAdapter.getItem(position);
				// Only buildings with open_status 0 can be picked; tapping any other row does
				// nothing and the page stays open.
				if (bean.getOpen_status() == 0) {
					Intent intent = new Intent();
					intent.putExtra("dorm_name", bean.getBuild_name());
					intent.putExtra("dorm_id", bean.getBuild_id());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		choiceDormAdapter = new ApplyGnomesChoiceDormAdapter(this);
		contentLv.setAdapter(choiceDormAdapter);

		initDorm();
	}

	@Override
	public void onClick(View arg0) {

	}

	private void initDorm() {
		showProgressDialog();
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("school_id",PersonSharePreference.getUserSchoolID());
		} catch (Exception e1) {

		}
		VolleyTask task = new VolleyTask(Constants.BUILD_DORMLIST);
		task.initPOST(jso_data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					ObjectMapper mapper = new ObjectMapper();
					ApplySrListBean srBean = mapper.readValue(data, ApplySrListBean.class);
					// A null or empty list leaves the adapter unchanged, so the page shows no rows
					// and no message.
					if (srBean != null && srBean.getData() != null && srBean.getData().size() > 0) {
						srBeanList = srBean.getData();
						choiceDormAdapter.setList(srBeanList);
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
				dismissProgressDialog();
				Tips.showTips(mActivity, error.getMessage());
			}
		});
	}
}
