/*
 * Lets the user edit a job description of up to 140 characters and hands it back to the calling
 * screen. The text arrives in the "tvDescribe" extra, and a TextWatcher keeps a
 * remaining-character counter and the isOk flag current. The save button returns the text under
 * "entry" with RESULT_OK only while isOk is true and the text is not empty.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;

/**
 * 发布职位介绍类
 */

public class PositionDescribeActivity extends BaseActivity {
    private EditText et_content;
    /**
     * Limit used by the watcher; the save handler compares against the same value written as the
     * literal 140.
     */
    private static final int MAX_TEXT_LENGTH = 140;
    private TextView tv_count;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_positiondescribe);

        initTopView();
    }
    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("职位描述");

        // 右侧保存功能
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextColor(Color.WHITE);

        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOk is set only by the watcher, so saving is blocked once the text has run past
                // the limit.
                if (isOk == true) {

                    if (et_content.getText().toString().length() > 140) {
                        Tips.showTips(PositionDescribeActivity.this, "您输入的太多了");
                    }

                    if (!TextUtils.isEmpty(et_content.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("entry", et_content.getText().toString());

                        // The new extras are merged into the launching intent, so the result
                        // carries both the original "tvDescribe" and the new "entry".
                        setResult(RESULT_OK, getIntent().putExtras(intent));

                        overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                        finish();
                        finish();
                    } else {
                        Toast.makeText(PositionDescribeActivity.this,"职位描述不能为空！",Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence charSequence;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

//        字符串变化前触发
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
//字符串变化时触发
        }

        @Override
        public void afterTextChanged(Editable s) {
//字符串变化之后触发
            int len = MAX_TEXT_LENGTH - s.length();
            // Example: 150 characters gives len -10, so the counter reads 超过最大长度10个字符 and saving
            // is blocked; exactly 140 gives 0 remaining and saving is allowed.
            if (len >= 0) {
                tv_count.setText("剩余 " + len + " 个字符");
                isOk = true;
            } else {
                isOk = false;
                tv_count.setText(String.format("超过最大长度%s个字符,无法提交", Math.abs(len) + ""));
            }

        }
    };
    /**
     * Starts true so that an unedited description can be saved.
     */
    boolean isOk = true;

    @Override
    protected void initView() {

        // Views come from the layout set in setupViews, so that layout must be in place before
        // this runs.
        et_content = (EditText) findViewById(R.id.et_content);
        String tvDescribe = getIntent().getStringExtra("tvDescribe");
        et_content.setText(tvDescribe);
        tv_count = (TextView) findViewById(R.id.tv_count);
        // tv_count is looked up first because the watcher writes to it; the watcher is attached
        // after the prefill, so the prefilled text updates neither the counter nor isOk until the
        // first edit.
        et_content.addTextChangedListener(textWatcher);

    }
}
