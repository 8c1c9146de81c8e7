/*
 * Pairs a view that shows the hot-search page data with a presenter that requests that data for a
 * given job category.
 */
package cn.com.jalmevan.ayc.newVersion.student.jobList.search;

import cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchPageBean;
import cn.com.jalmevan.mvp.IBaseView;

/**
 * Function:搜索
 */

public class AycJobHotSearchContract {
    public interface IView extends IBaseView {
        void showHotSearchResult(SearchPageBean searchPageBean);
    }

    public interface IPresenter {

        void getHotSearch(int category);
    }

}
