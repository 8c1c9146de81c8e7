/*
 * Builds the bottom tab bar from `@MainTab` annotations on the fields of `IMainTab`, sorted by tab
 * index, and swaps one fragment per tab inside `R.id.content`. Fragments are created lazily
 * through ARouter from each tab's path and cached by index in `fragmentMap`, so later switches
 * only show and hide them. Tabs 3 and 4 open the login route instead while
 * `MyShopCoreConstant.isLogin` is false. A `UserInfoEvent` subscription refreshes every cached tab
 * and swaps the center shop icon between its VIP and normal images. Startup also asks
 * `LaunchHelper` to contact the launch server.
 */
package cn.com.jalmevan.myshop.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.MainTab;
import cn.com.jalmevan.myshop.main.bean.MainTabBean;
import cn.zalbetix.base.common.activity.BaseFragment;
import cn.zalbetix.base.common.activity.BaseFragmentActivity;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.app.BarUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoEvent;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseFragmentActivity {
    private LaunchHelper launchHelper;
    /**
     * Filled by `initTab` and then sorted, so position in the list follows the tab index and not
     * the field order.
     */
    private List<MainTabBean> tabList = new ArrayList<>();
    /**
     * Keyed by tab index and not by list position; a missing entry means that tab's fragment has
     * not been built yet.
     */
    private HashMap<Integer, BaseFragment> fragmentMap = new HashMap<>();
    private BottomTabLayout bottomTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeTopBar();

        bottomTabLayout = (BottomTabLayout) findViewById(R.id.bottomBar);

        // `initTab` must fill the list and `sort` must order it before `setData` receives it.
        initTab();
        sort();
        bottomTabLayout.setData(tabList, 0);
        bottomTabLayout.setOnItemChangeListener(new BottomTabLayout.OnItemChangeListener() {
            @Override
            public void onItemChange(int index, MainTabBean tabBean) {
                changeFragment(index);
            }
        });

        // `getInt` returns 0 when the extras lack "tabIndex", so the first tab opens in that case
        // too.
        if (getIntent() != null && getIntent().getExtras() != null) {
            changeToTabFragment(getIntent().getExtras().getInt("tabIndex"));
        } else {
            changeToTabFragment(0);
        }

        RxBus.getInstance().subscribe(this, UserInfoEvent.class, new BaseRxBusSubscriber<UserInfoEvent>() {
            @Override
            protected void accept(UserInfoEvent userInfoEvent) {
                LogUtils.i("用户信息刷新~");
                // Only update type 1 triggers the refresh; other event types are logged and
                // ignored.
                if (userInfoEvent.getUpdateType() == 1) {
                    for (Map.Entry<Integer, BaseFragment> entry : fragmentMap.entrySet()) {
                        BaseFragment fragment = entry.getValue();
                        if (fragment instanceof IMainTab) {
                            ((IMainTab) fragment).onRefresh();
                        }
                    }

                    //更改店铺图标的vip状态
                    UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
                    if (userInfoBean != null) {
                        changeMyShopTabImage(userInfoBean.isVip());
                    }
                }
            }
        });

        // The center shop icon shows the VIP image only when user info exists and `isVip()` is
        // true; missing user info shows the normal image.
        ImageView ivMyShop = (ImageView) findViewById(R.id.myShopIV);
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean != null && userInfoBean.isVip()) {
            ivMyShop.setImageResource(R.drawable.myshop_icon_main_tab_shop_vip);
        } else {
            ivMyShop.setImageResource(R.drawable.myshop_icon_main_tab_shop_normal);
        }
        bottomTabLayout.setCenterView(ivMyShop);
        bottomTabLayout.startCenterAnim();

        launchHelper = getLaunchHelper();
        launchHelper.requestLaunchServer();
    }

    private void initTab() {
        Class<IMainTab> iTabClass = IMainTab.class;
        for (Field field : iTabClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(MainTab.class)) {
                MainTab tab = field.getAnnotation(MainTab.class);
                int index = tab.index();
                String tabName = tab.tabName();
                // The icon comes from the index and not from the annotation.
                int tabIconRes = getTabResId(index);
                String fragmentName = tab.fragmentName();

                MainTabBean tabBean = new MainTabBean(index, tabName, tabIconRes, fragmentName);
                tabList.add(tabBean);
            }
        }
    }

    /**
     * Indices other than 0, 1, 3 and 4, such as 2, fall through the switch and return 0.
     */
    private int getTabResId(int index) {
        int id = 0;
        switch (index) {
            case 0:
                id = R.drawable.myshop_icon_main_tab_home;
                break;
            case 1:
                id = R.drawable.myshop_icon_main_tab_sort;
                break;
            case 3:
                id = R.drawable.myshop_icon_main_tab_my_shop;
                break;
            case 4:
                id = R.drawable.myshop_icon_main_tab_mine;
                break;
        }

        return id;
    }

    /**
     * Sorts ascending by index, so annotation indices 4, 0, 3, 1 become 0, 1, 3, 4.
     */
    private void sort() {
        Collections.sort(tabList, new Comparator<MainTabBean>() {
            @Override
            public int compare(MainTabBean arg0, MainTabBean arg1) {
                int longx = arg0.getIndex();
                int longy = arg1.getIndex();
                if (longy > longx) {
                    return -1;
                } else if (longy == longx) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.myshop_activity_main;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    /**
     * Linear search for the tab with this index; it returns "" when none matches, which
     * `getChildFragment` treats as "no fragment".
     */
    private String getFragmentName(int index) {
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).getIndex() == index) {
                return tabList.get(i).getFragmentName();
            }
        }
        return "";
    }

    /**
     * Returns the cached fragment, or builds one through ARouter from the tab's path and caches it
     * under the same index.
     */
    private BaseFragment getChildFragment(int index) {
        BaseFragment fragment = fragmentMap.get(index);
        if (fragment == null) {
            String fragmentName = getFragmentName(index);
            if (!TextUtils.isEmpty(fragmentName)) {
                fragment = (BaseFragment) ARouter.getInstance().build(fragmentName).navigation();
                fragmentMap.put(index, fragment);
            } else {
                // Nothing is cached for an unknown index, so `changeFragment` stops without
                // touching the transaction.
                return null;
            }
        }
        return fragment;
    }


    /**
     * Drops every cached fragment whose class name equals `className` and pops its back-stack
     * entry by that name. It then calls `changeFragment` on the last matching index, which builds
     * a new instance because the cache entry is gone.
     */
    @Override
    public void recreateFragment(String className) {
        int replaceIndex = -1;
        Iterator<Map.Entry<Integer, BaseFragment>> iterator = fragmentMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, BaseFragment> entry = iterator.next();
            if (entry.getValue().getClass().getName().equals(className)) {
                replaceIndex = entry.getKey();

                iterator.remove();
                // Fragments are added with their class name as tag, which is why the class name
                // also serves as the back-stack name here.
                fragmentManager.popBackStack(className, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        if (replaceIndex >= 0) {
            changeFragment(replaceIndex);
        }
    }

    /**
     * Shows the fragment for a tab index and hides the current one. It also fires the tab's
     * analytics event, the pause/resume hooks and the status bar styling.
     */
    private void changeFragment(int index) {
        // Tabs 3 and 4 need a logged-in user; otherwise the login page opens and the visible
        // fragment stays unchanged.
        if (index == 3 && !MyShopCoreConstant.isLogin) {
            FRouter.getInstance().build("/jalmevan/login").navigation(this, "cn.com.jalmevan.base.CommonActivity");
            return;
        }

        if (index == 4 && !MyShopCoreConstant.isLogin) {
            FRouter.getInstance().build("/jalmevan/login").navigation(this, "cn.com.jalmevan.base.CommonActivity");
            return;
        }

        BaseFragment fragment = getChildFragment(index);
        if (fragment == null) {
            return;
        }
        // The click event is counted before the same-fragment check, so reselecting the current
        // tab is still counted.
        onEvent(index);

        if (!isFinishing()) {
            if (fragment == currentFragment) {
                return;
            }
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // On the first call nothing is shown yet, so the fragment is only added and no
            // pause/resume hooks run.
            if (currentFragment == null) {
                transaction.add(R.id.content, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            } else {
                // Already added fragments are just shown, which keeps their state between tab
                // switches.
                if (fragment.isAdded()) {
                    transaction.show(fragment).hide(currentFragment)
                            .commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.content, fragment, fragment.getClass().getName())
                            .hide(currentFragment).commitAllowingStateLoss();
                }

                if (fragment instanceof IMainTab) {
                    ((IMainTab) fragment).onChangeResume();
                }
                if (currentFragment instanceof IMainTab) {
                    ((IMainTab) currentFragment).onChangePause();
                }
            }
            // `currentFragment` is updated only after a transaction, so early returns leave the
            // previous tab as current.
            currentFragment = fragment;
            changeSystemBar(index);
        }
    }

    private void onEvent(int index) {
        //首页、分类、购物车、我的
        if (index == 0) {
            EventCountUtils.onEvent("aly_home_index_click");
        } else if (index == 1) {
            EventCountUtils.onEvent("aly_home_category_click");
        } else if (index == 3) {
            EventCountUtils.onEvent("aly_home_cart_click");
        } else if (index == 4) {
            EventCountUtils.onEvent("aly_home_mine_click");
        }
    }

    /**
     * The index is ignored; every tab gets the same bar style and color.
     */
    private void changeSystemBar(int index) {
        BarUtils.setStyle(this, false, true, Color.parseColor("#FFDF00"));
    }

    /**
     * Updates the bar's checked state as well, unlike `onItemChange`, which only swaps the
     * fragment.
     */
    public void changeToTabFragment(int index) {
        bottomTabLayout.changeChecked(index);
        changeFragment(index);
    }

    public void changeMyShopTabImage(boolean isVip) {
        ImageView ivMyShop = (ImageView) findViewById(R.id.myShopIV);
        if (isVip) {
            ivMyShop.setImageResource(R.drawable.myshop_icon_main_tab_shop_vip);
        } else {
            ivMyShop.setImageResource(R.drawable.myshop_icon_main_tab_shop_normal);
        }
    }

    /**
     * Lazily creates the helper, so `onCreate` and outside callers share one instance.
     */
    public LaunchHelper getLaunchHelper() {
        if (launchHelper == null) {
            launchHelper = new LaunchHelper(this, this);
        }
        return launchHelper;

    }

}
