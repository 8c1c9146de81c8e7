/*
 * Contract between the help-me-auth page and its presenter: the presenter loads orgs for an id,
 * and the view receives them as a list alongside the IBaseView state methods.
 */
package cn.com.jalmevan.relation.auth;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.main.MainOrgBean;

import java.util.List;

public interface IFriendHelpMeAuthContract {
    interface IView extends IBaseView {
        void showOrgs(List<MainOrgBean> orgBeen);
    }

    interface IPresenter {
        void getOrgs(String orgId);
    }
}
