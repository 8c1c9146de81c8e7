/*
 * Edits one short text, a personal signature for students or a highlight title for companies,
 * prefilled from the "tv_sign" extra. The save button requires 1 to 15 characters and posts the
 * text through addlabe. On success addlabe returns the value echoed by the server under
 * "signature" and finishes.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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

/**
 *修改个性签名  我的标题
 */
public class MySignActivity extends BasicActivity {
    EditText et_sign;
    boolean isStudent;
    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_sign);
        // A missing extra is treated as the student case, which also selects the title, request
        // class and field name.
        isStudent = getIntent().getBooleanExtra("isStudent",true);
        initTopView();
        et_sign = (EditText) findViewById(R.id.et_sign);
        String tv_sign = getIntent().getStringExtra("tv_sign");
        et_sign.setText(tv_sign);
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle(isStudent?"编辑个性签名":"编辑亮点标题");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextSize(14.5f);
        topview.getRightTextView().setTextColor(Color.WHITE);
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks count characters: 16 characters hit the first branch, and an empty
                // field hits the second.
                if(et_sign.getText().toString().length()>15)
                    Toast.makeText(appMain, "不能超过15字", Toast.LENGTH_SHORT).show();
                else if(et_sign.length()<1)
                    Tips.showTips(MySignActivity.this,"请完善您的信息");
                else if(isStudent)
                    addlabe("AddUserSignNature", "signature", et_sign.getText().toString());
                else
                    addlabe("SaveCompanyOther", "light", et_sign.getText().toString());
            }
        });
    }


    @Override
    protected void initView() {

    }

    /**
     * experience_type is the name of the posted field and experience_id is the text itself.
     */
    public void addlabe(final String mClass, final String experience_type, final String experience_id) {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", isStudent?"Cas":"Company");
                put("class", mClass);
                put(isStudent?"user_id":"company_id", AppMain.kjUserBean.id);
                put(experience_type, experience_id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Tips.showTips(MySignActivity.this, "成功");
                    // optString reads the field the server echoes back without throwing if it is
                    // absent; the result key is "signature" in both roles.
                    setResult(Activity.RESULT_OK, getIntent().putExtra("signature", jsonObject.optString(isStudent?"signature":"light")));
                    finish();
                } catch (Exception e) {
                    // If the reply is not a JSON object, the constructor throws before the tip, so
                    // nothing is shown and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                // Failure keeps the screen open with the text intact so the user can retry.
                Tips.showTips(MySignActivity.this, error.getMessage());
            }
        });

    }
}
