/*
 * First step of an application: it fetches a list of business types from the server and shows them
 * in a TDGAdapter. A row tap marks that row in the adapter. The next button sends the adapter's
 * selection string on to TDGWriteApplyActivity, or shows a prompt if nothing is selected. A
 * progress dialog covers the request and is dismissed whether it succeeds or fails.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.user.adapter.BusinessBean;
import cn.com.jalmevan.activity.user.adapter.TDGAdapter;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

public class ApplyTDGActivity extends BasicActivity {
	private TopView topView = null;
	private ListView listView = null;
	/**
	 * Created in initView before the request starts; both the row listener and the next button
	 * read it.
	 */
	private TDGAdapter adapter = null;

	public static void show(Activity mActivity) {
		mActivity.startActivity(new Intent(mActivity, ApplyTDGActivity.class));
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_apply_tdg);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("申请土地公");
		findViewById(R.id.apply_tdg_next).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Whatever selectedPosition returns is passed on unchanged. Null or empty
						// means nothing is selected, which shows a prompt and stays on this
						// screen.
						String sBusiness = adapter.selectedPosition();
						if (TextUtils.isEmpty(sBusiness)) {
							Tips.showTips("请选择您想开通的业务", 1, ApplyTDGActivity.this);
						} else {
							TDGWriteApplyActivity
									.show(ApplyTDGActivity.this, sBusiness);
						}
					}
				});
		listView = (ListView) findViewById(R.id.apply_tdg_listview);
		adapter = new TDGAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyOnItemClickListener());
		getTDGBusiness();
	}

	private class MyOnItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter records the tapped row; this listener keeps no selection of its own.
			adapter.updateData(position);
		}
	}

	/**
	 * 获取业务数据
	 */
	private void getTDGBusiness() {
		showProgressDialog();
		XUtilsHttpTask task = new XUtilsHttpTask(
				Constants.TDG_APPLY_BUSINESS_REQUEST);
		// The request body is an empty JSON object, so no parameters are sent.
		task.PostRequest(true, new JSONObject(), new HttpDataListener() {
			public void success(String data) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					// Jackson maps the whole response into BusinessBean. The adapter list is
					// replaced only when the data is non-empty. A parse exception leaves the list
					// as it was, and the dismiss call below still runs.
					BusinessBean business = mapper.readValue(data,
							BusinessBean.class);
					if (business != null && business.getData().size() > 0) {
						adapter.setList(business.getData());
					}
				} catch (Exception e) {
				}
				dismissProgressDialog();
			}

			public void fail(XUtilsTaskError error) {
				Tips.showTips(ApplyTDGActivity.this, error.getErrorMsg());
				dismissProgressDialog();
			}
		});
	}
}
