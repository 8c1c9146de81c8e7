/*
 * Salary entry screen with three pages in a ViewPager, one per pay type, switched by tapping one
 * of three tab labels or by swiping. Tapping save asks the shown page for its high and low values
 * through SaveData. It then checks that both are digit strings and that low is not above high, and
 * returns them with the page index as the pay type. onClick and the page change listener both call
 * the three switchViewLine methods, so the tab colours follow the current page either way.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.ResumeFragmentAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.ServedDailyFragment;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.ServedMonthlyFragment;
import cn.com.jalmevan.kj.com.jalmevan.shop.fragment.ServedWageFragment;
import cn.com.jalmevan.views.TopView;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServedPayActivity extends BaseActivity implements View.OnClickListener {

    private TopView topview;
    private ViewPager viewPage;
    private Fragment[] fragments;
    private TextView hourlyPay;
    private TextView dailyWage;
    private TextView monthlyPay;
    private ResumeFragmentAdapter mAdapter;
    private View imageView;
    private View imageViewWage;
    private View monthly;


    @Override
    protected void onInitParams(Bundle bundle) {


    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kj_servedpay);

    }

    @Override
    protected void initView() {

        //取代布局xml文件中的actionbar，代码里设置标题栏
        topview = (TopView) findViewById(R.id.topview);
        topview.getAppTitle().setTextColor(0xffffffff);
        topview.setAppTitle("填写职位薪资");
        topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        topview.setLeftImageResource(R.drawable.kj_fanhui);
        topview.getRightTextView().setText("保存");
        topview.getRightTextView().setTextColor(0xffffffff);


        final EditText text = (EditText) findViewById(R.id.et_lowest_salary);

        // The listener reads viewPage and fragments, which are assigned further down in initView.
        // This works only because a tap cannot arrive before initView returns.
        topview.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each page fragment must implement SaveData, or this cast throws when save is
                // tapped on that page.
                String highSalary = ((SaveData) fragments[viewPage.getCurrentItem()]).getHighSalary();
                String lowestSalary = ((SaveData) fragments[viewPage.getCurrentItem()]).getLowestSalary();

                //验证是否为数字开始
                Pattern p = Pattern.compile("[0-9]+");
                // matches() needs the whole string to be digits. Empty input, spaces, signs and
                // decimals such as "12.5" are all rejected.
                Matcher high = p.matcher(highSalary);
                Matcher lower = p.matcher(lowestSalary);
                if (!high.matches()) {
                    Toast.makeText(ServedPayActivity.this, "薪资格式输入不正确,请输入数字", Toast.LENGTH_SHORT).show();

                } else if (!lower.matches()) {
                    Toast.makeText(ServedPayActivity.this, "薪资格式输入不正确,请输入数字", Toast.LENGTH_SHORT).show();
                }
                //验证是否为数字结束

                else if ( new BigInteger(lowestSalary).compareTo(new BigInteger(highSalary)) > 0) {
                        Toast.makeText(ServedPayActivity.this, "最低薪资不能大于最高薪资", Toast.LENGTH_SHORT).show();
                    }else {
                    Intent intent = new Intent();
                    intent.putExtra("highSalary", highSalary);
                    intent.putExtra("lowestSalary", lowestSalary);
                    // The pay type is sent as the page index in text: "0" for the first page, "1"
                    // for the second and "2" for the third.
                    intent.putExtra("Pay", viewPage.getCurrentItem() +"");
                    // Unlike ServedCategoryActivity, the result is a new intent and not the
                    // launching intent's extras.
                    setResult(RESULT_OK, intent);
                    overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                    finish();
                }
            }
        });
        //不同薪资类型的 viewPager 切换
        viewPage = (ViewPager) findViewById(R.id.viewpager);
        // The array order fixes the page index used by the tabs, the page change listener and the
        // Pay extra: the wage fragment is 0, daily is 1 and monthly is 2.
        fragments = new Fragment[3];
        ServedWageFragment servedWageFragment = new ServedWageFragment();
        ServedDailyFragment servedDailyFragment = new ServedDailyFragment();
        Fragment servedMonthlyFragment = new ServedMonthlyFragment();

        hourlyPay = (TextView) findViewById(R.id.tv_stylish);
        hourlyPay.setOnClickListener(this);
        imageView = findViewById(R.id.iv_stylish);

        dailyWage = (TextView) findViewById(R.id.tv_Nisshin);
        dailyWage.setOnClickListener(this);
        imageViewWage = findViewById(R.id.iv_Nisshin);

        monthlyPay= (TextView) findViewById(R.id.tv_monthly);
        monthly = findViewById(R.id.iv_monthly);
        monthlyPay.setOnClickListener(this);

        fragments[0] = servedWageFragment;
        fragments[1] = servedDailyFragment;
        fragments[2] = servedMonthlyFragment;

        mAdapter = new ResumeFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(mAdapter);

        // Page 0 starts selected, so only its label is coloured here. The other tabs keep their
        // layout colours until a switch.
        hourlyPay.setTextColor(getResources().getColor(R.color.kj_bg_green));
        viewPage.setCurrentItem(0);


        setListener();

    }

    @Override
    public void onClick(View v) {
        // Each tab tap colours its own label and line, resets the other two and moves the pager.
        // When the page actually changes, the page change listener applies the same colours again.
        switch (v.getId()) {
            case R.id.tv_stylish :
                switchViewLineLeft(true);
                switchViewLineMiddle(false);
                switchViewLineRight(false);
                viewPage.setCurrentItem(0);

                break;
            case R.id.tv_Nisshin :

                switchViewLineLeft(false);
                switchViewLineMiddle(true);
                switchViewLineRight(false);
                viewPage.setCurrentItem(1);

                break;
            case R.id.tv_monthly:
                switchViewLineLeft(false);
                switchViewLineMiddle(false);
                switchViewLineRight(true);
                viewPage.setCurrentItem(2);
                break;
        }
    }

    private void setListener() {


        // Keeps the tabs in step when the user swipes between pages instead of tapping a label.
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        switchViewLineLeft(true);
                        switchViewLineMiddle(false);
                        switchViewLineRight(false);
                        break;
                    case 1:
                        switchViewLineLeft(false);
                        switchViewLineMiddle(true);
                        switchViewLineRight(false);
                        break;
                    case 2:
                        switchViewLineLeft(false);
                        switchViewLineMiddle(false);
                        switchViewLineRight(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * A selected tab shows a green line and a green label; an unselected one gets a white line and
     * a light gray label. The right, middle and left methods do this for pages 2, 1 and 0.
     */
    private void switchViewLineRight(boolean isClicked) {
        monthly.setBackgroundColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.white));
        monthlyPay.setTextColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.gray_light));
    }

    private void switchViewLineMiddle(boolean isClicked) {
        imageViewWage.setBackgroundColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.white));
        dailyWage.setTextColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.gray_light));
    }

    private void switchViewLineLeft(boolean isClicked) {
        imageView.setBackgroundColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.white));
        hourlyPay.setTextColor(getResources().getColor(isClicked ? R.color.kj_bg_green : R.color.gray_light));
    }

    /**
     * Each salary page implements this, so save can read its two inputs as raw strings without
     * knowing the page type.
     */
    public interface SaveData {
        String getHighSalary();

        String getLowestSalary();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
