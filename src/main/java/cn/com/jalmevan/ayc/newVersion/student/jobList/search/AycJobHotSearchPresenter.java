/*
 * Fetches the hot-search page for a job category through HotSearchDS and hands the parsed result
 * to the view. The request carries the tag given at construction.
 */
package cn.com.jalmevan.ayc.newVersion.student.jobList.search;

import cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.HotSearchDS;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchPageBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * Function:热门搜索presenter
 */

public class AycJobHotSearchPresenter implements AycJobHotSearchContract.IPresenter{
    private AycJobHotSearchContract.IView mView;
    private String mTag;
    public AycJobHotSearchPresenter(AycJobHotSearchContract.IView aycJobHotSearchView,String tag) {
        mView = aycJobHotSearchView;
        mTag = tag;
    }
    @Override
    public void getHotSearch(int category) {
        HotSearchDS.getNewAycHotSearchList(category, new RequestListner<SearchPageBean>(mTag,SearchPageBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On a failed result only the server message is shown as a toast, and the view
                // receives no data.
                if (!resultMessage.isSuccess()){
                    mView.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(SearchPageBean searchPageBean) throws Exception {
                // The view is updated first, then the base listener's own success handling runs
                // and its return value is passed back.
                mView.showHotSearchResult(searchPageBean);
                return super.onSuccess(searchPageBean);
            }
        });
    }
}
