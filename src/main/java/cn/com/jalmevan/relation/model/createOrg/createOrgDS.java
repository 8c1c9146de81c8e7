/*
 * Two static calls, each building a request with FriendRQUtils and sending it with the caller's
 * listener through the shared network interface.
 */
package cn.com.jalmevan.relation.model.createOrg;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

public class createOrgDS {


    public static void getOrgsTypeList(String org_id,RequestListner<OptionsBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendChildOrgType(org_id),request);
    }

    /**
     * chat_flag is passed on as an int unchanged, and the listener expects a plain String
     * response.
     */
    public static void createChildOrg(String name,String parent_org_id,String type,int chat_flag,RequestListner<String> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendCreateOrg(name,parent_org_id,type,chat_flag),request);
    }


}
