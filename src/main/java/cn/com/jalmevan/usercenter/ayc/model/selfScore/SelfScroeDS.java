/*
 * Sends one score-edit request: editScore builds it through UARQUtils.getUcAycEditScore from
 * blogId and the ScoreAddBean, then hands it with the listener to NetInterfaceFactory's interface.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.score.ScoreAddBean;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class SelfScroeDS {
    public static void editScore(String blogId,ScoreAddBean addBean,RequestListner listner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditScore(blogId,addBean),listner);
    }

}
