/*
 * Pairs a view that receives a fetched UserBean with a presenter that starts the fetch;
 * SbPhpUserPresenter implements the presenter side.
 */
package cn.com.jalmevan.usercenter714.uc325.main.phpuser;

import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.mvp.IBaseView;

public class PhpUserContract {

    public interface IView extends IBaseView {
        void showSbPhpUser(UserBean userBean);
    }

    public interface IPresenter {
        void loadSbPhpUser();
    }
}
