/*
 * Static entry points for adding, editing and deleting a qualification record. Each builds its
 * request through UARQUtils and hands it, with the caller's listener, to the shared network
 * interface.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class AuthDS {
    public static void getUcAycAddAuth(String blog_id, QualificationAddBean bean, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddAuth(blog_id, bean), listner);
    }

    /**
     * Edit and delete take the qualification's own id, whereas add takes the id of the owning
     * blog.
     */
    public static void getUcAycEditAuth(String id, QualificationModifyBean bean, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditAuth(id, bean), listner);
    }

    public static void getUcAycDelAuth(String id, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelAuth(id), listner);
    }
}
