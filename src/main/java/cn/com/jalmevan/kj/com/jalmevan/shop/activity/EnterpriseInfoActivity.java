/*
 * Displays one user's resume as three swipeable pages. The resume id comes from the launching
 * intent. A "Resume"/"GetUserResumeDetail" request is posted, and the title is set from the first
 * entry of the reply. The three radio buttons and the ViewPager are kept in step in both
 * directions: tapping a button moves to its page, and selecting a page checks its button. The head
 * image opens UserInfoActivity and the review button opens EvaluateCorporationActivity. The
 * activity's own success and fail methods are empty; the anonymous listener handles the reply.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.activity.UserInfoActivity;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ResumeFragmentAdapter;
import cn.com.jalmevan.kj.com.jalmevan.fragment.AlbumFragment;
import cn.com.jalmevan.kj.com.jalmevan.fragment.StudentInfoFragment;
import cn.com.jalmevan.kj.com.jalmevan.fragment.WorkAndEduHistoryFragment;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserResumeDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterpriseInfoActivity extends BasicActivity implements View.OnClickListener, DataTaskListener {
    private RadioButton btn_info, btn_album, btn_content;
    /**
     * Page order: 0 info, 1 work and education history, 2 album. The button mappings below rely on
     * this order.
     */
    private Fragment[] fragments;
    private ViewPager menuViewPager;
    private ImageView headImg;
    private Button bt_comment;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_info);
    }

    @Override
    protected void initView() {
        btn_info = (RadioButton) findViewById(R.id.tv_info);
        btn_album = (RadioButton) findViewById(R.id.tv_album);
        btn_content = (RadioButton) findViewById(R.id.tv_content);
        bt_comment = (Button) findViewById(R.id.bt_review);
        btn_info.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_content.setOnClickListener(this);
        bt_comment.setOnClickListener(this);
        headImg = (ImageView) findViewById(R.id.iv_img_head);
        headImg.setOnClickListener(this);

        KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Resume");
                put("class", "GetUserResumeDetail");
                // Taken from the launching intent; it is null if the caller did not supply it.
                put("resume_id", getIntent().getStringExtra("resume_id"));
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // The reply must be a JSON array; only element 0 is used.
                    final ArrayList<KJUserResumeDetail.Data> userResumeDetail = mapper.readValue(data,
                            new TypeReference<ArrayList<KJUserResumeDetail.Data>>() {
                            });
                    // An empty array throws on get(0) here and is caught below, leaving the title
                    // unset.
                    initTopView(userResumeDetail);
                    // Logs after the title is set, so a null region name makes Log.d throw and
                    // reach the same catch.
                    Log.d("userHightlight", userResumeDetail.get(0).getRegion_name());
                } catch (Exception e) {
                    // Failures only log; the pages still load because they do not depend on this
                    // reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }

        });
        // Runs right after the request is issued, without waiting for the reply.
        initFragment();
    }

    private void initTopView(ArrayList<KJUserResumeDetail.Data> userResumeDetail) {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle(userResumeDetail.get(0).getUsername());
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));

    }

    private void initFragment() {
        menuViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The array size fixes the page count handed to ResumeFragmentAdapter.
        fragments = new Fragment[3];
        StudentInfoFragment rif = new StudentInfoFragment();
        WorkAndEduHistoryFragment whf = new WorkAndEduHistoryFragment();
        AlbumFragment albumFragment = new AlbumFragment();
        fragments[0] = rif;
        fragments[1] = whf;
        fragments[2] = albumFragment;
        ResumeFragmentAdapter mAdapetr = new ResumeFragmentAdapter(getSupportFragmentManager(), fragments);
        menuViewPager.setAdapter(mAdapetr);
        // Starting on page 0 matches the info button.
        menuViewPager.setCurrentItem(0);
        menuViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a RadioButton fires no click listener, so there is no loop back into
                // setCurrentItem. Page 1 pairs with tv_content and page 2 with tv_album.
                switch (position) {
                    case 0:
                        btn_info.setChecked(true);
                        break;
                    case 1:
                        btn_content.setChecked(true);
                        break;
                    case 2:
                        btn_album.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img_head:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.tv_album:
                // Smooth scrolls to the page; onPageSelected then checks the matching button.
                menuViewPager.setCurrentItem(2, true);
                break;
            case R.id.tv_content:
                menuViewPager.setCurrentItem(1, true);
                break;
            case R.id.tv_info:
                menuViewPager.setCurrentItem(0, true);
                break;
            case R.id.bt_review:
                // No resume or company data is passed to the review screen.
                startActivity(new Intent(this, EvaluateCorporationActivity.class));
                break;
        }
    }

    @Override
    public void success(String data) {

    }

    @Override
    public void fail(VolleyTaskError error) {

    }
}
