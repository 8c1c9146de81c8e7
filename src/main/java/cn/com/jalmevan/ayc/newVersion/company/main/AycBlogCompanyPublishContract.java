/*
 * Pairs the company publish-jobs view, which receives a job list to show, with a presenter that
 * loads the jobs for a company id.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class AycBlogCompanyPublishContract {
    public interface IView extends IBaseView {
        public void fillPublishJob(List<JobInfoBean> JobInfoBean);
    }

    public interface IPresenter {
        public void getPublishJob(String companyId);

    }
}
