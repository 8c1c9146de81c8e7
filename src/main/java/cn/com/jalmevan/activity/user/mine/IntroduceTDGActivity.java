/*
 * Shows a static introduction page with a title; its apply button opens ApplyTDGActivity, which
 * starts the application flow.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class IntroduceTDGActivity extends BasicActivity {
	private TopView topView = null;

	public static void show(Activity mActivity) {
		mActivity.startActivity(new Intent(mActivity, IntroduceTDGActivity.class));
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_introduce_tdg);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("土地公介绍");
		// The apply button opens the business-selection screen on top of this one; this screen
		// stays open underneath.
		findViewById(R.id.introduce_apply_tdg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ApplyTDGActivity.show(IntroduceTDGActivity.this);
			}
		});
	}
}
