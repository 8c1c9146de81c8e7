/*
 * Hosts four shopping pages in a tabbed pager, starting at the tab and supermarket category given
 * by the "key-id" and "key-string" arguments, and moves to new ones when onNewIntent delivers a
 * bundle. Each selection moves a touch listener to the selected tab's view, where a quick double
 * tap calls onTopBannerDoubleClick on that page's cached fragment. The toolbar holds back, search
 * and cart icons. The cart badge reads ShopCartCache on setup and on each MsgEvent received
 * between EventBus registration and removal, and the cart icon's window position goes to
 * ShopAnimationUtils after its first layout.
 */
package cn.com.jalmevan.main;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.supermarket.TabSuperMarketFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.view.ShopAnimationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMainParentFragment extends BaseTabFragment implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mImgDetailShopCar;

    private TextView tvNum;//购物车数量
    private ImageView serachImage;

    private BuyHomeFragmentAdapter homeFragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment_home_parent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        int tab = 0;
        String catergoryId = null;
        if (getArguments() != null) {
            tab = getArguments().getInt("key-id", 0);
            // The category id is read only when the requested tab is 0, since only the supermarket
            // page uses it.
            if (tab == 0) {
                catergoryId = getArguments().getString("key-string");
            }
        }

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        // The adapter is kept in a field because onNewIntent and the double-tap handler fetch
        // pages from it.
        mViewPager.setAdapter(homeFragmentAdapter = new BuyHomeFragmentAdapter(getChildFragmentManager(), catergoryId));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), getResources().getColor(R
                .color.black));

        // The first child is taken as the container of tab views, which updateTabView indexes by
        // page position.
        if (mTabLayout.getChildCount() > 0) {
            viewGroup = (ViewGroup) mTabLayout.getChildAt(0);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换及点击出发

                updateTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        changeTab(tab);
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Falls back to the current page when the bundle has no "key-id", so a bundle carrying
        // only other extras keeps the visible tab.
        int tab = bundle.getInt("key-id", mViewPager.getCurrentItem());
        if (tab == 0) {
            String categoryId = bundle.getString("key-string");
            // With a non-empty category the supermarket page is shown and switched through its
            // cached instance; otherwise tab 0 is simply selected below.
            if (!TextUtils.isEmpty(categoryId)) {
                changeTab(tab);
                Fragment fragment = homeFragmentAdapter.getFragment(tab);
                if (fragment != null && fragment instanceof TabSuperMarketFragment) {
                    ((TabSuperMarketFragment) fragment).onChangeFragment(categoryId);
                }
                return;
            }


        }
        changeTab(tab);
    }

    private void changeTab(int tab) {
        mViewPager.setCurrentItem(tab);

        // Called directly so the listener does not depend on the page listener firing; if both
        // run, the listener is just set again.
        updateTabView(tab);
    }


    private View tabView;
    private ViewGroup viewGroup;

    private void updateTabView(int position) {
        // Clearing the previous tab's listener keeps taps on other tabs from triggering.
        if (tabView != null) {
            tabView.setOnTouchListener(null);
        }

        if (viewGroup != null && position < viewGroup.getChildCount()) {
            tabView = viewGroup.getChildAt(position);
        }

        if (tabView != null) {
            tabView.setOnTouchListener(new View.OnTouchListener() {

                private int clickIndex = 0;
                private long time = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A press more than 400 ms after the window opened starts a new count;
                            // e.g. presses at 0 and 300 ms reach 2, while one at 500 ms restarts
                            // at 1.
                            if ((System.currentTimeMillis() - time) > 400) {
                                time = System.currentTimeMillis();
                                clickIndex = 0;
                            }

                            clickIndex++;
                            break;
                        case MotionEvent.ACTION_UP:
                            // Fires on the release of the second press inside the window and
                            // zeroes the count, so a third quick press does not fire again at
                            // once.
                            if (clickIndex >= 2) {
                                clickIndex = 0;
                                homeFragmentAdapter.getFragment(position).onTopBannerDoubleClick();
                            }

                            break;
                    }

                    // Returning true consumes every touch on the selected tab view.
                    return true;
                }
            });
        }
    }


    @Override
    protected void onChangeResume() {

    }

    @Override
    protected void onChangePause() {

    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("俺来买");


        View view = mInflater.inflate(R.layout.layout_right_shopcart_more, null);


        tvNum = (TextView) view.findViewById(R.id.tvShopCartNum);
        updateNum();
        mImgDetailShopCar = (ImageView) view.findViewById(R.id.ivShopCart);
        mImgDetailShopCar.setOnClickListener(this);
        serachImage = (ImageView) view.findViewById(R.id.img_detail_more);
        serachImage.setOnClickListener(this);
        serachImage.setImageResource(R.drawable.icon_search);
        topBanner.addToRight(view);
        // The position is read after a layout pass, when the icon has its place in the window; the
        // listener removes itself, and isLocationSure stops it being added again if the toolbar is
        // rebuilt.
        if (!isLocationSure) {
            mImgDetailShopCar.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                      ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @TargetApi(16)
                public void onGlobalLayout() {
                    int[] loc = new int[2];
                    mImgDetailShopCar.getLocationInWindow(loc);
                    isLocationSure = true;
                    ShopAnimationUtils.setEndXy(loc);

                    // Below API level 16 the removal method is removeGlobalOnLayoutListener; later
                    // levels use removeOnGlobalLayoutListener.
                    if (Build.VERSION.SDK_INT < 16) {
                        mImgDetailShopCar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mImgDetailShopCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }


    }

    private boolean isLocationSure;


    //收到消息时刷新购物车数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(MsgEvent event) {
        updateNum();
    }

    private void updateNum() {
        // A zero total hides the badge; any positive total is shown as its decimal text, e.g. 3
        // shows "3".
        int num = ShopCartCache.getInstance().getTotal();
        NoNullUtils.setVisible(tvNum, num > 0);
        NoNullUtils.setText(tvNum, num + "");
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with unregister in onDestroyView, so handleMsg updates the badge only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_detail_more://搜索
                JumpUtils.toSearchProductActivity(mActivity);
                break;
            case R.id.ivShopCart://购物车
                JumpUtils.toBuyCartActivity(mActivity);
            default:
                break;
        }
    }
}
