/*
 * Defines the presenter and view for school search, where a keyword goes in and a GuideBean result
 * list comes back.
 */
package cn.com.jalmevan.relation.createClass;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.guide.GuideBean;

import java.util.List;

public interface IFriendSearchSchoolContract {
    interface IPresenter {
        void searchSchool(String content);
    }

    interface IView extends IBaseView {
        void showResultList(List<GuideBean> result);
    }
}
