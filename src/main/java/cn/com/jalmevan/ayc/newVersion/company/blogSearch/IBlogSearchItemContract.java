/*
 * Declares the contract between a view that shows job-like lists and a presenter that loads them
 * by category, with one pair of methods for types and one for names.
 */
package cn.com.jalmevan.ayc.newVersion.company.blogSearch;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeListBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class IBlogSearchItemContract {
    public interface IView extends IBaseView {
        void fillJobTypeData(List<JobLikeListBean.ListBean> jobSearchBeanList);
        void fillJobName(List<JobLikeListBean.ListBean> jobSearchBeanList);
    }
    public interface IPresenter {
        void loadJobType(int mCategory);
        void loadJobName(int mCategory);
    }
}
