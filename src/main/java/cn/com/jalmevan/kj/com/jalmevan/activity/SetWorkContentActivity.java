/*
 * Edits a work description locally and hands it back to the caller as the "content" extra, with no
 * network call. The text watcher and the save button share the isOk flag: the watcher clears it
 * whenever the text passes MAX_TEXT_LENGTH, and save then refuses with the counter's own message.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;

public class SetWorkContentActivity extends BasicActivity {

    EditText et_content;
    TextView tv_count;
    /**
     * Starts true so that an untouched short text can be saved; only afterTextChanged changes it.
     */
    boolean isOk=true;
    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_work_content);
        initTopView();
    }

    private void initTopView() {
        TopView topview = ((TopView) findViewById(R.id.topview));
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("编辑工作描述");
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first, so an over-long text shows the over-limit counter text instead of
                // being returned. Otherwise only a non-empty text is returned with RESULT_OK.
                if(!isOk){
                    Tips.showTips(SetWorkContentActivity.this,tv_count.getText().toString());
                }else if(!TextUtils.isEmpty(et_content.getText().toString())){
                    Intent intent=new Intent();
                    intent.putExtra("content",et_content.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    Tips.showTips(SetWorkContentActivity.this,"写点什么吧");
                }

            }
        });
    }

    @Override
    protected void initView() {
      et_content=   (EditText) findViewById(R.id.et_content);
        tv_count=(TextView) findViewById(R.id.tv_count);
        // Attaching the watcher before setText makes the prefill from the "work" extra run
        // afterTextChanged too, so the counter and isOk already match the incoming text.
        et_content.addTextChangedListener(textWatcher);
        et_content.setText(getIntent().getStringExtra("work"));
    }

    private static final int MAX_TEXT_LENGTH = 140;
    TextWatcher textWatcher = new TextWatcher() {

        private CharSequence charSequence;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 145 characters gives -5: isOk becomes false and the label reports 5
            // over.
            int number = MAX_TEXT_LENGTH - s.length();
            if (number >= 0) {
                tv_count.setText("剩余 " + number + " 个字符");
                isOk=true;
            } else {
                isOk=false;
                String num=""+Math.abs(number);
                tv_count.setText(String.format("超过最大长度%s个字符,无法提交",num));

            }
        }
    };

}
