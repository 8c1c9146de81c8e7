/*
 * Shows a page bundled in the app's assets, under a title bar whose back image finishes the
 * activity; onInitParams stores the title and path, and initView applies them.
 */
package cn.com.jalmevan.activity.play;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;

public class GameWebViewActivity extends BasicActivity implements View.OnClickListener{

	private String title ;
	private String url ;
	private ImageView top_left_img;
	private TextView txt_title;
	private WebView game_evaluat_webview;

	@Override
	protected void onInitParams(Bundle bundle) {
		// Without a bundle, title and url stay null, and Java string concatenation in initView
		// would then append the text null to the asset prefix.
		if (bundle != null) {
			title = bundle.getString("title");
			url = bundle.getString("url");
		}
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_game_webview_layout);
	}

	@Override
	protected void initView() {
		top_left_img = (ImageView) findViewById(R.id.top_left_img);
		txt_title = (TextView) findViewById(R.id.txt_title);
		game_evaluat_webview = (WebView) findViewById(R.id.game_evaluat_webview);
		txt_title.setText(title);
		top_left_img.setOnClickListener(this);
		// Paths from GameStrategyFragment begin with a slash, so the joined string names a file
		// under the assets folder.
		game_evaluat_webview.loadUrl("file:///android_asset" + url);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showTabLayout() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_left_img:
				finish();
				break;
			default:
				break;
		}
	}
}
