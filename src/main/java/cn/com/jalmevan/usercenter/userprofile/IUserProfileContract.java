/*
 * Declares both sides of the user profile screen's view–presenter split. IView lists what the
 * screen can display or report, such as counts, avatars, visitor lists, dialogs and toasts.
 * IPresenter lists the user actions and queries the screen hands over. Neither side holds state;
 * the contract only fixes method shapes, such as the shared url, imgUrl and complete arguments on
 * the avatar upload and update methods.
 */
package cn.com.jalmevan.usercenter.userprofile;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public interface IUserProfileContract {
    interface IView {

        void loadBigAvatar(String id, String avatar);
        void loadAvatar(String id, String avatar);
        void setOrbitNum(int totalNum);
        /**
         * The only count taken as a long; the other counts use int.
         */
        void setTotalVisitorsNum(long totalNum);
        void isRed();
        void isStar();
        void setAlbumsNum(int num);
        void setDiaryNum(int num);
        void setTopicNum(int num);
        void setFollowNum(int num);
        void setFansNum(int num);
        void setTalkNum(int num);
        void setHistoryVistors(List<UserBean3> list);
        void isCertified(boolean isVip);
        void setUserName(String userName);
        void setSchoolName(String schoolName);
        void setGender(Integer gender);
        void showPostLayout();
        void hiddenPostLayout();
        void showChangeAvatarDialog(boolean needFirst);
        void showFansGroup(boolean needShow);
        void isShowMoreVisitor(boolean isShow);
        String getNoSchoolName();
        void showMoreDialog();
        void dismissWaitDialog();
        void showWarnningToast(String s);
        String getRequestTag();
        void setRecentVisitorsNum(int num);
        /**
         * Takes the same three arguments as the presenter's onClickUpLoadAvatar and
         * onClickUpLoadBg.
         */
        void onUpdateAvatar(String url, String imgUrl, boolean complete);
        void onLoadSucess(UserProfileBean user);
        void onLoadFailure(String message);
        void setTalk(PostInfoBean talk);
        void setPostContent(String s);
        boolean isFromOther();
        void showToast(String s);
        void showWaitDialog(String message);
        void onReleaseSuccess(PostInfoBean m);
        void onReleaseFailure(String message);
    }

    interface IPresenter {
        void onClickDiary();
        void onClickAlbums();
        void onClickTalk();
        void onClickFollow();
        void onClickUserName();
        void onClickSchool(boolean toSchool);
        void onClickMore();
        void onClickOrbit();
        void onClickFans();
        void onClickCode();
        void onClickFansGroup();
        void onClickTrack();
        /**
         * Background and avatar uploads share one signature; complete is passed through unchanged
         * as a flag.
         */
        void onClickUpLoadBg(String url, String imgUrl, boolean complete);
        void onClickUpLoadAvatar(String url, String imgUrl, boolean complete);
        void onClickJump2Remark(String title, String requestSting, String content);
        void onClickCancel();
        int getVisitorDefaultNum();
        void onVibrate(int duration);
        void onClickReleaseTalk();
        void onClickTopLeft();
        void onClickTopRight();
        void onClickAvatar(String userId);
        void onClickOrbitBtn();
        void onClickPost(String id);
    }

}
