/*
 * Shows a four-page guide in a ViewPager with a custom dot indicator, and reports install info to
 * the server as the screen is built. The last page's enter button either finishes this screen,
 * when it was opened from the user center (key-boolean extra), or marks the first launch as done
 * and opens MainActivity on its first tab. The isFromUsercenter flag also decides whether the
 * back-press toast applies.
 */
package cn.com.jalmevan.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerTabIndicator;

import java.util.List;

import me.bzcoder.mediapicker.cameralibrary.util.ScreenUtils;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private PagerTabIndicator tabs;
    private GuidPagerAdapter adapter;
    private List<Integer> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBar(true, true, Color.TRANSPARENT);
        setContentView(R.layout.guide_activity);
        initView();

        // Set after initView, which is fine because the flag is only read later, when the back
        // toast is checked or the enter button is clicked.
        isFromUsercenter = getIntent().getBooleanExtra("key-boolean", false);
    }

    private void initView() {
        viewPager = findViewById(R.id.guid_viewpager);
        adapter = new GuidPagerAdapter();
        viewPager.setAdapter(adapter);
        tabs = findViewById(R.id.tabs);
        // The indicator takes its tab views and styles from the adapter, which implements
        // PagerTabIndicator.LayoutTabProvider.
        tabs.setViewPager(viewPager);


        PagerTabIndicator tabs = GuideActivity.this.tabs;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabs.getLayoutParams();
        //    bottomMargin=(屏幕高-适配后的热区高)/4
        layoutParams.bottomMargin = (((int) ScreenUtils.getScreenHeight(this) - DisplayUtils.getQToPx(R.dimen.q1699)) / 4);
        tabs.setLayoutParams(layoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
            }
        });

        // Fires once per onCreate, because it is reached only through initView.
        putDeviceInstallInfo();
    }

    boolean isFromUsercenter = false;

    @Override
    protected boolean isCanBackToast() {
        return !isFromUsercenter;
    }

    private void putDeviceInstallInfo() {

        RequestParem requestParem = CommunityRequestUtils.getInstallInfo();

        // The listener overrides no callbacks, so the response is handled only by RequestListner's
        // own defaults.
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>("", String.class) {

        });
    }

    private class GuidPagerAdapter extends PagerAdapter implements PagerTabIndicator.LayoutTabProvider {
        @Override
        public int getCount() {
            // The page count is fixed at 4 and matches the four branches in instantiateItem.
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            if (position < getCount()) {
                // Positions 0 to 3 map to pages 1 to 4, which inflate guide layouts _2 to _5 in
                // order.
                int page = position + 1;
                if (page == 1) {
                    view = getLayoutInflater().inflate(R.layout.splash_guide_item_layout_2, null);
                } else if (page == 2) {
                    view = getLayoutInflater().inflate(R.layout.splash_guide_item_layout_3, null);
                } else if (page == 3) {
                    view = getLayoutInflater().inflate(R.layout.splash_guide_item_layout_4, null);
                } else if (page == 4) {
                    view = getLayoutInflater().inflate(R.layout.splash_guide_item_layout_5, null);
                    // Only the last page wires up the enter button.
                    view.findViewById(R.id.enterAppTV).setOnClickListener(onClickListener);
                }


                if (view != null) {
                    container.addView(view);
                }
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself serves as the key object returned by instantiateItem.
            return view == (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes a data-set change rebuild every page rather than reuse existing
            // ones.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }


        /**
         * 进入应用
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened from the user center, the guide just closes. Otherwise it records that
                // the first launch is done and opens the main screen with key-int 0.
                if (isFromUsercenter) {
                    JumpUtils.onFinsihActivity(GuideActivity.this);
                } else {
                    AppSettingUtils.setFistLoadApp(false);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key-int", 0);
                    JumpUtils.toMainActivity(GuideActivity.this, bundle);
                }
            }
        };

        public View createTabView(int position) {
            return View.inflate(GuideActivity.this, R.layout.launch_item_guide_indicator, null);
        }

        @Override
        public void changeTabStyle(View view, boolean select) {
            // Each indicator item holds a selected and a default image, and exactly one of them is
            // visible at a time.
            ImageView selectView = view.findViewById(R.id.selectIV);
            ImageView defaultIV = view.findViewById(R.id.defaultIV);
            if (select) {
                selectView.setVisibility(View.VISIBLE);
                defaultIV.setVisibility(View.GONE);
            } else {
                selectView.setVisibility(View.GONE);
                defaultIV.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        // No fragment is hosted, because the pages come from the ViewPager set up in initView.
        return null;
    }

    @Override
    protected boolean isCheckYYB() {
        return false;
    }
}
