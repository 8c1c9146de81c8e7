/*
 * Fetches the jobs of one company for the publish-jobs view in a single request and maps the
 * outcome onto the view. An empty or null list is delivered as null, and success shows the content
 * view. A failure shows either the no-data view or the general error view, depending on its error
 * code.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import cn.com.jalmevan.ayc.newVersion.model.company.main.ComMainDS;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class AycBlogCompanyPublishPresenter implements AycBlogCompanyPublishContract.IPresenter {
    private AycBlogCompanyPublishContract.IView iView;
    private String tag;

    public AycBlogCompanyPublishPresenter(AycBlogCompanyPublishContract.IView iView, String tag) {
        this.iView = iView;
        this.tag = tag;
    }


    @Override
    public void getPublishJob(String companyId) {
        // Uses the same ComMainDS job request and the same 0 argument as the company home
        // presenter.
        ComMainDS.getNewAycCompanyJobList(companyId, 0, new RequestListner<JobInfoBean>(tag, JobInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    iView.showSuccessView();
                } else {
                    // -10005: no data
                    if (e.getErrorCode() == -10005) {
                        iView.showNoDataView();
                    } else {
                        iView.showOtherErrorView(e);
                    }
                }
            }

            @Override
            public boolean onSuccess(List<JobInfoBean> JobInfoBean) throws Exception {
                // Null and empty both reach the view as null, so the adapter receives null rather
                // than an empty list.
                if (JobInfoBean == null || JobInfoBean.isEmpty()) {
                    iView.fillPublishJob(null);
                } else {
                    iView.fillPublishJob(JobInfoBean);

                }
                return super.onSuccess(JobInfoBean);


            }

        });
    }
}
