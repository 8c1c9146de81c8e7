/*
 * Declares the view, presenter and listener contracts for picking users, creating a group chat
 * from them, or adding members to a group identified by an id.
 */
package cn.com.jalmevan.relation.main;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.relation.model.org.user.FUserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public interface IFriendCreateGroupChatContract
{
    interface IView extends IBaseView
    {
        void closeSelf();

        void jumpToGroupChat(String groupId);
    }

    interface IPresenter
    {
        void createGroupChat(HashMap<String, FUserBean> nameData,ArrayList<String> userIds);

        void addMembers(Set<String> selectData, String id);
    }

    interface OnMainListener
    {
        void onSearchClick(String search);


        void onUserCheckedChangeListener(FUserBean data);


        /**
         * The wildcard lets callers pass a list of any FUserBean subtype.
         */
        void onDataChangedListener(List<? extends FUserBean> data);
    }
}
