/*
 * Displays one job position's details without editing. initView takes a serialized list from the
 * positionDetail extra and fills eight text views from its first element: type, position name,
 * wage range, wage type, education, region, description and experience. Nothing is sent or
 * returned, and clicks are not handled.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionDetail;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;

public class CompilePositionActivity extends BaseActivity implements View.OnClickListener {


    private TopView topView;
    private TextView jianzhi;
    private TextView tvCategory;
    private TextView tvSalary;
    private TextView tvRequire;
    private TextView tvCollege;
    private TextView tvCity;
    private TextView tvDescribe;
    private TextView tvExperience;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_compile);
    }

    @Override
    protected void initView() {

        topView = (TopView) findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(Color.WHITE);
        topView.setAppTitle("编辑职位");
        topView.setLeftImageResource(R.drawable.kj_fanhui);
        jianzhi = (TextView) findViewById(R.id.jianzhi);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        tvSalary = (TextView) findViewById(R.id.tv_salary);
        tvRequire = (TextView) findViewById(R.id.tv_require);
        tvCollege = (TextView) findViewById(R.id.tv_college);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvDescribe = (TextView) findViewById(R.id.tv_describe);
        tvExperience = (TextView) findViewById(R.id.tv_experience);

        // The intent must carry extras holding a non-empty positionDetail list, since element 0 is
        // read unconditionally; any further elements are ignored.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        ArrayList<KJPositionDetail.Data> parcelableData = (ArrayList<KJPositionDetail.Data>) extras.getSerializable("positionDetail");
        jianzhi.setText(parcelableData.get(0).getType_name());
        tvCategory.setText(parcelableData.get(0).getPosition_name());
        // The wage range is shown as min~max, e.g. 3000 and 5000 give 3000~5000.
        tvSalary.setText(parcelableData.get(0).getWage_min() + "~" + parcelableData.get(0).getWage_max());
        tvRequire.setText(parcelableData.get(0).getWage_type());
        tvCollege.setText(parcelableData.get(0).getEducation_background());
        tvCity.setText(parcelableData.get(0).getRegion_name());
        tvDescribe.setText(parcelableData.get(0).getCompany_description());
        tvExperience.setText(parcelableData.get(0).getExperience_name());
    }

    @Override
    public void onClick(View v) {

    }
}
