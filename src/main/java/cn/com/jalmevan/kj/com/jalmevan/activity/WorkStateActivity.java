/*
 * Shows a fixed page titled "求职状态" with a white title and a back icon; it reads no parameters and
 * wires no views or handlers beyond the top bar.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.os.Bundle;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class WorkStateActivity extends BasicActivity {

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_state);
        initTopView();
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("求职状态");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
    }

    @Override
    protected void initView() {

    }
}
