/*
 * Contract between the friend list view and its presenter. The presenter fetches friends, and the
 * view shows either the list or an empty state, plus the base states from IBaseView.
 */
package cn.com.jalmevan.relation.friends;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.List;

public interface IFriendListContract {

    interface IView extends IBaseView{
        void showResultList(List<FUserBean> mBelongOrganBeanList);

        void showCusNoDataView();
    }

    interface IPresenter {
        void getFriends();
    }
}
