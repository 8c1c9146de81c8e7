/*
 * Wraps the friend module's certification requests as stateless static helpers. Each method asks
 * FriendRQUtils to build a request from its ids, then passes that request and the caller's
 * listener to the interface returned by NetInterfaceFactory. The methods can be called in any
 * order. The listener's type parameter sets the reply type: a plain String for upload, approve and
 * reject, and MainOrgBean, FriendHelpAuthResultBean or ReviewAuthMsgBean for the others.
 */
package cn.com.jalmevan.relation.model.auth;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.main.MainOrgBean;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

public class AuthDS {
    /**
     * 提交证件照
     * @param org_id
     * @param url
     * @param listner
     */
    public static void uploadAuthInfo (String org_id,String url,RequestListner<String> listner){
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendUploadAuthInfo(org_id,url),listner);
    }

    /**
     * 用户所有的学校与好友的所有学校
     * @param orgId
     * @param listener
     */
    public static void getOrgs(String orgId, RequestListner<MainOrgBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendSomeOneOrgInfo(orgId),listener);
    }

    /**
     * 给Fid和orgId 或对方发送IM请求，让其帮助认证
     * @param orgId 学校ID
     * @param friendId 好友ID
     * @param listener
     */
    public static void askFriendForHelpAuth(String orgId,String friendId, RequestListner<FriendHelpAuthResultBean> listener) {
        // The reply is typed as FriendHelpAuthResultBean, which is filled from the did, msg_id,
        // c_time and log_id keys of the response.
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendAskFriendHelp(orgId,friendId),listener);
    }

    /**
     * 认证审核
     * @param certify_id
     * @param listener
     */
    public static void reviewAuthMsg(String certify_id , RequestListner<ReviewAuthMsgBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendReviewAuth(certify_id),listener);
    }

    /**
     * 通过认证
     * @param certify_id
     * @param listner
     */
    public static void authYes(String certify_id, RequestListner<String> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendAuthYes(certify_id),listner);
    }

    /**
     * 不通过认证
     * @param certify_id
     * @param listner
     */
    public static void authNo(String certify_id, RequestListner<String> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(
                FriendRQUtils.getFriendAuthNO(certify_id),listner);
    }
}
