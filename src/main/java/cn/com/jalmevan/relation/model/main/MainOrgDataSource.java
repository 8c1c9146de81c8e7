/*
 * Static access to the user's joined organizations and related lists: getOrgs and the other
 * request methods send requests through the shared network interface, while setOrgs and
 * getLocalOrgs keep a separate in-memory copy.
 */
package cn.com.jalmevan.relation.model.main;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

import java.util.List;

public class MainOrgDataSource {

    /**
     * Filled only by setOrgs, never by getOrgs; null until then, and getLocalOrgs returns the
     * stored reference itself.
     */
    private static List<MainOrgBean> mOrgBeanList;


    public static void getOrgs(RequestListner<MainOrgBean> listener){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendJoinOrgList(),listener);
    }

    public static void setOrgs(List<MainOrgBean> orgBeanList){
        mOrgBeanList=orgBeanList;
    }

    public static List<MainOrgBean> getLocalOrgs(){
        return mOrgBeanList;
    }

    //获取最后一个退出的组织
    public static void getFriendLastQuit( RequestListner<LastQuitBean> listener){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendLastQuit(),listener);
    }

    //获取好友列表
    public static void getUcFriendsList(RequestListner listener){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getUcFriendsList(),listener);
    }


}
