/*
 * Drives a user profile screen. The constructor first renders whatever the passed UserBean3
 * already holds, then asks UserCenterDs for the full profile and renders again through the same
 * onSucess path. That path also sets the counts, visitor flag and fan-channel id that the click
 * handlers read later. Most click handlers forward to JumpUtils with the profile's userId. Avatar
 * and background uploads resend the whole stored profile with one image field changed, then update
 * local caches. For text posts the class acts as the view of a ReleasePostPresenter, so only the
 * release-result callbacks do work and the other view callbacks are empty.
 */
package cn.com.jalmevan.usercenter.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.release.contact.IReleasePostContract;
import cn.com.jalmevan.community.vp.release.contact.ReleasePostPresenter;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.widget.QRCode.FriendUserQRCodeDialog;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.profile.PersonalityInfoBean;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

import java.util.List;

public class UserProfilePresenter implements IUserProfileContract.IPresenter, IReleasePostContract.IView {
    private IUserProfileContract.IView view;
    private Activity activity;
    /**
     * Id of the profile being shown. It is set in the constructor and replaced after each
     * successful refresh, and almost every navigation handler passes it on.
     */
    private String userId;
    //关注粉丝数量
    private int fansNum, followNum;
    /**
     * Replaced by the server's user after a successful refresh; kept as before when the response
     * has no user.
     */
    private UserBean3 user;

    /**
     * Set only when a loaded profile carries personality info and never cleared, so a later load
     * without it keeps the earlier id for onClickFansGroup.
     */
    private String channelId;

    /**
     * Read only through getVisitorDefaultNum.
     */
    private final int visitorDefaultNum = 4;
    //判断是否可以点击游客按钮
    private boolean isCanClickVistor;
    //发动态
    private ReleasePostPresenter postPresenter;

    /**
     * Created on the first post and reused for later ones; the release callbacks cancel it.
     */
    private CstWaitDialog dialog;
    /**
     * Computed once in the constructor and not recomputed on refresh; it gates the username,
     * school and avatar actions.
     */
    private boolean isSelf;
    /**
     * Passed to the orbit screen; refreshed together with userId.
     */
    private int relation;
    /**
     * Non-null only while a code dialog is open, because its dismiss listener clears it.
     */
    private FriendUserQRCodeDialog mQRDialog;

    public UserProfilePresenter(Activity activity, UserBean3 user, IUserProfileContract.IView view) {
        this.view = view;
        this.activity = activity;
        this.user = user;
        // Returning here leaves userId null and skips both the first render and the network
        // refresh.
        if (view == null || user == null) {
            return;
        }
        this.userId = user.getUserId();
        this.relation = user.getRelation();
        // True only when a user is logged in and the global id equals this profile's id.
        this.isSelf = (Constant.userId != null && Constant.userId.equals(userId));
        if (Constant.userId != null && Constant.userId.equals(userId)) {
            view.showPostLayout();
        } else {
            view.hiddenPostLayout();
        }
        // Renders the partial data at once, wrapped as a UserProfileBean, so the screen is filled
        // before the network call returns.
        onSucess(getUserProfileBeanByUserBean3(user));
        onRefresh();
    }

    public void onRefresh() {
        UserCenterDs.onLoadUserCenterInfo(userId, new RequestListner<UserProfileBean>(view.getRequestTag(), UserProfileBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Failure is reported only for a non-null, unsuccessful result; a null
                // ResultMessage reaches super.onEnd silently.
                if (e != null && !e.isSuccess()) {
                    view.onLoadFailure(e.getMessage());
                }
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(UserProfileBean data) throws Exception {
                if (view != null) {
                    // The view gets the raw response first, then onSucess fills the individual
                    // widgets and fields.
                    view.onLoadSucess(data);
                }
                onSucess(data);
                if (data != null) {
                    // Later handlers then use the server's values; if data or its user is null,
                    // the previous user, userId and relation stay.
                    user = data.getUser();
                    if (user != null) {
                        userId = user.getUserId();
                        relation = user.getRelation();
                    }
                }
                return super.onSuccess(data);
            }
        });
    }

