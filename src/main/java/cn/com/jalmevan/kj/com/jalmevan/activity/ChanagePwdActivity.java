/*
 * Screen that sets its layout and styles the top bar with a white title and a back icon.
 * onInitParams and initView are empty here.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class ChanagePwdActivity extends BasicActivity {
    @Override
    protected void onInitParams(Bundle param) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chanage_pwd);
        initTopView();
    }

    /**
     * Sets the title colour and text and replaces the left image with the back drawable, the same
     * way the album screens do.
     */
    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle()
                .setTextColor(Color.WHITE);
        topview.setAppTitle("更改密码");


        topview.getLeftImg().setImageDrawable(
                getResources().getDrawable(R.drawable.fanhui));
    }

    @Override
    protected void initView() {

    }
}
