/*
 * Hosts a single AppDiscoveryChildFragment in the discover_child container, with no pager.
 * initSuccessView sizes a status-bar spacer, creates the child, and wires the buttons. The "my
 * school" entry sends logged-out users to login, shows a dialog to logged-in users who have no
 * entity id, and otherwise opens the school forum. onLoginChange is a sticky EventBus subscriber
 * on the main thread that reloads the child and then either opens school selection or fetches the
 * updated school. onActivityResult forwards three groups of request codes to the child.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.vp.newhome.IGuide;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.ScrollToTopEvent;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class AppDiscoveryFragment2022 extends BaseLodingFragment {
    private RelativeLayout loginL;

    private TextView topLeftTV;
    private LinearLayout mySchoolLayout;

    private ImageView toTopIV;

    /**
     * Null until initSuccessView calls initChildFragment. The click handler and onActivityResult
     * check for null, but onReloadData does not.
     */
    private AppDiscoveryChildFragment appDiscoveryChildFragment;
    private IGuide iGuide;
    private View topView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

   

    @Override
    public void initToolBar() {
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.discovery_fragment_home_2022;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        topLeftTV = findViewById(R.id.leftTV);

        mySchoolLayout = findViewById(R.id.layoutMySchool);
        topView = findViewById(R.id.top_view);
        // The cast requires top_view to have a LinearLayout parent. Giving it the status bar
        // height keeps the content clear of the status bar.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams1.height = DevUtils.getStatusBarHeight();
        topView.setLayoutParams(layoutParams1);

        // Runs before the listeners are attached, so the school selector click already finds a
        // child.
        initChildFragment();


        loginL = (RelativeLayout) findViewById(R.id.noLoginL);
        loginL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginActivity(mActivity);
            }
        });
        // Hidden at setup; in this class it only becomes hidden again after a login change.
        loginL.setVisibility(View.GONE);
        toTopIV = findViewById(R.id.iv_to_top);
        toTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ScrollToTopEvent());
            }
        });
        // 选择学校
        topLeftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appDiscoveryChildFragment != null) {
                    JumpUtils.toAppDiscoverSchoolSelectFragment(mActivity, appDiscoveryChildFragment.getDataType());
                }
            }
        });
        // 点击我的学校，判断是否已加入学校
        mySchoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the global login flag at click time, so the result follows the current
                // login state.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                } else {

                    // A missing user bean or an empty entity id both count as not having joined a
                    // school; either one opens the dialog.
                    if (UserInfoSettingUtils.getUserBean3() == null || TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
                        showClubFeeDialog();
                    } else {
                        JumpUtils.toSchoolForumFragment(mActivity);
                    }
                }
            }
        });
        showSuccessView();
    }

    private void initChildFragment() {
        appDiscoveryChildFragment = getAppHomeChildFragment();
        // Hands the new child to replace together with the discover_child container id; the field
        // keeps a reference for reloads and forwarded results.
        replace(R.id.discover_child, appDiscoveryChildFragment);
    }

    private AppDiscoveryChildFragment getAppHomeChildFragment() {
        Bundle b = new Bundle();
        // The index is always 0 because this screen has exactly one child.
        b.putInt("key-int", 0);
        return (AppDiscoveryChildFragment) Fragment.instantiate(mActivity,
                AppDiscoveryChildFragment.class.getName(), b);
    }

    @Override
    public void onReloadData() {
        // Requires initSuccessView to have run, since the child is dereferenced without a null
        // check.
        appDiscoveryChildFragment.onAutoPullDown();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void setiGuide(IGuide iGuide) {
        this.iGuide = iGuide;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Reloads the child before any branch, so both the school selection path and the update
        // path start from fresh data.
        onReloadData();
        // Before returning early here the sticky event is removed and the no-login view is hidden.
        if (loginChangeEvent.isToSelectSchool()) {
            EventBus.getDefault().removeStickyEvent(loginChangeEvent);
            loginL.setVisibility(View.GONE);
            JumpUtils.toSelectShcollForResult(mActivity, true);
            return;
        }
        // A non-empty id starts a school info request. Success stores the school; if the request
        // does not succeed, onEnd reopens school selection.
        final String schollid = loginChangeEvent.getUpdateSchoolId();
        if (!TextUtils.isEmpty(schollid)) {
            RequestParem param = ReqParamUtils.getSchoolInfoParam(schollid);
            IonNetInterface.get().doRequest(param, new RequestListner<School>(School.class) {
                @Override
                public boolean onSuccess(School data) throws Exception {
                    if (data != null) {
                        UserInfoSettingUtils.setSchoolInfo(data);
                    }
                    return true;
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess()) {
                        JumpUtils.toSelectShcollForResult(mActivity, true);
                    }

                }
            });
        }
        // Removed so later registrations do not receive the same event again.
        EventBus.getDefault().removeStickyEvent(loginChangeEvent);
        loginL.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three branches forward the same way; only the child tells the codes apart.
        if (requestCode == 824
                || requestCode == 803) {
            if (appDiscoveryChildFragment != null) {
                appDiscoveryChildFragment.onActivityResult(requestCode,
                        resultCode, data);
            }
        }

        if (requestCode == 823 || requestCode
                == 830) {
            if (appDiscoveryChildFragment != null) {
                appDiscoveryChildFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (requestCode == JumpUtils.REQUEST_CODE_SCHOOL_DISPLAY_TYPE) {
            if (appDiscoveryChildFragment != null) {
                appDiscoveryChildFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Created lazily on first use and then reused for every later click.
     */
    CstDialog mClubFeeDialog;

    /**
     * 显示未加入学校的提示对话框
     */
    private void showClubFeeDialog() {
        if (mClubFeeDialog == null) {
            mClubFeeDialog = new CstDialog(getActivity());
        }
        // Title, buttons and listener are set again on each call, so the reused dialog always
        // shows the same content, and each new listener replaces the previous one.
        mClubFeeDialog.setTitleImitateIos("您还没有加入任何学校哦~", "");
        mClubFeeDialog.setSure("添加学校");
        mClubFeeDialog.setCancel("取消");
        mClubFeeDialog.setCanceledOnTouchOutside(true);
        mClubFeeDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                // Dismisses only when the dialog is showing, so a repeated cancel does nothing.
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Navigation only happens when the dialog was showing, so one tap opens the user
                // info editor only once.
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                }
            }
        });
        mClubFeeDialog.show();
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }
}
