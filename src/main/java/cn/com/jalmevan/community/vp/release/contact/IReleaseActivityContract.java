/*
 * Declares the contracts for publishing an activity and for loading the list of activity types. A
 * presenter validates and submits the activity, then reports back through IView. Type-list results
 * go to IActivityTypeView, which, unlike IView, does not extend IBaseView.
 */
package cn.com.jalmevan.community.vp.release.contact;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityTypeInfoBean;
import cn.com.jalmevan.community.model.activities.RequestAddBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IReleaseActivityContract {
    interface IView extends IBaseView{
        void onReleaseActivitySuccess(String activityId, ActivityInfoBean activity);

        void onReleaseActivityFailure(String msg);
    }

    interface IActivityTypeView{

        void onActivityTypeSuccess(List<ActivityTypeInfoBean> list);

        void onActivityTypeFailure(String msg);
    }

    interface IPresenter{
        /**
         * ReleaseActivityPresenter stores TYPE_FORPEOPLR as the activity level and passes
         * requestAddBean through unchanged.
         */
        void releaseActivity(int type, String channelId, String content, List<String> imgages, int activityType, long startTime, long endTime, String personCount, String address, String lat, String lng, String title, final RequestAddBean requestAddBean, final int TYPE_FORPEOPLR);

        void getActivityTypeList();
    }
}
