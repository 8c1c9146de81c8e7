/*
 * Pairs the job detail view and its presenter: the presenter requests the job and the user's
 * identity, and the view receives both.
 */
package cn.com.jalmevan.ayc.newVersion.student.Detail;

import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class AycDetailContract {
    interface IView extends IBaseView {

        void showJobInfoBean(JobInfoBean jobInfoBean);

        void setIdentity(int parseInt);
    }

    interface IPresenter {

        void getJobInfoBean(String job_id);

        void getIdentity();
    }
}
