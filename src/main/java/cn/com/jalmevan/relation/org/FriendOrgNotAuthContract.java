/*
 * Pairs a view that shows class information with a presenter that fetches it by org id and submits
 * join applications.
 */
package cn.com.jalmevan.relation.org;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.IFBaseView;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;

public interface FriendOrgNotAuthContract {

    interface IView extends IBaseView, IFBaseView {

        void showClassInfo(ClassInfoBean classInfoBean);
    }

    interface IPresenter {

        void getClassInfo(String orgId);

        void applyJoin(String orgId);

    }
}
