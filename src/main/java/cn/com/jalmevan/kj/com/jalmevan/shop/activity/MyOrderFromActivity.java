/*
 * Shows a menu of three order rows that each register this activity as their click listener.
 * onClick maps the clicked view's id to TelephoneOrderActivity, FlowTopUpOrderActivity or
 * BestStageOrderActivity and starts it with an explicit intent, passing no extras.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class MyOrderFromActivity extends BasicActivity implements View.OnClickListener {

    private RelativeLayout rlRecharge;
    private RelativeLayout tvFlow;
    private RelativeLayout tv_stages;

    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_orderfrom);
    }

    @Override
    protected void initView() {
       TopView topView = (TopView)findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(0xffffffff);
        topView.setAppTitle("其他订单");
        topView.getLeftImg().setImageDrawable(this.getResources().getDrawable(R.drawable.kj_fanhui));
        rlRecharge = (RelativeLayout) findViewById(R.id.rl_recharge);
        rlRecharge.setOnClickListener(this);
        tvFlow = (RelativeLayout) findViewById(R.id.tv_flow);
        tvFlow.setOnClickListener(this);
        tv_stages = (RelativeLayout) findViewById(R.id.tv_stages);
        tv_stages.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action. Each case builds a fresh Intent, so nothing
        // set for one target carries over to another.
        switch (v.getId()) {
            case R.id.rl_recharge:
                Intent intent = new Intent();
                intent.setClass(this, TelephoneOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_flow:
                Intent intent1 = new Intent();
                intent1.setClass(this, FlowTopUpOrderActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_stages:
                Intent intent2 = new Intent();
                intent2.setClass(this, BestStageOrderActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
