/*
 * Loads the company home screen's data for an AycBlogCompanyContract view: suggested blogs for a
 * city, the search blog list, a company's jobs and the company info. Each comes from one async
 * ComMainDS or ComOrderDS request whose RequestListner reports back to the view. The two blog
 * lists page by a server cursor kept in suggestNextNt and searchNextNt. An init call resets the
 * cursor to an empty string, each success stores the response's next cursor, and a null cursor
 * stops further requests. Every list fill gets the list or null plus the init flag, so the view
 * can tell a first page from a further one.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import cn.com.jalmevan.ayc.newVersion.model.company.main.ComMainDS;
import cn.com.jalmevan.ayc.newVersion.model.company.order.ComOrderDS;
import cn.com.jalmevan.ayc.newVersion.model.company.search.BlogInfoBeanDataList;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class AycBlogCompanyPresenter implements AycBlogCompanyContract.IPresenter {
    private AycBlogCompanyContract.IView iView;
    /**
     * Request tag handed to every RequestListner created here, as given by the caller.
     */
    private String tag;
    /**
     * Cursor for the next suggest page: an empty string asks for the first page, and null means
     * the last page was reached.
     */
    private String suggestNextNt;
    /**
     * Follows the same cursor rule as suggestNextNt but for the search list; the two cursors
     * advance independently.
     */
    private String searchNextNt;

    public AycBlogCompanyPresenter(AycBlogCompanyContract.IView iView, String tag) {
        this.iView = iView;
        this.tag = tag;
    }

    @Override
    public void getSuggestBlog(String city, boolean initSuggestList) {
        // A new list restarts from the first page, which also clears a null left by an earlier end
        // of list.
        if (initSuggestList) {
            suggestNextNt = "";
        }
        // a null cursor means there are no more pages
        if (suggestNextNt == null) {
            iView.refreshFinish();
            return;
        }
        // The current cursor is sent with the city, so consecutive non-init calls walk forward one
        // page each.
        ComMainDS.getNewAycSuggestBlog(city, suggestNextNt, new RequestListner<BlogInfoBeanDataList>(tag, BlogInfoBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                // Only a successful answer shows content and stops the refresh indicator; a
                // failure swaps in the error view instead.
                if (e.isSuccess()) {
                    iView.showSuccessView();
                    iView.refreshFinish();
                } else {
                    iView.showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(BlogInfoBeanDataList infoBeanList) throws Exception {
                // Stored before the view is filled so the next load-more uses it; a null here
                // makes later non-init calls stop at the check above.
                suggestNextNt = infoBeanList.getNextNt();
                // An empty page reaches the view as null rather than as an empty list.
                if (infoBeanList.getList() == null || infoBeanList.getList().isEmpty()) {
                    iView.fillSuggestBlog(null, initSuggestList);
                } else {
                    iView.fillSuggestBlog(infoBeanList.getList(), initSuggestList);

                }
                return super.onSuccess(infoBeanList);
            }
        });


    }

    @Override
    public void getJobList(String companyId, boolean initJobList) {
        // The company's jobs (status 0) come whole in one answer, so a load-more has no next page.
        if (!initJobList) {
            iView.refreshFinish();
            return;
        }
        // One request with no cursor; this presenter keeps no paging state for jobs.
        ComMainDS.getNewAycCompanyJobList(companyId, 0, new RequestListner<JobInfoBean>(tag, JobInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                // On failure nothing beyond the base onEnd runs here, so the view is left as it
                // was.
                if (e.isSuccess()) {
                    iView.showSuccessView();
                    iView.refreshFinish();
                }
            }

            @Override
            public boolean onSuccess(List<JobInfoBean> JobInfoBean) throws Exception {
                // Null and empty both reach the view as null; initJobList is always true at this
                // point because non-init calls returned early.
                if (JobInfoBean == null || JobInfoBean.isEmpty()) {
                    iView.fillJobList(null, initJobList);
                } else {
                    iView.fillJobList(JobInfoBean, initJobList);

                }
                return super.onSuccess(JobInfoBean);


            }

        });
    }

    @Override
    public void getSearchBlog(boolean initSearchList) {
        // Resets the search cursor for a fresh list, the same way the suggest list does.
        if (initSearchList) {
            searchNextNt = "";
        }
        // a null cursor means there are no more pages
        if (searchNextNt == null) {
            iView.refreshFinish();
            return;
        }
        // Passes 8 and the current search cursor; unlike the suggest list, no city is sent.
        ComMainDS.getNewAycTagReceiveList(8, searchNextNt, new RequestListner<BlogInfoBeanDataList>(tag, BlogInfoBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    iView.showSuccessView();
                    iView.refreshFinish();
                }
            }

            @Override
            public boolean onSuccess(BlogInfoBeanDataList infoBeanList) throws Exception {
                // Next search cursor; null ends paging for later non-init calls.
                searchNextNt = infoBeanList.getNextNt();
                if (infoBeanList.getList() == null || infoBeanList.getList().isEmpty()) {
                    iView.fillSearchBlog(null, initSearchList);
                } else {
                    iView.fillSearchBlog(infoBeanList.getList(), initSearchList);

                }
                return super.onSuccess(infoBeanList);


            }

        });
    }

    @Override
    public void getCompanyInfo() {
        // The company info request is sent with null as its first argument, so no company id goes
        // out from here.
        ComOrderDS.getNewAycBlogCompanyInfo(null, new RequestListner<CompanyInfoBean>(tag, CompanyInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(final ResultMessage e) {
                super.onEnd(e);
                // Unlike the list loads, the refresh indicator is not touched here, only the
                // success or error view.
                if (e.isSuccess()) {
                    iView.showSuccessView();
                } else {
                    iView.showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(CompanyInfoBean companyInfoBean) throws Exception {
                // A null body still counts as success in onEnd but leaves the view's company info
                // unfilled.
                if (companyInfoBean != null) {
                    iView.fillCompanyInfo(companyInfoBean);

                }
                return super.onSuccess(companyInfoBean);


            }

        });
    }
}
