/*
 * Lets the user pick one of six company-size rows and hands the choice back to the caller that
 * started this screen.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class CompanyScaleActivity extends BaseActivity implements View.OnClickListener {
    private TopView topview;

    @Override
    protected void onInitParams(Bundle parms) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_scale);

    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("公司成员");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        findViewById(R.id.rl_weixin1).setOnClickListener(this);
        findViewById(R.id.rl_weixin2).setOnClickListener(this);
        findViewById(R.id.rl_scale).setOnClickListener(this);
        findViewById(R.id.rl_weixin3).setOnClickListener(this);
        findViewById(R.id.rl_weixin4).setOnClickListener(this);
        findViewById(R.id.rl_weixin).setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // Every listened row ends the screen the same way: its tag, turned into text, goes back
        // under "scaleid" with RESULT_OK on the launching intent, and a row with no tag sends the
        // string "null".
        getIntent().putExtra("scaleid",String.valueOf(v.getTag()));
        setResult(RESULT_OK,getIntent());
        finish();
    }

}
