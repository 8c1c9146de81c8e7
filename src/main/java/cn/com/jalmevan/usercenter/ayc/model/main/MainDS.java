/*
 * Static entry points for profile requests: fetch by user id, the paged post list, and the
 * ZanExistCountBean query. Each call builds its parameters through UARQUtils and runs them on the
 * shared network interface.
 */
package cn.com.jalmevan.usercenter.ayc.model.main;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class MainDS {
    public static void getBlogByUid(String uid, RequestListner listener) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycBlog(uid), listener);
    }

    public static void getJobBlogPost(String blogId, String nt, RequestListner<PostInfoBeanDataList> listener) {
        // Adds the caller's nt value and a fixed ps of 20 to the post-list parameters before
        // sending.
        RequestParem p = UARQUtils.getUcAycPostList(blogId).put("nt",nt).put("ps",20);
        // The PullListIntercept is attached only to this request, so the other two calls run
        // without it.
        p.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(p,listener);
    }

    public static void getUcAycBlogZanAndCount(String blog_id, RequestListner<ZanExistCountBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycBlogZanAndCount(blog_id),listener);
    }
}
