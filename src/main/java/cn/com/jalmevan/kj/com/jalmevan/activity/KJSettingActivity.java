/*
 * Settings screen with one action: tapping the change-password row opens ChanagePwdActivity. The
 * title bar shows the settings title in white.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class KJSettingActivity extends BasicActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kjsetting);
        initTopView();
        // Only this row gets the activity as its listener, so onClick handles just this one ID.
        findViewById(R.id.rl_chanage_pwd).setOnClickListener(this);
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("设置");
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_chanage_pwd:
                startActivity(new Intent(this, ChanagePwdActivity.class));
                break;
        }
    }
}
