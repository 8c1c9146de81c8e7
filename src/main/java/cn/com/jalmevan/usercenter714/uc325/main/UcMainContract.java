/*
 * Defines the view and presenter contract for a user's main page. The presenter refreshes data for
 * a user id and toggles the follow state. The view receives the profile, tags and star info, plus
 * one of three follow states. Both sides also extend the support contract, so liking is handled by
 * the same pair.
 */
package cn.com.jalmevan.usercenter714.uc325.main;

import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.rx.IBaseRxView;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter714.uc325.main.model.UserMainStarInfo;
import cn.com.jalmevan.usercenter714.userInfo.mode.TagTranceBean;

public class UcMainContract {


    public interface IPresenter extends ISupportConstract.IPresenter {
        void refreshData(String userId);

        /**
         * 关注操作
         */
        void followChange();
    }

    public interface IView extends IBaseRxView, ISupportConstract.IView {


        /**
         * 展示用户信息
         */
        void showUserProfile(UserProfileBean profileBean);

        /**
         * 展示用户标签
         */
        void showUserTags(TagTranceBean tags);

        /**
         * 已关注
         */
        void followed();

        /**
         * 未关注
         */
        void unFollow();

        //互相关注
        void followEach();

        /**
         * 刷新完成
         */
        void overRefresh();


        /**
         * 展示用户明星相关信息
         */
        void showStarInfo(UserMainStarInfo starInfo);


    }
}
