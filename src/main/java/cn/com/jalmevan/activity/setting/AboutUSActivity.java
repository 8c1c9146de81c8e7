/*
 * Shows the about screen. show starts it, setupViews loads the about layout, and initView sets the
 * top bar title and fills the version label with the installed version name that Tools returns.
 * Nothing is read from the launching intent, so onInitParams is empty.
 */
package cn.com.jalmevan.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.TopView;

public class AboutUSActivity extends BasicActivity{
	private TextView versionText;
	
	public static void show(Activity activity) {
		Intent intent = new Intent(activity, AboutUSActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle savedInstanceState) {
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.about_us_layout);
	}

	@Override
	protected void initView() {
		((TopView)findViewById(R.id.topview)).setAppTitle("关于我们");
		versionText = (TextView)findViewById(R.id.version_text);
		versionText.setText("示例应用"+Tools.getAppVersionName()+"版");
	}
}
