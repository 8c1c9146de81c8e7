/*
 * Sends the contact-method edit request: UARQUtils builds it from the item id and the bean, and
 * the network interface runs it, reporting to the listener.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.contactsWay;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * description: 简历 -> 联系方式接口
 */
public class ContactWayDS {

    //修改联系方式项
    public static void getUcAycEditContactsWay(String contacts_way_id, ContactAddBean contactAddBean, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditContactsWay(contacts_way_id, contactAddBean), requestListner);
    }
}
