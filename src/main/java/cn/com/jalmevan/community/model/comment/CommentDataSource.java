/*
 * Static entry points for comment requests. Each method builds a request from its argument with
 * CommunityRequestUtils and hands it, together with the caller's listener, to the shared net
 * interface from NetInterfaceFactory. Results arrive only through the listener, never as a return
 * value. The listener's type parameter names the bean the response is parsed into.
 */
package cn.com.jalmevan.community.model.comment;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class CommentDataSource {

    /*** 热门评论*/
    public static void hotComment(String messageId, RequestListner<CommentInfoBean> requestListner) {
        // Hot comments are parsed into a single CommentInfoBean, while the full list below uses
        // the paged CommentInfoBeanDataList type.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getHotCommentList(messageId), requestListner);
    }

    /**
     * 评论
     */
    public static void comment(String messageId, RequestListner<CommentInfoBeanDataList> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCommentList(messageId), requestListner);
    }

    /**
     * 发布评论
     */
    public static void publishComment(CommentAddBean commentAddBean, RequestListner<String> requestListner) {
        // Publish and delete both expect a plain String response rather than a bean.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getPublishComment(commentAddBean), requestListner);
    }

    /**
     * 删除评论
     */
    public static void deleteComment(int commentId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getDeleteComment(commentId), requestListner);
    }

    /**
     * 最新10条评论
     */
    public static void getLastTenComment(String messageId, RequestListner<CommentInfoJavaBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getLastTenComment(messageId), requestListner);
    }
}
