/*
 * Drives a five-tab bottom bar: it binds the tab views, creates each tab's fragment on first use
 * through ARouter from a route path, and switches tabs by show and hide in one container. Tab
 * clicks, both showFragment overloads and a tab's top-back callback all end in onChangeFragment.
 * That method checks the index, gets or creates the fragment, highlights the tab and commits the
 * transaction. currentIndex, currentFragment and fragmentMap are the state these steps share, and
 * a tab index is its position in fragmentNames. With a null activity or root view the constructor
 * returns early and sets nothing up.
 */
package cn.com.telsalia.purchase.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.commony.base.BaseTabFragment;
import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.utils.InvokeJumpUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class MainHelper {

    public static final int HOME = 0;
    /**
     * A route's position is its tab index and must match the keys of tabMap and the indexes in the
     * onClick methods.
     */
    private String[] fragmentNames = {
            "/yjjtransaction/appHomeTab",   //首页
            "/yjjtransaction/appCategoryTab",  //分类
            "/yjjarticle/appArticleHome",     //进货清单
            "/yjjtransaction/appShoppingCartTab",  //购物车
            "/yjjtransaction/appMineTab",  //我的
    };

    private FragmentManager fragmentManager;
    /**
     * Five routes, so valid tab indexes are 0 to 4.
     */
    private int MAX_TAB_SIZE = fragmentNames.length;
    private View rootView;
    private RelativeLayout tabHomeLayout, tabPurchaseLayout,
            tabMineLayout, tabSortLayout, tabShopCartLayout;

    private LinearLayout mainTabLayout;
    private CheckedTextView tabHome, tabSort, tabPurchase, tabShopCart, tabMine;
    private BaseTabFragment currentFragment;
    /**
     * Each tab's fragment is built once and reused afterwards, so it keeps its state across
     * switches.
     */
    private HashMap<Integer, BaseTabFragment> fragmentMap;
    private HashMap<Integer, CheckedTextView> tabMap;
    private FragmentActivity activity;
    /**
     * Tab clicks set this to true, and the showFragment overloads set it from their argument
     * before switching.
     */
    private boolean isAnim = true;
    private int currentIndex;

    public MainHelper(int currentIndex, FragmentActivity activity, View rootView, FragmentManager fm) {
        if (activity == null || rootView == null) return;
        this.currentIndex = currentIndex;
        this.activity = activity;
        this.rootView = rootView;
        fragmentMap = new HashMap<>();
        fragmentManager = fm;
        initView(rootView);
    }

    private void initView(View rootView) {
        if (rootView == null) return;
        tabHomeLayout = rootView.findViewById(R.id.yjj_main_tab_home);
        tabPurchaseLayout = rootView.findViewById(R.id.yjj_main_tab_purchase);
        tabMineLayout = rootView.findViewById(R.id.yjj_main_tab_mine);
        tabSortLayout = rootView.findViewById(R.id.yjj_main_tab_sort);
        tabShopCartLayout = rootView.findViewById(R.id.yjj_main_tab_shop_cart);
        mainTabLayout = rootView.findViewById(R.id.yjj_main_tab_layout);

        tabHome = rootView.findViewById(R.id.yjj_main_tab_tv_home);
        tabSort = rootView.findViewById(R.id.yjj_main_tab_tv_sort);
        tabPurchase = rootView.findViewById(R.id.yjj_main_tab_tv_purchase);
        tabShopCart = rootView.findViewById(R.id.yjj_main_tab_tv_shop_cart);
        tabMine = rootView.findViewById(R.id.yjj_main_tab_tv_mine);

        tabMineLayout.setOnClickListener(onClickListener);
        tabSortLayout.setOnClickListener(onClickListener);
        tabPurchaseLayout.setOnClickListener(onClickListener);
        tabShopCartLayout.setOnClickListener(onClickListener);
        tabHomeLayout.setOnClickListener(onClickListener);

        // Keys must cover 0 to MAX_TAB_SIZE - 1, because onChangeBg looks up every index in that
        // range.
        tabMap = new HashMap<>();
        tabMap.put(HOME, tabHome);
        tabMap.put(1, tabSort);
        tabMap.put(2, tabPurchase);
        tabMap.put(3, tabShopCart);
        tabMap.put(4, tabMine);

        // Highlights the starting tab before any fragment is shown.
        onChangeBg(currentIndex);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isAnim = true;
            int id = view.getId();
            if (id == R.id.yjj_main_tab_home) {
                onClickHome();
            } else if (id == R.id.yjj_main_tab_sort) {
                onClickSort();
            } else if (id == R.id.yjj_main_tab_purchase) {
                onClickPurchase();
            } else if (id == R.id.yjj_main_tab_shop_cart) {
                onClickShopCart();
            } else if (id == R.id.yjj_main_tab_mine) {
                onClickMine();
            }
        }
    };

    private void onClickHome() {
        onChangeFragment(HOME, 0);
    }

    private void onClickSort() {
        onChangeFragment(1, 0);
    }

    private void onClickPurchase() {
        onChangeFragment(2, 0);
    }

    private void onClickShopCart() {
        // The cart and mine tabs need the login flag; when it is false the login screen opens and
        // the visible tab stays as it was.
        if (!YijinjingCoreConstant.isLogin) {
            InvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        onChangeFragment(3, 0);
    }

    private void onClickMine() {
        if (!YijinjingCoreConstant.isLogin) {
            InvokeJumpUtils.toJalmevanLoginActivity(activity);
            return;
        }
        onChangeFragment(4, 0);
    }


    private void onChangeFragment(int index, int funcId) {
        // An index outside 0..4 keeps the current tab: with currentIndex 2, index 7 reshows tab 2.
        if (index < HOME || index >= MAX_TAB_SIZE) {
            index = currentIndex;
        }
        BaseTabFragment fragment = getFragment(index, funcId);
        // Asking for the fragment already shown commits no transaction and only updates
        // currentIndex.
        if (activity != null && !activity.isFinishing() && fragment != currentFragment && fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // This must run before onChangeBg, which overwrites currentIndex; otherwise the old
            // and new index would be equal and no animation would be set.
            if (isAnim) setAnimation(transaction, currentIndex, index);
            onChangeBg(index);
            // The first fragment is added with nothing to hide; later switches hide the old
            // fragment instead of removing it, so every visited tab stays added.
            if (currentFragment == null) {
                //首次显示
                transaction.add(R.id.yjj_base_fragment_replace, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            } else {
                if (fragment.isAdded()) {
                    // A fragment shown again rebuilds its toolbar through initToolBar.
                    fragment.initToolBar();
                    transaction.show(fragment).hide(currentFragment).commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.yjj_base_fragment_replace, fragment, fragment.getClass().getName())
                            .hide(currentFragment).commitAllowingStateLoss();
                }
                // The new tab is told it is resuming and the old one that it is pausing, since
                // show and hide alone do not change their lifecycle.
                fragment.onChangeResume();
                currentFragment.onChangePause();
            }
            currentFragment = fragment;
        }
        // Set even when no transaction was made.
        currentIndex = index;
    }

    private void setAnimation(FragmentTransaction transaction, int currentIndex, int index) {
        // Moving to a lower index slides in from the left, a higher one from the right; from 3 to
        // 1 uses left_in and right_out, and the same index sets no animation.
        if (currentIndex != index) {
            if (currentIndex > index) {
                transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
            } else {
                transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
            }
        }
    }


    private void onChangeBg(int index) {
        currentIndex = index;
        for (int i = HOME; i < MAX_TAB_SIZE; i++) {
            if (index == i) {
                tabMap.get(i).setChecked(true);
                // The selected tab is disabled so clicking it again does nothing.
                tabMap.get(i).setEnabled(false);
            } else {
                tabMap.get(i).setChecked(false);
                tabMap.get(i).setEnabled(true);
            }
        }
    }

    private BaseTabFragment getFragment(int index, int funcId) {
        BaseTabFragment fragment = fragmentMap.get(index);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            // funcId reaches the fragment under "key-int" only when it is first created; later
            // calls reuse the cached fragment and drop their funcId.
            bundle.putInt("key-int", funcId);
            fragment = (BaseTabFragment) ARouter.getInstance().build(fragmentNames[index]).with(bundle).navigation();
            // The top back button of any tab returns to the home tab.
            fragment.setOnTopBackClickListener(new BaseTabFragment.OnTopBackClickListener() {
                @Override
                public void onTopBackClick(int currentIndex) {
                    onChangeFragment(HOME,0);
                }
            });
            fragmentMap.put(index, fragment);
        }
        return fragment;
    }

    public void showFragment(int index, boolean isAnim) {
        this.isAnim = isAnim;
        // An index of 5 or more opens home through onClickHome; a negative index keeps the current
        // tab in onChangeFragment.
        if (index >= MAX_TAB_SIZE) {
            onClickHome();
        } else {
            onChangeFragment(index, 0);
        }
    }

    public void showFragment(int index, int funcId, boolean isAnim) {
        this.isAnim = isAnim;
        // No remapping here, so any index outside 0..4 keeps the current tab.
        onChangeFragment(index, funcId);
    }

    public void updateRodNum() {

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the visible tab receives the result.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void onBackPressed() {
        // A back press pauses the visible tab but switches nothing.
        if (currentFragment != null) {
            currentFragment.onChangePause();
        }
    }
}
