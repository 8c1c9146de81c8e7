/*
 * Contract for quitting an activity by id. BaseCommentFragment implements the view and shows a
 * toast in quitSuccess.
 */
package cn.com.jalmevan.community.vp.activities;

import cn.com.jalmevan.mvp.IBaseView;

public interface IActivityConstract {
    interface IView extends IBaseView {
        void quitSuccess();

    }

    public interface IPresenter {
        public void quitActivity(String activityId);
    }
}
