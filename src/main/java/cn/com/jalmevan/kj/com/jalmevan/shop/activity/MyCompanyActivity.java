/*
 * Company information screen with three rows: basic info, corporate details and highlights. Each
 * row opens another screen and passes it the company detail. The detail normally arrives through
 * show(). When it is missing, CompanyNetwork fetches it with the current user's id and then
 * replays the navigation for the view id it was given. When the highlights screen returns
 * RESULT_OK, the detail is fetched again so later clicks pass fresh data.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.activity.MyFeatureAcitvity;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.util.HashMap;

/**
 *  用途：公司信息连接到 MyCompanyActivity
 *
 */
public class MyCompanyActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rlBasicInfo, rlCorporate;
    private RelativeLayout lightspot;
    private KJCompanyDetail.data companyDetail=new KJCompanyDetail.data();
    private TopView topview;
    private ListView menulist;

    /**
     * The data is stored under the key "data", which onInitParams casts to KJCompanyDetail.data,
     * so callers must pass that type.
     */
    public static void show(Activity activity,Serializable data){
        Intent intent=new Intent(activity,MyCompanyActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",data);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void onInitParams(Bundle bundle) {
        // This replaces the default empty object. If the extra is absent the field becomes null,
        // which initView and onClick treat as a signal to load from the server.
        companyDetail= (KJCompanyDetail.data) bundle.getSerializable("data");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_message);
    }

    @Override
    protected void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("公司信息");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        rlBasicInfo= (RelativeLayout) this.findViewById(R.id.rlBasicInfo);
        rlBasicInfo.setOnClickListener(this);
        rlCorporate= (RelativeLayout) this.findViewById(R.id.rlCorporate);
        rlCorporate.setOnClickListener(this);
        lightspot= (RelativeLayout) findViewById(R.id.rl_lightspot);
        lightspot.setOnClickListener(this);

        // Id 0 matches no case in NwtWordView, so this call only loads the detail and opens
        // nothing.
        if (companyDetail == null) {
            CompanyNetwork(0);
        }
    }
    /**
     * The view argument is the id of the clicked row, which is opened once the load succeeds.
     */
    public void CompanyNetwork(final int view) {
        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Company");
                put("class", "GetCompanyDetail");
                // The company is identified by the logged-in user's id, not by anything in the
                // intent.
                put("company_id", AppMain.kjUserBean.id);
            }
        }, false, new DataTaskListener() {

            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // If parsing fails, the exception is only printed, companyDetail keeps its old
                    // value and no screen opens.
                    companyDetail = mapper.readValue(data, new TypeReference<KJCompanyDetail.data>() {
                    });
                    NwtWordView(view);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {
                Tips.showTips(MyCompanyActivity.this,error.getMessage());
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Before a successful load, each click starts a new request and navigation waits for that
        // response.
        if (companyDetail==null){
            CompanyNetwork(v.getId());
        }else {
            NwtWordView(v.getId());
        }

    }
    private void NwtWordView(int id) {
        switch (id) {
            case R.id.rlBasicInfo:
                MySetLogoActivity.show(this,companyDetail);
                break;
            case R.id.rlCorporate:
                CompanyActivity.show(this,companyDetail);
                break;
            case R.id.rl_lightspot:
                Intent i=new Intent(MyCompanyActivity.this,MyFeatureAcitvity.class);
                i.putExtra("companyDetail", companyDetail);
                // onActivityResult ignores the request code, so any child that returns RESULT_OK
                // triggers a reload.
                startActivityForResult(i, 10);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The reload uses id 0, so it refreshes companyDetail without opening a screen.
            CompanyNetwork(0);
        }
    }
}
