/*
 * Shows a detail screen with a fixed title, a back icon that calls finish(), and tappable areas:
 * the company logo opens KJ_CompanyHomepage, the related-positions row opens PostingActivity, and
 * the phone button opens KJChatActivity.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.chat.msg.KJChatActivity;
import cn.com.jalmevan.views.TopView;

public class PersonalDetail extends BaseActivity implements
		View.OnClickListener {

	private TopView topview;
	private RelativeLayout logoDetail;
	private Button collect;
	private Button vphone;
	private RelativeLayout rl_position_content;
	private ListView menulist;

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.persona_kj_detail);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.getAppTitle().setTextColor(0xffffffff);
		// The title is a fixed string, and no extras are read because onInitParams is empty.
		topview.setAppTitle("前端开发");
		topview.setLeftImageResource(R.drawable.kj_fanhui);
		topview.getLeftImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		logoDetail = (RelativeLayout) findViewById(R.id.logoDetail);
		logoDetail.setOnClickListener(this);
		collect = (Button) findViewById(R.id.collect);
		collect.setOnClickListener(this);
		vphone = (Button) findViewById(R.id.vphone);
		vphone.setOnClickListener(this);
		// 公司相关岗位
		rl_position_content = (RelativeLayout) findViewById(R.id.rl_position_content);
		rl_position_content.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each handled case calls finish() after starting the next screen, so pressing back from
		// there skips past this detail page.
		switch (v.getId()) {
		case R.id.logoDetail:// 公司主页
			startActivity(new Intent(this, KJ_CompanyHomepage.class));
			finish();
			break;
		case R.id.rl_position_content:// 公司相关岗位
			startActivity(new Intent(this, PostingActivity.class));
			finish();
			break;

		case R.id.vphone:// 私聊
			startActivity(new Intent(this, KJChatActivity.class));
			finish();
			break;

		default:
			break;
		}
	}
}
