/*
 * Hosts the market home screen: a custom top bar with a region selector, user and search buttons,
 * and SellHomeMainFragment in the content area. Each creation resets the cached search region to
 * code 1, clears the cached school, shows a guide overlay on first use and labels the selector.
 * Picking a region in the popup writes the code to SellCommonCache and posts SellHomeNewestEvent
 * and SellHomeQiugouEvent so listeners can reload. Picking the school row opens a separate screen,
 * and onActivityResult finishes the same steps. city holds the region code and positionPop the
 * popup row to highlight.
 */
package cn.com.jalmevan.sell.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.sell.adapter.SellCityAdapter;
import cn.com.jalmevan.sell.interfaces.EventType;
import cn.com.jalmevan.sell.util.SellCommonCache;
import cn.com.jalmevan.sell.view.SellPopupWindow;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

import org.greenrobot.eventbus.EventBus;

public class SellHomeMainActivity extends BaseActivity implements View.OnClickListener {

    public FragmentManager mFragmentManager;
    public BaseFragment fragment;
    private CstTopBanner cstTopBanner;
    private SellCityAdapter mSellCityAdapter;
    private SellPopupWindow cityPop;
    /**
     * Preference group name used with IS_FIRST_OPEN_SELL.
     */
    public static final String SELL_HOME = "sell_main";
    private static final String IS_FIRST_OPEN_SELL = "openFirstSell";
    private TextView tvCity;
    private View viewBackground;
    /**
     * Region code 1 to 3, kept in step with SellCommonCache.
     */
    private int city;
    /**
     * Row highlighted when the popup is first built.
     */
    private int positionPop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sell_home_main_layout);
        View topview = LayoutInflater.from(this).inflate(R.layout.sell_main_top_layout, null);
        // Resets the search region and school on every creation. The city read back below comes
        // from this same cache.
        SellCommonCache.get().setSellSerachCity(1);
        SellCommonCache.get().setSchoolId("");
        SellCommonCache.get().setSchoolName("");
        // The flag defaults to true and is written false right away, so the guide shows only on
        // the first open; tapping the overlay hides it.
        if (SharedPreferencesUtils.getPreference(SELL_HOME, IS_FIRST_OPEN_SELL, true)) {
            final ViewStub viewStub = (ViewStub) findViewById(R.id.yindaoPop);
            View inflate = viewStub.inflate();
            inflate.setClickable(true);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewStub.setVisibility(View.GONE);
                }
            });
            SharedPreferencesUtils.setPreferences(SELL_HOME, IS_FIRST_OPEN_SELL, false);
        }
        tvCity = topview.findViewById(R.id.tv_city);
        viewBackground = findViewById(R.id.viewbackground);
        cstTopBanner = findViewById(R.id.sell_base_activity_toolbar);
        cstTopBanner.setCustomedTopBanner(topview);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.tv_city).setOnClickListener(this);
        findViewById(R.id.sell_icon_userinfo).setOnClickListener(this);
        findViewById(R.id.sell_icon_serach).setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        fragment = (BaseFragment) Fragment.instantiate(this, SellHomeMainFragment.class.getName(), null);
        mFragmentManager.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
        mSellCityAdapter = new SellCityAdapter(this);
        // Chooses the label. Code 3 with no cached school shows adapter row city - 1; code 3 with
        // a school shows the school name and highlights row 3; any other code shows row city - 1.
        // Example: code 2 gives row 1.
        city = SellCommonCache.get().getSellSerachCity();
        if (city == 3) {
            if (TextUtils.isEmpty(SellCommonCache.get().getSchoolName())) {
                tvCity.setText((String) mSellCityAdapter.getItem(city - 1));
                positionPop = city - 1;
            } else {
                tvCity.setText(UserInfoSettingUtils.getSchoolInfo().getSchoolName());
                positionPop = city;
            }
        } else {
            tvCity.setText((String) mSellCityAdapter.getItem(city - 1));
            positionPop = city - 1;
        }
        tvCity.setOnClickListener(this);
    }

    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_back) {
            finish();
        } else if (id == R.id.tv_city) {
            toggleCityPop();
        } else if (id == R.id.sell_icon_userinfo) {
            if (Constant.isLogin) {
                JumpUtils.toMyUserInfoActivity(this);
            } else {
                JumpUtils.toLoginActivity(this);
            }
        } else if (id == R.id.sell_icon_serach) {
            JumpUtils.toSellSearchActivity(this);
        }
    }

    /**
     * The popup is built on first use. The dimming view is shown before the popup opens and hidden
     * by the dismiss listener, so any way of closing the popup clears it.
     */
    private void toggleCityPop() {
        if (cityPop == null) {
            initCityPop();
        }
        if (cityPop.isShowing()) {
            cityPop.dismiss();
        } else {
            viewBackground.setVisibility(View.VISIBLE);
            cityPop.showAsDropDownFromTop(cstTopBanner);
        }
    }

    private void initCityPop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_sell_city, null);
        ListView listviewPop = inflate.findViewById(R.id.listview);
        listviewPop.setAdapter(mSellCityAdapter);
        // Marks the row from positionPop as selected.
        mSellCityAdapter.notifyDataSetChanged(positionPop);
        listviewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves before the branch, so the school row stays highlighted while
                // the school screen is open.
                mSellCityAdapter.notifyDataSetChanged(position);
                cityPop.dismiss();
                // Row 3 is the school option. It opens school selection, and code 3, the label and
                // refresh events wait for onActivityResult. Rows 0 to 2 map to codes 1 to 3, and
                // any other row falls back to 3.
                if (position == 3) {
                    JumpUtils.toSelectShcollForResult(SellHomeMainActivity.this, false);
                } else {//选择本市/本省/全国
                    switch (position) {
                        case 0:
                            city = 1;
                            break;
                        case 1:
                            city = 2;
                            break;
                        case 2:
                            city = 3;
                            break;
                        default:
                            city = 3;
                            break;
                    }
                    SellCommonCache.get().setSellSerachCity(city);
                    tvCity.setText((String) mSellCityAdapter.getItem(position));
                    EventBus.getDefault().post(new EventType.SellHomeNewestEvent());
                    EventBus.getDefault().post(new EventType.SellHomeQiugouEvent());
                }
            }
        });
        cityPop = new SellPopupWindow(inflate);
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JumpUtils.REQUEST_SCHOOL && resultCode == RESULT_OK) {
            //去选择学校
            if (data != null) {
                String schoolName = UserInfoSettingUtils.getSchoolInfo().getSchoolName();
                String schoolId = UserInfoSettingUtils.getSchoolInfo().getSchoolId();
                city = 3;
                SellCommonCache.get().setSellSerachCity(city);
                SellCommonCache.get().setSchoolId(schoolId);
                SellCommonCache.get().setSchoolName(schoolName);
                tvCity.setText(schoolName);
                EventBus.getDefault().post(new EventType.SellHomeNewestEvent());
                EventBus.getDefault().post(new EventType.SellHomeQiugouEvent());
            }
        }
    }
}
