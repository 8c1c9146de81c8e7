/*
 * Shows a titled screen with a white-titled TopView header and back icon, and opens
 * TelephoneActivity when the rl_topUp row is tapped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class MyOrderActivity extends BasicActivity implements View.OnClickListener {
    private RelativeLayout rl_topUp;

    @Override
    protected void onInitParams(Bundle params) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // initView depends on this layout being set first, or its findViewById lookups return null
        // and the listener setup fails.
        setContentView(R.layout.my_order_kj);
    }

    @Override
    protected void initView() {
       TopView topView = (TopView)findViewById(R.id.topview);
        // 0xffffffff is opaque white in ARGB.
        topView.getAppTitle().setTextColor(0xffffffff);
        topView.setAppTitle("其他订单");
        topView.getLeftImg().setImageDrawable(this.getResources().getDrawable(R.drawable.kj_fanhui));
        rl_topUp = (RelativeLayout) findViewById(R.id.rl_topUp);
        rl_topUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only rl_topUp registers this listener, so no other id arrives here.
            case R.id.rl_topUp:
                Intent intent = new Intent(this, TelephoneActivity.class);
                startActivity(intent);
                break;
        }
    }
}