    private void onSucess(UserProfileBean data) {
        // With no view or no data nothing is rendered and no field or cache is touched.
        if (this.view == null || data == null) {
            return;
        }
        UserBean3 user = data.getUser();
        if (user != null) {
            view.loadAvatar(user.getAvatar(), user.getUserId());
            // Only the logged-in user's own profile writes the global background URL, which the
            // avatar upload later resends so the background survives.
            if (!TextUtils.isEmpty(user.getUserId()) && user.getUserId().equals(Constant.userId)) {
                Constant.SELF_BG_URL = data.getBgUrl();
            }
            view.loadBigAvatar(data.getBgUrl(), user.getUserId());

            view.setUserName(user.getName());

            String schoolName = user.getEntityName();
            // An empty entity name falls back to the view's placeholder text.
            if (TextUtils.isEmpty(schoolName)) {
                schoolName = view.getNoSchoolName();
            }
            view.setSchoolName(schoolName);

            view.isCertified(user.isCertified());
            // The star and red flags are only ever switched on here, so a refresh cannot turn them
            // off.
            if (user.isStar()) {
                view.isStar();
            }
            if (user.isRed()) {
                view.isRed();
            }
        }
        //关注数量
        this.followNum = data.getFollowCt();
        view.setFollowNum(followNum);

        view.setTalkNum(data.getTalkCt());

        //粉丝数量
        fansNum = data.getFollowbyCt();
        view.setFansNum(fansNum);

        //个人数量
        view.setDiaryNum(data.getPostCt());
        view.setAlbumsNum(data.getAlbumCt());
        view.setTopicNum(data.getFeedCt());
        view.setOrbitNum(data.getBlogPer());

        view.setTalk(data.getTalk());

        List<UserBean3> vistors = data.getVisitors();
        view.setHistoryVistors(vistors);
        // The more-visitors control needs at least four visitors, for example three visitors gives
        // false and four gives true.
        view.isShowMoreVisitor(vistors != null && vistors.size() >= 4);
        view.setRecentVisitorsNum(data.getVisitorCt());
        view.setTotalVisitorsNum(data.getVisitorTotalCt());
        view.setGender(data.getGenderResId());
        PersonalityInfoBean infoBean = data.getPersonality();
        if (infoBean != null) {
            channelId = infoBean.getChannelId();
            view.showFansGroup(true);
        } else {
            view.showFansGroup(false);
        }
        // A null or empty visitor list blocks onClickMore until a later load brings visitors.
        if (vistors != null && !vistors.isEmpty()) {
            this.isCanClickVistor = true;
        } else {
            this.isCanClickVistor = false;
        }

        // When logged in, caches the user taken from this data, which may be null if the response
        // had none.
        if (Constant.isLogin) {
            BaseUserBeanManager.getInstance().setCacheUser(user);
        }

    }

    @Override
    public void onClickPost(String content) {
        // Blank content only triggers the warning toast; nothing is sent.
        if (NoNullUtils.isEmpty(content) && null != view) {
            view.showWarnningToast("发表内容不能为空~");
            return;
        }
        if (null == postPresenter) {
            // The release presenter reports back to this object through onReleaseSuccess and
            // onReleaseFailure.
            postPresenter = new ReleasePostPresenter(this);
        }
        if (null == dialog) {
            dialog = new CstWaitDialog(activity);
        }
        // The dialog stays up until a release callback calls delayCancel.
        dialog.show("正在发表...", true, null);
        postPresenter.releaseTalk(content);
        SoftInputUtils.closedSoftInput(activity);
    }

