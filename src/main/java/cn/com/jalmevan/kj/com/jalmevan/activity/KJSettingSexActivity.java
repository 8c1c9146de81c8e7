/*
 * Lets the user pick a gender and returns it to the caller as a result. The three rows share one
 * click handler. It maps the tapped row to a numeric code and a label, writes them into the
 * launching Intent under "Gender" and "GenderTitle", sets RESULT_OK and closes the screen.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.views.TopView;

public class KJSettingSexActivity extends BasicActivity implements View.OnClickListener {

    RelativeLayout rl_male;
    RelativeLayout rl_female;
    RelativeLayout rl_secrecy;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kjsetting_sex);
        initTopView();
        rl_male = (RelativeLayout) findViewById(R.id.rl_male);
        rl_female = (RelativeLayout) findViewById(R.id.rl_female);
        rl_secrecy = (RelativeLayout) findViewById(R.id.rl_secrecy);

        rl_female.setOnClickListener(this);
        rl_male.setOnClickListener(this);
        rl_secrecy.setOnClickListener(this);
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("选择性别");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        // Defaults to 0 and its label, so a view that matches none of the rows still returns that
        // choice.
        int genderType = 0; //保密
        String GenderText = "保密";
        if (view.equals(rl_male)) {
            genderType = 1; //男
            GenderText = "男";
        } else if (view.equals(rl_female)) {
            genderType = 2; //女
            GenderText = "女";
        } else if (view.equals(rl_secrecy)) {
            genderType = 0;
            GenderText = "保密";
        }
        // The result Intent is the one this activity was started with, so its original extras
        // travel back along with the new ones.
        getIntent().putExtra("Gender", genderType);
        getIntent().putExtra("GenderTitle", GenderText);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
