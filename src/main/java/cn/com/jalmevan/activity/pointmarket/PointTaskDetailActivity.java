/*
 * Inflates activity_point_task_detail_layout, titles its top bar 积分明细 and keeps references to the
 * task_title, task_info and task_describe TextViews. It reads nothing from its launch bundle and
 * has no click handling of its own.
 */
package cn.com.jalmevan.activity.pointmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class PointTaskDetailActivity extends BasicActivity implements View.OnClickListener{
	
	private TopView topView;
	private TextView task_title;
	private TextView task_info;
	private TextView task_describe;

	@Override
	protected void onInitParams(Bundle bundle) {
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_point_task_detail_layout);
	}

	@Override
	protected void initView() {
		topView=(TopView)findViewById(R.id.topview);
		topView.setAppTitle("积分明细");
		task_title=(TextView)findViewById(R.id.task_title);
		task_info=(TextView)findViewById(R.id.task_info);
		task_describe=(TextView)findViewById(R.id.task_describe);
		
	}
	@Override
	public void onClick(View v) {
		
	}
	
}
