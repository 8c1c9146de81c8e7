/*
 * Loads job-like lists by category for an IBlogSearchItemContract view. Both public methods share
 * one request and differ only in which fill method receives the list. The callback shows the
 * loading view on start and fills the view when the list is non-empty. When the request ends, it
 * picks the success, no-data or error view from the result.
 */
package cn.com.jalmevan.ayc.newVersion.company.blogSearch;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeListBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class IBlogSearchItemPresenter implements IBlogSearchItemContract.IPresenter {
    private IBlogSearchItemContract.IView iView;
    private String requestTag;

    public IBlogSearchItemPresenter(IBlogSearchItemContract.IView iView,String requestTag) {
        this.iView = iView;
        // This tag is handed to every RequestListner created here.
        this.requestTag = requestTag;
    }

    @Override
    public void loadJobType(int mCategory) {
        loadJobLike(mCategory,true);
    }

    @Override
    public void loadJobName(int mCategory) {
        loadJobLike(mCategory,false);
    }

    private void loadJobLike(int mCategory,final boolean isType){
        JobLikeDS.getUcAycJobLikeList(mCategory, new RequestListner<JobLikeListBean>(requestTag,JobLikeListBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    iView.showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    iView.showNoDataView();
                } else {
                    iView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(JobLikeListBean jobLikeListBeen) throws Exception {
                List<JobLikeListBean.ListBean> listBeans = jobLikeListBeen.getList();
                if (listBeans!=null&&!listBeans.isEmpty()){
                    if (isType){
                        iView.fillJobTypeData(listBeans);
                    }else {
                        iView.fillJobName(listBeans);
                    }
                }else {
                    // A null or empty list returns false without filling the view and without
                    // calling super.
                    return false;
                }
                return super.onSuccess(jobLikeListBeen);
            }
        });
    }

}
