/*
 * Shows search results as swipeable pages with a row of radio-button tabs. initView builds two
 * fragments and hands them to the pager adapter in page order. Tab clicks move the pager, and page
 * changes check the matching tab, so the two stay in step. The back area returns RESULT_CANCELED
 * with a phoneNO extra set to "1".
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.FinancialLifeViewPagerAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.PartTimeFragment;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.StudentCompleteFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: StudentSearchResultActivity
 * @Description: (学生端搜索结果界面)
 */
public class StudentSearchResultActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back;
    private RadioButton tv_all;
    private RadioButton tv_part_time;
    private RadioButton tv_practice;
    private RadioButton tv_full_time;
    private ViewPager viewPage;
    private FinancialLifeViewPagerAdapter mAdapter;
    /**
     * The list order fixes page positions: index 0 is the complete fragment and index 1 is the
     * part-time fragment.
     */
    private List<Fragment> mFragments;


    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.student_search_kj_result);
    }

    @Override
    protected void initView() {
        back = (RelativeLayout) findViewById(R.id.rl_sc_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                arguments.putString("phoneNO", "1");
                // The argument is merged into the launching intent, which is returned so the
                // caller still receives its original extras along with phoneNO.
                setResult(RESULT_CANCELED, getIntent().putExtras(arguments));
                StudentSearchResultActivity.this.finish();
            }
        });
        StudentCompleteFragment studentCompleteFragment = new StudentCompleteFragment();
        PartTimeFragment partTimeFragment = new PartTimeFragment();
        tv_all = (RadioButton) findViewById(R.id.tv_all);
        tv_part_time = (RadioButton) findViewById(R.id.tv_part_time);
        tv_practice = (RadioButton) findViewById(R.id.tv_practice);
        tv_full_time = (RadioButton) findViewById(R.id.tv_full_time);

        tv_all.setOnClickListener(this);
        tv_part_time.setOnClickListener(this);
        tv_practice.setOnClickListener(this);
        tv_full_time.setOnClickListener(this);
        viewPage = (ViewPager) findViewById(R.id.student_result_ViewPage);

        mFragments = new ArrayList<Fragment>();
        mFragments.add(studentCompleteFragment);
        // Only two pages are added, so the pager holds positions 0 and 1.
        mFragments.add(partTimeFragment);

        // toArray copies the list into an array in the same order, which fixes each fragment's
        // page index.
        mAdapter = new FinancialLifeViewPagerAdapter(getSupportFragmentManager(), mFragments.toArray(new Fragment[0]));
        viewPage.setAdapter(mAdapter);

        // Runs after the adapter is set, so the listener sees page changes from then on.
        setListener();

    }

    private void setListener() {
        // setOnPageChangeListener keeps a single listener, so calling this again would replace
        // this one.
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the tabs in step with swipes. setChecked does not fire the tab's click
                // listener, so syncing a tab here cannot loop back into setCurrentItem.
                switch (position) {
                    case 0:
                        tv_all.setChecked(true);
                        break;
                    case 1:
                        tv_part_time.setChecked(true);
                        break;
                    case 2:
                        tv_practice.setChecked(true);
                        break;
                    case 3:
                        tv_full_time.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tab maps to a page index; for example tv_part_time moves to page 1 with smooth
        // scrolling.
        switch (v.getId()) {
            case R.id.tv_part_time:
                viewPage.setCurrentItem(1, true);
                break;
            case R.id.tv_all:
                viewPage.setCurrentItem(0, true);
                break;
            case R.id.tv_practice:
                viewPage.setCurrentItem(2, true);
                break;
            case R.id.tv_full_time:
                viewPage.setCurrentItem(3, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
