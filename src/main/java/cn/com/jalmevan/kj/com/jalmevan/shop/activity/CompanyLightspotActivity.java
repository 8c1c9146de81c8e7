/*
 * Shows a company's highlight page from a KJCompanyDetail.data passed in the launching intent
 * under "companyDetail": name, scale, highlight text, a star score drawn on five ImageViews, and
 * tag chips in a FlowLayout. setupViews reads the extra, and initView then fills the views through
 * initViewPager, so the detail must be read before initView runs. Tapping the company-name row
 * opens CompanyTitleActivity with request code 13, and onActivityResult puts its returned
 * "tvLight" text into tvSign. The label row opens CompanyLabelActivity without waiting for a
 * result.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;

/**
 * 公司亮点
 */

public class CompanyLightspotActivity extends BaseActivity implements View.OnClickListener {
    private TopView topview;
    /**
     * Star slots filled by initView from ids looked up by name; initViewPager colours the first
     * score_star of them.
     */
    ImageView[] images = new ImageView[5];
    private FlowLayout flowLayout;
    private RelativeLayout rl_companyName;
    private FlowLayout flowLayoutCell;
    private RelativeLayout rl_label;
    /**
     * Null when the intent carries no "companyDetail" extra; initViewPager and the company-name
     * click both check for that.
     */
    private KJCompanyDetail.data companyDetail;
    private TextView tvCompanyName;
    private TextView tvScale;
    private TextView tvLight;
    private TextView tvSign;

    @Override
    protected void onInitParams(Bundle parms) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_activity_kj_companylightspot);
        Intent intent = getIntent();
        companyDetail = (KJCompanyDetail.data) intent.getSerializableExtra("companyDetail");
    }

    @Override
    protected void initView() {
        for (int i = 0; i < images.length; i++) {
            // Ids are resolved by name at run time: i = 0 looks up "iv_con11" and i = 4 looks up
            // "iv_con15", so the layout must define those five ids.
            images[i] = (ImageView) findViewById(getResources().getIdentifier("iv_con1" + (i + 1), "id", getPackageName()));
        }
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("公司亮点");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        // Receives the text returned from CompanyTitleActivity in onActivityResult.
        tvSign = (TextView) findViewById(R.id.tv_sign);
        // Runs after the images array is filled, because initViewPager paints stars into it.
        initViewPager();
        rl_label = (RelativeLayout) findViewById(R.id.rl_label);
        rl_label.setOnClickListener(this);
        rl_companyName = (RelativeLayout) findViewById(R.id.rl_companyName);
        rl_companyName.setOnClickListener(this);
    }

    private void initViewPager() {
        RelativeLayout caseViewPager = (RelativeLayout) findViewById(R.id.vp_case);
        LayoutInflater mLayoutInflater = LayoutInflater.from(getApplicationContext());
        View view = mLayoutInflater.inflate(R.layout.kj_item_company_lightspot, null);
        tvCompanyName = (TextView) view.findViewById(R.id.tv_companyname);
        tvScale = (TextView) view.findViewById(R.id.tv_scale);
        flowLayout = (FlowLayout) view.findViewById(R.id.fl_cell);
        tvLight = (TextView) view.findViewById(R.id.tv_light);
        caseViewPager.addView(view);
        if (companyDetail != null) {
            tvCompanyName.setText(companyDetail.getCompany_name());
            tvScale.setText(companyDetail.getScale());
            tvLight.setText(companyDetail.getLight());
            String company = companyDetail.getScore_star();
            // An empty score means no stars: "" becomes "0", while "3" turns the first three star
            // images red.
            if (company.equals("")) {
                company = "0";
            }
            int count = Integer.parseInt(company);
            for (int i = 0; i < count; i++) {
                images[i].setImageDrawable(getResources().getDrawable(R.drawable.red));
            }
            // Each tag becomes its own TextView inflated from kj_positionrecruit and appended to
            // the FlowLayout in list order.
            ArrayList<KJCompanyDetail.data.Tag> tags = companyDetail.getTag();
            for (int i = 0; i < tags.size(); i++) {
                TextView cellName = (TextView) getLayoutInflater().inflate(R.layout.kj_positionrecruit, null);
                cellName.setText((tags.get(i)).getTag_name());
                flowLayout.addView(cellName);
            }
        }
    }

    static final int CALL_REQUEST = 1;
    static final int SEND_SMS_REQUEST = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SEND_SMS_REQUEST:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "Send SMS RESULT_OK", Toast.LENGTH_SHORT).show();
                }
                break;
            // 13 is the request code used when onClick opens CompanyTitleActivity; a non-empty
            // "tvLight" extra replaces tvSign's text, and an empty or missing one leaves it
            // unchanged.
            case 13:
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("tvLight");
                    if(result !=null&&!result.equals(""))
                        tvSign.setText(result);

                }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves both branches; only its target class and extras differ.
        Intent titleIntent = new Intent();
        switch (v.getId()) {
            case R.id.rl_companyName:
                // Without companyDetail there is no company id to pass, so nothing opens.
                if (companyDetail == null) {
                    break;
                }
                titleIntent.putExtra("companyId", companyDetail.getCompany_id());
                titleIntent.setClass(this, CompanyTitleActivity.class);
                startActivityForResult(titleIntent, 13);
                break;
            case R.id.rl_label:

                titleIntent.setClass(this, CompanyLabelActivity.class);
                startActivity(titleIntent);
                break;
        }

    }

}
