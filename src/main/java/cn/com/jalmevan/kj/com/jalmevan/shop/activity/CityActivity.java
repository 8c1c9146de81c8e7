/*
 * Loads the regions under the id passed in the posttion extra and shows one of them as the city,
 * also storing its name with PersonSharePreference.setCityOpen. setupViews sets the layout and
 * posts the region query. The reply is parsed into a list and handed to initView(ArrayList), which
 * fills city_beijing. Tapping the city row opens MainActivity on tab 2.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJRegionByPid;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class CityActivity extends BaseActivity implements View.OnClickListener,DataTaskListener{

    private TextView compamyDetail;
    private RelativeLayout relativeCity;
    private TextView tv_city;
    String province;
    private TextView report;
    private TopView topview;

    @Override
    protected void onInitParams(Bundle bundle) {
        Intent intent=getIntent();
        // The extra named posttion becomes the pid sent in the region query.
        province = intent.getStringExtra("posttion");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_activity_kj_city);

        KJVolleyTask tv =new KJVolleyTask();
        // The request is posted after setContentView, so city_beijing already exists when the
        // asynchronous reply calls initView(rbp).
        tv.initPOSTips(CityActivity.this, new HashMap<String, Object>(){
            {
                put("app","Base");
                put("class","GetRegionByPid");
                put("pid",province);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper =new ObjectMapper();
                ArrayList<KJRegionByPid.Data> rbp;
                try {
                    // A parse failure is only printed, so the city text stays unset.
                    rbp = mapper.readValue(data,new TypeReference<ArrayList<KJRegionByPid.Data>>(){});
                    initView(rbp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });
    }

    @Override
    protected void initView() {
        topview= (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("期望工作城市");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        relativeCity= (RelativeLayout) findViewById(R.id.city);
        relativeCity.setOnClickListener(this);

    }

    public void initView(ArrayList<KJRegionByPid.Data> rbp) {
        tv_city = (TextView) findViewById(R.id.city_beijing);
        // Takes the third entry, at index 2, of the reply, so the list must hold at least three
        // regions.
        tv_city.setText(rbp.get(2).getRegion_name());
        PersonSharePreference psp = new PersonSharePreference();
        psp.setCityOpen(tv_city.getText().toString());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.city:
                intent=new Intent();
                // MainActivity receives tabId 2 as an int extra.
                intent.putExtra("tabId",2);
                intent.setClass(CityActivity.this, MainActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * These DataTaskListener methods are left empty because the region request uses its own
     * anonymous listener.
     */
    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }
}
