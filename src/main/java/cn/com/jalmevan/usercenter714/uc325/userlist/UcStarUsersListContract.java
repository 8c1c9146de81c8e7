/*
 * Declares the two interfaces that connect the star user list screen: the presenter loads a star's
 * users and checks whether the star may be changed, and the view shows the users and the change
 * decision.
 */
package cn.com.jalmevan.usercenter714.uc325.userlist;

import cn.com.jalmevan.rx.IBaseRxView;
import cn.com.jalmevan.usercenter714.uc325.userlist.model.StarUserListItemBean;

import java.util.List;

public class UcStarUsersListContract {

    public interface IPresenter {
        /**
         * 获取这个星球上的用户
         */
        void getUsers(String starId);

        /**
         * 是否可以切换星球
         */
        void getCanChangeStar();
    }

    public interface IView extends IBaseRxView {

        /**
         * 展示用户
         *
         * @param list
         */
        void showUsers(List<StarUserListItemBean> list);


        /**
         * 切换星球
         * @param flag
         */
        void changeStar(boolean flag);
    }
}
