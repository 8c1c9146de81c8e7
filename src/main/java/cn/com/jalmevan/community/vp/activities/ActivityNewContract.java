/*
 * Declares the view callbacks and presenter calls for loading one activity's details and joining
 * it.
 */
package cn.com.jalmevan.community.vp.activities;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class ActivityNewContract {
    interface IView extends IBaseView{
        void ShowActivityInfo(ActivityInfoBean data);
        void joinSuccess();
    }
    interface IPresenter{
        void getActivityInfo(String unique);
        void joinActiv(String id);
    }
}
