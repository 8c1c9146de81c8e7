/*
 * Drives the takeout bottom tabs and the fragment shown in the base_fragment_replace container.
 * The constructor finds the tab views, attaches a shared click listener, and marks the tabs. Tab
 * clicks and showFragment both end in onChangeFragment, which resolves the index, gets a fragment
 * cached per index, and adds, shows or hides it in one transaction. Only the home tab swaps
 * fragments; the order and mine tabs open separate screens. currentIndex, homeType, isAnim and
 * currentFragment are state shared across these calls.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;

import java.util.HashMap;

public class TakeoutMainHelper {
    private FragmentManager fragmentManager;
    private FragmentActivity activity;
    private View rootView;

    /**
     * Fragment class names indexed by tab type. With one entry, only index 0 can be instantiated,
     * and onChangeFragment maps any other index onto a valid one.
     */
    private String fragmentNames[] = {TakeoutTabHomeNFragment.class.getName()};

    private LinearLayout mainTabLayout;
    private RelativeLayout tabHomeLayout;
    private CheckedTextView tabHome;
    private RelativeLayout tabOrderLayout;
    private CheckedTextView tabOrder;
    private RelativeLayout tabMineLayout;
    private CheckedTextView tabMine;


    /**
     * Caches one fragment per index, so a tab is instantiated once and then shown or hidden
     * instead of recreated.
     */
    private HashMap<Integer, BaseFragment> fragmentMap;
    private HashMap<Integer, CheckedTextView> tabMap;

    /**
     * The fragment currently in the container; null until the first add, which decides between
     * add-only and add-with-hide.
     */
    private BaseFragment currentFragment;
    /**
     * The loop bound in onChangeBg; with 1, only tab 0 is visited.
     */
    private int MAX_TAB_SIZE = 1;
    /**
     * Clicks set this to true; showFragment sets it from its argument before the next transaction.
     */
    private boolean isAnim = true;


    public static final int TYPE_HOME_A = 0;
    public static final int TYPE_HOME = 1;
    public static final int TYPE_ORDER = 2;
    public static final int TYPE_MINE = 3;

    private int currentIndex = 0;
    /**
     * 0 or 1, updated in onChangeFragment. It decides which home index a home-tab click requests.
     */
    private int homeType = 0;

    public TakeoutMainHelper(int currentIndex, FragmentActivity activity, View rootView, FragmentManager fragmentManager) {
        // With a null activity or root view nothing is set up, and fragmentMap and tabMap stay
        // null, so the helper cannot be used.
        if (activity != null && rootView != null) {
            this.currentIndex = currentIndex;
            this.activity = activity;
            this.rootView = rootView;
            fragmentMap = new HashMap<Integer, BaseFragment>();
            this.fragmentManager = fragmentManager;
            initView(rootView);
        }
    }

    private void initView(View rootView) {
        if (rootView != null) {
            mainTabLayout = (LinearLayout) rootView.findViewById(R.id.main_tab_layout);
            tabHomeLayout = (RelativeLayout) rootView.findViewById(R.id.main_tab_home_layout);
            tabOrderLayout = (RelativeLayout) rootView.findViewById(R.id.main_tab_order_layout);
            tabMineLayout = (RelativeLayout) rootView.findViewById(R.id.main_tab_mine_layout);
            tabHome = (CheckedTextView) rootView.findViewById(R.id.main_tab_home);
            tabOrder = (CheckedTextView) rootView.findViewById(R.id.main_tab_order);
            tabMine = (CheckedTextView) rootView.findViewById(R.id.main_tab_mine);
            tabOrderLayout.setOnClickListener(onClickListener);
            tabHomeLayout.setOnClickListener(onClickListener);
            tabMineLayout.setOnClickListener(onClickListener);
            // Keys are the type constants; onChangeBg looks up tab views by these keys.
            tabMap = new HashMap<Integer, CheckedTextView>();
            tabMap.put(TYPE_HOME_A, tabHome);
            tabMap.put(TYPE_HOME, tabOrder);
            tabMap.put(TYPE_ORDER, tabMine);
            onChangeBg(currentIndex);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tab clicks always animate, unlike showFragment, which uses the caller's flag.
            isAnim = true;
            int id = v.getId();
            if (id == R.id.main_tab_home_layout) {
                onClickHome();
            } else if (id == R.id.main_tab_order_layout) {
                onClickOrder();
            } else if (id == R.id.main_tab_mine_layout) {
                onClickMine();
            }
        }
    };

    private void onClickHome() {
        // homeType 0 requests TYPE_HOME_A. Otherwise TYPE_HOME is requested, and with one fragment
        // name it is resolved back to a valid index.
        if (homeType == 0) {
            onChangeFragment(TYPE_HOME_A);
        } else {
            onChangeFragment(TYPE_HOME);
        }
    }

    private void onClickOrder() {
        TakeoutJumpUtils.toTakeoutTabOrderFragment(activity);
    }

    private void onClickMine() {
        TakeoutJumpUtils.toTakeoutTabMineFragment(activity);
    }

    private void onChangeFragment(int index) {
        // An index with no entry in fragmentNames falls back to the current tab, or to the first
        // tab when the current one has no entry either.
        if (index < 0 || index >= fragmentNames.length) {
            // For example, index 2 with currentIndex 0 resolves to 0, and with currentIndex 3 it
            // also resolves to TYPE_HOME_A (0).
            index = currentIndex >= 0 && currentIndex < fragmentNames.length ? currentIndex : TYPE_HOME_A;
        }
        BaseFragment baseFragment = getFragment(index);
        // Nothing is committed when the activity is finishing, there is no manager, or the
        // resolved fragment is already the one shown.
        if (activity != null && !activity.isFinishing() && baseFragment != currentFragment && fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isAnim) {
                // The direction depends on the old and new index; equal indexes set no animation.
                setAnimation(ft, currentIndex, index);
            }
            onChangeBg(index);
            // The first fragment is only added, since there is nothing to hide yet.
            if (currentFragment == null) {
                ft.add(R.id.base_fragment_replace, baseFragment, baseFragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else if (baseFragment.isAdded()) {
                // The toolbar is re-initialised because a hidden fragment is shown again rather
                // than recreated.
                baseFragment.initToolBar();
                ft.show(baseFragment)
                        .hide(currentFragment).commitAllowingStateLoss();
            } else {
                ft.add(R.id.base_fragment_replace, baseFragment, baseFragment.getClass().getName())
                        .hide(currentFragment).commitAllowingStateLoss();
            }
            currentFragment = baseFragment;
        }
        // currentIndex is recorded even when no transaction ran, for example when the fragment was
        // already shown.
        currentIndex = index;
        // Only the two home indexes change homeType; any other index leaves it as it was.
        if (index == TYPE_HOME_A) {
            homeType = 0;
        } else if (index == TYPE_HOME) {
            homeType = 1;
        }
    }

    private void setAnimation(FragmentTransaction transaction, int currentItem, int index) {
        if (currentItem != index) {
            // Moving to a lower index, such as 1 to 0, slides in from the left; a higher index
            // slides in from the right.
            if (currentItem > index) {
                transaction.setCustomAnimations(R.anim.lib_left_in, R.anim.lib_right_out);
            } else {
                transaction.setCustomAnimations(R.anim.lib_right_in, R.anim.lib_left_out);
            }
        }
    }

    private void onChangeBg(int type) {
        // This also writes currentIndex. With MAX_TAB_SIZE at 1 only i == 0 runs, so tab 0 is
        // checked and disabled whatever type is passed.
        this.currentIndex = type;
        for (int i = 0; i < MAX_TAB_SIZE; i++) {
            if (i == 0) {
                tabMap.get(i).setChecked(true);
                tabMap.get(i).setEnabled(false);
            } else {
                tabMap.get(i).setChecked(false);
                tabMap.get(i).setEnabled(true);
            }
        }
    }

    private BaseFragment getFragment(int type) {
        BaseFragment fragment = fragmentMap.get(type);
        if (fragment == null) {
            Bundle args = new Bundle();
            // The fragment is created by class name with an empty Bundle. type must index
            // fragmentNames, which the range check in onChangeFragment ensures.
            fragment = (BaseFragment) Fragment.instantiate(activity, fragmentNames[type],
                    args);
            fragmentMap.put(type, fragment);
        }
        return fragment;
    }

    public void showFragment(int type,boolean isAnim) {
        // The flag is stored for this and any later transaction until a click or call changes it.
        this.isAnim = isAnim;
        onChangeFragment(type);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the fragment currently shown; hidden cached fragments do not receive
        // them.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

}
