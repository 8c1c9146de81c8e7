/*
 * Static entry points that build request parameters through UARQUtils and pass them, together with
 * the caller's listener, to the network interface obtained from NetInterfaceFactory. None of the
 * methods returns data; results reach the caller only through the listener.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.main;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;

public class MainDS {
    /**
     * 根据uid获取其简历信息
     */
    public static void getBlogByUid(String UID, RequestListner listener) {
        RequestParem requestParem = UARQUtils.getUcAycBlog(UID);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, listener);
    }

    public static void getJobBlogPost(final String blogId, String nt, RequestListner<PostInfoBeanDataList> listner) {
        // Adds the caller's nt and a fixed 20 under ps to the post-list parameters; put returns
        // the RequestParem, which lets the calls chain.
        RequestParem paem = UARQUtils.getUcAycPostList(blogId).put("nt", nt).put("ps", 20);
        // Only this request gets a PullListIntercept attached before it is sent.
        paem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(paem, listner);
    }

    /**
     * 获取点赞信息和点赞数量
     * @param blog_id
     * @param listener
     */
    public static void getUcAycBlogZanAndCount(String blog_id, RequestListner<ZanExistCountBean> listener) {
        RequestParem requestParem = UARQUtils.getUcAycBlogZanAndCount(blog_id);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, listener);
    }

}
