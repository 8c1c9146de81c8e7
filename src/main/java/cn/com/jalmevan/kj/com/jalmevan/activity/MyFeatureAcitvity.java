/*
 * Shows and edits a profile's highlights: signature, self-description and tag labels. Whether a
 * "datas" list arrived in the Intent picks the mode. With it, the first item's tags, description
 * and signature fill the views for a student. Without it, "companyDetail" supplies the tags and
 * highlight text, and the description row is hidden. Each row opens an editor for a result, and
 * onActivityResult writes the edit back into the view and sets RESULT_OK.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.views.CirclePageIndicator;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;

public class MyFeatureAcitvity extends BasicActivity implements View.OnClickListener {

    private TextView tv_sign;
    private TextView liezi;
    private TextView tv_portrait;
    private FlowLayout flowLayout;
    /**
     * Non-null only in student mode; whether it is null also decides the title, the pager layout
     * and the "isStudent" extra.
     */
    private ArrayList<KJUserResumeDetail.Data> datas;
    /**
     * Overwritten in setupViews by the "companyDetail" extra, which is null when that extra is
     * absent.
     */
    private KJCompanyDetail.data companyData = new KJCompanyDetail.data();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_my_feature);
        findViewById(R.id.rl_sign).setOnClickListener(this);
        findViewById(R.id.rl_portrait).setOnClickListener(this);
        flowLayout = (FlowLayout) findViewById(R.id.fl_cell);
        tv_portrait = (TextView) findViewById(R.id.tv_portrait);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        liezi = (TextView) findViewById(R.id.liezi);
        flowLayout.setOnClickListener(this);

        // Both extras are read, but initData uses companyData only when datas is null.
        datas = (ArrayList<KJUserResumeDetail.Data>)getIntent()
                .getSerializableExtra("datas");
        companyData = (KJCompanyDetail.data) getIntent().getSerializableExtra("companyDetail");
        // The pager needs only the mode, not the filled-in views, so it is built before initData.
        initViewPager(datas);

        initData();

    }

    public void initData() {

        if (datas != null) {
            initTopViewStudent();

            // Only the first item of datas is shown, so in student mode the list must hold at
            // least one item.
            ArrayList<KJUserResumeDetail.Data.Tags> tags = datas.get(0).getTags();
            // The try around the loop means a missing tag list leaves the labels empty instead of
            // stopping the rest of setup.
            try {
                for (int i = 0; i < tags.size(); i++) {
                    addLabel(tags.get(i).getTag_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String description = datas.get(0).getDescription();
            // An empty description shows placeholder text instead; the description must not be
            // null, since equals is called on it.
            tv_portrait.setText(description.equals("") ? "自我描述" : description);
            tv_sign.setText(datas.get(0).getSignature());
        }  else {
            initTopViewCompany();
            ArrayList<KJCompanyDetail.data.Tag> tags = companyData.getTag();
            try {
                for (int i = 0; i < tags.size(); i++) {
                    addLabel(tags.get(i).getTag_name());
                }
            } catch (Exception e) {
            }
            tv_sign.setText(companyData.getLight());
            // In company mode the description row is hidden, so its click never fires.
            findViewById(R.id.rl_portrait).setVisibility(View.GONE);
            liezi.setText("[精彩案列]这样写亮点的公司电话被童鞋们打爆了");
        }
    }

    /**
     * Inflated with no parent, so the label takes the default layout params that flowLayout
     * supplies in addView.
     */
    private void addLabel(String s) {
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.kj_testviewitem,
                null);
        tv.setText(s);
        flowLayout.addView(tv);
    }

    private void initTopViewStudent() {
        TopView topView = (TopView) findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(Color.WHITE);
        topView.setAppTitle("俺的亮点");
        topView.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
    }

    private void initTopViewCompany() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("公司亮点");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));

    }

    /**
     * Builds a pager whose page layout depends on the mode, and attaches the circle indicator to
     * it.
     */
    private void initViewPager(ArrayList<KJUserResumeDetail.Data> datas) {
        ViewPager caseViewPager;
        caseViewPager = (ViewPager) findViewById(R.id.vp_case);
        ArrayList<View> viewlist = new ArrayList<>();
        // The loop runs once, so the pager holds exactly one view.
        for (int i = 0; i < 1; i++) {
            View view = null;
            if (datas == null) {
                view = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.kj_item_viewpager_feature, null);
            } else {
                view = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.kj_item_viewpager_feature2, null);
            }
            viewlist.add(view);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewlist);
        caseViewPager.setAdapter(adapter);

        CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        titleIndicator.setViewPager(caseViewPager);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Every editor receives isStudent, true only when datas is present.
        intent.putExtra("isStudent", datas != null);
        switch (view.getId()) {
            case R.id.rl_sign:
                intent.setClass(this, MySignActivity.class);
                intent.putExtra("tv_sign", tv_sign.getText().toString());
                // Request codes 11, 12 and 13 each pair an editor with its branch in
                // onActivityResult.
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_portrait:
                startActivityForResult(intent.setClass(this, PortraitActivity.class).
                        putExtra("content", tv_portrait.getText().toString()), 12);
                break;
            case R.id.fl_cell:
                intent.setClass(this, MyLabelActivity.class);
                startActivityForResult(intent, 13);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK each branch reads its editor's extra: "signature" for 11, "description" for
        // 12 and "ChooseUserTags" for 13. Any other result code leaves the views and this
        // activity's result unchanged.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                String signature = data.getStringExtra("signature");
                tv_sign.setText(signature);
                setResult(RESULT_OK);
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                String signature = data.getStringExtra("description");
                tv_portrait.setText(signature);
                setResult(RESULT_OK);
            }

        } else if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> s = data.getStringArrayListExtra("ChooseUserTags");
                // The labels are replaced, not merged: all old views are removed, then each
                // returned tag is added in order.
                flowLayout.removeAllViews();
                for (int i = 0; i < s.size(); i++) {
                    addLabel(s.get(i));
                }
                // setResult carries no data; it only tells the caller that a field was edited.
                setResult(RESULT_OK);
            }

        }

    }
}
