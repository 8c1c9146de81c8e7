/*
 * Hosts a two-tab message screen: tab 0 is a FriendNoticeMainFragment and tab 1 an
 * ImMsgFolderFragment, and both are shown in the same fragment_replace container, switched from a
 * custom toolbar set into the top banner. When the static Constant.isLogin flag is false, that
 * container shows MsgNoLoginFragment instead and the banner is hidden. Lifecycle callbacks, the
 * onCall hook and EventBus login events all lead into initToolBar and changeFragement. Those two
 * keep currnentPos, the cached tab fragments and the analytics page start/end calls in step. A
 * badge on the toolbar follows ImPermissionUtils.getImNewFriends().
 */
package cn.com.jalmevan.relation;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.im.imdialog.ImMsgFolderFragment;
import cn.com.jalmevan.im.imevent.ImNoticeEvent;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.im.imwidget.MsgOperationDialog;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.main.FriendNoticeMainFragment;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.GuideUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PreferencesUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息主页
 */
public class FriendFragment extends BaseTabFragment implements View.OnClickListener, IBeanTypes, IFileName {

    public static final String NEWFRIEND = "newfriend";

    private FrameLayout flMsg;
    private RelativeLayout flFriend;
    private CheckedTextView tvMsg;
    private CheckedTextView tvFriend;

    private TextView rightText;

    private View toolBar;

    private TextView tvNew;
    /**
     * Tab fragments created lazily by getFragment and reused afterwards, keyed by tab index 0 or
     * 1.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();
    /**
     * Fragment class names indexed by tab, passed to Fragment.instantiate when an activity is
     * available.
     */
    private String[] tabs = {FriendNoticeMainFragment.class.getName(), ImMsgFolderFragment.class.getName()};


    /**
     * Set when the first-run guide switches to tab 0. It makes the next non-tab Integer onCall
     * skip its refresh, and is then cleared.
     */
    private boolean isGuided;


