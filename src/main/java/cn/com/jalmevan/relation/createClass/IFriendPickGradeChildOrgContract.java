/*
 * Defines the presenter and view for listing an organization's child orgs. The presenter fetches
 * by org id, and the view receives OrgListBean items.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.org.OrgListBean;

import java.util.List;

public interface IFriendPickGradeChildOrgContract {
    interface IPresenter {
        void getChildOrgList(String orgId);
    }

    interface IView extends IBaseView {
        void showChildOrgList(List<OrgListBean> pubRelListEntryList);
    }

}
