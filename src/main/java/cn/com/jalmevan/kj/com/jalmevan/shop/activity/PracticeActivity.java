/*
 * Hosts two swipeable pages under a pair of header tabs, a part-time list at index 0 and a student
 * list at index 1, and a title bar whose right-hand text opens ScreenActivity. Tapping a tab sets
 * the pager page, and a swipe comes back through onPageSelected, so both paths call the same pair
 * of highlight methods to keep the header in line with the visible page. Only these two indexes
 * are handled, and any other value falls through both switches.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.adapter.ResumeFragmentAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.PartBean;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.PartTimeJob;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.StudentFragment;
import cn.com.jalmevan.views.TopView;

import java.util.List;

public class PracticeActivity extends BasicActivity implements View.OnClickListener {
    /**
     * These values equal the pager indexes that initFragment gives the two fragments.
     */
    public static final int TAB_SHOP = 0x00;
    public static final int TAB_STUDENT = 0x01;
    private Fragment[] fragments;
    private ViewPager menuViewPage;
    List<PartBean> partList;

    private RelativeLayout rlTitle;
    private RelativeLayout rlClassmate;
    private View iv_titleIcon;
    private View iv_student;
    private TextView tv_jianzhi;
    private TextView tv_student2;


    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_part);
    }

    @Override
    protected void initView() {
        // These lookups depend on the layout already set in setupViews.
        rlTitle = (RelativeLayout) findViewById(R.id.layout_title);
        rlClassmate = (RelativeLayout) findViewById(R.id.rl_classmate);
        rlTitle.setOnClickListener(this);
        rlClassmate.setOnClickListener(this);
        iv_student = findViewById(R.id.iv_student);
        tv_student2 = (TextView) findViewById(R.id.tv_student2);
        iv_titleIcon = findViewById(R.id.iv_titleIcon);
        tv_jianzhi = (TextView) findViewById(R.id.tv_jianzhi);
        initFragment();
        initTopView();
    }

    private void initTopView() {
        TopView topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(Color.WHITE);
        topview.setAppTitle("实习");
        topview.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
        // The right-hand text works as a filter button and starts ScreenActivity without waiting
        // for a result.
        topview.setRightTextViewText("筛选");
        TextView topRight = topview.getRightTextView();
        topview.getRightTextView().setTextColor(Color.WHITE);
        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(PracticeActivity.this, ScreenActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initFragment() {
        menuViewPage = (ViewPager) findViewById(R.id.viewpager);
        // The array order fixes the page indexes, PartTimeJob as page 0 and StudentFragment as
        // page 1, and both onClick and onPageSelected rely on that order.
        fragments = new Fragment[2];
        PartTimeJob ptj = new PartTimeJob();
        StudentFragment rif = new StudentFragment();
        fragments[0] = ptj;
        fragments[1] = rif;
        ResumeFragmentAdapter mAdapetr = new ResumeFragmentAdapter(getSupportFragmentManager(), fragments);
        menuViewPage.setAdapter(mAdapetr);
        menuViewPage.setCurrentItem(0);
        menuViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A swipe highlights the tab of the new page and resets the other one, the same as
                // onClick.
                switch (i) {
                    case 0:
                        switchViewLineLeft(true);
                        switchViewLineRight(false);
                        break;
                    case 1:
                        switchViewLineRight(true);
                        switchViewLineLeft(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * Highlights or resets the right-hand tab, giving it a blue underline and green text when
     * selected and a white underline and black text otherwise.
     */
    private void switchViewLineRight(boolean isClicked) {
        iv_student.setBackgroundColor(getResources().getColor(isClicked ? R.color.kj_bg_blue : R.color.white));
        tv_student2.setTextColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.black));
    }

    /**
     * Does the same for the left-hand tab, but uses blue for both the underline and the text when
     * selected.
     */
    private void switchViewLineLeft(boolean isClicked) {
        iv_titleIcon.setBackgroundColor(getResources().getColor(isClicked ? R.color.kj_bg_blue : R.color.white));
        tv_jianzhi.setTextColor(getResources().getColor(isClicked ? R.color.kj_bg_blue : R.color.black));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Sets the highlight first and then moves the pager. When the page actually changes,
        // setCurrentItem also fires onPageSelected, which applies the same colours again.
        switch (v.getId()) {
            case R.id.layout_title:
                switchViewLineLeft(true);
                switchViewLineRight(false);
                menuViewPage.setCurrentItem(0);
                break;
            case R.id.rl_classmate:
                switchViewLineLeft( false);
                switchViewLineRight(true);
                menuViewPage.setCurrentItem(1);
                break;
            default:
                break;

        }
    }
}
