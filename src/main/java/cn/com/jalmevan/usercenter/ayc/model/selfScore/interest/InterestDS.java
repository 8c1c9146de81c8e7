/*
 * Two static helpers send interest requests: addInterest builds one from blogId and an
 * InterestAddBean, and deleteInterest builds one from the interest id. Both hand the request to
 * NetInterfaceFactory's interface with a listener typed RequestListner<String>.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.interest;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class InterestDS {
    public static void addInterest(String blogId,InterestAddBean addBean,RequestListner<String> listner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddInterest(blogId,addBean),listner);
    }

    public static void deleteInterest(String interestId,RequestListner<String> listner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDeleteInterest(interestId),listner);
    }
}
