package cn.com.jalmevan.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.update.UpdateHelper;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;

import java.util.HashMap;

/**
 * The main tab bar that MainActivity hosts. Tab indexes are JumpUtils.TYPE_*: 0 home, 1 mine,
 * 2 community, 3 friends and messages; the bottom bar shows these four. The "key-int" argument
 * picks the tab and "key-id" the page inside it, which the tab reads as its own "key-int".
 * Tabs are made by class name, so each one shows once its part is in the build; until then its
 * place holds an empty page.
 */
public class MainFragment extends BaseFragment {

    private static final String[] fragmentNames = {
            "cn.com.jalmevan.index.IndexTabFragment",                      // TYPE_BUY
            "cn.com.jalmevan.usercenter.UserCenterFragment",               // TYPE_MINE
            "cn.com.jalmevan.community.newVersion.home.AppHomeTabFragment", // TYPE_COMMUNITY
            "cn.com.jalmevan.relation.FriendFragment",                     // TYPE_FRIEND
    };
    /**
     * Valid tab indexes are 0 to MAX_TAB_SIZE - 1. A new tab needs a name here and a view in
     * tabMap.
     */
    private static final int MAX_TAB_SIZE = fragmentNames.length;

    /**
     * Keyed by tab index: at most one fragment per tab while this fragment lives.
     */
    private final HashMap<Integer, BaseTabFragment> fragmentMap = new HashMap<>();
    private final HashMap<Integer, CheckedTextView> tabMap = new HashMap<>();
    private BaseTabFragment currentFragment;
    /**
     * Also what onSaveInstanceState stores. It is set even when the tab could not be shown.
     */
    private int currentIndex = JumpUtils.TYPE_BUY;

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabMap.put(JumpUtils.TYPE_BUY, (CheckedTextView) findViewById(R.id.main_tab_home));
        tabMap.put(JumpUtils.TYPE_MINE, (CheckedTextView) findViewById(R.id.main_tab_mine));
        tabMap.put(JumpUtils.TYPE_COMMUNITY, (CheckedTextView) findViewById(R.id.main_tab_community));
        tabMap.put(JumpUtils.TYPE_FRIEND, (CheckedTextView) findViewById(R.id.main_tab_friend));
        // index is final per pass, so each listener keeps its own tab. -1 leaves the page choice
        // to the tab.
        for (final int index : tabMap.keySet()) {
            ((View) tabMap.get(index).getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeFragment(index, -1);
                }
            });
        }
        int index = bundle == null ? JumpUtils.TYPE_BUY : bundle.getInt("key-int", JumpUtils.TYPE_BUY);
        int position = bundle == null ? -1 : bundle.getInt("key-id", -1);
        if (savedInstanceState != null) {
            // After a restore the saved tab wins over the argument, but the page position still
            // comes from the arguments.
            index = savedInstanceState.getInt("key-int", index);
        }
        // An index outside the bar opens the home tab the first time.
        onChangeFragment(index < 0 || index >= MAX_TAB_SIZE ? JumpUtils.TYPE_BUY : index, position);
        if (savedInstanceState == null) {
            // The automatic update check, once a start.
            new UpdateHelper(this).loadUpdate(mActivity);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key-int", currentIndex);
    }

    /**
     * Shows tab index (-1 or one outside the bar keeps the current tab) at page position (-1: the
     * tab's own choice). The tab shown before pauses, the one shown resumes.
     */
    public void onChangeFragment(int index, int position) {
        if (index < 0 || index >= MAX_TAB_SIZE) {
            index = currentIndex;
        }
        // Detached or finishing: no transaction is started, but the index is kept so the tab is
        // saved and shown later.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            currentIndex = index;
            return;
        }
        BaseTabFragment fragment = getFragment(index, position);
        onChangeBg(index);
        if (fragment != currentFragment) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                // Tagged with the class name so getFragment finds the tab again after the fragment
                // manager restores it.
                transaction.add(R.id.main_fragment_replace, fragment, fragmentNames[index]);
            } else {
                transaction.show(fragment);
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // A change after onSaveInstanceState does not throw here, but the change may be lost
            // on restore.
            transaction.commitAllowingStateLoss();
            // A tab added just now is not yet added, since the commit runs later. Only a tab shown
            // again has its bar set up and is resumed here.
            if (fragment.isAdded()) {
                fragment.initToolBar();
                fragment.onChangeResume();
            }
            if (currentFragment != null) {
                currentFragment.onChangePause();
            }
            currentFragment = fragment;
        } else if (position >= 0 && fragment.isAdded()) {
            fragment.initToolBar();
        }
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void onChangeBg(int index) {
        for (int i : tabMap.keySet()) {
            tabMap.get(i).setChecked(i == index);
        }
    }

    /**
     * The tab's fragment, made once per index. A page position is handed to the tab as its
     * "key-int" argument, also to a tab made before, which reads it when its bar is set up again.
     */
    private BaseTabFragment getFragment(int index, int position) {
        BaseTabFragment fragment = fragmentMap.get(index);
        if (fragment == null) {
            // After a restore the fragment manager already holds the tab. Making another would put
            // a second copy in the container.
            Fragment restored = mFragmentManager.findFragmentByTag(fragmentNames[index]);
            if (restored instanceof BaseTabFragment) {
                fragment = (BaseTabFragment) restored;
            } else {
                Bundle args = new Bundle();
                args.putInt("key-int", position);
                fragment = newTab(fragmentNames[index], args);
            }
            fragmentMap.put(index, fragment);
        } else if (position >= 0 && fragment.getArguments() != null) {
            fragment.getArguments().putInt("key-int", position);
        }
        return fragment;
    }

    private BaseTabFragment newTab(String name, Bundle args) {
        try {
            // Each name must be a BaseTabFragment with a public no-argument constructor, as
            // Fragment.instantiate and the cast need.
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            LogUtils.d("MainFragment", "tab not in the build: " + name);
            BaseTabFragment empty = new EmptyTabFragment();
            empty.setArguments(args);
            return empty;
        }
        return (BaseTabFragment) Fragment.instantiate(mActivity, name, args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the tab that is shown, and only while it is added.
        if (currentFragment != null && currentFragment.isAdded()) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * MainActivity calls this on its way out; the shown tab pauses. It does not go back to the
     * activity again.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            currentFragment.onChangePause();
        }
    }

    /**
     * The page of a tab whose class is not in the build.
     */
    public static class EmptyTabFragment extends BaseTabFragment {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void initToolBar() {
            removeTopbanner();
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        protected void onChangePause() {
        }

        @Override
        protected void onChangeResume() {
        }
    }
}
