/*
 * Static helpers for creating a class: each builds a request with FriendRQUtils from its arguments
 * and passes it, with the caller's listener, to the shared network interface, so results arrive
 * only through that listener.
 */
package cn.com.jalmevan.relation.model.createClass;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

public class CreateClassDS {

    public static void getGradeHint(String org_id, RequestListner<GradeHintBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindGradeHint(org_id),request);
    }

    public static void createClass(String org_id,String name,String image,String dialog_id,
                           String identity_name,String identity_number,RequestListner<CreateClassResultBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindCreateClass(org_id,name,image,dialog_id,identity_name,identity_number),request);
    }


}
