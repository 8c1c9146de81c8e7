/*
 * Declares the MVP contracts for the friend main screen: the presenter loads orgs, friends,
 * contacts, groups and last-quit info, and the view shows the results, guide pages, exit or reload
 * states.
 */
package cn.com.jalmevan.relation.main;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.main.MainOrgBean;

import java.util.List;

public interface IFriendMainContract
{
    interface IView extends IBaseView
    {
        void finishLoad();

        void showOrgs(List<MainOrgBean> data);

        void showLastQuitInfo(String info);

        void refreshIt();

        void showContent();

        void showGuidePages();

        void showExitAll();
    }

    interface IPresenter
    {
        void getOrgs();

        void getLastQuit();

        void reJoinOrg();

        void getFriends();

        void getContacts();

        void getGroups();

        void hadJoinOrg();
    }
}
