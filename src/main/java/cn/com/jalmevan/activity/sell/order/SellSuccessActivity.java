/*
 * Screen shown after a listing uploads successfully. performClick sends continue_sell to
 * SellStep1Activity and sell_first to MainActivity, each with CLEAR_TOP, then finishes this
 * screen.
 */
package cn.com.jalmevan.activity.sell.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;

public class SellSuccessActivity extends BasicActivity {

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sell_success);
	}

	@Override
	protected void initView() {
		findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				gobackButtonClick();
			}
		});
	}
	
	public void performClick(View view){
		Intent intent=new Intent();
		switch (view.getId()) {
		case R.id.continue_sell:
			intent.setClass(this, SellStep1Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.sell_first:
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("flag", 6);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void gobackButtonClick() {
		Intent intent=new Intent();
		intent.setClass(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag", 6);
		startActivity(intent);
		finish();
	}
}
