/*
 * Shows a club's profile page (description, fee note, payment and contact text, president, member
 * avatars, the newest activity and a photo strip) and sends taps on these to other screens through
 * JumpUtils. Loading starts in initSuccessView, which fires six independent requests at once. The
 * club detail goes through ClubInfoPresenter and comes back via onClubDetailSuccess or
 * onClubDetailFailure, which alone switch between the success and error views. Photos, activity,
 * role, members and president go straight to ClubDataSource with inline listeners. Replies can
 * arrive in any order, so the photo strip's visibility is recomputed from the shared fields
 * userRole and hasPhotos by both the photo and role callbacks, and whichever arrives last decides.
 * A ClubInfoChangeEvent only sets a flag, and the reload itself runs on the next onResume.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubDetailBean;
import cn.com.jalmevan.community.model.club.ClubUserRoleBean;
import cn.com.jalmevan.community.vp.activities.ActivityAdapter;
import cn.com.jalmevan.community.vp.club.adapter.ClubPhotosLargeListAdapter;
import cn.com.jalmevan.community.vp.club.contact.ClubInfoPresenter;
import cn.com.jalmevan.community.vp.club.contact.IClubInfoContract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ClubInfoChangeEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean2;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.track.search.activity.ActivityInfoBeanData;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社团基本信息
 */

public class ClubInfoFragment extends BaseLodingFragment implements IClubInfoContract.IView, View.OnClickListener {

    /**
     * President avatar; its click listener opens that user's center once presidentBean has been
     * filled by requestClubPresident.
     */
    private ImageView presidentLogoIV;
    private TextView mtv_presidentname;

    private LinearLayout clubMemberContainerLayout;

    /**
     * Member avatar slots; requestClubUserList loads members into them in list order and makes
     * each filled slot visible.
     */
    private ImageView avatarIV1;
    private ImageView avatarIV2;
    private ImageView avatarIV3;
    private ImageView avatarIV4;
    private ImageView avatarIV5;

    private TextView clubDescTV;
    private ClubPhotosLargeListAdapter photosListAdapter;

    private RecyclerView clubActivityRV;
    /**
     * Holds at most one activity, the first entry of the last non-empty reply; the same list
     * instance is handed to mClubActivityAdapter.
     */
    private List<ActivityInfoBean> activityList = new ArrayList<>();
    private ActivityAdapter mClubActivityAdapter;

    private RecyclerView clubPhotosRV;
    /**
     * Posts backing the photo strip; the photo click handler reads this list, not the adapter, to
     * build the image list it opens.
     */
    private List<PostInfoBean> photoPostInfoBeanList = new ArrayList<>();

    private LinearLayout memberLayout;
    /**
     * Stays null until the president request succeeds; the logo click does nothing while it is
     * null or has an empty user id.
     */
    private FUserBean presidentBean;

    private LinearLayout clubGreetingsLayout;

    private TextView clubGreetingTV;

    private TextView clubAlipayInfoTV;

    private TextView clubContantInfoTV;

    /**
     * Read from the "key-id" argument; used by the detail, activity, role, member and president
     * requests and by the edit jumps.
     */
    private String clubId;
    /**
     * Read from the "key-string" argument; used only by the photo list request and the photo
     * screen jump.
     */
    private String channelId;

    /**
     * Last non-null detail received; the greeting edit click requires it so it can pass the
     * current sponsor, alipay and contact values.
     */
    private ClubDetailBean clubDetailBean;

    private ClubInfoPresenter mPresenter;

    private LinearLayout clubActivityLayout;
    private LinearLayout clubPhotosLayout;

    private ImageView clubPhotoEditIV;
    private ImageView clubGreetingEditIV;
    private ImageView clubInfoEditIV;

    /**
     * Starts at 0 and is only replaced by the role request, which runs only when logged in; both
     * edit-button helpers compare it against IBeanTypes.ROLE_NONE.
     */
    private int userRole = 0;

    private CstDialog mClubFeeDialog;

    /**
     * Whether the last photo reply left any posts in the list; lets setPhotosEditButton keep the
     * strip visible for users without a role.
     */
    private boolean hasPhotos = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onClubInfoChange receives events for
        // the fragment's whole life, including while another screen is in front.
        EventBus.getDefault().register(this);

