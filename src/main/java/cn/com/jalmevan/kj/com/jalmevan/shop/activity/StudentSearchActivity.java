/*
 * Shows a search screen with no title bar. It has a search field, a search_goods text routed to
 * this activity's click handler, and a back area whose own listener closes the screen.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

/**
 * @ClassName: StudentSearchActivity
 * @Description: (学生端搜索界面)
 */

public class StudentSearchActivity extends BaseActivity implements OnClickListener {
	
	private EditText et_grabble;//搜索栏
	private TextView skill;//特长
	private TextView search_goods;
	protected RelativeLayout back;
	static final int SEND_SMS_REQUEST = 0;
	static final int CALL_REQUEST = 1;


	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.student_kj_search);

	}

	@Override
	protected void initView() {
		et_grabble = (EditText) findViewById(R.id.et_search);
		// The guard means a listener is attached only if skill already holds a view; initView
		// assigns none to it before this check.
		if (skill != null) {
			skill.setOnClickListener(this);
		}
		search_goods = (TextView) findViewById(R.id.tv_search_goods);
		search_goods.setOnClickListener(this);
		back = (RelativeLayout) findViewById(R.id.rl_sc_back);
		// Back uses its own listener rather than this activity's onClick, so it works even though
		// that switch has no cases.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StudentSearchActivity.this.finish();
			}
		});


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}
}
