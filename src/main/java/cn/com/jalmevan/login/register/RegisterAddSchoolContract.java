/*
 * Add-school step: the presenter loads a school's details and saves the choice; the view shows
 * details or completion.
 */
package cn.com.jalmevan.login.register;

import cn.com.jalmevan.mvp.IBaseView;

public interface RegisterAddSchoolContract {


    interface IView extends IBaseView {

        void showSchoolInfo(String orgName, String orgImg);

        void setNewSchoolSuccess();
    }

    interface IPresenter {

        void getSchoolInfo(String orgId);

        void setNewSchool(String orgId);
    }

}
