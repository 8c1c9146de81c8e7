/*
 * Edits the company description, with a 140-character limit. A TextWatcher updates a
 * remaining-count label and the isOk flag on every edit. Saving reads isOk and returns the text as
 * the "Intro" extra with RESULT_OK, which CompanyActivity reads under request code 11.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;

/**
 * 编辑公司介绍 tv_describe
 *
 */
public class CompanyIntroActivity extends BaseActivity {

    private TopView topview;
    private static final int MAX_TEXT_LENGTH = 140;
    private TextView tv_sy;

    @Override
    protected void onInitParams(Bundle parms) {

    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setContentView(R.layout.kj_activity_kj_intro);

    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        tv_sy = (TextView) findViewById(R.id.tv_sy);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("编辑亮点内容");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        topview.setRightTextViewText("保存");
        TextView topRight = topview.getRightTextView();
        topview.getRightTextView().setTextColor(Color.WHITE);


        final EditText editText = (EditText) findViewById(R.id.et_content);
        // Prefilled from the "tv_describe" extra put in by CompanyActivity.
        String tv_describe = getIntent().getStringExtra("tv_describe");
        editText.setText(tv_describe);
        // The watcher is attached after the prefill, so the counter label first updates on the
        // first edit.
        editText.addTextChangedListener(textWatcher);

        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While isOk is false the save tap does nothing and the screen stays open.
                if (isOk) {
                    if (editText.getText().toString().length() > MAX_TEXT_LENGTH) {
                        Tips.showTips(CompanyIntroActivity.this, "您输入的太多了");
                    }
                    // The launching intent is reused as the result intent, with the text added
                    // under "Intro".
                    getIntent().putExtra("Intro", editText.getText().toString());
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
    }

    /**
     * Starts true and is changed only by afterTextChanged.
     */
    boolean isOk = true;

    TextWatcher textWatcher = new TextWatcher() {

        private CharSequence charSequence;
        private int editEnd;
        private int editStart;

        @Override
        public void onTextChanged(CharSequence s1, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The remaining count is 140 minus the length: 130 characters leave 10, while 150 give
            // -10, which clears isOk and reports 10 characters over.
            int end = MAX_TEXT_LENGTH - s.length();
            if (end >= 0) {
                tv_sy.setText("剩余 " + end + " 个字符");
                isOk = true;
            } else {
                isOk = false;
                tv_sy.setText(String.format("超过最大长度%s个字符,无法提交",
                        "" + Math.abs(end)));
            }
        }
    };

}
