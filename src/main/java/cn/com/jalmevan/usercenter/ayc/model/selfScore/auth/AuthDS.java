/*
 * Static helpers that send add, edit and delete requests for qualifications through
 * NetInterfaceFactory's interface, each request built by the matching UARQUtils method.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.auth;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class AuthDS {
    /**
     * Add is keyed by canId, while edit and delete take the record's id, and delete passes no
     * bean.
     */
    public static void getUcAycAddAuth(String canId,QualificationAddBean addBean,RequestListner lRequestListner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddAuth(canId,addBean),lRequestListner);
    }

    public static void getUcAycEditAuth(String id,QualificationModifyBean modifyBean,RequestListner lRequestListner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditAuth(id,modifyBean),lRequestListner);
    }

    public static void getUcAycDelAuth(String id, RequestListner lRequestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelAuth(id),lRequestListner);
    }
}
