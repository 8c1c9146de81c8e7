/*
 * Sends interest add and delete requests. Each static method builds a request through UARQUtils
 * and hands it, with the caller's listener, to the shared network interface, so the result reaches
 * the caller only through that listener.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class InterestDS {
    public static void addInterest(String blogId, InterestAddBean interestAddBean, RequestListner<String> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddInterest(blogId, interestAddBean), listner);
    }

    public static void deleteInterest(String interestId, RequestListner<String> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDeleteInterest(interestId), listner);
    }
}
