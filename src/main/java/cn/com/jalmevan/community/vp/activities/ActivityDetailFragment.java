/*
 * Shows one activity's details, identified by the "key-id" argument. onCreate makes two presenters
 * and requests the activity; the result comes back through ShowActivityInfo. That method stores
 * the bean, takes a channel id from the holder's ref id, asks asynchronously for edit rights, and
 * fills the header and the bottom bars. initSuccessView builds three child pages in a ViewPager
 * with tabs. Its page listener picks the bottom bar: sponsor buttons on the third page, join or
 * not-joined bars on the others. All taps go through one onClick by view id, and a join or quit
 * reloads the activity and marks the result to return on back press.
 */
package cn.com.jalmevan.community.vp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.RequestInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.vp.club.ClubEventStatistics;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters built in onCreate, which each receive this instance.
 */
public class ActivityDetailFragment extends BaseLodingFragment implements View.OnClickListener
        ,ActivityNewContract.IView,IActivityConstract.IView{

    private CstAutoSlideImageView sliderview;
    private TextView tvTitle;
    private Button BtSponSor;
    private Button BtAddSponsor;


    /**
     * Null until the first non-null ShowActivityInfo, so share, sponsor, chat and edit actions
     * check it before use.
     */
    private ActivityInfoBean activityInfoBean;
    private String activityId;
    /**
     * Taken from the bean's getRequest; when non-null the sponsor page shows the sponsor button
     * whatever the edit rights are.
     */
    private RequestInfoBean requestInfoBean;

    private TextView tvUserNum;

    /**
     * noJoin and join are shown as a pair, with exactly one of them visible as chosen by isJoin().
     */
    private View noJoin;
    private View join;
    private TextView titleTV;
    private ImageView backIV, shareIV, moreIV;
    private MyDialog myDialog;
    /**
     * Set only by joinSuccess and quitSuccess, and read at back press to decide whether the
     * refreshed bean is returned.
     */
    private boolean update;
    private ActivityDetailInfoFragment activityDetailInfoFragment;
    private ActivityDetailTalkFragment activityDetailTalkFragment;
    private ActivityDetailSponsorFragment activityDetailSponsorFragment;
    private ViewPager ClubAcitivtyVp;
    private TabLayout ClubActivityTabs;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Filled from getJumpClubId in ShowActivityInfo and handed to the sponsorship screen.
     */
    private String clubId;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_activ_fragment_detail;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }


    /**
     * Each factory passes activityId under "key-string", so it must run after onCreate has read
     * the id; initSuccessView is where they are called.
     */
    private ActivityDetailInfoFragment getActivityDetailInfoFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("key-string", activityId);
        return  (ActivityDetailInfoFragment) Fragment.instantiate(mActivity, ActivityDetailInfoFragment.class.getName(), bundle);
    }
    private ActivityDetailSponsorFragment getActivityDetailSponsorFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("key-string", activityId);
        return  (ActivityDetailSponsorFragment) Fragment.instantiate(mActivity, ActivityDetailSponsorFragment.class.getName(), bundle);
    }

    private ActivityDetailTalkFragment getActivityDetailTalkFragment(){
        Bundle bundle = new Bundle();
        bundle.putString("key-string", activityId);
        return  (ActivityDetailTalkFragment) Fragment.instantiate(mActivity, ActivityDetailTalkFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments activityId stays null and holdRefId becomes "activity_null"; with
        // "key-id" set to "42" it is "activity_42".
        if (null != bundle) {
            activityId = bundle.getString("key-id");
        }
        activityinfop=new ActivityNewPresenter(this);
        mActivityPresenter=new ActivityPresenter(this);
        holdRefId = "activity_" + activityId;
        // The request starts here, before the views exist; its answer arrives in ShowActivityInfo.
        activityinfop.getActivityInfo(activityId);
    }

    private ImageView mImgDetailShare;
    private ImageView mImgDetailMore;

    private View viewQunliao;

    private View rlQunliao;
    private ActivityNewContract.IPresenter activityinfop;
    private IActivityConstract.IPresenter mActivityPresenter;
    /**
     * Passed to the report screen from the more menu as the reference to this activity.
     */
    protected String holdRefId;

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        ClubAcitivtyVp = (ViewPager) findViewById(R.id.club_activity_vp);
        ClubActivityTabs = (TabLayout) findViewById(R.id.club_activity_tabs);

        sliderview = (CstAutoSlideImageView) findViewById(R.id.sliderview);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        backIV = (ImageView) findViewById(R.id.iv_back);
        titleTV = (TextView) findViewById(R.id.tv_title);
        shareIV = (ImageView) findViewById(R.id.iv_share);
        moreIV = (ImageView) findViewById(R.id.iv_more);

        tvUserNum = (TextView) findViewById(R.id.tvUserNum);
        noJoin = findViewById(R.id.llNoJoin);
        join = findViewById(R.id.llJoin);
        viewQunliao = findViewById(R.id.viewQunliao);
        rlQunliao = findViewById(R.id.rlQunliao);
        BtSponSor = (Button) findViewById(R.id.bt_sponsor);
        BtAddSponsor = (Button) findViewById(R.id.bt_addsponsorinfo);
        BtAddSponsor.setOnClickListener(this);


        backIV.setImageResource(R.drawable.icon_back);
        titleTV.setTextColor(getResources().getColor(R.color.black));
        titleTV.setText("详情");
        shareIV.setImageResource(R.drawable.bbs_share);
        moreIV.setImageResource(R.drawable.bbs_detail_more);

        // The list order below (info, talk, sponsor) must match mTitles, and index 2 is the
        // sponsor page that onPageSelected tests for.
        activityDetailInfoFragment =  getActivityDetailInfoFragment();
        activityDetailSponsorFragment = getActivityDetailSponsorFragment();
        activityDetailTalkFragment = getActivityDetailTalkFragment();

        mFragmentList.add(activityDetailInfoFragment);
        mFragmentList.add(activityDetailTalkFragment);
        mFragmentList.add(activityDetailSponsorFragment);
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        ClubAcitivtyVp.setAdapter(myFragmentAdapter);
        ClubActivityTabs.setupWithViewPager(ClubAcitivtyVp);
        // Runs only when the selected page changes, so before any swipe the bottom bars reflect
        // the layout and ShowActivityInfo.
        ClubAcitivtyVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int which) {
                // On the sponsor page both join bars are hidden. The button comes from three
                // cases: a request present gives BtSponSor; no request with edit rights gives
                // BtAddSponsor; no request without rights gives BtSponSor.
                if (which == 2){
                    noJoin.setVisibility(View.GONE);
                    join.setVisibility(View.GONE);
                    if (requestInfoBean!=null){
                        BtAddSponsor.setVisibility(View.GONE);
                        BtSponSor.setVisibility(View.VISIBLE);
                    }else{
                        // canEditActivity is filled by requestAuth's asynchronous reply; until it
                        // arrives this reads false and the plain sponsor button is shown.
                        if(canEditActivity){
                            BtAddSponsor.setVisibility(View.VISIBLE);
                            BtSponSor.setVisibility(View.GONE);
                        }else {
                            BtSponSor.setVisibility(View.VISIBLE);
                            BtAddSponsor.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // On the info and talk pages the join bars are recomputed and the sponsor
                    // buttons hidden. The group chat entries are hidden when the status equals 2,
                    // which the code calls isEnd.
                    boolean  isjoin = isJoin();
                    NoNullUtils.setVisible(noJoin, !isjoin);
                    NoNullUtils.setVisible(join, isjoin );
                    BtSponSor.setVisibility(View.GONE);
                    BtAddSponsor.setVisibility(View.GONE);

                    // While the bean is missing isEnd is false, so the chat entries stay visible.
                    boolean isEnd = activityInfoBean != null && activityInfoBean.getStatus() == 2;

                    NoNullUtils.setVisible(viewQunliao, !isEnd);
                    NoNullUtils.setVisible(rlQunliao, !isEnd);

                }

            }});


        backIV.setOnClickListener(this);
        shareIV.setOnClickListener(this);
        moreIV.setOnClickListener(this);
        BtSponSor.setOnClickListener(this);
        findViewById(R.id.rlAddComment).setOnClickListener(this);
        findViewById(R.id.rlJoinActiv).setOnClickListener(this);
        findViewById(R.id.rlAddCommentJoin).setOnClickListener(this);
        rlQunliao.setOnClickListener(this);
        findViewById(R.id.rlYaoqing).setOnClickListener(this);

        sliderview.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<String>() {
            @Override
            public void onClickItem(int position, String imageUrl) {
                // Opens the photo viewer at the tapped index over the bean's full image list.
                JumpUtils.toSimplePhotosActivity(mActivity, position, activityInfoBean.getImages());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; most branches first send a logged-out user to login
        // and stop.
        if (v.getId() == R.id.iv_share) {

            if (!Constant.isLogin) {

                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            if(activityInfoBean==null){
                return;
            }
            // Used as the share image when the bean has no image list or an empty one; otherwise
            // the first image replaces it.
            String share_img = "http://pic.example-app.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";

            String describe;

            if (activityInfoBean.getImages() != null) {
                if (activityInfoBean.getImages().size() != 0) {
                    share_img = activityInfoBean.getImages().get(0);
                }
            }
            // The share description names the holder; with no holder it is the empty string.
            if (activityInfoBean.getHolder() != null) {
                describe = "来自" + activityInfoBean.getHolder().getName()+"社团";
            } else {
                describe = "";
            }
            // Both callbacks here are empty, while the invite branch below shows a toast on
            // success.
            ShareManager.getInstance().share(mActivity, activityInfoBean.getActivityId(), "500009", activityInfoBean.getTitle(),
                    describe, share_img, ShareManager.ACTIVITYDETAIL+"activity_id="+activityInfoBean.getActivityId(), new ShareManager.ShareCallbackListener() {
                        @Override
                        public void doSuccess(String plamType) {
                        }

                        @Override
                        public void doFail(String msg) {
                        }
                    },activityInfoBean);
        } else if (v.getId() == R.id.rlYaoqing) {
            //分享
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            if(activityInfoBean==null){
                return;
            }
            String share_img = "http://pic.example-app.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
            if (activityInfoBean.getImages() != null) {
                if (activityInfoBean.getImages().size() != 0) {
                    share_img = activityInfoBean.getImages().get(0);
                }
            }

            // Same share as the icon above, but the description is the current Constant.userName
            // plus an invite phrase instead of the holder's name.
            ShareManager.getInstance().share(mActivity,
                    activityInfoBean.getActivityId(), "500009",
                    activityInfoBean.getTitle(),
                    Constant.userName+"邀请你加入", share_img, ShareManager.ACTIVITYDETAIL+"activity_id="+activityInfoBean.getActivityId(), new ShareManager.ShareCallbackListener() {
                        @Override
                        public void doSuccess(String plamType) {
                            AlyToast.show("分享成功~");
                        }

                        @Override
                        public void doFail(String msg) {
                        }
                    },activityInfoBean);
        } else if (v.getId() == R.id.rlAddCommentJoin ||v.getId() == R.id.rlAddComment) {
            //评论
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            // Both comment entries, one in each join bar, open the same post screen and need only
            // activityId, not the loaded bean.
            JumpUtils.toReleasePostForActivityActivity(mActivity,activityId);
        } else if (v.getId() == R.id.iv_more) {
            // Guards on the id rather than the bean, so the menu can open before info loads;
            // isJoin is then false and the quit item stays hidden.
            if (TextUtils.isEmpty(activityId)) {
                return;
            }

            //更多
            View view = mInflater.inflate(R.layout.bbs_activity_detail_more, null);

            TextView tvCollect = view.findViewById(R.id.tv_collect);
            TextView tvEdit = view.findViewById(R.id.tv_edit_activity);

            // tv_collect is relabeled and reused as the quit item, shown only to joined users.
            tvCollect.setText("退出活动");
            if (isJoin())
                tvCollect.setVisibility(View.VISIBLE);
            else
                tvCollect.setVisibility(View.GONE);

            tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(mActivity);
                        return;
                    }
                    // A successful quit is reported through quitSuccess, which reloads the info.
                    mActivityPresenter.quitActivity(activityId);
                    myDialog.dismiss();
                }
            });
            // The edit item reflects the rights known when the menu opens; a later authorization
            // reply does not change an open menu.
            if(canEditActivity){
                tvEdit.setVisibility(View.VISIBLE);
            }else {
                tvEdit.setVisibility(View.GONE);
            }
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditActivityClick();
                    myDialog.dismiss();
                }
            });

            // A tap on the menu's own background closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.dismiss();
                }
            });
            view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(mActivity);
                        return;
                    }
                    JumpUtils.toReportFragment(mActivity,holdRefId);
                    myDialog.dismiss();
                }
            });

            // The item listeners read the myDialog field when tapped, so they close this dialog;
            // each opening makes a new dialog and replaces the field.
            myDialog = new MyDialog(mActivity);
            myDialog.showTop(view);
        }else if (v.getId() == R.id.iv_back) {
            // Always finishes with RESULT_OK and an empty Intent, unlike the system back path,
            // which attaches the bean only when update is set.
            finshWithResult();
        } else if (v.getId() == R.id.rlJoinActiv) {
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            // A successful join is reported through joinSuccess, which marks update and reloads.
            activityinfop.joinActiv(activityId);
        } else if (v.getId() == R.id.rlQunliao) {
            if(activityInfoBean!=null){
                // The chat needs the dialog id from the loaded bean, so before loading only a
                // toast is shown.
                JumpUtils.toImChatAcivity(mActivity,activityInfoBean.getDialogId(),1,"104");
            }else{
                AlyToast.show("获取群消息失败");
            }

        }else if(v.getId()==R.id.bt_sponsor){
            // The button is shown only from the page listener, which may run before the info
            // loads, so a tap before then does nothing.
            if(activityInfoBean==null){
                return;
            }
            JumpUtils.toActivitySponsorShip(mActivity,activityInfoBean.getTitle(),clubId);

        }else if(v.getId()==R.id.bt_addsponsorinfo){
            // Needs only activityId, so it works even before the info loads.
            JumpUtils.toActivityEditSponsorFragment(mActivity,activityId);

        }
    }

    private void finshWithResult() {
        // The keyboard is closed before finishing so it does not stay up over the previous screen.
        SoftInputUtils.closedSoftInput(mActivity);
        finishAllWithResult(Activity.RESULT_OK, new Intent());
    }

    /**
     * Does nothing when no bean is loaded; otherwise sends the current sponsor settings and intro
     * to the edit screen.
     */
    public void onEditActivityClick(){

        if (activityInfoBean!=null){
            JumpUtils.toActivityEditFragment(mActivity,activityId, activityInfoBean.getSponsorInviteInfo(), activityInfoBean.getSponsorInfo(), activityInfoBean.getSponsorInviteType(), activityInfoBean.getSponsorInviteAmount(), activityInfoBean.getIntro());
        }
    }
    /**
     * Gives false when logged out, even if the cached bean says joined, and false while no bean is
     * loaded.
     */
    public boolean isJoin() {
        if (!Constant.isLogin)
            return false;

        if (activityInfoBean != null
                && activityInfoBean.isJoin())
            return true;

        return false;
    }

    @Override
    public void onReloadData() {
    }

    /**
     * A null result is ignored, so the previously shown bean and its views stay as they are.
     */
    @Override
    public void ShowActivityInfo(ActivityInfoBean activityInfoBean) {
        if (activityInfoBean==null){
            return;
        }
        this.activityInfoBean=activityInfoBean;
        //获赞申请表
        requestInfoBean=activityInfoBean.getRequest();
        clubId = activityInfoBean.getJumpClubId();
        if (null != activityInfoBean
                && null != activityInfoBean.getHolder()
                && null != activityInfoBean.getHolder().getRefId()) {

            String refId = activityInfoBean.getHolder().getRefId();

            if (!TextUtils.isEmpty(refId)) {
                // Strips the "channel_" text from the holder ref id, for example "channel_15"
                // becomes "15". That id drives the authorization request and the talk page.
                channelId = refId.replace("channel_", "");
                requestAuth(channelId);
                activityDetailTalkFragment.setChannelId(channelId);
            }
        }

        // Recomputed on every load, including the reloads after join and quit, so the bars follow
        // the new membership.
        boolean isjoin = isJoin();

        NoNullUtils.setVisible(noJoin, !isjoin);
        NoNullUtils.setVisible(join, isjoin );

        boolean isEnd = activityInfoBean.getStatus() == 2;

        NoNullUtils.setVisible(viewQunliao, !isEnd);
        NoNullUtils.setVisible(rlQunliao, !isEnd);

        // The slider and the photo viewer both use getImages, so taps index the same list shown.
        sliderview.setData(activityInfoBean.getImages());

        NoNullUtils.setText(tvTitle, activityInfoBean.getTitle());
        NoNullUtils.setText(tvUserNum, activityInfoBean.getJoinNum());
    }

    /**
     * False until the authorization reply arrives; it gates the sponsor-page add button and the
     * edit menu item.
     */
    protected boolean canEditActivity=false;
    /**
     * 请求 权限相关的
     */
    private void requestAuth(String channelId) {
        // Asynchronous; views already on screen are not refreshed, so the new right takes effect
        // at the next page selection or menu opening.
        ChannelInfoDataSource.getBbsChannelAuth(channelId,
                new BaseFragment.TagRequestListner<ChannelAuthorizationInfoBean>
                        (ChannelAuthorizationInfoBean.class) {
                    @Override
                    public boolean onSuccess(ChannelAuthorizationInfoBean channelAuthorizationInfoBean) throws Exception {

                        // Copies the channel's activity-edit right into canEditActivity before the
                        // base listener handles the reply.
                        boolean canCreateActivity = channelAuthorizationInfoBean.haveActivityEditAuth();
                        canEditActivity = canCreateActivity;

                        return super.onSuccess(channelAuthorizationInfoBean);
                    }
                });
    }

    @Override
    public boolean onFragmentBackPressd() {

        // The result is set only after a join or quit succeeded; it carries the reloaded bean
        // under "key-bean".
        if (update) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key-bean", activityInfoBean);
            setFragmentBackResult(Activity.RESULT_OK, bundle);
        }

        return super.onFragmentBackPressd();
    }

    @Override
    public void joinSuccess() {
        // Marks the page as changed and fetches the activity again so ShowActivityInfo refreshes
        // the bars and count.
        update=true;
        activityinfop.getActivityInfo(activityId);
    }

    @Override
    public void quitSuccess() {
        // Same reload as joinSuccess, preceded by a toast.
        AlyToast.show("退出成功~");
        update=true;
        activityinfop.getActivityInfo(activityId);
    }
    private String channelId;

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ActivityDetailFragment;
    }

    /**
     * Indexed by page position, so the entries must stay aligned with the order of mFragmentList.
     */
    private static final String[] mTitles = {"活动信息", "活动讨论", "活动赞助"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Serves the pre-built child fragments from mFragmentList; the adapter holds no list of its
     * own.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The list is filled in initSuccessView, so the count is 0 only if the adapter is
            // queried before that.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads mTitles directly, so a list longer than three entries would index past the
            // array.
            return mTitles[position];
        }
    }
}
