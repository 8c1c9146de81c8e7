/*
 * Defines the contract between a screen's view and its presenter. The presenter refreshes and
 * loads a player list by page, a video list and activity info, the last using a Context. The view
 * has separate calls to show a player list and to add one, and it receives both lists of video
 * items in a single call.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.content.Context;

import cn.com.jalmevan.community.newVersion.model.FeedVideoBean;
import cn.com.jalmevan.community.newVersion.model.HottestActivityInfoBean;
import cn.com.jalmevan.community.newVersion.model.HottestPlayerBean;

import java.util.List;

public class HottestContract {

    public interface IView {

         void showPlayList(List<HottestPlayerBean> data);

         void addPlayList(List<HottestPlayerBean > data);

        void showVideo(List<FeedVideoBean> mAppBanners, List<FeedVideoBean> moreBanners);

        void showActivityInfo(HottestActivityInfoBean mActivityInfo);
    }

    public interface IPresenter {

         void refresh(int page);

         void getVideoList();

         void getPlayerList(int page);

        void getActivityInfo(Context context);
    }
}
