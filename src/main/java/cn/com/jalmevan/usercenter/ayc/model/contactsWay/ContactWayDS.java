/*
 * Sends the edit request for contact details: UARQUtils builds the request parameters from the
 * blog id and bean, and the shared network interface runs them and reports to the listener.
 */
package cn.com.jalmevan.usercenter.ayc.model.contactsWay;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class ContactWayDS {

    public static void getUcAycEditContactsWay(String blogId, ContactAddBean contactAddBean, RequestListner l){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditContactsWay(blogId, contactAddBean),l);
    }


}
