/*
 * Wraps the club backend calls as static methods. Each method passes its arguments to a request
 * builder, almost always in CLubRequestUtils, and hands the built request, together with the
 * caller's listener, to the object returned by NetInterfaceFactory.getNetInterface().doRequest.
 * Nothing is returned, so results reach the caller only through the listener, whose type argument
 * names the response type the caller expects. The class keeps no state, so calls need no set order
 * and do not depend on one another.
 */
package cn.com.jalmevan.community.model.club;

import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.usercenter.track.search.activity.ActivityInfoBeanData;

import java.util.List;

/**
 * Holds only static methods and no fields, so there is nothing to create or set up before calling
 * any of them.
 */
public class ClubDataSource {


    /**
     * Unlike the other methods, this builds its request through
     * CommunityRequestUtils.getBbsHotChannelThree(), which takes no arguments, so the request does
     * not vary with the name argument.
     */
    public static void gettest(String name, RequestListner<ChannelInfoBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsHotChannelThree(), requestListner);
    }

    /**
     * The request takes no input, and each result is typed as ClubTypeBean, the same item type
     * that ClubTypeListData holds.
     */
    public static void getClubTypeList(RequestListner<ClubTypeBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubTypeList(), requestListner);
    }

    /**
     * The whole ClubAddBean goes to the builder as one object, so the builder decides which of its
     * fields reach the request; the reply is typed as a plain String.
     */
    public static void createClub(ClubAddBean clubAddBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubCreateUrl(clubAddBean), requestListner);
    }

    public static void getClubJoinUrl(String orgId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubJoinUrl(orgId), requestListner);
    }

    /**
     * The listener is a raw RequestListner, so the compiler checks no response type here and the
     * caller's listener decides how the result is typed.
     */
    public static void getClubPresident(String orgId, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubPresident(orgId), requestListner);
    }

    public static void getClubShoolList(RequestListner<OptionsBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubShoolList(), requestListner);
    }

    /**
     * Raw listener again, so the response type is checked only where the caller declares its
     * listener.
     */
    public static void getClubUserList(String orgId, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubUserList(orgId), requestListner);
    }

    public static void getClubDepartmentList(String orgId, RequestListner<OrgListBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubDepartmentList(orgId), requestListner);
    }

    public static void getClubManagerList(String orgId, RequestListner<FUserBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubManagerList(orgId), requestListner);
    }

    public static void getClubUserRole(String orgId, RequestListner<ClubUserRoleBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubUserRole(orgId), requestListner);
    }

    public static void getClubUserOptions(String orgId, RequestListner<OptionsBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubUserOptions(orgId), requestListner);
    }

    public static void getClubDeleteDepartment(String orgId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubDeleteDepartment(orgId), requestListner);
    }

    /**
     * Both parentOrgId and name go to the builder in this order; because both are Strings,
     * swapping them would still compile.
     */
    public static void getClubCreateDepartment(String parentOrgId, String name, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubCreateDepartment(parentOrgId, name), requestListner);
    }

    /**
     * The member ID list is passed to the builder as it stands, and the builder decides how it is
     * put into the request.
     */
    public static void getClubAddMember(String orgId, List<String> memberIdList, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubAddMember(orgId, memberIdList), requestListner);
    }

    /**
     * memberId comes before orgId here and in the other member calls below; both are Strings, so a
     * swapped call compiles without any warning.
     */
    public static void getClubUserRoleOptions(String memberId, String orgId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubUserRoleOptions(memberId, orgId), requestListner);
    }

    public static void getClubCheckDepartment(String orgId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubCheckDepartment(orgId), requestListner);
    }

    /**
     * All three arguments are Strings and are passed in the order memberId, orgId, role; the
     * compiler cannot catch a mix-up, so callers must keep this order.
     */
    public static void getClubChangeMemberRole(String memberId, String orgId, String role, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubChangeMemberRole(memberId, orgId, role), requestListner);
    }

    public static void getClubRemoveMemberFromDepartment(String memberId, String orgId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubRemoveMemberFromDepartment(memberId, orgId), requestListner);
    }

    public static void getClubRemoveMember(String memberId, String orgId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubRemoveMember(memberId, orgId), requestListner);
    }

    /**
     * The only call in the club edit group whose reply is typed as ClubDetailBean rather than
     * String.
     */
    public static void getClubDetail(String orgId, RequestListner<ClubDetailBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubDetail(orgId), requestListner);
    }

    public static void getClubEditLogo(String orgId, String clubLogo, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubEditLogo(orgId, clubLogo), requestListner);
    }

    public static void getClubEditDescription(String orgId, String description, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubEditDescription(orgId, description), requestListner);
    }

    public static void getClubEditGreetings(String orgId, String greetings, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubEditGreetings(orgId, greetings), requestListner);
    }

    public static void getClubEditFee(String orgId, String fee, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubEditFee(orgId, fee), requestListner);
    }

    /**
     * Four String arguments are forwarded in the fixed order orgId, sponsor, alipay, contact, so
     * callers must match that order exactly.
     */
    public static void getClubEditSponsor(String orgId, String sponsor, String alipay, String contact, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubEditSponsor(orgId, sponsor, alipay, contact), requestListner);
    }

    public static void getClubMainQRCode(String orgId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubMainQRCode(orgId), requestListner);
    }

    /**
     * This call and the two join-apply calls after it are keyed by applyId rather than orgId, and
     * all three use raw listeners.
     */
    public static void getClubJoinApplyDetail(String applyId, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubJoinApplyDetail(applyId), requestListner);
    }

    public static void getClubJoinApplyAgree(String applyId, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubJoinApplyAgree(applyId), requestListner);
    }

    public static void getClubJoinApplyRefuse(String applyId, String reason, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubJoinApplyRefuse(applyId, reason), requestListner);
    }

    /**
     * The result is typed as CheckBean, unlike the other club calls that take an orgId.
     */
    public static void getClubIsMember(String orgId, RequestListner<CheckBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubIsMember(orgId), requestListner);
    }

    /**
     * The reply is typed as ActivityInfoBeanData, while getAllAcitityList below types its reply as
     * ActivityInfoBean, so listeners for the two calls cannot be swapped.
     */
    public static void getSchoolAcitityList(String schoolId, RequestListner<ActivityInfoBeanData> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getSchoolAcitityList(schoolId), requestListner);
    }

    public static void getAllAcitityList(RequestListner<ActivityInfoBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getAllAcitityList(), requestListner);
    }

    /**
     * This and the next no-argument channel calls differ only in the builder method used; most
     * type each result as ChannelInfoBean.
     */
    public static void getMyClubChannelList(RequestListner<ChannelInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getMyClubChannelList(), requestListener);
    }

    public static void getMyFollowClubChannelList(RequestListner<ChannelInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getMyFollowClubChannelList(), requestListener);
    }

    /**
     * Unlike its neighbours, this types the reply as ChannelInfoListBean.
     */
    public static void getMyFollowClubThreeList(RequestListner<ChannelInfoListBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getMyFollowClubThreeList(), requestListener);
    }

    public static void getMyFollowStudentClubChannelList(RequestListner<ChannelInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getMyFollowStudentClubChannelList(), requestListener);
    }


    public static void getSuperClubChannelList(RequestListner<ChannelInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getSuperClubChannelList(), requestListener);
    }

    /**
     * The only channel list call whose reply is typed as ClubChannelInfoBean.
     */
    public static void getRecommendClubChannelList(RequestListner<ClubChannelInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getRecommendClubChannelList(), requestListener);
    }
    /**
     * Builds the same request as getClubChannedatalList below; only the listener's type differs,
     * so pick the method that matches how the reply should be typed.
     */
    public static void getClubChannelList(String schoolId, String clubType, RequestListner<ChannelInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubChannelList(schoolId, clubType), requestListener);
    }
    /**
     * Uses the same getClubChannelList(schoolId, clubType) builder as the method above, but types
     * the same reply as ChannelInfoListBean.
     */
    public static void getClubChannedatalList(String schoolId, String clubType, RequestListner<ChannelInfoListBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubChannelList(schoolId, clubType), requestListener);
    }

    /**
     * This no-argument overload calls a different builder overload and types its reply as
     * ChannelInfoBeanDataList.
     */
    public static void getClubChannelList(RequestListner<ChannelInfoBeanDataList> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubChannelList(), requestListener);
    }

    /**
     * Both the school and the search name go to the builder, with schoolId first.
     */
    public static void getSearchClubChannelList(String schoolId, String name, RequestListner<ChannelInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getSearchClubChannelList(schoolId, name), requestListener);
    }

    /**
     * This call and the photo and visitor calls below are keyed by channelId rather than the orgId
     * used by the membership calls.
     */
    public static void getClubTopMemberList(String channelId, RequestListner<UserBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getClubTopMemberList(channelId), requestListener);
    }

    public static void getCLubPhotosList(String channelId, RequestListner<PostInfoBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getCLubPhotosList(channelId), requestListener);
    }

    /**
     * The PostAddBean is handed to the builder together with the channelId; the reply is typed as
     * a plain String.
     */
    public static void getCLubPhotosAdd(String channelId, PostAddBean postAddBean, RequestListner<String> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getCLubPhotosAdd(channelId, postAddBean), requestListener);
    }

    /**
     * Needs both the channelId and the postId, passed in that order.
     */
    public static void getCLubPhotosDelete(String channelId, String postId, RequestListner<String> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getCLubPhotosDelete(channelId, postId), requestListener);
    }

    public static void getCLubRecentUserList(String channelId, RequestListner<ChannelVisitBean> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getCLubRecentUserList(channelId), requestListener);
    }

    /**
     * This and getCLubFansUserList use raw listeners, unlike getCLubRecentUserList, which types
     * its reply as ChannelVisitBean.
     */
    public static void getCLubVisitUserList(String channelId, RequestListner requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getCLubVisitUserList(channelId), requestListener);
    }

    public static void getCLubFansUserList(String channelId, RequestListner requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getCLubFansUserList(channelId), requestListener);
    }

    /**
     * Keyed by a clubId argument, and uses a raw listener.
     */
    public static void getCLubAcitityListJustOne(String clubId, RequestListner requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getCLubAcitityListJustOne(clubId), requestListener);
    }

    /**
     * This and getMyJoinClublList take no arguments and type their reply as ChannelInfoListBean.
     */
    public static void getMyFollowClublList(RequestListner<ChannelInfoListBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getMyFollowClublList(), requestListner);
    }

    public static void getMyJoinClublList(RequestListner<ChannelInfoListBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getMyJoinClublList(), requestListner);
    }

    /**
     * Three String IDs are forwarded in the order UserID, OrgId, DilogId; since they share a type,
     * a wrong order still compiles.
     */
    public static void getEnterChat(String UserID, String OrgId, String DilogId, RequestListner<String> requestListener) {
        NetInterfaceFactory.getNetInterface().doRequest(CLubRequestUtils.getEnterChat(UserID, OrgId, DilogId), requestListener);
    }
}
