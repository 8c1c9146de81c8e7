/*
 * Static helpers that send work-experience add, edit and delete requests. Each builds its
 * parameters with UARQUtils and gives them, with the caller's listener, to the shared network
 * interface. Results reach the caller only through that listener.
 */
package cn.com.jalmevan.usercenter.ayc.model.workExp;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class WorkExpDS {

    /**
     * 添加工作经历
     * @param blogId
     * @param addBean
     * @param listner
     */
    public static void addWorkExp(String blogId, WorkExpAddBean addBean,
                                  RequestListner listner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddWorkExp(blogId,addBean), listner);
    }

    /**
     * 修改工作经历
     * @param workexp_id
     * @param modifyBean
     * @param listner
     */
    public static void getUcAycEditWorkExp(String workexp_id, WorkExpModifyBean modifyBean,
                                  RequestListner listner){
        // Despite the get prefix, this sends the edit request; workexp_id and modifyBean go
        // unchanged into the request builder.
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditWorkExp(workexp_id,modifyBean), listner);
    }

    /**
     * 删除工作经历
     * @param workexp_id
     * @param listner
     */
    public static void getUcAycDelWorkExp(String workexp_id,
                                          RequestListner listner){
        // Sends the delete request for workexp_id; nothing is returned, and the listener gets the
        // outcome.
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelWorkExp(workexp_id), listner);
    }
}
