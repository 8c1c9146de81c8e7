/*
 * Shows one channel's page: a header with avatar, name, follower and post counts and up to three
 * fan avatars, above tabbed content fragments in a view pager with pull-to-refresh. onCreate reads
 * the channel id from the intent and builds the views. A posted call then runs the first
 * refreshData, which loads channel details when none are held, fetches permissions after a delay,
 * and refreshes the current tab's fragment. The permission result sets publishState, which decides
 * whether the publish button shows and which screen it opens. Follow, menu and activity results
 * update the shared channelInfoBean, isAdmin and publishState fields and re-run parts of this
 * flow.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.ChannelLuckResBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelMenuDialog;
import cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment;
import cn.com.jalmevan.community.vp.channel.adapter.PgcContentAdapter;
import cn.com.jalmevan.community.vp.channel.contract.PopContract;
import cn.com.jalmevan.community.vp.channel.contract.PopPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.NoScroolViewPager;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class PgcNewChannelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PopContract.IView {
    private SwipeRefreshLayout swipeRefreshLayout;
    private NoScroolViewPager viewPager;
    private AppBarLayout appBarLayout;
    private ImageView ivBg, ivHead;
    private TabLayout tabLayout;
    private String channelId;
    private ImageButton ibMore;
    private TextView tvPostNum, tvFoolowNum, tvNameCopy, tvName;
    private View tvAction, tvFollow;
    private boolean isAdmin;
    /**
     * Set true after channel details load, so the next fully expanded offset callback re-measures
     * the name, whose size may have changed with the new text.
     */
    private boolean isNeedReInit;
    private int tvNameHight, tvNameWidth;
    /**
     * Pixels the floating name copy moves per pixel of app bar offset, computed in initLocation.
     */
    private float scaleX, scaleY;
    /**
     * Screen position of tvName while the header is fully expanded, filled by initLocation.
     */
    private int[] location1 = new int[2];
    private ChannelInfoBean channelInfoBean;
    private ChannelAdPop channelAdPop;
    private ChannelMenuDialog channelMenuDialog;

    private PgcContentAdapter pgcContentAdapter;
    private PopupWindow mPopupWindow;
    private PopContract.IPresenter poppresenter;
    private CircleImageView civ1, civ2, civ3;
    /**
     * publishState is 0 when publishing is not allowed; requestAuth resets it to 0 and
     * doRequestAuth may raise it to one of these two values.
     */
    static final int PUBLISH_LONG = 1;
    static final int PUBLISH_NORMAL = 2;
    private int publishState;

    public String getChannelId() {
        return channelId;
    }

    public ChannelInfoBean getChannelInfoBean() {
        return channelInfoBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent intent = getIntent();
        // replace strips every "channel_" in the id, e.g. "channel_42" becomes "42"; a missing
        // extra leaves channelId null.
        channelId = intent.getStringExtra("key-id");
        if (channelId != null) {
            channelId = channelId.replace("channel_", "");
        }
        setContentView(R.layout.bbs_fragment_pgc_new);
        // The presenter must exist before onActivityResult can pass it a published post; its
        // results come back through showPopWindow.
        poppresenter = new PopPresenter(this);
        initView();
    }

    protected void initView() {
        tvFollow = findViewById(R.id.tvFollow);
        tvAction = findViewById(R.id.tvAction);
        ivBg = (ImageView) findViewById(R.id.ivBg);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvNameCopy = (TextView) findViewById(R.id.tvNameCopy);
        tvFoolowNum = (TextView) findViewById(R.id.tvFoolowNum);
        tvPostNum = (TextView) findViewById(R.id.tvPostNum);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (NoScroolViewPager) findViewById(R.id.viewPager);
        civ1 = findViewById(R.id.civ1);
        civ2 = findViewById(R.id.civ2);
        civ3 = findViewById(R.id.civ3);
        ibMore = (ImageButton) findViewById(R.id.ibMore);
        tvAction.setOnClickListener(this);
        findViewById(R.id.ibBack).setOnClickListener(this);
        ibMore.setOnClickListener(this);
        findViewById(R.id.toFansList).setOnClickListener(this);
        findViewById(R.id.viewToChannel).setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int lastY = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses; pull-to-refresh is enabled only at 0, so a swipe does not compete
                // with collapsing.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                    ivBg.setTranslationY(0);
                    tvName.setVisibility(View.VISIBLE);
                    tvNameCopy.setVisibility(View.INVISIBLE);
                    // A width of 0 means the name has not been measured yet, so the first expanded
                    // callback measures it, and a later one re-measures after details load.
                    if (tvNameWidth == 0 || isNeedReInit) {
                        isNeedReInit = false;
                        initLocation();
                    }
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    tvName.setVisibility(View.INVISIBLE);
                    tvNameCopy.setVisibility(View.VISIBLE);
                    // Because scale is (start - target) / range, an offset of -range puts the copy
                    // exactly at the target: with start x 100, target x 440 and range 200, scaleX
                    // is -1.7 and offset -200 gives left = 100 + 340 = 440.
                    int left = (int) (location1[0] + scaleX * verticalOffset);
                    int top = (int) (location1[1] + scaleY * verticalOffset);
                    int right = left + tvNameWidth;
                    int bottom = top + tvNameHight;
                    LogUtils.d("left:"+left+"    right:"+right+"    top:"+top+"   bottom:"+bottom);
                    tvNameCopy.layout(left,top,right,bottom);
                    // Parallax: the background moves 30% as far as the bar, e.g. an offset of -100
                    // shifts it by -30.
                    ivBg.setTranslationY((int) (0.3f * verticalOffset));
                }
            }




        });
        viewPager.setAdapter(pgcContentAdapter = new PgcContentAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        // Pages up to two positions on either side of the current page are kept, so existing
        // fragments keep their state when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets a custom view, so the view's own click listener switches the pager to that
        // tab's index.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.bbs_layout_item_pgc_tab);
            final int index = i;
            tabAt.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        // Defers the first refresh of page 0 to the view's message queue instead of running it
        // inside onCreate.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshData(0);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs refreshes only a fragment that reports it needs it; otherwise any
                // spinner left over from the previous tab is stopped.
                if (pgcContentAdapter.getExistFragment(position).isNeedFlush()) {
                    refreshData(position);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Renders the placeholder header until requestDetail returns.
        updateChannelView(null);

    }

    /**
     * Computes where the name should end up when collapsed, centered in topBar, and the per-pixel
     * movement needed to get there.
     */
    private void initLocation() {
        tvNameHight = tvName.getMeasuredHeight();
        tvNameWidth = tvName.getMeasuredWidth();
        tvName.getLocationOnScreen(location1);
        View topBar = findViewById(R.id.topBar);
        int[] location = new int[2];
        topBar.getLocationOnScreen(location);
        int topBarWidth = topBar.getMeasuredWidth();
        int topBarHeight = topBar.getMeasuredHeight();
        // Centers the name horizontally: topBar at x 0, width 1080 and name width 200 give tvx = 0
        // + (540 - 100) = 440.
        int tvx = location[0] + (topBarWidth / 2 - tvNameWidth / 2);
        int tvy = location[1] + (topBarHeight / 2 - tvNameHight / 2);
        int measuredHeight = findViewById(R.id.appLayoutVertical).getMeasuredHeight();
        // Dividing by appLayoutVertical's height spreads the whole movement across that many
        // pixels of collapse.
        scaleX = (location1[0] - tvx) / (float) measuredHeight;
        scaleY = (location1[1] - tvy) / (float) measuredHeight;
    }


    /**
     * Details are fetched only while none are held, but permissions are fetched on every refresh.
     * Every existing fragment gets setNeedNotifOver(false) before only the page at position is
     * refreshed with the spinner on.
     */
    private void refreshData(int position) {
        if (channelInfoBean == null) {
            requestDetail();
        }
        requestAuth();
        for (BasePgcContentFragment fragment : pgcContentAdapter.getExistFragments()) {
            fragment.setNeedNotifOver(false);
        }
        swipeRefreshLayout.setRefreshing(true);
        pgcContentAdapter.getExistFragment(position).refreshData();
    }

    /**
     * Stops the spinner and turns pull-to-refresh back on.
     */
    public void overRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        refreshData(viewPager.getCurrentItem());
    }

    private boolean refreshAuth = true;

    /**
     * The parameter shadows the field and is only rendered, not stored; callers assign the field
     * themselves. Null renders a placeholder with the loading text.
     */
    private void updateChannelView(ChannelInfoBean channelInfoBean) {
        if (channelInfoBean == null) {
            channelInfoBean = new ChannelInfoBean();
            channelInfoBean.setName("加载中...");
        }
        LoadImgUtils.loadImage(ivHead, channelInfoBean.getAvatar());
        LoadImgUtils.loadImgRelay(ivBg, channelInfoBean.getAvatar());
        NoNullUtils.setText(tvNameCopy, channelInfoBean.getName());
        NoNullUtils.setText(tvName, channelInfoBean.getName());
        NoNullUtils.setVisible(tvNameCopy, View.INVISIBLE);
        NoNullUtils.setText(tvFoolowNum, "关注人数 " + NumberUtils.getFormatNumber(channelInfoBean.getFollowCt()));
        NoNullUtils.setText(tvPostNum, "帖子数 " + NumberUtils.getFormatNumber(channelInfoBean.getPublishCt()));
        // The follow button shows only while the user does not follow the channel.
        NoNullUtils.setVisible(tvFollow, !channelInfoBean.isCstFollow());
        List<UserBean3> fans = channelInfoBean.getFans();
        // With no fan list, avatars from an earlier render stay as they were.
        if (fans == null) {
            return;
        }
        // Fans fill right to left: the first goes to civ3, the second to civ2, the third to civ1,
        // and a fourth ends the loop.
        for (int i = 0; i < fans.size(); i++) {
            UserBean3 userBean3 = fans.get(i);
            if (i == 0) {
                LoadImgUtils.loadAvatar(civ3, userBean3.getAvatar(), userBean3.getUserId());
                civ3.setOnClickListener(new UserClick(userBean3, this));
            } else if (i == 1) {
                LoadImgUtils.loadAvatar(civ2, userBean3.getAvatar(), userBean3.getUserId());
                civ2.setOnClickListener(new UserClick(userBean3, this));
            } else if (i == 2) {
                LoadImgUtils.loadAvatar(civ1, userBean3.getAvatar(), userBean3.getUserId());
                civ1.setOnClickListener(new UserClick(userBean3, this));
            } else {
                return;
            }
        }
    }

    @Override
    public void showPopWindow(ChannelLuckResBean bean) {
        if (bean != null) {
            channelAdPop = new ChannelAdPop(this, bean);
            showAdPop();
        }
    }

    private void showAdPop() {
        if (channelAdPop != null) {
            channelAdPop.show();
        }
    }

    /**
     * On success the bean is stored and rendered. onEnd runs afterwards either way, flagging the
     * header for re-measurement on success, or rendering a failure placeholder and a warning toast
     * on failure.
     */
    protected void requestDetail() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsChannelDetail(channelId), new RequestListner<ChannelInfoBean>(ChannelInfoBean.class) {

            @Override
            public boolean onSuccess(ChannelInfoBean bbsChannelDetailBean) throws Exception {
                channelInfoBean = bbsChannelDetailBean;
                updateChannelView(bbsChannelDetailBean);
                return super.onSuccess(bbsChannelDetailBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    // This local shadows the field, so the field stays null and the next
                    // refreshData asks for details again.
                    ChannelInfoBean channelInfoBean = new ChannelInfoBean();
                    channelInfoBean.setName("获取失败");
                    updateChannelView(channelInfoBean);
                    AlyToast.showWarningToast("获取频道详情失败");
                }else{
                    isNeedReInit = true;
                }
            }
        });
    }

    private void requestAuth() {
        // Until the delayed request answers, publishState is 0, so tapping the publish button does
        // nothing.
        publishState = 0;
        // The Handler is created on the calling thread, and the request starts 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doRequestAuth();
            }
        }, 1000);
    }

    /**
     * Admin with publish permission gives PUBLISH_LONG; a non-admin who may post normally in this
     * channel gets PUBLISH_NORMAL; any other case leaves 0.
     */
    private void doRequestAuth() {
        ChannelInfoDataSource.getBbsChannelAuth(channelId, new RequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {

            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean isAuthorizationSuccess) throws Exception {
                refreshAuth = false;
                isAdmin = isAuthorizationSuccess.isAdmin();
                // Passes the new admin flag to the menu dialog and to every existing fragment
                // before the publish state is worked out.
                updateAuth();
                boolean publishAuth = isAuthorizationSuccess.isPublishAuth();
                if (isAdmin) {
                    if (publishAuth) {
                        publishState = PUBLISH_LONG;
                    }
                } else {
                    if (isAuthorizationSuccess.havePublishNormalInPgc()) {
                        publishState = PUBLISH_NORMAL;
                    }
                }
                return super.onSuccess(isAuthorizationSuccess);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // onEnd runs after success and failure alike; a failed request leaves publishState
                // at 0 and so hides the button.
                NoNullUtils.setVisible(tvAction, publishState > 0);
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * The current tab's fragment serves as the dialog host for the follow request.
     */
    private BasePgcContentFragment getCuurentFragment() {
        return pgcContentAdapter.getExistFragment(viewPager.getCurrentItem());
    }

    //关注
    private void followChannel() {
        ChannelInfoDataSource.toggleFoolowChannel(channelId, 1, new BaseDialogRequestLisenter<String>(getCuurentFragment(), String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    AlyToast.show("关注成功");
                    if (channelInfoBean != null) {
                        channelInfoBean.setFollowFlag(1);
                    }
                    // Permissions are fetched again because the publish state can depend on the
                    // new follow.
                    requestAuth();
                    NoNullUtils.setVisible(tvFollow, false);
                    View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bbs_pgc_follow_pop, null);
                    //创建并显示popWindow
                    mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setTouchable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.getContentView().setFocusableInTouchMode(true);
                    mPopupWindow.getContentView().setFocusable(true);
                    // PopupWindow needs a background drawable for outside touches to dismiss it;
                    // the drawable built from a null bitmap draws nothing.
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    // Shows the follow tip under the more button, shifted 50 pixels up.
                    mPopupWindow.showAsDropDown(ibMore, 0, -50);
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }

            }
        });
    }

    /**
     * Pushes isAdmin to the menu dialog, if it was created, and to fragments already made by the
     * adapter.
     */
    private void updateAuth() {
        if (channelMenuDialog != null) {
            channelMenuDialog.setAdmin(isAdmin);
        }
        for (BasePgcContentFragment fragment : pgcContentAdapter.getExistFragments()) {
            fragment.setAdamin(isAdmin);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAction) {
            // publishState picks between the long diary editor and the normal post screen; 0 does
            // nothing.
            if (publishState == PUBLISH_LONG) {
                JumpUtils.toLongDiaryPostFragment(this, channelId);
            } else if (publishState == PUBLISH_NORMAL) {
                JumpUtils.toReleasePostActivity(this, channelId);
            }
        } else if (id == R.id.ibBack) {
            onBackPressed();
        } else if (id == R.id.ibMore) {
            // The menu needs channel details, so it is refused until they have loaded.
            if (channelInfoBean == null) {
                AlyToast.showWarningToast("未获取频道信息");
                return;
            }
            // The dialog is built once with the bean held at that moment; later isAdmin changes
            // reach it through updateAuth.
            if (channelMenuDialog == null) {
                channelMenuDialog = new ChannelMenuDialog(this, channelInfoBean, isAdmin);
                channelMenuDialog.setLocationWithView(v, Gravity.BOTTOM, 0, 20);
            }
            channelMenuDialog.show();
        } else if (id == R.id.tvFollow) {
            // Following needs a logged-in user; otherwise the login screen opens.
            if (Constant.isLogin) {
                followChannel();
            } else {
                JumpUtils.toLoginActivity(this);
            }
        } else if (id == R.id.toFansList) {
            JumpUtils.toChannelFansList(this, channelId);
        } else if (id == R.id.viewToChannel) {
            // Does nothing until details have loaded.
            if (channelInfoBean != null) {
                ChannelDetailFragment.toChannelDetailFragment(this, channelInfoBean, isAdmin, false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A returned bean replaces the header and the stored details; permissions are fetched
        // again even when no bean came back.
        if (requestCode == 820 || requestCode == 821) {
            if (data != null) {
                ChannelInfoBean channelInfoBean = data.getExtras().getParcelable("key-bean");
                if (channelInfoBean != null) {
                    this.channelInfoBean = channelInfoBean;
                    updateChannelView(channelInfoBean);
                }
                requestAuth();
            }
            return;
        }
        if (requestCode == 830) {
            if (data != null) {
                PostInfoBean postInfoBean = data.getExtras().getParcelable("key-bean");
                // The presenter checks the posted bean for a pop to show, then page 1 is
                // refreshed.
                poppresenter.getCheckLuck(postInfoBean);
                updateFromRelase(1);
            }
            return;
        }
        // Returning from the long diary editor refreshes page 0.
        if (requestCode == JumpUtils.UC_POST_LONG_DIARY_FRAGMENT) {
            updateFromRelase(0);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The visible page gets a full refreshData with the spinner, another page refreshes silently,
     * and a page whose fragment does not exist yet is skipped.
     */
    private void updateFromRelase(int pos) {
        BasePgcContentFragment existFragment = pgcContentAdapter.getExistFragment(pos);
        if (existFragment == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == pos) {
            refreshData(pos);
        } else {
            existFragment.refreshDataSlience();
        }
    }

    @Override
    protected Fragment getFragment() {
        return null;
    }

    /**
     * Static listener holding one fan and the activity; a click opens that user's profile screen.
     */
    private static class UserClick implements View.OnClickListener {
        private final UserBean3 userBean3;
        private final Activity activity;

        private UserClick(UserBean3 userBean3, Activity activity) {
            this.userBean3 = userBean3;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            JumpUtils.toOtherUserCenterActivity111(activity, userBean3);
        }
    }
}
