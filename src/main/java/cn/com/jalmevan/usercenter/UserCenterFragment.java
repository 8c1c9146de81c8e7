/*
 * Shows the user-center tab as one of two child fragments in a single container: the main user
 * fragment when Constant.isLogin is true, otherwise the no-login fragment. onCreateView registers
 * with EventBus and then calls onLoginChange(null) to pick the first child; later sticky login
 * events, delivered on the main thread, switch children, and onDestroy unregisters. Resume and
 * pause send page start and end to analytics, and resume also reloads the main fragment's data if
 * it exists.
 */
package cn.com.jalmevan.usercenter;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.usercenter.nologin.UcNoLoginFragment;
import cn.com.jalmevan.usercenter714.uc325.main.UcMainFragment2022;
import cn.com.jalmevan.utils.GuideUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterFragment extends BaseTabFragment implements IFileName {

    private UcNoLoginFragment noLoginFragment;
    private UcMainFragment2022 ucMainFragment;

    public UserCenterFragment() {
    }

    public interface OnGetHeaderHeightListener {
        void setHeight(int height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registering a sticky subscriber makes EventBus deliver the latest LoginChangeEvent at
        // once if one was posted, so onLoginChange can run here and again on the next line.
        EventBus.getDefault().register(this);
        // The event is never read; the choice rests only on Constant.isLogin, so passing null is
        // fine.
        onLoginChange(null);
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_fragment;
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onChangeResume();
    }


    /**
     * Data is reloaded only when a main fragment has already been created; before the first login
     * there is nothing to reload.
     */
    @Override
    protected void onChangeResume() {
        MobclickAgent.onPageStart("个人主页");
        if (ucMainFragment != null) {
            ucMainFragment.onReloadData();
        }
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);

        }

    }

    @Override
    protected void onChangePause() {
        MobclickAgent.onPageEnd("个人主页");
    }


    @Override
    public void onPause() {
        super.onPause();
        onChangePause();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        // Logged in with the main fragment already added only reloads it. Otherwise a new main
        // fragment gets the current user under "key-bean", replaces the container, and the
        // no-login fragment is removed if present.
        if (Constant.isLogin) {
            if (ucMainFragment != null && ucMainFragment.isAdded()) {
                ucMainFragment.onReloadData();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("key-bean", UserInfoSettingUtils.getUserBean3());
                if (ucMainFragment != null) {
                    ucMainFragment = null;
                }
                ucMainFragment = UcMainFragment2022.newInStance(bundle);
                replace(R.id.user_center_fragment_replace, ucMainFragment);
                if (noLoginFragment != null && noLoginFragment.isAdded()) {
                    removeFragment(noLoginFragment);
                }
            }

        } else {
            // The logged-out branch always ends with a new UcNoLoginFragment replacing the
            // container, followed by removal of the main fragment if it is added.
            if (noLoginFragment != null) {
                noLoginFragment = null;
            }
            if (noLoginFragment == null) {
                noLoginFragment = new UcNoLoginFragment();
            }
            replace(R.id.user_center_fragment_replace, noLoginFragment);
            if (ucMainFragment != null && ucMainFragment.isAdded()) {
                removeFragment(ucMainFragment);
            }
            GuideUtils.onSpecial(viewStub);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
