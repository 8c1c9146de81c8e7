/*
 * Sends the carousel topic requests for the student and the company main screens; each request is
 * built by AycRQUtils and handed with the caller's listener to the network interface.
 */
package cn.com.jalmevan.ayc.newVersion.model.common;

import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class TopicDS {

    //轮播图
    public static void getNewAycStuMainTopic(RequestListner<HomeNavigation> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycStuMainTopic(), listner);
    }

    public static void getNewAycComMainTopic(RequestListner<HomeNavigation> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycComMainTopic(), listner);
    }
}
