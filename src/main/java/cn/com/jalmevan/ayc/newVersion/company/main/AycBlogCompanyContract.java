/*
 * Declares the MVP contract for a company's main screen. The presenter fetches company info, job
 * lists, and searched or suggested blog lists. The view receives each list with a flag for whether
 * another page exists, plus a call when refreshing is done.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class AycBlogCompanyContract {
    public interface IView extends IBaseView {
        void fillCompanyInfo(CompanyInfoBean companyInfoBean);
        void fillJobList(List<JobInfoBean> jobInfoBeanList, boolean isHasNextPage);
        void fillSearchBlog(List<BlogInfoBean> jobInfoBeanList, boolean isHasNextPage);
        void fillSuggestBlog(List<BlogInfoBean> jobInfoBeanList, boolean isHasNextPage);
        void refreshFinish();
    }
    public interface IPresenter {
        void getCompanyInfo();
        void getJobList(String str, boolean isHasNextPage);
        void getSearchBlog(boolean isHasNextPage);
        void getSuggestBlog(String str,boolean isHasNextPage);
    }
}
