/*
 * Edits one free-text field, prefilled from the "content" extra, and saves it to the server before
 * returning it. The watcher keeps the counter in step with each edit, the save button checks the
 * length, and addlabe sends the text. Only a successful, parseable response sets RESULT_OK and
 * closes the screen, while a failure shows the error message and keeps the editor open.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import java.util.HashMap;

import org.json.JSONObject;

public class PortraitActivity extends BasicActivity {

    EditText et_content;
    TextView tv_count;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_portrait);
    }
    private void initTopView() {

    }

    @Override
    protected void initView() {
        TopView topview = ((TopView) findViewById(R.id.topview));
        topview.getAppTitle().setTextColor(Color.WHITE);
        boolean isStudent = getIntent().getBooleanExtra("isStudent", false);
        topview.setAppTitle(isStudent?"编辑自我描述":"编辑工作经历");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextColor(Color.WHITE);

      et_content=  (EditText) findViewById(R.id.et_content);
        et_content.setText(getIntent().getStringExtra("content"));
     tv_count=   (TextView) findViewById(R.id.tv_count);
        // Counts down from MAX_TEXT_LENGTH for the prefilled text, e.g. 100 characters shows 40.
        // This is needed because the watcher is attached on the next line and so does not fire for
        // the prefill.
        tv_count.setText("您还能输入:"+(MAX_TEXT_LENGTH-et_content.getText().length())+"字");
        et_content.addTextChangedListener(textWatcher);
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save is refused above 140 characters or when the text is empty. The watcher's
                // over-limit message does not block anything by itself, and the text is never
                // truncated.
                if(et_content.length()>140){
                    Tips.showTips(PortraitActivity.this,"不能超过140字");
                }else if(et_content.length()<1){
                    Tips.showTips(PortraitActivity.this,"请完善您的信息");
                } else
                {
                    addlabe("AddUserDescription","description",et_content.getText().toString() );
                }
            }
        });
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
            // A negative number means the text is over the limit: 150 characters gives -10, which
            // is shown as 10 in the over-limit message.
            int number = MAX_TEXT_LENGTH - s.length();
            if (number >= 0) {
                tv_count.setText("剩余 " + number + " 个字符");

            } else {
                String num=""+Math.abs(number);
                tv_count.setText(String.format("超过最大长度%s个字符,无法提交",num));

            }
        }
    };

    /**
     * The third argument is sent as the value under the key named by the second, so the call above
     * sends description=<text> alongside app, class and user_id. AppMain.kjUserBean must be set
     * before this runs.
     */
    public void addlabe(final String mClass, final String experience_type, final String  experience_id) {

        KJVolleyTask tv=new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Cas");
                put("class", mClass);
                put("user_id", AppMain.kjUserBean.id);
                put(experience_type, experience_id);
            }
        },false, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    Tips.showTips(PortraitActivity.this,"成功");
                    // Returns the launching intent itself with "description" taken from the
                    // response, so the caller also gets back its original extras. A missing field
                    // yields an empty string from optString.
                    setResult(RESULT_OK,getIntent().putExtra("description",jsonObject.optString("description")));
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(PortraitActivity.this,error.getMessage());
            }
        });

    }
}
