package cn.com.jalmevan.relation.main;

import cn.com.jalmevan.mvp.IBaseView;

/**
 * Contract for the people-picker screens: the presenter handles the commit button, and the view
 * can open a group or single chat by dialog id, or close itself.
 */
public class FriendBasePickPeopleContract {
    interface IPresenter {

        /**
         * 提交按钮的点击
         */
        void onCommitBtnClick();
    }

    interface IView extends IBaseView {
        void jumpToGroupChat(String mDialogId);

        void jumpToSingleChat(String mDialogId);

        void closeSelf();
    }
}
