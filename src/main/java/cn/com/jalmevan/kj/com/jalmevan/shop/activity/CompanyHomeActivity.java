/*
 * Shows the company home page, whose comment area opens the whole-review screen.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;

public class CompanyHomeActivity extends BaseActivity implements View.OnClickListener{


    private LinearLayout comment;

    @Override
    protected void onInitParams(Bundle parms) {

    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_activity_kj_company_home);
    }

    @Override
    protected void initView() {
        //点击评论按钮进行评论
        comment = (LinearLayout) findViewById(R.id.comment);
        comment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the comment area is registered with this listener, so only that case handles taps;
        // the screen is started without extras or a result.
        switch (v.getId()){
            case R.id.comment:
                Intent intent = new Intent();
                intent.setClass(this,WholeReviewActivity.class);
                startActivity(intent);
                break;
        }
    }
}
