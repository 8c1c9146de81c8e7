/*
 * Declares the view and presenter pair for the join-application detail screen: the presenter
 * loads, approves or rejects an application by id, and the view shows its info.
 */
package cn.com.jalmevan.relation.notification;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.IFBaseView;
import cn.com.jalmevan.relation.model.org.ClassInfoBean;

public interface FriendNotificationJoinClassDetailContract {

    interface IView extends IBaseView, IFBaseView {

        void showClassInfo(ClassInfoBean classInfoBean);

    }

    interface IPresenter {

        void getClassInfo(String applyId);

        void pass(String mApplyId);

        void reject(String mApplyId,String content);

    }
}
