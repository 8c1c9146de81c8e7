/*
 * Shows a club's detail page: a header with name, logo, member-count level, follower count and
 * score, a notice text with a "see more" expander, a recent-visitor strip, a three-tab pager,
 * bottom action buttons and a top "more" popup. onCreate reads the channel and club ids from the
 * arguments and creates the presenters. initSuccessView builds the views and calls onReloadData,
 * which requests channel detail and the notice. When channel detail succeeds, it starts the role,
 * membership, club-detail and visitor requests. Their callbacks update userRole, isMember and
 * isFocus and then recompute which buttons are visible. EventBus events only set istoRefresh, so
 * the full reload runs on the next onResume.
 */
package cn.com.jalmevan.community.vp.club;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.club.ChannelVisitBean;
import cn.com.jalmevan.community.model.club.CheckBean;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubDetailBean;
import cn.com.jalmevan.community.model.club.ClubUserRoleBean;
import cn.com.jalmevan.community.model.club.NoticeInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.vp.club.contact.ClubInfoPresenter;
import cn.com.jalmevan.community.vp.club.contact.ClubMainInfoContract;
import cn.com.jalmevan.community.vp.club.contact.ClubMainInfoPresenter;
import cn.com.jalmevan.community.vp.club.contact.ClubNoticePresenter;
import cn.com.jalmevan.community.vp.club.contact.ClubNoticiContract;
import cn.com.jalmevan.community.vp.club.contact.IClubInfoContract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ClubFollowChangeEvent;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.eventbus.ClubUserRoleChangeEvent;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.relation.model.org.OrgExitResultBean;
import cn.com.jalmevan.relation.widget.QRCode.FriendOrgQRCodeDialog;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.userprofile.HistoryVisitorAdapter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页
 */
