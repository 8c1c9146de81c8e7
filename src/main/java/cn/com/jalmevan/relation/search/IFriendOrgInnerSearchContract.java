/*
 * Contract for searching users within one organisation: the presenter takes a query and an org id,
 * and the view receives FUserBean results.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public interface IFriendOrgInnerSearchContract {
    interface IView extends IBaseView {
        void showResultList(List<FUserBean> list);
    }

    interface IPresenter {
        void searchOrgInnerUser(String str, String orgId);
    }

}
