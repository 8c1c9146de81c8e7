/*
 * Static entry points for adding, editing and deleting a project-experience entry. Each builds a
 * request through UARQUtils and passes it, with the caller's listener unchanged, to the shared
 * network interface.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class ProjExpDS {
    public static void getUcAycAddProjExp(String blogId, ProjectExpAddBean bean, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddProjExp(blogId, bean), listner);

    }


    /**
     * Edit and delete are keyed on the entry's own project id, while add is keyed on the owning
     * blog id.
     */
    public static void getUcAycEditProjExp(String project_id, ProjectExpModifyBean bean, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditProjExp(project_id, bean), listner);
    }

    public static void getUcAycDelProjExp(String project_id, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelProjExp(project_id), listner);
    }
}
