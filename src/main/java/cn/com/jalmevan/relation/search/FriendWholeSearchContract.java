/*
 * Declares the view and presenter pair for the app-wide user search: the presenter searches by key
 * and the view shows the result list.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.search.SearchBean;

import java.util.List;

public interface FriendWholeSearchContract {


    interface IView extends IBaseView {
        void showResultList(List<SearchBean> searchBeanList);
    }

    interface IPresenter {
        void searchWholeUser(String key);
    }
}
