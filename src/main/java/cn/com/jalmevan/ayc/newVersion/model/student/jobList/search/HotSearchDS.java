/*
 * Fetches the hot-search data for one category: the request is built by AycRQUtils and its result
 * goes straight to the caller's listener.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.jobList.search;

import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class HotSearchDS {
    public static void getNewAycHotSearchList(int category, RequestListner<SearchPageBean> requestListner){
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycHotSearchList(category),requestListner);
    }
}