    @Override
    public void onClickUpLoadAvatar(final String imgUrl, final String localPath, final boolean isControlWaitDialog) {
        // Both stored beans must exist, else the call does nothing; the request is also sent only
        // for a non-empty URL and a present view.
        UserBean userBean = UserInfoSettingUtils.getUserBean();
        final UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
        if (userBean == null || userBean3 == null) {
            return;
        }

        if (!TextUtils.isEmpty(imgUrl) && view != null) {
            final UserBean finalUserBean = userBean;
            // Every stored profile field is resent as it is, with imgUrl as the avatar and the
            // global SELF_BG_URL as the background.
            UserCenterDs.onUpdateUserProfile(userBean.getNickname(), userBean.getName(),
                    userBean.getGender(), userBean.getBirthday(), userBean.getProvince(),
                    Constant.SELF_BG_URL, userBean.getCity(), imgUrl, userBean.getDormitory(), userBean.getCollege(),
                    userBean.getProfession(), userBean.getAdmissionTime(), new RequestListner<String>(view.getRequestTag(), String.class) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The caller decides through isControlWaitDialog whether this request
                            // shows the dialog, but onEnd dismisses it in either case.
                            if (view != null && isControlWaitDialog) {
                                view.showWaitDialog("正在更换头像...");
                            }
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            if (view != null) {
                                view.dismissWaitDialog();
                                // On success the new URL is written into both stored beans before
                                // they are saved back.
                                if (e != null && e.isSuccess()) {
                                    view.showToast("头像更换成功");
                                    finalUserBean.setAvatar(imgUrl);
                                    userBean3.setAvatar(imgUrl);
                                    UserInfoSettingUtils.setUserBean(finalUserBean, 6);
                                    UserInfoSettingUtils.setUserBean3(userBean3);
                                } else if (e != null) {
                                    view.showWarnningToast(e.getMessage());
                                }
                            }
                            super.onEnd(e);
                        }

                        @Override
                        public boolean onSuccess(String data) throws Exception {
                            //更新缓存数据库的头像
                            UserInfoSettingUtils.updateAvatar(imgUrl);

                            if (view != null) {
                                // The view reloads from the local file path rather than the
                                // uploaded URL, so the new image shows without downloading it.
                                view.loadAvatar(localPath, null);
                            }
                            return super.onSuccess(data);
                        }
                    });
        }
    }

    @Override
    public void onClickCancel() {
        if (view != null) {
            view.setPostContent("");
        }
    }

    @Override
    public void onClickUserName() {
        if (isSelf) {
            // Only the owner can reach the edit screen; on other profiles the tap does nothing.
            JumpUtils.toModifyUserInfoFragment(activity);
        }
    }

    @Override
    public void onClickSchool(boolean isSchoolNull) {
        if (isSelf) {
            // A profile with no school opens the guide screen, otherwise the school list.
            if (isSchoolNull) {
                JumpUtils.toFriendGuideActivity(activity);
            } else {
                JumpUtils.toUcSchoolListActivity(activity);
            }
        }

    }

    @Override
    public void onClickTopLeft() {
        if (view == null) {
            return;
        }
        // Opened from another screen, this goes back; otherwise it opens settings.
        if (view.isFromOther() && activity != null) {
            activity.onBackPressed();
        } else {
            JumpUtils.toSettingActivity(activity);
        }
    }

    @Override
    public void onClickTopRight() {
        if (view != null) {
            view.showMoreDialog();
        }
    }

    @Override
    public void onClickTalk() {
        JumpUtils.toTalkListActivity(activity, userId);
    }

    @Override
    public void onClickReleaseTalk() {
        JumpUtils.toReleaseTalkActivity(activity);
    }

    @Override
    public void onClickCode() {
        createQRDialog();
    }


    private void createQRDialog() {
        if (activity == null || view == null) {
            return;
        }
        // The code dialog is built for the logged-in user's id, not for the profile's userId.
        mQRDialog = new FriendUserQRCodeDialog(activity, view.getRequestTag(), Constant.userId);
        mQRDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference on dismiss means each tap builds a new dialog.
                mQRDialog = null;
            }
        });
        mQRDialog.show();
    }

    @Override
    public void onVibrate(int milliseconds) {

        // A missing activity or a non-positive duration skips the vibration.
        if (activity == null || milliseconds <= 0) {
            return;
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);

    }

    @Override
    public void onClickUpLoadBg(final String imgUrl, final String localPath, final boolean isControlWaitDialog) {
        final UserBean userBean = UserInfoSettingUtils.getUserBean();
        if (userBean == null) {
            return;
        }

        // Mirrors the avatar upload, but here imgUrl goes in as the background and the stored
        // avatar is resent unchanged.
        UserCenterDs.onUpdateUserProfile(userBean.getNickname(), userBean.getName(),
                userBean.getGender(), userBean.getBirthday(), userBean.getProvince(),
                imgUrl, userBean.getCity(), userBean.getAvatar(), userBean.getDormitory(), userBean.getCollege(),
                userBean.getProfession(), userBean.getAdmissionTime(), new RequestListner<String>(view.getRequestTag(), String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (view != null && isControlWaitDialog) {
                            view.showWaitDialog("正在更换背景...");
                        }
                    }

                    @Override
                    public boolean onSuccess(String data) throws Exception {
                        if (view != null) {
                            view.showToast("背景更换成功~");
                            // Like the avatar upload, the new background is shown from the local
                            // path.
                            view.loadBigAvatar(localPath, null);
                        }
                        UserInfoSettingUtils.setUserBean(userBean, 7);
                        // Updating the global background URL keeps later avatar uploads from
                        // resending the old background.
                        Constant.SELF_BG_URL = imgUrl;
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // Here super.onEnd runs before the dialog is dismissed, the reverse of the
                        // avatar upload.
                        super.onEnd(e);
                        if (view != null) {
                            view.dismissWaitDialog();
                            if (e != null && !e.isSuccess()) {
                                view.showWarnningToast(e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onClickFans() {
        // The fan count passed along is the one from the last successful load; the follow screen
        // below works the same way.
        JumpUtils.toUserListActivity(activity, "粉丝列表", userId, true, fansNum);
    }

    @Override
    public void onClickFollow() {
        JumpUtils.toUserListActivity(activity, "关注列表", userId, false, followNum);
    }

    @Override
    public void onClickOrbitBtn() {
        JumpUtils.toLifeTrackFragment(activity);
    }

    @Override
    public void onClickAvatar(String imgUrl) {
        // The owner gets the change-avatar dialog; anyone else, or a missing view, opens the photo
        // viewer.
        if (isSelf && view != null) {
            view.showChangeAvatarDialog(false);
        } else {
            if (!TextUtils.isEmpty(imgUrl)) {
                JumpUtils.toPhotoReadActivity(activity, imgUrl);
            } else {
                // With no avatar URL, the viewer shows the default avatar derived from this
                // profile's userId.
                JumpUtils.toPhotoReadActivity(activity, LoadImgUtils.getDefaultAvatar(userId));
            }
        }
    }

    @Override
    public void onClickDiary() {
        JumpUtils.toDiaryListActivity(activity, userId);
    }

    @Override
    public void onClickAlbums() {
        JumpUtils.toAlbumListActivity(activity, userId);
    }

    @Override
    public void onClickTrack() {
        JumpUtils.toTrackActivity(activity, userId);
    }

    @Override
    public void onClickOrbit() {
        JumpUtils.toUcAycJobBlogActivity(activity, relation, userId);

    }

    @Override
    public void onClickMore() {
        // Allowed only after a load that returned at least one visitor.
        if (isCanClickVistor) {
            JumpUtils.toVisitorListActivity(activity, userId);
        }
    }

    private UserProfileBean getUserProfileBeanByUserBean3(UserBean3 userBean3) {
        // Wraps the lightweight user so the constructor can use the same rendering path as a full
        // server response.
        return new UserProfileBean(userBean3);
    }

    @Override
    public void onReleaseSuccess(String topicId, PostInfoBean postInfoBean) {
        if (view != null) {
            view.onReleaseSuccess(postInfoBean);
        }
        if (dialog != null) {
            // Cancels the post wait dialog at once, as onReleaseFailure also does.
            dialog.delayCancel(0);
        }
    }

    @Override
    public void onReleaseFailure(String mes) {
        if (view != null) {
            view.onReleaseFailure(mes);
        }
        if (dialog != null) {
            dialog.delayCancel(0);
        }
    }

    @Override
    public void showLodingView() {

    }

    @Override
    public void showWaitDialog(String msg) {

    }

    @Override
    public void delayDismissWaitDilaog(String msg) {

    }

    @Override
    public void dismissWaitDialog() {

    }

    @Override
    public void showSuccessView() {

    }

    @Override
    public void showNoDataView() {

    }

    @Override
    public void showNoNetView() {

    }

    @Override
    public void showOtherErrorView(ResultMessage result) {

    }

    @Override
    public void toast(String hint) {

    }

    @Override
    public void onClickJump2Remark(String userId, String userName, String remarkName) {
        JumpUtils.toRemarkFragment(activity, userId, userName, remarkName);
    }

    @Override
    public String getRequestTag() {
        // Gives the release presenter a null request tag.
        return null;
    }

    @Override
    public Activity getBaseActivity() {
        // Gives the release presenter no activity; this class keeps its own.
        return null;
    }

    @Override
    public boolean isHaveSuccessData() {
        return false;
    }

    @Override
    public void setHaveSuccessData(boolean have) {

    }

    @Override
    public void onClickFansGroup() {
        // Uses the channel id from the last load that had personality info; it is null if none
        // has.
        JumpUtils.toBbsVideoChannelMainFragment(activity, channelId);
    }

    @Override
    public CstWaitDialog getCstWaitDialog() {
        return null;
    }

    @Override
    public int getVisitorDefaultNum() {
        // Returns the constant four; onSucess uses its own literal four for the more-visitors
        // check.
        return visitorDefaultNum;
    }


}