    /**
     * Pairs the analytics calls in onResume and onPause, so each page end is followed by at most
     * one page start.
     */
    private boolean isPause;
    private MsgOperationDialog msgOperationPopWindow;
    private FriendNoticeMainFragment mainFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0x00000000);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_friend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }


    private MsgNoLoginFragment mLoginFragment;

    /**
     * Login state seen at the last onChangePause, starting with the value at construction.
     * onChangeResume and onCall compare it with Constant.isLogin to detect a login or logout in
     * between and rebuild the toolbar.
     */
    private boolean loginStatusOnLastPause = Constant.isLogin;

    private boolean isShowRed = false;

    /**
     * Tab currently shown, 0 or 1 after any changeFragement call; it also indexes names for
     * analytics.
     */
    private int currnentPos = 0;

    /**
     * True while the fragment is resumed and logged in; onCall uses it to choose between its two
     * refresh paths.
     */
    private boolean isVisible = false;

    private boolean isInitToolsbar = false;

    /**
     * Switches the container to the given tab. Indexes outside 0..1, such as the -1 passed from
     * initToolLayout, fall back to currnentPos. If the requested fragment already fills the
     * container, nothing changes. The from argument is not read here.
     */
    void changeFragement(int index, String from) {

        if ((index < 0) || (index > 1)) {
            index = currnentPos;
        }

        BaseFragment fragment = getFragment(index);

        // Uses mFragmentManager when set, otherwise the child manager, to find what currently
        // fills the container.
        BaseFragment visibleFragment = (BaseFragment) (mFragmentManager != null ? mFragmentManager : getChildFragmentManager()).findFragmentById(R.id
                .fragment_replace);

        if (visibleFragment != null && visibleFragment == fragment) {

            return;
        }
        changeView(index);

        replace(R.id.fragment_replace, fragment);

        // lastPos starts at -1, so the first switch records no page end/start. For example, a
        // first call with index 0 leaves lastPos 0 and currnentPos 0; a later switch to 1 then
        // ends names[0] and starts names[1].
        if (-1 != lastPos) {
            MobclickAgent.onPageEnd(names[currnentPos % names.length]);
            MobclickAgent.onPageStart(names[index % names.length]);
        }
        lastPos = currnentPos;
        currnentPos = index;

    }

    /**
     * Returns the cached fragment for a tab, creating and caching it on first use. The index must
     * be 0 or 1, since it indexes tabs.
     */
    private BaseFragment getFragment(int index) {

        BaseFragment fragment = fragmentMap.get(index);

        if (fragment == null) {

            Bundle bundle = getArguments();

            // Tab 1 receives the host's arguments with an extra int 1 added; if there are no
            // arguments, a new Bundle is made for it.
            if (index == 1) {

                if (bundle == null) {

                    bundle = new Bundle();

                }

                bundle.putInt("key-fuck", 1);
            }

            if (mActivity != null) {
                fragment = (BaseFragment) Fragment.instantiate(mActivity, tabs[index], bundle);

                // The tab-0 fragment gets a listener that re-reads the new-friends flag and shows
                // or hides the badge whenever it refreshes.
                if (index == 0 && fragment instanceof FriendNoticeMainFragment) {

                    mainFragment = (FriendNoticeMainFragment) fragment;

                    mainFragment.setOnSBRedListener(new FriendNoticeMainFragment.OnSBRedListener() {
                        @Override
                        public void onRefresh() {
                            isShowRed = ImPermissionUtils.getImNewFriends();
                            NoNullUtils.setVisible(tvNew, isShowRed);
                        }
                    });
                }

            } else if (1 == index) {

                // Without an activity, the fragments are built directly instead of through
                // Fragment.instantiate, and tab 0 gets the same badge listener.
                fragment = ImMsgFolderFragment.newInstance(bundle);

            } else if (index == 0) {
                fragment = new FriendNoticeMainFragment();
                mainFragment = (FriendNoticeMainFragment) fragment;
                mainFragment.setOnSBRedListener(new FriendNoticeMainFragment.OnSBRedListener() {
                    @Override
                    public void onRefresh() {
                        isShowRed = ImPermissionUtils.getImNewFriends();
                        NoNullUtils.setVisible(tvNew, isShowRed);
                    }
                });
            }

            fragmentMap.put(index, fragment);
        }

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky LoginChangeEvent at once, so onLoginChange can run
        // during onStart; onStop unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {

        // The message label selects tab 1 and the friend label selects tab 0.
        switch (v.getId()) {

            case R.id.msg_layout:

                changeFragement(1, "click");

                break;

            case R.id.friend_layout:

                changeFragement(0, "click");

                break;
            case R.id.right_img:

                break;

        }

    }

    /**
     * Marks the chosen tab label checked at 25dip and the other unchecked at 18dip; only the
     * selected label's color is set, to black. tvMsg and tvFriend are dereferenced directly, so
     * initToolLayout must have inflated the toolbar first.
     */
    private void changeView(int index) {

        if (index == 1) {
            tvMsg.setChecked(true);
            NoNullUtils.setChecked(tvMsg, true);
            NoNullUtils.setChecked(tvFriend, false);

            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            tvFriend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            setTextColor(tvMsg, getActivity().getResources().getColor(R.color.black));

        } else {

            NoNullUtils.setChecked(tvMsg, false);
            NoNullUtils.setChecked(tvFriend, true);

            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvFriend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            setTextColor(tvFriend, getActivity().getResources().getColor(R.color.black));
        }
    }

    /**
     * Rebuilds the screen for the current login state. Logged in, it shows the banner and toolbar
     * and selects a tab; logged out, it hides the banner and puts the single reused
     * MsgNoLoginFragment into the tab container.
     */
    @Override
    public void initToolBar() {

        super.initToolBar();

        isInitToolsbar = true;

        if (Constant.isLogin) {
            setVisible(topBanner, true);

            initToolLayout();
        } else {
            setVisible(topBanner, false);

            if (mLoginFragment == null)
                mLoginFragment = (MsgNoLoginFragment) MsgNoLoginFragment.instantiate(mActivity, MsgNoLoginFragment.class.getName(), null);

            replace(R.id.fragment_replace, mLoginFragment);
        }
    }

    /**
     * Inflates and wires the toolbar only on the first call; every call then picks the starting
     * tab and refreshes the badge.
     */
    private void initToolLayout() {
        if (toolBar == null && mActivity != null) {
            toolBar = LayoutInflater.from(mActivity).inflate(R.layout.friend_toolbar, null);
            tvMsg = toolBar.findViewById(R.id.tv_msg);
            tvFriend = toolBar.findViewById(R.id.tv_friend);
            flMsg = (FrameLayout) toolBar.findViewById(R.id.msg_layout);
            flFriend = (RelativeLayout) toolBar.findViewById(R.id.friend_layout);


            rightText = (TextView) toolBar.findViewById(R.id.right_text);
            tvNew = (TextView) toolBar.findViewById(R.id.tv_new);

            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RunTimePermissionUtils.onCall(getActivity(), "4001234567");
                }
            });

            flMsg.setOnClickListener(this);
            flFriend.setOnClickListener(this);

            if (topBanner != null) {
                topBanner.setCustomedTopBanner(toolBar);
                ViewGroup.LayoutParams params = topBanner.getLayoutParams();
                // Banner height is the q150 dimension plus the status bar height. The toolbar is
                // padded at the top by that same status bar height, so its content sits below the
                // status bar.
                params.height = DisplayUtils.getQToPx(R.dimen.q150) + DevUtils.getStatusBarHeight();
                topBanner.setLayoutParams(params);
            }

            if (toolBar != null)
                toolBar.setPadding(0, DevUtils.getStatusBarHeight(), 0x00000000, 0x00000000);

        }

        Bundle bundle = getArguments();

        // -1 falls back to the current tab
        int offset = -1;

        if (bundle != null) {
            // Any positive value, including the default 1 when the key is absent, becomes 0, so
            // the first entry opens tab 0; 0 or negative values pass through. Writing -1 back
            // makes later calls keep the current tab.
            offset = bundle.getInt("key-int", 1);

            offset = offset > 0 ? 0 : offset;

            bundle.putInt("key-int", -1);
        }

        NoNullUtils.setVisible(tvNew, ImPermissionUtils.getImNewFriends());

        changeFragement(offset, "initToolLayout");

        updateRed();
    }

    /**
     * Re-runs initToolBar only if the login state changed since onChangePause. Dialog_Type is set
     * to "0" while tab 1 is shown and cleared in onChangePause.
     */
    @Override
    protected void onChangeResume() {
        if (loginStatusOnLastPause != Constant.isLogin) {
            initToolBar();

            if (currnentPos == 1)
                Constant.Dialog_Type = "0";

            updateRed();
        }

        if (Constant.isLogin)
            isVisible = true;

        if (mActivity != null) mActivity.setSystemBar(true, true, 0x00000000);

        MobclickAgent.onPageStart(names[currnentPos % names.length]);

    }

    private int lastPos = -1;
    private String[] names = {"消息通知", "社区消息"};

    /**
     * While logged out, each resume rebuilds the toolbar so the login page is shown. A page start
     * is reported only after a matching onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!Constant.isLogin) {
            initToolBar();
            if (currnentPos == 1)
                Constant.Dialog_Type = "0";

            updateRed();
        } else {

            isVisible = true;
        }


        if (isPause) {
            MobclickAgent.onPageStart(names[currnentPos % names.length]);
            isPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (Constant.isLogin)
            isVisible = false;

        if (!isPause) {
            MobclickAgent.onPageEnd(names[currnentPos % names.length]);
            isPause = true;
        }
    }

    /**
     * Takes the login snapshot used by onChangeResume and onCall, and reports the page end for the
     * current tab.
     */
    @Override
    protected void onChangePause() {
        loginStatusOnLastPause = Constant.isLogin;

        if (currnentPos == 1)
            Constant.Dialog_Type = "";

        if (Constant.isLogin)
            isVisible = false;

        MobclickAgent.onPageEnd(names[currnentPos % names.length]);
    }

    /**
     * Creates the operation dialog once and reuses it; each option opens the matching activity
     * through JumpUtils.
     */
    private void showMsgPopWindow() {
        if (msgOperationPopWindow == null) {
            msgOperationPopWindow = new MsgOperationDialog(mActivity);
            msgOperationPopWindow.setOnMsgOperationListener(new MsgOperationDialog.OnMsgOperationListener() {
                @Override
                public void onToGroupChat() {
                    JumpUtils.toFriendCreateGroupChatEnterActivity(mActivity);
                }

                @Override
                public void onScan() {
                    JumpUtils.toScanQrCodeActivity(mActivity);
                }

                @Override
                public void onAddSchool() {
                    JumpUtils.toFriendAddSchoolEnterActivity(mActivity);
                }

                @Override
                public void onAddFriend() {
                    JumpUtils.toFriendAddFriendActivity(mActivity);
                }
            });
        }
        msgOperationPopWindow.show();

    }

    /**
     * If the login state changed since the last pause, rebuilds as onChangeResume does. Otherwise,
     * when logged in, an Integer 0 or 1 selects that tab. Any other Integer re-selects the current
     * tab, except once right after the guide while visible.
     */
    @Override
    public void onCall(Object rightImg) {

        if (loginStatusOnLastPause != Constant.isLogin) {

            initToolBar();

            if (currnentPos == 1) {
                Constant.Dialog_Type = "0";
            }

            updateRed();

        } else if (rightImg != null && (rightImg instanceof Integer)) {

            if (!Constant.isLogin)
                return;

            int c = (int) rightImg;

            if (c == 1 || c == 0) {
                changeFragement(c, "call");
            } else {

                if (isVisible) {
                    if (!isGuided) {

                        if (currnentPos == 1 || currnentPos == 0)
                            changeFragement(currnentPos, "no1");
                        else
                            changeFragement(0, "no1");
                    }

                    isGuided = false;
                } else
                    changeFragement(currnentPos, "no2");
            }

        }

    }

    /**
     * Sticky, so the last login event posted before registration is still delivered. A login shows
     * the first-run guide; a logout passes the stub to GuideUtils.onSpecial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginChange(final LoginChangeEvent changeEvent) {

        initToolBar();

        if (changeEvent.isLogin()) {
            onGuide();
        } else
            GuideUtils.onSpecial(viewStub);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHndleNewFried(ImNoticeEvent noticeEvent) {

        updateRed();
    }

    /**
     * Shows the badge only when the new-friends flag is true, and keeps isShowRed equal to that
     * flag.
     */
    private void updateRed() {
        isShowRed = ImPermissionUtils.getImNewFriends();
        NoNullUtils.setVisible(tvNew, isShowRed);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Shows the guide only while the stored flag is still false and viewStub exists, then stores
     * true so it appears once. It forces tab 0 and sets isGuided. Exceptions are printed and
     * otherwise ignored.
     */
    private void onGuide() {

        try {

            if (!PreferencesUtils.getPreference("first_open_friend", "first_open_friend_key", false) && viewStub != null) {
                isGuided = true;
                changeFragement( 0,"guide");
                viewStub.setLayoutResource(R.layout.friend_guide_layout);
                GuideUtils.onGuide(viewStub);
                PreferencesUtils.setPreferences("first_open_friend", "first_open_friend_key", true);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
