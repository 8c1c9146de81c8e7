/*
 * Failure screen of the card-check step, offering a call to customer service. Tapping the
 * service-number text strips the "客服电话：" label and any dashes from the shown text, so for example
 * "123-456" becomes "123456", and opens the dialer with it without placing the call. An empty text
 * does nothing. Back shows the shared exit warning with the flag received in the extras.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class MoneyCardAuthFailActivity extends BasicActivity {

	private TopView topView = null;
	private TextView callServerTv = null;
	private boolean bFlag = true;

	public static void show(Activity mActivity, boolean flag) {
		Intent intent = new Intent(mActivity, MoneyCardAuthFailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("flag", flag);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		bFlag = bundle.getBoolean("flag");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_step5and6_fail);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("身份证验证");
		callServerTv = (TextView) findViewById(R.id.money_step5and6_call_server);
		callServerTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phoneStr = callServerTv.getText().toString().trim();
				if ( !TextUtils.isEmpty(phoneStr) ) {
					// The number is taken from the displayed text itself, so the layout text must
					// keep this exact label for the prefix to be removed.
					phoneStr = phoneStr.replace("客服电话：", "");
					phoneStr = phoneStr.replace("-", "");
					Intent intent = new Intent("android.intent.action.DIAL",
							Uri.parse("tel://" + phoneStr));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void backToParentActivity() {
		MoneySMSAuthActivity.showExitAuthWarn(MoneyCardAuthFailActivity.this,
				bFlag);
	}

}
