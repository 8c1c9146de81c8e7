/*
 * Lets the user pick a job type from three rows and returns the choice to the caller as a numeric
 * string under "worktype", then closes the screen.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class WorkTypeActivity extends BasicActivity implements View.OnClickListener {

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_type);
        initTopView();
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("任职类型");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_part_time_job).setOnClickListener(this);
        findViewById(R.id.rl_time_job).setOnClickListener(this);
        findViewById(R.id.rl_all_time_job).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 if the clicked view matches no case; part-time maps to 6, temporary work to 7
        // and full-time to 8.
        int i = 0;
        switch (v.getId()) {
            case R.id.rl_part_time_job://兼职
                i = 6;
                break;
            case R.id.rl_time_job://临时工
                i = 7;
                break;
            case R.id.rl_all_time_job://全职
                i = 8;
                break;
        }
        // The code is returned as a string on the launching intent itself; tapping the full-time
        // row, for example, sends "8".
        setResult(RESULT_OK, getIntent().putExtra("worktype", i + ""));
        finish();
    }
}
