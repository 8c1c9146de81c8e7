/*
 * Groups a generic search contract: the presenter takes a query string, and the view receives the
 * matching SearchBean list.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.search.SearchBean;

import java.util.List;

public class IFBaseSearchContract {
    interface IView extends IBaseView {
        void showResultList(List<SearchBean> list);
    }

    interface IPresenter {
        void search(String str);
    }

}
