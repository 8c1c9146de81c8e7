/*
 * The presenter fetches the role type with getIdentity, and the view receives it as an int.
 */
package cn.com.jalmevan.ayc.newVersion.student.main;

import cn.com.jalmevan.mvp.IBaseView;

public class AycStudentIdentityContract {

    interface IView extends IBaseView {

        void setIdentity(int role_type);
    }

    interface IPresenter {
        void getIdentity();

    }
}
