/*
 * Sends the company-side main screen requests: the job list for a company and status, the
 * recommended blog list, the list received under a tag, and clearing a job's received count. Each
 * request is built by AycRQUtils and handed with the caller's listener to the network interface.
 * The two paged lists add paging parameters and an interceptor before sending.
 */
package cn.com.jalmevan.ayc.newVersion.model.company.main;

import cn.com.jalmevan.ayc.newVersion.model.company.search.BlogInfoBeanDataList;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;

public class ComMainDS {
  //企业职位浏览列表
    public static void getNewAycCompanyJobList(String companyId, int status, RequestListner<JobInfoBean> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getAycCompanyJobList(companyId, status), listner);
    }

    //获取首页推荐推荐列表
    public static void getNewAycSuggestBlog(String city,String nt,
                                            RequestListner<BlogInfoBeanDataList> listner) {
        // nt is passed through unchanged and ps fixes 20 items per page; PullListIntercept is set
        // on the request before doRequest, so it is in place when the request runs.
        RequestParem requestParem = AycRQUtils.getNewAycSuggestBlog(city).put("nt",nt).put("ps", 20);
        requestParem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, listner);
    }

    //首页半手动标签收到的列表
    public static void getNewAycTagReceiveList(int tag,String nt,
                                               RequestListner<BlogInfoBeanDataList> listner) {
        RequestParem requestParem = AycRQUtils.getNewAycTagReceiveList(tag).put("nt",nt).put("ps", 20);
        requestParem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, listner);
    }

    /*消除收到数*/
    public static void deleteNewBlogCount(String jobId, RequestListner<String> listner) {
        // Passes a fixed 3 along with jobId to the request builder; the listener receives a String
        // result.
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getAycNewBlogCount(jobId,3), listner);
    }


}
