/*
 * Lets the user edit a job title, prefilled from the "tv_name" extra, and returns it under
 * "etName" when the top bar's save text is tapped. The reply is added onto the launching intent's
 * extras and sent back with RESULT_OK.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;

public class ServedCategoryActivity extends BaseActivity {

    private TopView topview;
    private EditText etName;

    @Override
    protected void onInitParams(Bundle bundle) {


    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_served_category);

    }

    @Override
    protected void initView() {
        //标题栏设置
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(0xffffffff);
        topview.setAppTitle("填写职位名称");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        topview.getRightTextView().setTextColor(0xffffffff);
        topview.setRightTextViewText("保存");

        etName = (EditText) findViewById(R.id.et_name);

        String tv_name = getIntent().getStringExtra("tv_name");
        etName.setText(tv_name);
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etName.getText().toString();
                // Length counts UTF-16 chars. Ten characters pass, while eleven are rejected with
                // a tip and the screen stays open. An empty name is accepted.
                if (s.length() > 10) {
                    Tips.showTips(ServedCategoryActivity.this,"不能超过10个字");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("etName", s);
                    setResult(RESULT_OK, getIntent().putExtras(intent));
                    overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                        finish();
                }

            }
        });
    }
}
