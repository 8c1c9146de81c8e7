/*
 * Pairs a presenter that loads a user list with a base view that shows UserBean3 lists.
 */
package cn.com.jalmevan.community.vp.home;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public interface IUserContract {
    interface IPresenter{
        void loadUserList();
    }
    interface IView extends IBaseView {
        void showUserList(List<UserBean3> list);
    }
}
