/*
 * Shows a full-screen layout whose root view closes the activity when tapped; onInitParams reads
 * nothing and initView only wires that click.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;

public class TreasureBoxMaskActivity extends BasicActivity implements
		View.OnClickListener {

	@Override
	protected void onInitParams(Bundle savedInstanceState) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_treasureboxmask);
	}

	@Override
	protected void initView() {
		findViewById(R.id.treasurebox_mask_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the root layout is registered, so any other id falls to default and does nothing.
		case R.id.treasurebox_mask_layout:
			finish();
			break;
		default:
			break;
		}
	}
}
