/*
 * Static entry points for job-preference requests: each asks UARQUtils for request parameters and
 * hands them, together with the listener, to the shared network interface. Only the list call
 * gives its listener a type, JobLikeListBean, as the expected response.
 */
package cn.com.jalmevan.usercenter.ayc.model.jobLike;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class JobLikeDS {

    public static void getUcAycAddJobLike(String blogId, ApplyAddBean addBean, RequestListner l){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddJobLike(blogId, addBean),l);
    }

    public static void getUcAycEditJobLike(String blogId, ApplyAddBean modifyBean, RequestListner l){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditJobLike(blogId, modifyBean),l);
    }

    public static void getUcAycJobLikeList(int workType, RequestListner<JobLikeListBean> l){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycJobLikeList(workType),l);
    }
}
