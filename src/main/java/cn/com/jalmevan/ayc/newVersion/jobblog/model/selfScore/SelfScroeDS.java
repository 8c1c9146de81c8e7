/*
 * Sends an edit-score request for one blog. UARQUtils builds the request from the blog id and the
 * ScoreAddBean, and the shared network interface runs it, reporting to the listener passed in.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.score.ScoreAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class SelfScroeDS {
    public static void editScore(String blog_id, ScoreAddBean bean, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditScore(blog_id,bean),listner);
    }


}