public class ClubMainFragment extends BaseLodingFragment implements View.OnClickListener
        , IClubInfoContract.IView, ClubNoticiContract.IView, ClubMainInfoContract.IView {
    /**
     * Channel detail from the last successful channel request, null until then; the share action
     * reads its id, name and avatar, and a successful follow toggle writes its follow flag.
     */
    private ChannelInfoBean channelInfoBean;
    /**
     * A single dialog instance shared by the exit/delete confirmation and the cancel-follow
     * prompt.
     */
    private CstDialog mCancelDialog;
    private MyDialog moreDialog;
    /**
     * The current user's role in the club, set by the role callback or a ClubUserRoleChangeEvent;
     * it is compared with IBeanTypes role constants to choose the publish flow, the popup entries
     * and whether the notice edit icon shows.
     */
    private int userRole;
    private ClubDetailBean clubDetailBean;
    /**
     * clubId first comes from the arguments and is later replaced by the club org id from channel
     * detail; channelId has its "channel_" prefix removed; clubDialogId is the group chat id from
     * club detail, and when it is empty the chat button only shows a failure toast.
     */
    private String clubName, clubId, channelId, clubDialogId;
    /**
     * Set from the channel's club type only when that string parses as an int, otherwise it keeps
     * its previous value (0 at first); the value 211 changes the leader title used in the exit
     * warning.
     */
    private int clubType;
    private AppBarLayout appBarLayout;
    private Toolbar toolBar;
    private TextView titleTV;
    private ImageView backIV, shareIV, moreIV;
    //TopView
    private ImageView clubInfoEditIV;// 编辑
    private TextView clubDescTV;// 公告
    private Button BtNoticemore;
    private LinearLayout mlayout_notice;
    private ImageView mClubLogoIV, mClubLogoBgIV;
    private TextView mClubNameTV, mClubSchoolTV;
    private ImageView IvClubLevel;
    private LinearLayout mClubPersonLayout;
    private TextView mClubPersonCountTV;
    private LinearLayout mClubFocusCountLayout;
    private TextView mClubFocusCountTV;
    private TextView mClubScoreTV;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mReleaseTV, mJoinApplyTV, mChatGroupTV, mFocusTV;
    private ImageView mBottomDivider;
    /**
     * Tab titles looked up by pager position, so their order must match the order of pages added
     * to mFragmentList: intro, activities, discussion.
     */
    private static final String[] mTitles = new String[]{"社团介绍", "活动", "讨论区"};
    private ClubInfoPresenter mClubInfoPresenter;
    private ClubMainInfoPresenter clubMainInfoPresenter;
    private ClubInfoFragment mClubInfoFragment;
    private ClubDynaListNewFragment mclubDynaListNewFragment;
    private ClubActivityListFragment mClubDynaActivityFragment;
    private FriendOrgQRCodeDialog mQRDialog;
    private ClubNoticiContract.IPresenter noticeinfo;
    private NoticeInfoBean noticeInfoBean;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Pager pages in tab order, filled once in initSuccessView and read by MyFragmentAdapter for
     * both count and items.
     */
    public List<Fragment> mFragmentList = new ArrayList();
    //VisitHistoryView

    private TextView recentVisitorsNum;// 最近访客
    private TextView totalVisitorNum;// 总访客
    private RecyclerView recyclerView;
    private HistoryVisitorAdapter visiteradapter;
    private List<UserBean3> visiterList = new ArrayList<>();
    private View visitorMore;

    /**
     * isMember and isFocus decide the bottom buttons and the popup entries; isMember is only
     * updated while logged in, and isFocus comes from the channel's follow flag or from a
     * successful follow toggle.
     */
    private boolean isMember = false;
    private boolean isFocus = false;
    /**
     * When true, a user with role value 2 may still exit, and the exit prompt says "department"
     * instead of "club".
     */
    private boolean isDepartment = false;

    /**
     * EventBus registration here pairs with unregister in onDestroy, so events that arrive while
     * the page is in the background still set the refresh flag. The argument "key-id" is the
     * channel id, so "channel_123" becomes "123", and "key-string" is the club id. The presenters
     * are created before any view exists so initSuccessView can start loading at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("key-id");
            clubId = bundle.getString("key-string");
            if (channelId != null) {
                channelId = channelId.replace("channel_", "");
            }
        }
        mClubInfoPresenter = new ClubInfoPresenter(this);
        clubMainInfoPresenter = new ClubMainInfoPresenter(this);
    }

    /**
     * Set by the login, role and club-info events, and consumed once by the next onResume.
     */
    boolean istoRefresh = false;

    /**
     * Runs the reload only when an event has set the flag, then clears the flag so later resumes
     * do nothing. The role and membership requests issued here are issued again by
     * onChannelDetailSussess when channel detail returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (istoRefresh) {
            clubMainInfoPresenter.getClubRole(clubId);
            clubMainInfoPresenter.getChannelDetail(channelId);
            clubMainInfoPresenter.getIsMember(clubId);
            requestChannelNotice();
            istoRefresh = false;
        }
    }

    /**
     * The page draws its own toolbar (needToolBar returns false), so the base banner and divider
     * are removed after the base setup runs.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    /**
     * The notice edit icon is shown for any role other than ROLE_NONE and hidden otherwise.
     */
    private void setGreetingEditButton() {

        if (userRole != IBeanTypes.ROLE_NONE) {
            setVisible(clubInfoEditIV, true);
        } else {
            setVisible(clubInfoEditIV, false);
        }
    }

    /**
     * Only writes the placeholder when the description is empty; a non-empty description leaves
     * the notice text untouched, because that text comes from the notice request.
     */
    private void setCLubDetail(ClubDetailBean clubDetailBean) {
        if (TextUtils.isEmpty(clubDetailBean.getDescription())) {
            NoNullUtils.setText(clubDescTV, "暂无公告");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_club_main;
    }

    /**
     * The notice presenter must exist before onReloadData runs at the end, because that call
     * requests the notice. The child fragments are built from the channelId and clubId already
     * read in onCreate.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        noticeinfo = new ClubNoticePresenter(this);
        appBarLayout = findViewById(R.id.appbar_layout);
        toolBar = findViewById(R.id.toolbar);
        backIV = findViewById(R.id.iv_back);

        titleTV = findViewById(R.id.tv_title);
        shareIV = findViewById(R.id.iv_share);
        moreIV = findViewById(R.id.iv_more);
        clubDescTV = findViewById(R.id.tv_club_desc);
        clubInfoEditIV = findViewById(R.id.tv_info_edit);
        BtNoticemore = (Button) findViewById(R.id.bt_notice_seemore);
        mlayout_notice = (LinearLayout) findViewById(R.id.layout_notice);


        IvClubLevel = findViewById(R.id.tv_club_level);
        mClubLogoIV = findViewById(R.id.iv_club_logo);
        mClubNameTV = findViewById(R.id.tv_club_name);
        mClubSchoolTV = findViewById(R.id.tv_club_school_name);
        mClubPersonLayout = findViewById(R.id.layout_club_member);
        mClubPersonCountTV = findViewById(R.id.tv_person_count);
        mClubFocusCountLayout = findViewById(R.id.layout_club_fans);
        mClubFocusCountTV = findViewById(R.id.tv_club_focus_count);
        mClubScoreTV = findViewById(R.id.tv_club_score);

        mTabLayout = findViewById(R.id.tab_layout_club_main);
        mViewPager = findViewById(R.id.vp_club_main);

        //最近访客
        visitorMore = findViewById(R.id.user_center_header_fragment_more);
        recyclerView = (RecyclerView) findViewById(R.id.user_center_header_fragment_recyclerView);
        recentVisitorsNum = (TextView) findViewById(R.id.user_center_header_fragment_recent_visitors);
        totalVisitorNum = (TextView) findViewById(R.id.user_center_header_fragment_total_visitors);


        mReleaseTV = findViewById(R.id.tv_release);
        mJoinApplyTV = findViewById(R.id.tv_join_apply);
        mChatGroupTV = findViewById(R.id.tv_chat_group);
        mFocusTV = findViewById(R.id.tv_focus);
        mBottomDivider = findViewById(R.id.divider_1);

        // Each child fragment gets its ids through a bundle at creation, so the ids must already
        // be set at this point.
        mClubInfoFragment = getClubInfoFragment();
        mClubDynaActivityFragment = getActivityFragment();
        mclubDynaListNewFragment = getDynaNewFragment(0);
        // Tapping members in the intro tab opens the same org page, with the same arguments, as
        // tapping the member-count layout.
        mClubInfoFragment.setOnMemberOnClickListener(new ClubInfoFragment.OnMemberOnClickListener() {
            @Override
            public void onMemberClick() {
                JumpUtils.toClubOrgFragment(mActivity, clubId, clubName, clubType, userRole);

            }
        });
        mFragmentList.add(mClubInfoFragment);
        mFragmentList.add(mClubDynaActivityFragment);
        mFragmentList.add(mclubDynaListNewFragment);
        // FragmentPagerAdapter keeps the three fragments from mFragmentList, and
        // setupWithViewPager then takes the tab labels from getPageTitle.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mReleaseTV.setOnClickListener(this);
        mJoinApplyTV.setOnClickListener(this);
        mFocusTV.setOnClickListener(this);
        mChatGroupTV.setOnClickListener(this);
        backIV.setOnClickListener(this);
        shareIV.setOnClickListener(this);
        moreIV.setOnClickListener(this);
        mClubPersonLayout.setOnClickListener(this);
        mClubFocusCountLayout.setOnClickListener(this);
        mClubNameTV.setOnClickListener(this);
        visitorMore.setOnClickListener(this);
        mClubScoreTV.setOnClickListener(this);
        clubInfoEditIV.setOnClickListener(this);
        // The visitor strip is laid out horizontally and shares visiterList with its adapter,
        // which onRecentVisiterListSuccess refills.
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            visiteradapter = new HistoryVisitorAdapter(getActivity(), R.layout.history_visitor_recycleview_item, visiterList);
            recyclerView.setAdapter(visiteradapter);
            recyclerView.getLayoutParams();
        }
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. At 0 or above, the toolbar background is reset. From -1 to -300, only the
        // icons and title colour are set. Below -300, the block runs once per entry, guarded by
        // tag. For example, -150 takes the middle branch; -400 runs the last block and sets tag; a
        // later -450 does nothing until the offset rises to -300 or above again.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean tag = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    tag = false;
                    toolBar.setBackgroundResource(R.color.white);
                    backIV.setImageResource(R.drawable.icon_back);
                    titleTV.setTextColor(getResources().getColor(R.color.black));

                    shareIV.setImageResource(R.drawable.bbs_share);
                    moreIV.setImageResource(R.drawable.bbs_detail_more);

                } else if (verticalOffset >= -300) {
                    tag = false;
                    backIV.setImageResource(R.drawable.icon_back);
                    titleTV.setTextColor(getResources().getColor(R.color.black));

                    shareIV.setImageResource(R.drawable.bbs_share);
                    moreIV.setImageResource(R.drawable.bbs_detail_more);

                } else {
                    if (!tag) {
                        toolBar.setBackgroundResource(R.color.white);
                        backIV.setImageResource(R.drawable.icon_back);
                        titleTV.setTextColor(getResources().getColor(R.color.black));

                        shareIV.setImageResource(R.drawable.bbs_share);
                        moreIV.setImageResource(R.drawable.bbs_detail_more);

                        tag = true;
                    }
                }
            }
        });
        // Starts the first load; the rest of the requests follow from the channel-detail callback.
        onReloadData();
    }

    /**
     * Builds a discussion list with the channel id under "key-id" and the type under "key-int".
     */
    private ClubDynaListFragment getDynaFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putInt("key-int", type);
        return (ClubDynaListFragment) Fragment.instantiate(mActivity, ClubDynaListFragment.class.getName(),
                bundle);
    }

    /**
     * Used for the third tab with type 0, and takes the same bundle keys as getDynaFragment.
     */
    private ClubDynaListNewFragment getDynaNewFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putInt("key-int", type);
        return (ClubDynaListNewFragment) Fragment.instantiate(mActivity, ClubDynaListNewFragment.class.getName(),
                bundle);
    }

    /**
     * For the activity list, "key-id" carries the channel id and "key-string" carries the club id.
     */
    private ClubActivityListFragment getActivityFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", channelId);
        bundle.putString("key-string", clubId);
        return (ClubActivityListFragment) Fragment.instantiate(mActivity,
                ClubActivityListFragment.class.getName(), bundle);
    }

    /**
     * For the intro tab, the keys are the reverse of the activity list: "key-id" is the club id
     * and "key-string" is the channel id.
     */
    private ClubInfoFragment getClubInfoFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", clubId);
        bundle.putString("key-string", channelId);
        return (ClubInfoFragment) Fragment.instantiate(mActivity,
                ClubInfoFragment.class.getName(), bundle);
    }

    /**
     * Fills the header from channel detail and also overwrites clubName, clubId and isFocus. Later
     * role, membership and club-detail requests therefore use the club org id from this bean. A
     * follow flag of 1 means followed.
     */
    private void setCubInfo(ChannelInfoBean bean) {
        if (bean != null) {
            this.clubName = bean.getName();
            this.clubId = bean.getClubOrgId();
            this.isFocus = bean.getFollowFlag() == 1;
            if (NumberUtils.isInt(bean.getClubType())) {
                clubType = Integer.parseInt(bean.getClubType());
            }

            NoNullUtils.setText(mClubNameTV, bean.getName());
            NoNullUtils.setText(titleTV, bean.getName());
            LoadImgUtils.loadImgbreviaryMulti(mClubLogoIV, bean.getAvatar());
            LoadImgUtils.loadImgBig(mClubLogoBgIV, bean.getAvatar());
            NoNullUtils.setText(mClubSchoolTV, bean.getClubSchoolName());
            NoNullUtils.setText(mClubPersonCountTV, bean.getClubMemberCount() + "");
// 设置 社团等级（人数）
            int membercount = Integer.parseInt(bean.getClubMemberCount());
            // The member count picks the level icon: 1–5 is level 1, 6–30 level 2, 31–100 level 3,
            // and above 100 level 4. For example, 42 members gives level 3, while 0 leaves the
            // icon unchanged.
            if (membercount >= 1 && membercount <= 5) {
                IvClubLevel.setImageResource(R.drawable.clubmain_gradle_1);
            }
            if (membercount > 5 && membercount <= 30) {
                IvClubLevel.setImageResource(R.drawable.clubmain_gradle_2);
            }
            if (membercount > 30 && membercount <= 100) {
                IvClubLevel.setImageResource(R.drawable.clubmain_gradle_3);
            }
            if (membercount > 100) {
                IvClubLevel.setImageResource(R.drawable.clubmain_gradle_4);
            }
// 设置 关注数
            NoNullUtils.setText(mClubFocusCountTV, bean.getFollowCt() + "");
            // An empty activity score is shown as "0".
            NoNullUtils.setText(mClubScoreTV, TextUtils.isEmpty(bean.getClubActiveScore()) ? "0" : bean.getClubActiveScore());

        }

    }

    /**
     * Requests channel detail, which starts the chained requests, and requests the notice
     * alongside it.
     */
    @Override
    public void onReloadData() {
        clubMainInfoPresenter.getChannelDetail(channelId);
        requestChannelNotice();
    }

    /**
     * The notice is requested by channel id; the presenter answers through ShowNoticeInfo or
     * Nodata.
     */
    private void requestChannelNotice() {
        noticeinfo.geiNoticeInfo(channelId);
    }


    /**
     * One handler serves the page views, the publish-chooser items and the exit item of the "more"
     * popup, dispatched by view id. Actions that need login send guests to the login screen and
     * return without doing anything else.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_back == id) {
            finishAll();
        } else if (R.id.tv_club_score == id) {
            JumpUtils.toClubScoreRuleFragment(mActivity, 0);
        } else if (R.id.iv_share == id) {
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            // The share link is ShareManager.CLUBFIRST followed by
            // "channel_id=<channel>&org_id=<club>", and the share text adds the school name only
            // when Constant.schoolName is non-empty; both share callbacks are empty.
            String img = channelInfoBean.getAvatar();
            ShareManager.getInstance().share(mActivity, channelInfoBean.getChannelId(), clubId, "500011", channelInfoBean.getName(),
                    "我发现一个" + (TextUtils.isEmpty(Constant.schoolName) ? "" : Constant.schoolName) + "学校的社团不错，赶紧加入吧！", img,
                    ShareManager.CLUBFIRST + "channel_id=" + channelInfoBean.getChannelId() + "&org_id=" + clubId, new ShareManager.ShareCallbackListener() {
                        @Override
                        public void doSuccess(String plamType) {

                        }

                        @Override
                        public void doFail(String message) {

                        }
                    });
        } else if (R.id.iv_more == id) {
            showTopPopupWindow();
        } else if (R.id.tv_release == id) {
            // A member with ROLE_NONE goes straight to the post editor; a member with any other
            // role gets a chooser for post, vote or activity; a non-member gets a toast.
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            if (isMember) {
                if (userRole == IBeanTypes.ROLE_NONE) {
                    JumpUtils.toReleasePostActivity(mActivity, channelId);
                } else {
                    showPushlishDialog();
                }
            } else {
                AlyToast.show("非社团成员不能发布哦");
            }
        } else if (R.id.tv_join_apply == id) {
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            mClubInfoPresenter.getApplyJoinClub(clubId);
        } else if (R.id.tv_chat_group == id) {
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            // With a chat id, a wait dialog is shown and the enter-chat call is made. On success
            // the dialog closes, the server string is toasted and the IM chat opens with that
            // dialog id.
            if (!TextUtils.isEmpty(clubDialogId))

            {
                CstWaitDialog dialog = new CstWaitDialog(getActivity());
                dialog.show("加载中", true, null);
                ClubDataSource.getEnterChat(Constant.userId, clubId, clubDialogId, new RequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        dialog.cancel();
                        AlyToast.show(s);
                        JumpUtils.toImChatAcivity(mActivity, clubDialogId, 1, "104");
                        return super.onSuccess(s);
                    }
                });

            } else

            {
                AlyToast.show("获取群聊失败");
            }
        } else if (R.id.tv_focus == id) {
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            // This button always requests a follow (tag 1). The ClubInfoChangeEvent is posted
            // right away, not after success, and this fragment receives it too, which reloads the
            // notice and marks a refresh for the next onResume.
            requestFocusOrNot(1);
            EventBus.getDefault().post(new ClubInfoChangeEvent());
        } else if (R.id.llPost == id) {
            closePushlishDialog();
            JumpUtils.toReleasePostActivity(mActivity, channelId);
        } else if (R.id.llVote == id) {
            closePushlishDialog();
            JumpUtils.toBbsReleaseVoteActivity(mActivity, channelId);
        } else if (R.id.llActivity == id) {
            closePushlishDialog();
            JumpUtils.toReleaseActivityActivity(mActivity, channelId, 0);
        } else if (R.id.ibClose == id) {
            if (pushlishDialog != null) {
                pushlishDialog.dissmiss();
            }
        } else if (R.id.layout_club_member == id) {
            JumpUtils.toClubOrgFragment(mActivity, clubId, clubName, clubType, userRole);
        } else if (R.id.layout_club_fans == id) {
            JumpUtils.toClubFansAndVisiterFragment(mActivity, channelId, clubName, 0);
        } else if (R.id.tv_club_name == id) {
            createQRDialog();
        } else if (R.id.user_center_header_fragment_more == id) {
            JumpUtils.toClubFansAndVisiterFragment(mActivity, channelId, clubName, 1);
        } else if (R.id.tv_info_edit == id) {
            JumpUtils.toClubNoticeFragment(mActivity, channelId);

        } else if (R.id.tv_exit_club == id) {
            // Role value 2 is treated as the club leader. A leader of a club (not a department)
            // gets a warning instead of an exit; the title reads "chairman" when clubType is 211
            // and "president" otherwise. Everyone else gets a type-0 confirmation with clubId as
            // the action. The popup is dismissed in both cases.
            int clubIdentity = 2;
            if (userRole == clubIdentity && !isDepartment) {
                AlyToast.showWarningToast((clubType == 211 ? "主席" : "社长") + "不可以退出社团哦");
            } else {
                showConfrimDialog(0, clubId, clubName);
            }
            moreDialog.dismiss();
        }

    }

    /**
     * Guests never receive a membership result that changes isMember, so their buttons and "more"
     * icon are set here right away. Club detail is requested for both guests and logged-in users.
     */
    private void requestClubInfo() {
        if (!Constant.isLogin) {//游客
            setBottomButton();
            setRightMore();
        }
        mClubInfoPresenter.getClubDetail(clubId);

    }

    DialogHelper pushlishDialog;

    /**
     * There are three states, checked in order. Not followed shows follow, join and the divider.
     * Followed member shows chat, release and the divider. Followed non-member shows only join.
     * Because isFocus is checked first, a member who is not followed still sees follow and join.
     */
    private void setBottomButton() {

        if (!isFocus) {//没关注情况
            {
                NoNullUtils.setVisible(mFocusTV, true);
                NoNullUtils.setVisible(mJoinApplyTV, true);
                NoNullUtils.setVisible(mBottomDivider, true);
                NoNullUtils.setVisible(mChatGroupTV, false);
                NoNullUtils.setVisible(mReleaseTV, false);
            }
        } else {//关注
            {
                if (isMember) {
                    {
                        NoNullUtils.setVisible(mFocusTV, false);
                        NoNullUtils.setVisible(mJoinApplyTV, false);
                        NoNullUtils.setVisible(mBottomDivider, true);
                        NoNullUtils.setVisible(mChatGroupTV, true);
                        NoNullUtils.setVisible(mReleaseTV, true);
                    }
                } else {
                    {
                        NoNullUtils.setVisible(mFocusTV, false);
                        NoNullUtils.setVisible(mJoinApplyTV, true);
                        NoNullUtils.setVisible(mBottomDivider, false);
                        NoNullUtils.setVisible(mChatGroupTV, false);
                        NoNullUtils.setVisible(mReleaseTV, false);
                    }
                }

            }
        }
    }

    //顶部layout
    private void setRightMore() {

        // Every branch sets the "more" icon visible, so calling this always leaves the icon shown
        // whatever the role, membership or follow state.
        if(isMember)
        {
            if (userRole != IBeanTypes.ROLE_NONE) {
                NoNullUtils.setVisible(moreIV, true);
            } else {
                NoNullUtils.setVisible(moreIV, true);
            }
        }
        else
        {
            if (isFocus) {
                NoNullUtils.setVisible(moreIV, true);
            } else {
                NoNullUtils.setVisible(moreIV, true);
            }
        }

    }

    /**
     * The chooser is built once and reused. Its four click targets go to this fragment's onClick,
     * and it is shown full width (-1) at the bottom.
     */
    private void showPushlishDialog() {
        if (pushlishDialog == null) {
            View view = mInflater.inflate(R.layout.bbs_layout_pop_publish, null);
            view.findViewById(R.id.llPost).setOnClickListener(this);
            view.findViewById(R.id.llVote).setOnClickListener(this);
            view.findViewById(R.id.llActivity).setOnClickListener(this);
            view.findViewById(R.id.ibClose).setOnClickListener(this);
            pushlishDialog = new DialogHelper(mActivity, view).setW(-1).setLocationWithRoot(Gravity.BOTTOM);
        }
        pushlishDialog.show();
    }

    /**
     * Uses the immediate dismiss before a chooser item navigates away, whereas the close button
     * uses the plain dismiss.
     */
    private void closePushlishDialog() {
        if (pushlishDialog != null) {
            pushlishDialog.dissmissNow();
        }
    }

    /**
     * A fresh popup view is inflated on each call while the MyDialog is reused. Manage shows for
     * president, admin or minister. Cancel-follow shows for a followed non-member or a followed
     * ROLE_NONE user. Members see exit and never see cancel-follow. For example, a followed admin
     * member sees manage and exit but not cancel-follow. The exit click goes to onClick, and
     * tapping the background dismisses the popup.
     */
    private void showTopPopupWindow() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.club_pop_head_club_main,
                null);

        if (moreDialog == null) {
            moreDialog = new MyDialog(mActivity);
        }
        TextView manageTV = view.findViewById(R.id.tv_club_manage);
        view.findViewById(R.id.divider_cancel_focus);
        TextView cancelFocusTV = view.findViewById(R.id.tv_cancel_focus);
        TextView myCodeTV = view.findViewById(R.id.tv_my_code);
        TextView exitClubTV = view.findViewById(R.id.tv_exit_club);
        if (userRole == IBeanTypes.ROLE_PRESIDENT || userRole == IBeanTypes.ROLE_ADMIN || userRole == IBeanTypes.ROLE_MINISTER) {
            setVisible(manageTV, true);
        } else {
            if (!isMember && isFocus) {
                setVisible(cancelFocusTV, true);
            }
        }
        if (isFocus && userRole == IBeanTypes.ROLE_NONE) {
            setVisible(cancelFocusTV, true);
        }
        if (isMember) {
            exitClubTV.setVisibility(View.VISIBLE);
            setVisible(cancelFocusTV, false);//已为成员,不用显示取消关注
        }
        myCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createQRDialog();
            }
        });
        manageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpUtils.toClubManageFragment(mActivity, clubId, clubName, channelId, clubType, userRole);
                moreDialog.dismiss();
            }
        });

        cancelFocusTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelFocusDialog();
                moreDialog.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();

            }
        });
        moreDialog.showTop(view);
        exitClubTV.setOnClickListener(this);
    }

    //退出社团/删除部门确认弹框
    private void showConfrimDialog(final int type, final String action, String departmentName) {

        // Type 0 asks to exit (club or department, by isDepartment) and type 1 asks to delete a
        // department; any other type returns without showing. Because the dialog is shared, the
        // title, buttons and listener are set again on every call. Sure runs the request only if
        // the dialog was still showing.
        if (null == mCancelDialog) {
            mCancelDialog = new CstDialog(getActivity());
        }
        mCancelDialog.setCancel("取消");
        switch (type) {
            case 0:
                mCancelDialog.setTitleImitateIos("退出 " + departmentName + (isDepartment ? " 部门？" : " 社团？"), "");
                break;
            case 1:
                mCancelDialog.setTitleImitateIos("删除部门 " + departmentName + "？", "");
                break;
            default:
                return;
        }
        mCancelDialog.setSure("确定");
        mCancelDialog.setCanceledOnTouchOutside(false);

        mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {

            @Override
            public void onClickCancel() {
                if (mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                if (mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                    if (type == 0) {
                        requestQuit(action);

                    } else if (type == 1) {
                        requestDeleteDepartment(action);
                    }
                }
            }
        });
        mCancelDialog.show();
    }


    /**
     * On success a toast is shown; onEnd shows the server message whenever the result is not a
     * success.
     */
    private void requestDeleteDepartment(String action) {
        ClubDataSource.getClubDeleteDepartment(action, new RequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }

            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.showSuccessToast("操作成功");
                return super.onSuccess(s);
            }
        });
    }

    /**
     * On success, a club exit (not a department) posts a sticky ClubUserRoleChangeEvent with role
     * 0. If the server returned a dialog id, it also removes that IM dialog locally and posts a
     * DilaogEvent. The fragment is finished with a result for both clubs and departments.
     */
    private void requestQuit(String action) {
        OrgDS.confirmQuit(action, new RequestListner<OrgExitResultBean>(OrgExitResultBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }

            }

            @Override
            public boolean onSuccess(OrgExitResultBean data) throws Exception {
                AlyToast.showSuccessToast("操作成功");
                if (!isDepartment) {
                    EventBus.getDefault().postSticky(new ClubUserRoleChangeEvent(0));
                    if (!TextUtils.isEmpty(data.getDialogId())) {
                        ImDBManager.getInstance().deleteDialog(data.getDialogId());
                        EventBus.getDefault().post(new DilaogEvent(data.getDialogId()));
                    }

                }
                finishFragmentWithResult();

                return super.onSuccess(data);
            }
        });
    }


    /**
     * The title, buttons and listener are set only when the dialog is created here; if it already
     * exists, it is shown as it is. Sure sends the unfollow request with tag 0.
     */
    private void showCancelFocusDialog() {
        if (null == mCancelDialog) {
            mCancelDialog = new CstDialog(getActivity());
            mCancelDialog.setSure("确定");
            mCancelDialog.setTitle("确定取消关注 " + clubName);
            mCancelDialog.setCancel("取消");
            mCancelDialog.setCanceledOnTouchOutside(true);
            mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                    }
                    requestFocusOrNot(0);
                }

                @Override
                public void onClickCancel() {
                    if (mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                    }
                }
            });

        }
        mCancelDialog.show();
    }

    /**
     * focusTag 1 follows and 0 unfollows. On success, local state changes only if channel detail
     * has loaded: the bean's flag and isFocus are updated, the buttons are recomputed and a
     * ClubFollowChangeEvent is posted. Otherwise only the toast appears. onEnd toasts the server
     * message when the result fails.
     */
    private void requestFocusOrNot(final int focusTag) {
        ChannelInfoDataSource.toggleFoolowChannel(channelId, focusTag, new RequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                if (focusTag == 1) {
                    AlyToast.showSuccessToast("关注成功");
                } else {
                    AlyToast.show("已取消关注");
                }
                if (channelInfoBean != null) {
                    channelInfoBean.setFollowFlag(focusTag);
                    //  改变关注状态和在顶部显示more的关联
                    if (focusTag == 1) {
                        isFocus = true;
                    } else {
                        isFocus = false;
                    }
                    setRightMore();
                    setBottomButton();
                    EventBus.getDefault().post(new ClubFollowChangeEvent());
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }

            }
        });
    }

    /**
     * Keeps the chat dialog id for the chat button. The success view is shown even when bean is
     * null, ending the loading state.
     */
    @Override
    public void onClubDetailSuccess(ClubDetailBean bean) {
        if (bean != null) {
            this.clubDetailBean = bean;
            clubDialogId = bean.getDialogId();

            setCLubDetail(bean);

        }
        showSuccessView();
    }

    /**
     * The success view is still shown after a failure so the page does not stay in its loading
     * layout; only a warning toast reports the error.
     */
    @Override
    public void onClubDetailFailure(int errorCode, String msg) {
        AlyToast.showWarningToast(msg);
        showSuccessView();
    }


    @Override
    public void onApplyJoinClubSuccess() {
        AlyToast.showSuccessToast("申请成功，请耐心等待管理员审核");


    }

    @Override
    public void onApplyJoinClubFailure(int errorCode, String msg) {
        AlyToast.showWarningToast(msg);


    }

    /**
     * Shows the empty-notice placeholder; ShowNoticeInfo also uses it when the latest notice has
     * no content.
     */
    @Override
    public void Nodata() {
        NoNullUtils.setText(clubDescTV, "暂无公告");

    }

    /**
     * Takes the last entry of the list as the current notice and shows its content, or the
     * placeholder when the content is empty. It then schedules the see-more check for the new
     * text.
     */
    @Override
    public void ShowNoticeInfo(List<NoticeInfoBean> data) {
        noticeInfoBean = data.get(data.size() - 1);
        if (noticeInfoBean.getContent() != null && !TextUtils.isEmpty(noticeInfoBean.getContent())) {
            NoNullUtils.setText(clubDescTV, noticeInfoBean.getContent());
        } else {
            Nodata();
        }
        setNoticeButton();
    }

    /**
     * The 50 ms delay lets the TextView lay out the new text before getLayout is read; read at
     * once, the layout could still reflect the old text or be null.
     */
    void setNoticeButton() {
        clubDescTV.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCheckAll(clubDescTV);
            }
        }, 50);
    }

    /**
     * The notice counts as truncated when the last laid-out line has ellipsized characters. In
     * that case the button shows, and tapping it removes the ellipsis, raises the limit to 1000
     * lines and hides itself. If the layout is null or has no lines, the button is left unchanged.
     */
    private void showCheckAll(final TextView tv_content) {

        Layout layout = tv_content.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                if (layout.getEllipsisCount(lineCount - 1) > 0) {
                    BtNoticemore.setVisibility(View.VISIBLE);
                    BtNoticemore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            tv_content.setEllipsize(null);
                            tv_content.setMaxLines(1000);

                            BtNoticemore.setVisibility(View.GONE);
                        }
                    });
                } else {
                    BtNoticemore.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * A new role updates the "more" icon, the bottom buttons and the notice edit icon together.
     */
    @Override
    public void onClubRoleSuccess(ClubUserRoleBean checkBean) {
        userRole = checkBean.getRole();
        setRightMore();
        setBottomButton();
        setGreetingEditButton();

    }

    /**
     * This callback drives the rest of the loading chain. setCubInfo has already replaced clubId
     * with the bean's club org id, so the role, membership and club-detail requests use that id,
     * and the visitor list is requested by channel id.
     */
    @Override
    public void onChannelDetailSussess(ChannelInfoBean channelInfoBean) {
        this.channelInfoBean = channelInfoBean;
        setCubInfo(channelInfoBean);

        clubMainInfoPresenter.getClubRole(clubId);
        clubMainInfoPresenter.getIsMember(clubId);
        requestClubInfo();
        clubMainInfoPresenter.getRecentVisiterList(channelId);

    }

    /**
     * For guests, isMember keeps its current value (false unless set earlier), and only the
     * buttons are refreshed.
     */
    @Override
    public void onIsMemberSussess(CheckBean checkBean) {
        if (Constant.isLogin) {
            isMember = checkBean.isCheck();
            setBottomButton();
            setRightMore();
        } else {
            setBottomButton();
            setRightMore();
        }
    }


    /**
     * Counts are formatted with NumberUtils. The list is replaced only when the response has
     * visitors. With 4 or more visitors, the "more" link is shown and the strip is placed right of
     * it; otherwise the strip is aligned to the parent's right. For example, 3 visitors gives
     * right alignment, and the link's visibility is left unchanged.
     */
    @Override
    public void onRecentVisiterListSuccess(ChannelVisitBean bean) {
        long visitCt = bean.getVisitCt();
        NoNullUtils.setText(recentVisitorsNum, "最近访客" + "  " + NumberUtils.getFormatNumber(visitCt));
        NoNullUtils.setText(totalVisitorNum, "访客总量" + "  " + NumberUtils.getFormatNumber(bean.getVisitTotalCt()));
        boolean isneedShowMore = false;
        List<UserBean3> visitors = bean.getVisitors();
        if (visitors != null) {
            visiterList.clear();
            visiterList.addAll(bean.getVisitors());
            visiteradapter.setDatas(visiterList);
        }
        if (visitors != null && visitors.size() >= 4) {
            NoNullUtils.setVisible(visitorMore, true);
            isneedShowMore = true;
        }
        if (recyclerView == null || recyclerView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (isneedShowMore && visitorMore != null) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, visitorMore.getId());
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
    }


    /**
     * Marks the page for a full reload on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        istoRefresh = true;
    }

    /**
     * Updates the role at once, including role 0 from a club exit, and marks a full reload for the
     * next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrgRoleChange(ClubUserRoleChangeEvent event) {
        if (event != null) {
            userRole = event.getRole();
        }
        istoRefresh = true;
    }

    /**
     * Re-requests the notice now, collapses the notice text back to three ellipsized lines and
     * re-checks the see-more button. It also marks a full reload for the next onResume, and
     * ShowNoticeInfo checks the button again once the new notice arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(ClubInfoChangeEvent event) {
        istoRefresh = true;
        noticeinfo.geiNoticeInfo(channelId);
        resetNoticeButton();
        setNoticeButton();
    }

    /**
     * Restores the collapsed three-line form that the see-more button removes.
     */
    void resetNoticeButton() {
        clubDescTV.setMaxLines(3);
        clubDescTV.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * A new QR dialog of type 2 for this club is made on each call. The field is cleared on
     * dismiss, so the lifecycle forwarding below only reaches a dialog that is still open.
     */
    private void createQRDialog() {
        mQRDialog = new FriendOrgQRCodeDialog(mActivity, requestTag, clubId, 2);
        mQRDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mQRDialog = null;
            }
        });
        mQRDialog.show();
    }

    /**
     * Forwards start to the open QR dialog, if any.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mQRDialog != null) {
            mQRDialog.onStartListener();
        }
    }

    /**
     * Forwards stop to the open QR dialog, if any.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mQRDialog != null) {
            mQRDialog.onStopListener();
        }
    }

    /**
     * Forwards detach to the open QR dialog, if any.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mQRDialog != null) {
            mQRDialog.onDetach();
        }
    }

    /**
     * Pairs with the registration in onCreate, ending event delivery when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubMainFragment;
    }

    /**
     * Returning false makes the base skip its toolbar, so the layout's own app bar and toolbar are
     * used.
     */
    @Override
    protected boolean needToolBar() {
        return false;
    }

    /**
     * Serves pages from mFragmentList and titles from mTitles by position, so the two must stay
     * the same length and in the same order.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {


        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the list size, 3 after initSuccessView, or 0 if the list is null.
         */
        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        /**
         * Returns the already created page at index i; FragmentPagerAdapter keeps it attached
         * rather than creating a new one.
         */
        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }


        /**
         * position indexes straight into mTitles, giving 0 intro, 1 activities, 2 discussion.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