        // Created before initSuccessView runs, since that method immediately calls getClubDetail
        // on it.
        mPresenter = new ClubInfoPresenter(this);
        // Without arguments both ids stay null and every request is still sent with them.
        if (bundle != null) {
            clubId = bundle.getString("key-id");
            channelId = bundle.getString("key-string");
        }
    }

    /**
     * Set by onClubInfoChange; makes the next onResume reload the page once.
     */
    private boolean isResumeRefresh = false;

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared after reloading so later resumes without a new event do not trigger
        // more requests.
        if (isResumeRefresh) {
            onReloadData();
            isResumeRefresh = false;
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_club_info;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        presidentLogoIV = (ImageView) findViewById(R.id.iv_president_logo);

        memberLayout = (LinearLayout) findViewById(R.id.layout_member);
        clubMemberContainerLayout = (LinearLayout) findViewById(R.id.layout_person_container);
        mtv_presidentname = (TextView) findViewById(R.id.tv_presidentname);
        avatarIV1 = (ImageView) findViewById(R.id.iv_member_1);
        avatarIV2 = (ImageView) findViewById(R.id.iv_member_2);
        avatarIV3 = (ImageView) findViewById(R.id.iv_member_3);
        avatarIV4 = (ImageView) findViewById(R.id.iv_member_4);
        avatarIV5 = (ImageView) findViewById(R.id.iv_member_5);
        clubDescTV = (TextView) findViewById(R.id.tv_club_desc);
        clubActivityLayout = (LinearLayout) findViewById(R.id.layout_new_activity);
        clubActivityRV = (RecyclerView) findViewById(R.id.rv_new_activity);
        clubPhotosLayout = (LinearLayout) findViewById(R.id.layout_club_photos);
        clubPhotosRV = (RecyclerView) findViewById(R.id.rv_club_photos);

        clubGreetingsLayout = (LinearLayout) findViewById(R.id.layout_club_greetings);
        clubGreetingTV = (TextView) findViewById(R.id.tv_pay_info);

        clubPhotoEditIV = (ImageView) findViewById(R.id.tv_photo_edit);
        clubGreetingEditIV = (ImageView) findViewById(R.id.tv_greeting_edit);
        clubInfoEditIV = (ImageView) findViewById(R.id.tv_info_edit);

        clubAlipayInfoTV = (TextView) findViewById(R.id.tv_alipay_info);
        clubContantInfoTV = (TextView) findViewById(R.id.tv_constant_info);

        // Vertical list that shows the single newest activity.
        clubActivityRV.setLayoutManager(new LinearLayoutManager(mActivity));
        clubActivityRV.addItemDecoration(new RecyclerLinearDivider(getActivity(),
                LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.app_main_white)));
        mClubActivityAdapter = new ActivityAdapter(this, activityList, false);
        clubActivityRV.setAdapter(mClubActivityAdapter);

        //照片墙
        clubPhotosRV.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL
                , false));
        // Horizontal photo strip separated by 1-pixel white dividers.
        clubPhotosRV.addItemDecoration(new RecyclerLinearDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.app_main_white)));
        photosListAdapter = new ClubPhotosLargeListAdapter(mActivity, photoPostInfoBeanList);
        clubPhotosRV.setAdapter(photosListAdapter);

        // Taps on the member area go to the host through onMemberOnClickListener; with no listener
        // set, the tap is ignored.
        memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMemberOnClickListener != null) {
                    onMemberOnClickListener.onMemberClick();
                }
            }
        });

        presidentLogoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only id, name and entity name into a UserBean3, which is all the jump
                // receives.
                if (presidentBean != null && !TextUtils.isEmpty(presidentBean.getUserId())) {
                    UserBean3 userBean3 = new UserBean3();
                    userBean3.setUserId(presidentBean.getUserId());
                    userBean3.setName(presidentBean.getName());
                    userBean3.setEntityName(presidentBean.getEntityName());
                    JumpUtils.toOtherUserCenterActivity111(mActivity, userBean3);
                }
            }
        });

        photosListAdapter.setOnItemClickListener(new OnItemClickListener<PostInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, PostInfoBean o, int position) {
                // Builds the viewer list from the first image of each post and skips posts with no
                // images, so the list can be shorter than the strip. Example: three posts where
                // the second has no images gives two URLs, and tapping position 2 opens index 0
                // because of the bounds check below.
                if (photoPostInfoBeanList != null && !photoPostInfoBeanList.isEmpty()) {
                    List<String> list = new ArrayList<>();
                    for (PostInfoBean bean : photoPostInfoBeanList) {
                        if (bean.getImages() != null && !bean.getImages().isEmpty()) {
                            list.add(bean.getImages().get(0));
                        }
                    }
                    // Falls back to the first image whenever the tapped position is outside the
                    // built list.
                    int index = position < list.size() ? position : 0;
                    JumpUtils.toSimplePhotosActivity(mActivity, index, list);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, PostInfoBean o, int position) {
                return false;
            }
        });

        // Opens the activity detail by id; null items are ignored.
        mClubActivityAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ActivityInfoBean>() {
            @Override
            public void onClick(int position, ActivityInfoBean activityInfoBean) {
                if (activityInfoBean != null) {
                    JumpUtils.toActivDetailFragment(mActivity, activityInfoBean.getActivityId());
                }
            }
        });

        // All three edit icons are handled by this fragment's onClick, which tells them apart by
        // view id.
        clubPhotoEditIV.setOnClickListener(this);
        clubGreetingEditIV.setOnClickListener(this);
        clubInfoEditIV.setOnClickListener(this);

        // Six independent requests; each callback updates only its own section, so the order of
        // replies only matters for the shared photo-edit visibility.
        mPresenter.getClubDetail(clubId);//请求社团详情
        requestCLubPhotos();//社团相册
        requestCLubActivitys();//社团活动
        requesetUserRole();//我在社团的角色
        requestClubUserList();//社团成员
        requestClubPresident();//社团会长
    }

    /**
     * Host-supplied callback for member-area taps; null until setOnMemberOnClickListener is
     * called.
     */
    private OnMemberOnClickListener onMemberOnClickListener;

    public void setOnMemberOnClickListener(OnMemberOnClickListener onMemberOnClickListener) {
        this.onMemberOnClickListener = onMemberOnClickListener;
    }

    public interface OnMemberOnClickListener {
        void onMemberClick();
    }

    //刷新
    @Override
    public void onReloadData() {

        // Repeats the same six requests as initSuccessView; each callback clears or overwrites its
        // section's data, so reloading does not duplicate entries.
        mPresenter.getClubDetail(clubId);//请求社团详情
        requestCLubPhotos();//社团相册
        requestCLubActivitys();//社团活动
        requesetUserRole();//我在社团的角色

        requestClubUserList();//社团成员
        requestClubPresident();//社团会长

    }

    @Override
    public void onClubDetailSuccess(ClubDetailBean clubDetailBean) {
        // A null detail keeps the previous bean and text but still shows the success view.
        if (clubDetailBean != null) {
            this.clubDetailBean = clubDetailBean;

            setCLubDetail(clubDetailBean);
        }
        showSuccessView();
    }

    @Override
    public void onClubDetailFailure(int error, String msg) {
        // Only the detail request controls the error view; failures of the other five requests
        // leave the page as it is.
        showErrorView();
    }

    /**
     * Empty description or sponsor gets fixed placeholder text, while the payment and contact
     * labels are always shown, with an empty value after the colon when missing.
     */
    private void setCLubDetail(ClubDetailBean clubDetailBean) {
        //描述
        if (!TextUtils.isEmpty(clubDetailBean.getDescription())) {
            NoNullUtils.setText(clubDescTV, clubDetailBean.getDescription());
        } else {
            NoNullUtils.setText(clubDescTV, "暂无简介");
        }
        //社团团费
        if (!TextUtils.isEmpty(clubDetailBean.getSponsor())) {
            NoNullUtils.setText(clubGreetingTV, clubDetailBean.getSponsor());
        } else {
            NoNullUtils.setText(clubGreetingTV, "郑重承诺：本社团所有经费均用于社团建设与相关活动经营。");
        }
        //支付宝
        NoNullUtils.setText(clubAlipayInfoTV, "官方支付宝：" + (TextUtils.isEmpty(clubDetailBean.getAlipay()) ? "" : clubDetailBean.getAlipay()));
        //联系方式
        NoNullUtils.setText(clubContantInfoTV, "联系方式：" + (TextUtils.isEmpty(clubDetailBean.getContact()) ? "" : clubDetailBean.getContact()));

    }

    @Override
    public void onClick(View v) {
        // The greeting edit jump needs both a loaded detail and a role other than ROLE_NONE; the
        // photo and info jumps have no check here and rely on their icons' visibility.
        int id = v.getId();
        if (id == R.id.tv_greeting_edit) {
            //跳转编辑社团团费信息
            if (clubDetailBean != null && userRole != IBeanTypes.ROLE_NONE) {
                JumpUtils.toClubPayInfoEditFragment(mActivity, clubId, clubDetailBean.getSponsor(), clubDetailBean.getAlipay(), clubDetailBean.getContact());
            }
        } else if (id == R.id.tv_photo_edit) {
            //跳转相册
            JumpUtils.toClubPhotosFragment(mActivity, channelId);
        } else if (id == R.id.tv_info_edit) {
            //跳转编辑社团信息（需要管理员身份）
            JumpUtils.toClubEditFragment(mActivity, clubId);
        }
    }

    /*社团相册*/
    private void requestCLubPhotos() {
        // Keyed by channelId rather than clubId.
        ClubDataSource.getCLubPhotosList(channelId,
                new RequestListner<PostInfoBean>(PostInfoBean.class) {
                    @Override
                    public boolean onSuccess(List<PostInfoBean> list) throws Exception {
                        // A null list keeps the previous posts, and hasPhotos is then computed
                        // from what remains.
                        if (list != null) {
                            photoPostInfoBeanList.clear();
                            photoPostInfoBeanList.addAll(list);
                            // The adapter is given the server list directly, while
                            // photoPostInfoBeanList holds a separate copy used by the click
                            // handler.
                            photosListAdapter.setDatas(list);
                        }
                        if (!photoPostInfoBeanList.isEmpty()) {
                            hasPhotos = true;
                        } else {
                            hasPhotos = false;
                        }
                        // Re-evaluated here because hasPhotos may have changed, and the role reply
                        // may have arrived earlier.
                        setPhotosEditButton();
                        return super.onSuccess(list);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        super.onEnd(result);
                    }
                });
    }

    /*社团活动*/
    private void requestCLubActivitys() {
        // Only the first activity of the reply is ever shown.
        ClubDataSource.getCLubAcitityListJustOne(clubId, new RequestListner<ActivityInfoBeanData>(ActivityInfoBeanData.class) {
            @Override
            public boolean onSuccess(ActivityInfoBeanData activityInfoBeanData) throws Exception {
                if (activityInfoBeanData != null && activityInfoBeanData.getList() != null) {
                    List<ActivityInfoBean> temlist = activityInfoBeanData.getList();
                    // An empty list or a null first entry leaves the previous activity in place.
                    if (!temlist.isEmpty() && temlist.get(0) != null) {
                        activityList.clear();
                        activityList.add(temlist.get(0));
                        mClubActivityAdapter.setList(activityList);
                    }
                    // Visibility follows the retained list; a reply with null data or a null list
                    // leaves the section's visibility unchanged.
                    if (!activityList.isEmpty()) {
                        NoNullUtils.setVisible(clubActivityLayout, true);
                    } else {
                        NoNullUtils.setVisible(clubActivityLayout, false);
                    }
                }
                return super.onSuccess(activityInfoBeanData);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
            }
        });
    }

    /*我在社团的角色*/
    private void requesetUserRole() {
        // Logged-out users never get a role reply, so userRole stays 0 and the edit icons are set
        // only through the photo callback and the layout defaults.
        if (Constant.isLogin) {
            ClubDataSource.getClubUserRole(clubId, new RequestListner<ClubUserRoleBean>(ClubUserRoleBean.class) {
                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                }

                @Override
                public boolean onSuccess(ClubUserRoleBean clubUserRoleBean) throws Exception {
                    if (clubUserRoleBean != null) {
                        userRole = clubUserRoleBean.getRole();

                        // Both helpers run after the role changes, because the greeting, info and
                        // photo icons all depend on it.
                        setGreetingEditButton();
                        setPhotosEditButton();

                    }

                    return super.onSuccess(clubUserRoleBean);
                }
            });
        }
    }

    /*社团会长*/
    private void requestClubPresident() {

        ClubDataSource.getClubPresident(clubId, new RequestListner<FUserBean>(FUserBean.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
            }

            @Override
            public boolean onSuccess(FUserBean fUserBean) throws Exception {
                if (fUserBean != null) {
                    presidentBean = fUserBean;

                    if (presidentBean != null) {

                        NoNullUtils.setText(mtv_presidentname, presidentBean.getName());

                        // The user id is passed along with the avatar URL to
                        // LoadImgUtils.loadAvatar.
                        LoadImgUtils.loadAvatar(presidentLogoIV, presidentBean.getAvatar(), presidentBean.getUserId());
                    }
                }

                return super.onSuccess(fUserBean);
            }
        });

    }

    /*社团成员*/
    private void requestClubUserList() {
        // Nothing is changed when the reply or its list is empty, so the container keeps its
        // layout visibility.
        ClubDataSource.getClubUserList(clubId, new RequestListner<FUserBean2>(FUserBean2.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
            }

            @Override
            public boolean onSuccess(FUserBean2 fUserBean2) throws Exception {
                if (fUserBean2 != null) {
                    if (fUserBean2.getList() != null && !fUserBean2.getList().isEmpty()) {
                        List<FUserBean> temlist = fUserBean2.getList();
                        NoNullUtils.setVisible(clubMemberContainerLayout, true);
                        FUserBean person = null;
                        // Fills slots in list order and stops at the end of the list. Example:
                        // with two members, avatars 1 and 2 are loaded and shown, the loop breaks
                        // at i = 2, and the remaining slots keep their previous state.
                        for (int i = 0; i < 4; i++) {
                            if (i < temlist.size()) {
                                person = temlist.get(i);
                            } else {
                                break;
                            }
                            // A null entry leaves its slot untouched, but the loop still moves on
                            // to the next index.
                            if (person != null) {
                                switch (i) {
                                    case 0:
                                        LoadImgUtils.loadAvatar(avatarIV1, person.getAvatar(), person.getUserId());
                                        NoNullUtils.setVisible(avatarIV1, true);
                                        break;
                                    case 1:
                                        LoadImgUtils.loadAvatar(avatarIV2, person.getAvatar(), person.getUserId());
                                        NoNullUtils.setVisible(avatarIV2, true);
                                        break;
                                    case 2:
                                        LoadImgUtils.loadAvatar(avatarIV3, person.getAvatar(), person.getUserId());
                                        NoNullUtils.setVisible(avatarIV3, true);
                                        break;
                                    case 3:
                                        LoadImgUtils.loadAvatar(avatarIV4, person.getAvatar(), person.getUserId());
                                        NoNullUtils.setVisible(avatarIV4, true);
                                        break;
                                    case 4:
                                        LoadImgUtils.loadAvatar(avatarIV5, person.getAvatar(), person.getUserId());
                                        NoNullUtils.setVisible(avatarIV5, true);
                                        break;
                                }
                            }
                        }
                    }
                }

                return super.onSuccess(fUserBean2);
            }
        });
    }

    //申请加入社团
    @Override
    public void onApplyJoinClubSuccess() {
    }

    //申请加入社团
    @Override
    public void onApplyJoinClubFailure(int code, String message) {
    }

    //社团状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClubInfoChange(ClubInfoChangeEvent event) {
        // Only marks the page stale; reloading in onResume avoids network calls and view updates
        // while the fragment is not in front.
        isResumeRefresh = true;
    }

    private void setGreetingEditButton() {
        // Greeting and info edit icons share one rule: shown for any role other than ROLE_NONE,
        // hidden otherwise.
        if (userRole != IBeanTypes.ROLE_NONE) {
            setVisible(clubGreetingEditIV, true);
            setVisible(clubInfoEditIV, true);
        } else {
            setVisible(clubGreetingEditIV, false);
            setVisible(clubInfoEditIV, false);
        }
    }

    private void setPhotosEditButton() {
        // With a role, both the strip and its edit icon are shown, even with no photos, so photos
        // can be added. Without a role, the icon is hidden and the strip is shown only when
        // hasPhotos is true.
        if (userRole != IBeanTypes.ROLE_NONE) {
            setVisible(clubPhotosLayout, true);
            setVisible(clubPhotoEditIV, true);
        } else {
            setVisible(clubPhotoEditIV, false);
            if (hasPhotos) {
                setVisible(clubPhotosLayout, true);
            } else {
                setVisible(clubPhotosLayout, false);
            }
        }
    }


    @Override
    protected String getPageName() {
        // Page name used by the base fragment, taken from ClubEventStatistics.
        return ClubEventStatistics.ClubInfoFragment;
    }

    @Override
    protected boolean needToolBar() {
        // No toolbar for this page, so initToolBar is left empty.
        return false;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to pair with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
