/*
 * Pairs the star view with its presenter: the presenter fetches the user's stars or joins one by
 * id, and the view gets the list or the join's result.
 */
package cn.com.jalmevan.usercenter714.userInfo;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter714.userstar.mode.UserStarInfoBean;

import java.util.List;

public interface IUserStarInfoContract {

    interface IView extends IBaseView {

        void showStar(List<UserStarInfoBean> list);

        void joinStarResult(boolean result);
    }

    interface IPresenter {
        void getUserStarList();

        void joinStar(String starId);
    }
}
