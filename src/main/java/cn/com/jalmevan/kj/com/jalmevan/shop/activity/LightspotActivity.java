/*
 * Shows the company highlights screen. initView sets the title bar and fills a pager with four
 * copies of one page layout linked to a circle indicator. Two rows each open another screen
 * without extras: the label row opens CompanyLabelActivity and the company-name row opens
 * CompanyTitleActivity.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.views.CirclePageIndicator;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;

/**
 * 公司亮点
 */
public class LightspotActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_label, rl_companyName;
    private TopView topview;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_lightspot);
    }

    @Override
    protected void initView() {
        topview = (TopView)findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("公司亮点");
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        initViewPager();
        rl_label= (RelativeLayout) findViewById(R.id.rl_label);
        rl_label.setOnClickListener(this);
        rl_companyName=(RelativeLayout)findViewById(R.id.rl_companyName);
        rl_companyName.setOnClickListener(this);
    }
    /*
     * 填充四个亮点页面并绑定指示器
     */
    private void initViewPager() {
        ViewPager caseViewPager = (ViewPager) findViewById(R.id.vp_case);
        ArrayList<View> viewlist = new ArrayList();
        for (int i = 0; i < 4; i++) {
            // The page count is fixed at four, and every page inflates the same layout without
            // data.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.kj_item_viewpager_lightspot, null);
            viewlist.add(view);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewlist);
        // The adapter is set before the indicator is attached to the pager.
        caseViewPager.setAdapter(adapter);
        CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        titleIndicator.setViewPager(caseViewPager);
    }

    @Override
    public void onClick(View v) {
       // The clicked view's id picks the target screen; any other id does nothing.
       switch(v.getId()){
           case R.id.rl_label:
               Intent intent = new Intent();
               intent.setClass(this,CompanyLabelActivity.class);
               startActivity(intent);
               break;
           case R.id.rl_companyName:
               Intent companyName = new Intent();
               companyName.setClass(this,CompanyTitleActivity.class);
               startActivity(companyName);
               break;
       }
    }
}
