/*
 * Static helpers that send add, edit and delete requests for ProjExp records. Each one builds its
 * request with the matching UARQUtils method and passes it, with the caller's listener, to the
 * interface that NetInterfaceFactory returns. No state is kept between calls.
 */
package cn.com.jalmevan.usercenter.ayc.model.projectExp;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class ProjExpDS {
    /**
     * The add request is keyed by canId, while edit and delete take a projectexp_id, and delete
     * needs no bean.
     */
    public static   void getUcAycAddProjExp(String canId,ProjectExpAddBean addBean,RequestListner lRequestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddProjExp(canId,addBean), lRequestListner);
    }

    public static void getUcAycEditProjExp(String projectexp_id, ProjectExpModifyBean modifyBean, RequestListner lRequestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditProjExp(projectexp_id,modifyBean), lRequestListner);
    }

    public static void getUcAycDelProjExp(String projectexp_id, RequestListner lRequestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelProjExp(projectexp_id), lRequestListner);
    }
}
