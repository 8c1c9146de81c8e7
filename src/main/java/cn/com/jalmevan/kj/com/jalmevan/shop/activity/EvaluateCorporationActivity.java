/*
 * Shows a form where the user scores three aspects with star ratings and writes a short text, then
 * posts it as a review. The "resume_id" extra picks the mode: if it is empty, a company is being
 * reviewed; otherwise a candidate is reviewed, and the title and row labels change. A TextWatcher
 * keeps the remaining-character label and the isOk flag in step with the 140-character limit. The
 * commit button posts only while isOk is true. The identity type in appMain.kjUserBean chooses the
 * endpoint and how each rating bar maps to a request field. Success returns RESULT_OK and closes
 * the screen, and failure shows the error message.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import java.util.HashMap;

public class EvaluateCorporationActivity extends BaseActivity implements View.OnClickListener {
    private TopView topview;
    private EditText editText;
    private Button bt_commit;
    private TextView number;
    private RatingBar tv_workatmosphere;
    private RatingBar tv_abilityTraining;
    private RatingBar tv_office;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    /**
     * Measured against Editable.length(), so it counts UTF-16 chars: 150 typed chars leave -10.
     */
    private static final int MAX_TEXT_LENGTH = 140;
    /**
     * Never null after setupViews, so the equals("") checks in initView and the "user_id" field in
     * onClick can rely on it.
     */
    private String resume_id;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.evaluate_corporation_kj_activity);
        // getStringExtra returns null when the extra is absent, and the empty string then stands
        // for "no candidate", which is company mode.
        resume_id = getIntent().getStringExtra("resume_id");
        if(resume_id==null){
            resume_id="";
        }
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        // An empty id gives the "evaluate company" title, and any other id gives "evaluate
        // talent".
        topview.setAppTitle(resume_id.equals("")?"评价公司":"评价人才");
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        editText = (EditText) findViewById(R.id.et_content);
        number = (TextView) findViewById(R.id.number);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        // In candidate mode the three row captions become professional ability, work attitude and
        // conduct, and the rating bars themselves stay the same.
        if(!resume_id.equals("")){
            textView1.setText("专业能力");
            textView2.setText("工作态度");
            textView3.setText("言行举止");
        }
        tv_workatmosphere = (RatingBar) findViewById(R.id.tv_workatmosphere);
        tv_abilityTraining = (RatingBar) findViewById(R.id.tv_abilityTraining);
        tv_office = (RatingBar) findViewById(R.id.tv_office);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        bt_commit.setOnClickListener(this);
        // The watcher only fires on edits, so until the user types, the counter shows the layout's
        // own text and isOk keeps its initial true.
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                // Silently ignores taps while the text is over the limit; the counter label
                // already shows the overflow.
                if (!isOk) {
                    break;
                }
                // A company reviews a candidate, sending resume_id as "user_id" and its own id as
                // "company_id". The rating bars are read at tap time, and (int) truncates
                // half-star values, e.g. 3.5 becomes 3.
                if (appMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
                    KJVolleyTask tv = new KJVolleyTask();
                    tv.initPOSTips(this, new HashMap<String, Object>() {
                        {
                            put("app", "Cas");
                            put("class", "AddUserScoreComment");
                            put("company_id", appMain.kjUserBean.id);
                            put("user_id", resume_id);
                            put("professional_ability", tv_abilityTraining.getRating());
                            put("work_attitude", (int) tv_workatmosphere.getRating());
                            put("deeds", (int) tv_office.getRating());
                            put("score_content", editText.getText());
                        }
                    }, false, new DataTaskListener() {
                        @Override
                        public void success(String data) {
                            Toast.makeText(getApplication(), "提交成功", Toast.LENGTH_SHORT).show();
                            // Tells the launching activity that a review was stored before this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void fail(VolleyTaskError error) {
                            Tips.showTips(EvaluateCorporationActivity.this, error.getMessage());
                        }
                    });

                } else if (appMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
                    KJVolleyTask tv = new KJVolleyTask();
                    tv.initPOSTips(this, new HashMap<String, Object>() {
                        {
                            put("app", "Company");
                            put("class", "ScoreSaveScore");
                            put("office", (int) tv_office.getRating());
                            put("company_id", getIntent().getStringExtra("companyId"));
                            put("score_content", editText.getText());
                            put("work_atmosphere", (int) tv_workatmosphere.getRating());
                            put("ability_training", (int) tv_abilityTraining.getRating());
                            put("user_id", appMain.kjUserBean.id);
                        }
                    }, false, new DataTaskListener() {
                        @Override
                        public void success(String data) {
                            Toast.makeText(getApplication(), "提交成功", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void fail(VolleyTaskError error) {
                            Tips.showTips(EvaluateCorporationActivity.this, error.getMessage());
                        }
                    });
                }
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {

        private CharSequence charSequence;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Remaining budget: with 120 chars this is 20 and the form is allowed; with 145 it is
            // -5, and the label reports 5 chars over.
            int number1 = MAX_TEXT_LENGTH - s.length();
            if (number1 >= 0) {
                number.setText("剩余 " + number1 + " 个字符");
                isOk = true;
            } else {
                isOk = false;
                number.setText(String.format("超过最大长度%s个字符,无法提交", Math.abs(number1) + ""));
            }
        }
    };
    /**
     * Starts true, so a fresh form with empty text can be submitted before any edit.
     */
    boolean isOk = true;
}
