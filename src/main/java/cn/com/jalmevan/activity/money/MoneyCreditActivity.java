/*
 * Offer screen for activating zero-amount payment. The pay button opens an in-app web page whose
 * openId query value is the stored user id, then finishes this screen so that going back from the
 * page skips it. The exit image simply finishes the screen.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;

public class MoneyCreditActivity extends BasicActivity implements
		View.OnClickListener {
	private Button creditBtn;
	private ImageView exitImage;

	public static void show(Activity mActivity) {
		mActivity.startActivity(new Intent(mActivity, MoneyCreditActivity.class));
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_monecredit);
	}

	@Override
	protected void initView() {
		exitImage = (ImageView) findViewById(R.id.money_credit_exitimage);
		creditBtn = (Button) findViewById(R.id.money_credit_paybtn);
		exitImage.setOnClickListener(this);
		creditBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.money_credit_paybtn:
			WebViewActivity.show(MoneyCreditActivity.this,
					"https://openapi.nonobank.com/h5/zeropay/?openId="
							+ PersonSharePreference.getUserID(), "激活0元付",
					true);
			// Finishing right after starting the web page removes this screen from the back stack.
			finish();
			break;
		case R.id.money_credit_exitimage:
			this.finish();
		default:
			break;
		}
	}

}
