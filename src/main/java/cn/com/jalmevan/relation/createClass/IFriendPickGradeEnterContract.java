/*
 * Defines the presenter and view for the grade-pick entry screen, where the presenter loads
 * organizations for the view.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.IFBaseView;
import cn.com.jalmevan.relation.model.main.MainOrgBean;

import java.util.List;

public interface IFriendPickGradeEnterContract {
    interface IPresenter {
        void getOrgs();
    }
    interface IView extends IBaseView , IFBaseView {
        /**
         * FriendPickGradeEnterPresenter passes null here when the request ends with error code
         * 2101.
         */
        void showOrgs(List<MainOrgBean> orgsBeanList);
    }
}
