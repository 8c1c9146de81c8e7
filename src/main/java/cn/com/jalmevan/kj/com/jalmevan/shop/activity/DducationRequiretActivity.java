/*
 * Offers a list of education levels to choose from. initView requests the GetEducation list from
 * the Position app; when it arrives, the list view is filled and a click handler is attached.
 * Tapping a row returns its education_id and education_background as ducationId and
 * ducationBackground and closes the screen. A failed request leaves the list empty.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJEducation;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class DducationRequiretActivity extends BaseActivity implements View.OnClickListener{


    private TopView topview;
    private ListView lv_ducation_requret;
    /**
     * Rows backing the adapter; each parsed response is appended to it.
     */
    private ArrayList<KJEducation.Data> allListBean = new ArrayList();
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_ducationrequire);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("选择学历");
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        topview.setLeftImageResource(R.drawable.fanhui);
        lv_ducation_requret = (ListView) findViewById(R.id.lv_ducation_requret);
        final KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Position");
                put("class", "GetEducation");
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {

                ObjectMapper mapper = new ObjectMapper();
                try {
                    // The response is parsed as a JSON array of education entries; a parse error
                    // is only printed and the list stays empty.
                    final ArrayList<KJEducation.Data> category = mapper.readValue(data, new TypeReference<ArrayList<KJEducation.Data>>() {
                    });
                    allListBean.addAll(category);
                    DucationAdapter  ducationAdapter=new DucationAdapter(DducationRequiretActivity.this,allListBean);
                    lv_ducation_requret.setAdapter(ducationAdapter);
                    // The handler indexes category, not allListBean; positions match as long as
                    // allListBean held nothing before this response was added.
                    lv_ducation_requret.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("ducationId", category.get(position).getEducation_id());
                            intent.putExtra("ducationBackground", category.get(position).getEducation_background());
                            // The extras are merged into the launching intent.
                            setResult(RESULT_OK, getIntent().putExtras(intent));
                            // Sets the transition animation pair for the finish that follows.
                            overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);

                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
            }
        });


    }
}
