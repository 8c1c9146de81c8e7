package cn.com.jalmevan.community;

import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.club.ClubAddBean;
import cn.com.jalmevan.community.model.club.ClubDeapartmentAddBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;

import java.util.List;

/**
 * Static builders for club and community requests. Each call reads Constant.getLoginToken() and
 * Constant.userId when it runs, so build requests only after login and do not reuse them across
 * accounts.
 */
public class CLubRequestUtils {
    /**
     * The login token is the only parameter, so the result depends only on the session.
     */
    public static RequestParem getClubTypeList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubTypeList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * The whole bean becomes the request body; only the token is added outside it.
     */
    public static RequestParem getClubCreateUrl(ClubAddBean body) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubCreateUrl())
                .putBody(body)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }


    /**
     * Join is a POST, so user_id and org_id go in the body, while the token goes through put like
     * in the other calls.
     */
    public static RequestParem getClubJoinUrl(String clubId) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubJoinUrl())
                .putBody("user_id", Constant.userId)
                .putBody("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * GET requests send user_id, org_id and the token through put, because there is no body.
     */
    public static RequestParem getClubPresident(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubPresident())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubShoolList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubShoolList())
                .put("user_id",
                        Constant.userId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubUserList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubUserList())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubDepartmentList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubDepartmentList())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubManagerList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubManagerList())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubUserRole(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubUserRole())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubUserOptions(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubUserOptions())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * The department id is sent under "org_id", the same key the club-level calls use for the club
     * id.
     */
    public static RequestParem getClubDeleteDepartment(String departmentId) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubDeleteDepartment())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", departmentId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * The current user id, the club id and the name are wrapped together in a
     * ClubDeapartmentAddBean body.
     */
    public static RequestParem getClubCreateDepartment(String clubId, String name) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubCreateDepartment())
                .putBody(new ClubDeapartmentAddBean(Constant.userId, clubId, name))
                .put("token", Constant.getLoginToken());
        return businessParem;
    }


    /**
     * The whole userIds list goes in the body as "member_id_list"; an empty list is sent as it is.
     */
    public static RequestParem getClubAddMember(String departmentId, List<String> userIds) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubAddMember())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", departmentId)
                .putBody("member_id_list", userIds)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubUserRoleOptions(String memberId, String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubUserRoleOptions())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("member_id", memberId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * Only the department id and the token are sent; user_id is left out, unlike the neighbouring
     * club queries.
     */
    public static RequestParem getClubCheckDepartment(String departmentId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubCheckDepartment())
                .put("org_id", departmentId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * The role string is sent without checking; the server decides which values are valid.
     */
    public static RequestParem getClubChangeMemberRole(String memberId, String clubId,
                                                       String role) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubChangeMemberRole())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("member_id", memberId)
                .putBody("role", role)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubRemoveMemberFromDepartment(String memberId, String clubId) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubRemoveMemberFromDepartment())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("member_id", memberId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubRemoveMember(String memberId, String clubId) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubRemoveMember())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("member_id", memberId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubDetail(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubDetail())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubEditLogo(String clubId, String avatar) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubEditLogo())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("logo", avatar)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubEditDescription(String clubId, String description) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubEditDescription())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("description", description)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }


    public static RequestParem getClubEditGreetings(String clubId, String greetings) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubEditGreetings())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("greetings", greetings)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubEditFee(String clubId, String fee) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubEditFee())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("fee", fee)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * The app-side names are mapped to server keys here: alipayAccount becomes "alipay" and
     * sponsorPhone becomes "contact".
     */
    public static RequestParem getClubEditSponsor(String clubId, String sponsor,
                                                  String alipayAccount, String sponsorPhone) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubEditSponsor())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("sponsor", sponsor)
                .putBody("alipay", alipayAccount)
                .putBody("contact", sponsorPhone)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubMainQRCode(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubMainQRCode())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubJoinApplyDetail(String applyId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubJoinApplyDetail())
                .put("user_id",
                        Constant.userId)
                .put("apply_id", applyId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * In this call, and in the refuse call below it, the token goes in the body through putBody
     * rather than through put.
     */
    public static RequestParem getClubJoinApplyAgree(String applyId) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubJoinApplyAgree())
                .putBody("user_id",
                        Constant.userId)
                .putBody("apply_id", applyId)
                .putBody("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * Besides the token, the refusal reason is also sent as a body field.
     */
    public static RequestParem getClubJoinApplyRefuse(String applyId, String refuseReason) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getClubJoinApplyRefuse())
                .putBody("user_id",
                        Constant.userId)
                .putBody("apply_id", applyId)
                .putBody("token", Constant.getLoginToken())
                .putBody("reason", refuseReason);
        return businessParem;
    }


    public static RequestParem getClubIsMember(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubIsMember())
                .put("user_id", Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getMyClubChannelList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getMyClubChannelList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getMyFollowClubChannelList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getMyFollowClubChannelList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getMyFollowClubThreeList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getMyFollowClubThreeList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getMyFollowStudentClubChannelList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getMyFollowStudentClubChannelList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getSuperClubChannelList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getSuperClubChannelList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getRecommendClubChannelList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getRecommendClubChannelList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getMyFollowClublList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getMyFollowClublList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * A page size of 999 asks for all joined clubs in a single page, so no paging is needed.
     */
    public static RequestParem getMyJoinClublList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getMyJoinClublList())
                .put("token", Constant.getLoginToken())
                .put("pageSize", 999);
        return businessParem;
    }

    // 社团进入私信
    public static RequestParem getEnterChat(String UserID, String OrgId, String DilogId) {
        // This is a POST, but every field uses put instead of putBody, and the user id comes from
        // the caller instead of Constant.userId.
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getEnterChat())
                .put("token", Constant.getLoginToken())
                .put("user_id", UserID)
                .put("org_id", OrgId)
                .put("dialog_id", DilogId);
        return businessParem;
    }

    /**
     * Filters by school and type; the no-argument overload below sends only the token.
     */
    public static RequestParem getClubChannelList(String schoolId, String
            typeId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubChannelList())
                .put("school", schoolId)
                .put("type", typeId)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getClubChannelList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubChannelList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * The search text is sent under "name", limited to the given school.
     */
    public static RequestParem getSearchClubChannelList(String schoolId, String
            serchStr) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getSearchClubChannelList())
                .put("school",
                        schoolId).put("name", serchStr)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * The club id is put into the URL, and no token is attached, unlike most calls here.
     */
    public static RequestParem getClubTopMemberList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getClubTopMemberList(clubId));
        return businessParem;
    }

    /**
     * The club id is put into the URL, and no token is attached.
     */
    public static RequestParem getCLubPhotosList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getCLubPhotosList(clubId));
        return businessParem;
    }

    public static RequestParem getCLubPhotosAdd(String clubId, PostAddBean addBean) {
        RequestParem businessParem = JavaRequestParem.post(UrlAddress.getCLubPhotosAdd(clubId))
                .putBody(addBean)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getCLubPhotosDelete(String clubId, String articleId) {
        // Uses the HTTP DELETE method, with both ids put into the URL.
        RequestParem businessParem = JavaRequestParem.delete(UrlAddress.getCLubPhotosDelete(clubId, articleId))
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getCLubRecentUserList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getCLubRecentUserList(clubId))
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getCLubVisitUserList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getCLubVisitUserList(clubId))
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getCLubFansUserList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getCLubFansUserList(clubId))
                .put("token", Constant.getLoginToken());
        return businessParem;
    }


    /**
     * Same endpoint as getCLubAcitityList, with ps=1 so at most one activity comes back; asc and
     * action are fixed at 0.
     */
    public static RequestParem getCLubAcitityListJustOne(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getCLubAcitityList(clubId))
                .put("asc", 0)
                .put("action", 0)
                .put("ps", 1)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getCLubAcitityList(String clubId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getCLubAcitityList(clubId))
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getSchoolAcitityList(String schoolId) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getSchoolAcitityList(schoolId))
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    public static RequestParem getAllAcitityList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getAllAcitityList())
                .put("token", Constant.getLoginToken());
        return businessParem;
    }

    /**
     * clubActivityStatus is sent as the "type" parameter, next to the school id.
     */
    public static RequestParem getNewAcitityList(String schoolId, int clubActivityStatus) {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getNewAcitityList())
                .put("token", Constant.getLoginToken())
                .put("school", schoolId)
                .put("type", clubActivityStatus);
        return businessParem;
    }

    /**
     * comment is fixed at 1 on every call.
     */
    public static RequestParem getFollowClubDynaList() {
        RequestParem businessParem = JavaRequestParem.get(UrlAddress.getFollowClubDynaList())
                .put("comment", 1)
                .put("token", Constant.getLoginToken());
        return businessParem;
    }
}
