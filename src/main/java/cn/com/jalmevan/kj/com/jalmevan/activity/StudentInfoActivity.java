/*
 * Shows the signed-in user's résumé as three pager pages, switched by three radio tabs that follow
 * swipes as well as taps. initView builds the pages and starts the first read. getnetData posts
 * the request and parses the answer into a list kept in datas. It pushes that list to each page
 * that implements RefreshData and is already added, then moves the pager to the requested page.
 * Pages can read the list and the show-only flag back through the getters.
 */
package cn.com.jalmevan.kj.com.jalmevan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTaskError;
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

/**
 * The student's own résumé in three pages: info, work and education history, album. The résumé
 * is read from the job board (Resume/GetUserResumeDetail) and handed to each page; with the
 * "show_resume" extra the résumé is only shown, not edited.
 */
public class StudentInfoActivity extends BasicActivity implements View.OnClickListener {

    /** A page of the résumé, given the résumé each time it is read. */
    public interface RefreshData {
        void initData(ArrayList<KJUserResumeDetail.Data> datas);
    }

    /**
     * Last parsed résumé; it is replaced only on a successful parse, so a bad answer keeps the
     * previous list.
     */
    private ArrayList<KJUserResumeDetail.Data> datas;
    private boolean showResume;
    private Fragment[] fragments;
    private ViewPager menuViewPager;
    private RadioButton btn_info, btn_album, btn_content;

    @Override
    protected void onInitParams(Bundle bundle) {
        showResume = bundle.getBoolean("show_resume");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_info);
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("我的简历");
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
    }

    @Override
    protected void initView() {
        btn_info = (RadioButton) findViewById(R.id.tv_info);
        btn_album = (RadioButton) findViewById(R.id.tv_album);
        btn_content = (RadioButton) findViewById(R.id.tv_content);
        btn_info.setOnClickListener(this);
        btn_album.setOnClickListener(this);
        btn_content.setOnClickListener(this);
        menuViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Page order must match the tab mapping in onPageSelected and onClick: 0 info, 1 work and
        // education history, 2 album.
        fragments = new Fragment[]{new StudentInfoFragment(), new WorkAndEduHistoryFragment(), new AlbumFragment()};
        menuViewPager.setAdapter(new ResumeFragmentAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of two keeps every page alive once created, so later reads
        // reach all of them through the isAdded check.
        menuViewPager.setOffscreenPageLimit(2);
        // Keeps the tabs in step with swipes: position 0 checks the info tab, 1 the history tab,
        // and any other position the album tab.
        menuViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? btn_info : position == 1 ? btn_content : btn_album).setChecked(true);
            }
        });
        // The first read lands on page 0.
        getnetData(0);
    }

    public boolean isShowResume() {
        return showResume;
    }

    /** The résumé as last read; null until it came. */
    public ArrayList<KJUserResumeDetail.Data> getDatas() {
        return datas;
    }

    /** Reads the résumé again, hands it to every page and shows the given page. */
    public void getnetData(final int page) {
        // Each call posts a fresh request; callers pass the page to land on after it, initView
        // passes 0.
        new KJVolleyTask().initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Resume");
                put("class", "GetUserResumeDetail");
                put("user_id", AppMain.kjUserBean.id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                try {
                    // Parses a JSON array into the list; on failure the stack trace is printed and
                    // the method returns before touching the pages or the pager.
                    datas = new ObjectMapper().readValue(data, new TypeReference<ArrayList<KJUserResumeDetail.Data>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                for (Fragment fragment : fragments) {
                    // A page not yet added to the fragment manager is skipped here; it can fetch
                    // the list later through getDatas.
                    if (fragment instanceof RefreshData && fragment.isAdded()) {
                        ((RefreshData) fragment).initData(datas);
                    }
                }
                // When page differs from the current one, onPageSelected then checks the matching
                // tab.
                menuViewPager.setCurrentItem(page);
            }

            @Override
            public void fail(VolleyTaskError error) {
                // On failure the pages keep what they showed and the pager stays where it is.
                Tips.showTips(StudentInfoActivity.this, error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tab taps scroll with animation; the page change then reaches onPageSelected, which
        // checks the same tab again.
        switch (v.getId()) {
            case R.id.tv_info:
                menuViewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_content:
                menuViewPager.setCurrentItem(1, true);
                break;
            case R.id.tv_album:
                menuViewPager.setCurrentItem(2, true);
                break;
            default:
                break;
        }
    }
}
