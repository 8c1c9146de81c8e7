/*
 * Collects feedback text. show starts it with an empty extras bundle, and initView wires the
 * submit button and the text box. A tap on the button runs check, and a non-empty entry produces a
 * thank-you tip and finishes the activity.
 */
package cn.com.jalmevan.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;

public class FeedBackActivity extends BasicActivity implements View.OnClickListener{
	
	private Button abortBtn;
	private EditText contentEdit;
	
	public static void show(Activity activity) {
		Intent intent = new Intent(activity, FeedBackActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle para) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		this.setContentView(R.layout.feedback_layout);
	}

	@Override
	protected void initView() {
		abortBtn = (Button) findViewById(R.id.abort_button);
		abortBtn.setOnClickListener(this);
		((TopView) findViewById(R.id.topview)).setAppTitle("意见反馈");
		contentEdit = (EditText) findViewById(R.id.content_edit);
	}
	
	/**
	 * Returns false and shows the empty-advice tip when the box holds no characters; a single
	 * space counts as content, because the length is taken without trimming.
	 */
	private boolean check() {
		boolean suc = true;
		if (contentEdit.getText().length() < 1) {
			Tips.showTips(this, getString(R.string.feedbackactivity_no_advise));
			suc = false;
		}
		
		return suc;
	}

	@Override
	public void onClick(View v) {
		if (v == abortBtn) {
			if (check()) {
				Tips.showTips(this, "感谢您的反馈");
				finish();
			}
		}
	}
}
