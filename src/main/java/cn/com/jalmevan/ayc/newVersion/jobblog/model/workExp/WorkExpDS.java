/*
 * Sends add, edit and delete requests for work-experience entries: each static method gets a
 * RequestParem from UARQUtils, built from its arguments, and passes it with the caller's listener
 * to the shared net interface. The result then reaches only that listener.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;

public class WorkExpDS {

    /**
     * Keyed by the blog id, while the edit and delete calls below are keyed by the entry's own id.
     */
    public static void addWorkExp(String blog_id, WorkExpAddBean workExpAddBean, RequestListner requestListner) {
        RequestParem requestParem = UARQUtils.getUcAycAddWorkExp(blog_id, workExpAddBean);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, requestListner);
    }

    public static void getUcAycEditWorkExp(String workexp_id, WorkExpModifyBean workExpModifyBean, RequestListner requestListner) {
        RequestParem requestParem = UARQUtils.getUcAycEditWorkExp(workexp_id, workExpModifyBean);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, requestListner);
    }

    public static void getUcAycDelWorkExp(String workexp_id, RequestListner requestListner) {
        RequestParem requestParem = UARQUtils.getUcAycDelWorkExp(workexp_id);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, requestListner);
    }



}
