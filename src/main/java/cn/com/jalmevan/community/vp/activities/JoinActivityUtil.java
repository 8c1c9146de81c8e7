/*
 * Static helpers that join or quit an activity over the network and, on success, patch the given
 * ActivityInfoBean in place instead of reloading it. Both bind a BaseDialogRequestLisenter to the
 * caller's view and toast the server message whether or not the request succeeds. They report the
 * patched bean with its list position through OnJoinSuccessLisentner. Only joining checks the
 * login state.
 */
package cn.com.jalmevan.community.vp.activities;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class JoinActivityUtil {
    public static void joinActivity(final ActivityInfoBean activityInfoBean, final int position, IBaseView baseView , final OnJoinSuccessLisentner onJoinSuccessLisentner) {
        // Checked before the null check, so a logged-out user is sent to login even when the bean
        // is null.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(baseView.getBaseActivity());
            return;
        }
        if(activityInfoBean == null){
            return;
        }
        PostsDataSource.joinActiv(activityInfoBean.getActivityId(), new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public void onEnd(ResultMessage result) {
                // The base listener handles the end of the request first; the local updates
                // follow.
                super.onEnd(result);
                if (result.isSuccess()) {
                    // Local count only, e.g. 10 becomes 11.
                    activityInfoBean.setJoinNumber(activityInfoBean.getJoinNumber()+1);
                    List<UserBean3> participants = activityInfoBean.getParticipants();
                    // A missing participant list is created here and stored back on the bean
                    // below.
                    if(participants == null){
                        participants = new ArrayList<>();
                    }
                    participants.add(UserInfoSettingUtils.getUserBean3());
                    activityInfoBean.setCstCommentInfoBean(null);
                    activityInfoBean.setParticipants(participants);
                    if(onJoinSuccessLisentner!=null){
                        // The position is passed through unchanged so the caller can refresh that
                        // row.
                        onJoinSuccessLisentner.onJoinSuccess(position ,activityInfoBean);
                    }
                }
                AlyToast.show(result.getMessage());
            }
        });
    }


    public static void quitActivity(final ActivityInfoBean activityInfoBean, final int position, IBaseView baseView , final OnJoinSuccessLisentner onJoinSuccessLisentner) {
        if(activityInfoBean == null){
            return;
        }
        PostsDataSource.getQuitActivity(activityInfoBean.getActivityId(), new BaseDialogRequestLisenter<String>(baseView, String.class) {
            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (result.isSuccess()) {
                    // Decremented even when there is no participant list, e.g. 11 becomes 10.
                    activityInfoBean.setJoinNumber(activityInfoBean.getJoinNumber() - 1);
                    List<UserBean3> participants = activityInfoBean.getParticipants();
                    if (participants != null) {
                        UserBean3 userBean3 = new UserBean3();
                        userBean3.setUserId(Constant.userId);
                        // List.remove compares with equals, so the current user leaves the list
                        // only if UserBean3.equals matches on userId alone.
                        participants.remove(userBean3);
                        activityInfoBean.setParticipants(participants);
                    }
                    if (onJoinSuccessLisentner != null) {
                        onJoinSuccessLisentner.onJoinSuccess(position, activityInfoBean);
                    }
                }
                AlyToast.show(result.getMessage());
            }
        });
    }

    /**
     * One callback serves both joining and quitting.
     */
    public interface OnJoinSuccessLisentner{
        public void onJoinSuccess(int position,ActivityInfoBean activityInfoBean);
    }
}
