/*
 * Defines the presenter and view for creating a grade from an org id, degree value and entry year.
 */
package cn.com.jalmevan.relation.createGrade;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.IFBaseView;

public interface IFriendCreateGradeContract {

    interface IPresenter {
        void createGrade(String orgId, String degree, String year);
    }

    interface IView extends IBaseView, IFBaseView {
        void jump2Org(String orgId);
    }
}
