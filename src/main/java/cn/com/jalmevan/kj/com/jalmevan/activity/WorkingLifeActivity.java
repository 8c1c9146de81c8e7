/*
 * Lets the user enter years of work and returns the value to the caller under "workyear", either
 * as typed when the top-bar save is tapped or as "0" when tv_fresh is tapped. Every view is found
 * and wired in initTopView, so initView has nothing to do.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class WorkingLifeActivity extends BasicActivity {

    TextView tv_fresh;
    EditText et_work_life;
    View rl_name;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_working_life);
        initTopView();
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("工作年限");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field text as typed, with no check, so an empty field returns an empty
                // string.
                setResult(RESULT_OK, getIntent().putExtra("workyear", et_work_life.getText().toString()));
                finish();
            }
        });
        tv_fresh = (TextView) findViewById(R.id.tv_fresh);
        et_work_life = (EditText) findViewById(R.id.et_work_life);
        rl_name = findViewById(R.id.rl_name);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns "0" without reading the field and closes at once.
                setResult(RESULT_OK, getIntent().putExtra("workyear", "0"));
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }
}
