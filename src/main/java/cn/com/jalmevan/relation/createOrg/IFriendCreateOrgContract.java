/*
 * MVP contract for the create-child-org screen: the presenter loads types and submits the request,
 * and calls the view back to fill the parent name and type list, open the picker and report
 * success.
 */
package cn.com.jalmevan.relation.createOrg;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.OptionsBean;

import java.util.List;

public interface IFriendCreateOrgContract {
    interface IView extends IBaseView {
        void showParentOrgName(String parentOrgName);
        void setOrgsTypeInfo(List<OptionsBean> orgTypeList);
        void showSelectOrgTypePop();
        void createOrgSuccess();

    }

    interface IPresenter {
        void getOrgsTypeInfo(String orgId);
        void createChildOrg(String name, String parentOrgId, String type,int chatFlag);
    }
}
