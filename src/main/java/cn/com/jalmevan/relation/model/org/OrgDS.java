/*
 * Static entry points for organization, class and group-chat requests: each builds a request with
 * FriendRQUtils and hands it with the caller's listener to the shared network interface, so
 * results arrive only through that listener. Only addGroupMembersChat does work first, turning its
 * member set into one comma-separated string. The class keeps no state, so calls are independent
 * of each other.
 */
package cn.com.jalmevan.relation.model.org;

import cn.com.jalmevan.im.imdialog.vp.CertifiedBean;
import cn.com.jalmevan.im.imdialog.vp.ReportAddBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.createGroupChat.DialogAddBean;
import cn.com.jalmevan.relation.model.org.createGroupChat.DialogAddResultBean;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

import java.util.Set;

public class OrgDS {

    public static void getChildOrgList(String org_id, RequestListner<OrgListBean> request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendChildOrgList(org_id), request);
    }


    /**
     * 获取org 级别列表
     *
     * @param org_id
     * @param request
     */
    public static void getOrgLevelList(String org_id, RequestListner<OrgLevelBean> request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendOrgLevelList(org_id), request);
    }

    /**
     * The listener is a raw type, so the response type is not checked here.
     */
    public static void getFriendUserMoreOptionList(String org_id, RequestListner request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendUserMoreOptionList(org_id), request);
    }

    /**
     * 申请退出
     */
    public static void applyQuit(String org_id, RequestListner<OrgExitHintResultBean> request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendApplyQuitOrg(org_id), request);
    }

    /**
     * 确认退出
     *
     * @param org_id
     * @param request
     */
    public static void confirmQuit(String org_id, RequestListner request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendConfirmQuitOrg(org_id), request);
    }

    /*
   通过entity_id换取orgId
    */
    public static void getFriendEntityId2OrgId(String entityId, RequestListner request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendEntityId2OrgId(entityId), request);
    }

    /*
    创建聊天
     */
    public static void createGroupChat(DialogAddBean dialogAddBean, RequestListner<DialogAddResultBean> listener) {
        // The whole DialogAddBean is given to FriendRQUtils, which builds the request from it.
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getImCreateGroupUrl(dialogAddBean), listener);
    }

    /**
     * members must not be null, since size() is called on it; its iteration order sets the order
     * of ids in the string.
     */
    public static void addGroupMembersChat(String dialogId, Set<String> members, RequestListner<String> listener) {
        // 成员以逗号拼接
        StringBuilder memberThing = new StringBuilder();
        // Without this guard an empty set would reach deleteCharAt(-1) and throw
        // StringIndexOutOfBoundsException; instead an empty string is sent.
        if (members.size() > 0) {
            for (String str : members) {
                memberThing.append(str + ",");
            }
            // Drops the trailing comma: {"a", "b"} builds "a,b," and becomes "a,b".
            memberThing.deleteCharAt(memberThing.length() - 1);
        }
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getImGroupAddMembersUrl(dialogId, memberThing.toString()), listener);
    }

    /**
     * Sends the dialog id and admin string as given; the listener expects a plain String response.
     */
    public static void getNewAdmin(String dialogId, String admin, RequestListner<String> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getNewAdmin(dialogId, admin), listener);
    }

    public static void getCertified(String dialogId, RequestListner<CertifiedBean> listener) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getCertified(dialogId), listener);
    }

    /**
     * 申请加入班级
     *
     * @param org_id
     * @param request
     */
    public static void applyJoinClass(String org_id, RequestListner<String> request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindApplyJoinClass(org_id), request);
    }

    /*
    组织分享
     */
    public static void getFriendShareOrgH5(String org_id, RequestListner<ShareOrgH5Bean> request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendShareOrgH5(org_id), request);
    }

    /**
     * 查看班级详情
     *
     * @param org_id
     * @param request
     */
    public static void getFreindClassInfo(String org_id, RequestListner<ClassInfoBean> request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFreindClassInfo(org_id), request);
    }

    /**
     * 申请加入组织信息，用于展示
     *
     * @param apply_id
     * @param request
     */
    public static void getFriendApplyJoinClassInfo(String apply_id, RequestListner<ClassInfoBean> request) {
        // Keyed by apply_id rather than org_id, but the response is parsed into the same
        // ClassInfoBean as getFreindClassInfo.
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendApplyJoinClassInfo(apply_id), request);
    }


    /**
     * 批准加入
     *
     * @param join_apply_id
     * @param request
     */
    public static void getFriendApplyJoinClassYes(String join_apply_id, RequestListner<String> request) {
        // Approval and the rejection below share join_apply_id; only rejection also sends a
        // reason.
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendApplyJoinClassYes(join_apply_id), request);
    }

    /**
     * 拒绝加入
     *
     * @param join_apply_id
     * @param reason
     * @param request
     */
    public static void getFriendApplyJoinClassNo(String join_apply_id, String reason, RequestListner<String> request) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendApplyJoinClassNo(join_apply_id, reason), request);
    }

    /**
     * 群举报
     *
     * @param reportAddBean
     * @param request
     */
    public static void getGroupJubao(ReportAddBean reportAddBean, RequestListner<String> request) {
        // The whole ReportAddBean is handed to FriendRQUtils.groupJuBao to build the request.
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.groupJuBao(reportAddBean), request);
    }
}
