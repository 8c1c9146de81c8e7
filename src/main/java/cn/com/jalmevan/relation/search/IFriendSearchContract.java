/*
 * Contract for friend search: the presenter offers one query for friend users and one for org
 * users, and both are answered through the view's showResultList.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.search.SearchBean;

import java.util.List;

public interface IFriendSearchContract {

    public interface IView extends IBaseView {
        void showResultList(List<SearchBean> list);
    }

    public interface IPresenter {
        void searchFriendUser(String str);

        void searchOrgUser(String str);
    }

}
