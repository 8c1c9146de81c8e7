/*
 * Builds a request from org id, degree and year with FriendRQUtils and sends it through the shared
 * network interface to the given listener.
 */
package cn.com.jalmevan.relation.model.createGrade;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

public class CreateGradeDS {


    public static void createGrade(String org_id,String degree,String year,RequestListner<CreateGradeResultBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindCreateNianji(org_id,degree,year),request);
    }

}
