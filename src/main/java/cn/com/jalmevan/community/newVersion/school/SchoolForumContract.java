/*
 * Defines the two sides of the school forum screen: the presenter loads the forum info and the tab
 * list, and the view receives the info, an info error, or the tabs.
 */
package cn.com.jalmevan.community.newVersion.school;

import cn.com.jalmevan.community.newVersion.model.SchoolForumInfoBean;
import cn.com.jalmevan.community.newVersion.model.SchoolForumTabBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;

import java.util.List;

public interface SchoolForumContract {
    interface IPresenter {
        void getSchoolForumInfo(boolean isShowToast);

        void getSchoolForumTab();

    }

    interface IView extends IBaseView {
        void showSchoolForumInfo(SchoolForumInfoBean schoolForumInfoBean);

        void showSchoolForumInfoError(ResultMessage error);

        void showSchoolForumTab(List<SchoolForumTabBean> tabBean);

    }
}
