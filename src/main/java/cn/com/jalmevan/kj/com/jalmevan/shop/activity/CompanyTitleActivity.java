/*
 * Lets the user edit the company's highlight title and save it. Tapping the top bar's save text
 * posts the entered text with the companyId from the launching intent. On a parsed success
 * response, the saved light value goes back to the caller as the tvLight extra, a toast confirms
 * the save and the screen closes. A failed request or an unparseable response leaves the screen
 * open with no message.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJSaveCompanyOther;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class CompanyTitleActivity extends BaseActivity {

    private EditText tvLight;
    private KJSaveCompanyOther.data saveCompanyOther;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_title);
    }

    @Override
    protected void initView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("编辑亮点标题");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        tvLight = (EditText) findViewById(R.id.tv_light);

        topview.setRightTextViewText("保存");
        topview.getRightTextView();
        topview.getRightTextView().setTextColor(Color.WHITE);
        // Saving is triggered only from the top bar's right text.
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyNetwork();
            }
        });
    }


    //提交亮点标题
    public void CompanyNetwork() {
        // The company id comes from the companyId extra of the launching intent, not from the
        // logged-in user.
        final String companyId = getIntent().getStringExtra("companyId");
        final KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", "SaveCompanyOther");
                put("company_id", companyId);
                put("light", tvLight.getText().toString());

            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {

                ObjectMapper mapper = new ObjectMapper();
                try {
                    saveCompanyOther = mapper.readValue(data, new TypeReference<KJSaveCompanyOther.data>() {
                    });
                    // The value handed back is the light echoed in the server response, not the
                    // typed text, and it is merged into the launching intent returned as the
                    // result.
                    Intent intent = new Intent();
                    intent.putExtra("tvLight", saveCompanyOther.getLight());
                    setResult(RESULT_OK, getIntent().putExtras(intent));
                    Toast.makeText(CompanyTitleActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                String message = error.getMessage();

            }
        });
    }
}
