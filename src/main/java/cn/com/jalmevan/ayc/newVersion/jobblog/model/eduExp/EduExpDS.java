/*
 * Static entry points for adding, editing and deleting education-history items. Each asks
 * UARQUtils for the matching request and hands it, with the listener, to the interface from
 * NetInterfaceFactory, so results arrive only through the listener.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * description: 简历 -> 教育经历接口
 */
public class EduExpDS {

    //添加教育经历项
    public static void getUcAycAddEduExp(String blog_id, EduExpAddBean addBean, RequestListner requestListner) {
        // Adds are keyed by the resume id, while the edit and delete calls below address one item
        // by its own id.
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddEduExp(blog_id, addBean), requestListner);
    }

    //修改教育经历项
    public static void getUcAycEditEduExp(String edu_exp_id, EduExpModifyBean modifyBean, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditEduExp(edu_exp_id, modifyBean), requestListner);
    }

    //删除教育经历项
    public static void getUcAycDelEduExp(String edu_exp_id, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelEduExp(edu_exp_id), requestListner);
    }

}
