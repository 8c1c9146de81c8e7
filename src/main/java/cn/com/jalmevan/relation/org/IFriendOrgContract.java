/*
 * Pairs a view and a presenter for an organization screen. The presenter takes user actions such
 * as joining, quitting, confirming a quit, helping with certification and loading child or level
 * lists. The view renders the results through dialogs, title and right-button changes, list
 * displays, and refresh or result signals.
 */
package cn.com.jalmevan.relation.org;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgLevelBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;

import java.util.List;

public interface IFriendOrgContract {
    interface IView extends IBaseView {
        void jumpToOrg(String id);

        void backSelf();

        /**
         * setRight is overloaded: this form takes a list of options, and the later one takes a
         * single option.
         */
        void setRight(List<OptionsBean> optionsBeanList);

        void setRightIconChannel(OrgLevelBean orgLevelBean);

        void showManagerQuitOrgDialog(String message);

        void showQuitOrgDialog(String message);

        void setSearchHint(String s);

        void setRight(OptionsBean optionsBean);

        void setTitle(String title);

        void setRightVisible(boolean visible);

        void showOrgLevelList(List<OrgLevelBean> dataList);

        void showChildOrgList(List<OrgListBean> data, OrgLevelBean orgLevelBean);

        void refreshIt();

        void setResultOK();
    }

    interface IPresenter {
        void applyQuit(String id);

        void confirmQuit(String id);

        void dismisAndResetCount();

        void helpAuth(String orgId, String userId);

        void joinOrg(String id);

        void getUserMoreOptionList(String id);

        void enterGroupChar(String id, String groupIds);

        void addNetCount();

        void getFriendShareOrgH5(String orgId);

        void getChildOrgList(String orgId);

        void getOrgLevelList(String orgId);
    }
}
