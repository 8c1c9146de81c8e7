/*
 * Builds network request descriptors for club, channel, photo and activity calls and returns them
 * to the caller. Each static method picks a verb through JavaRequestParem.get, post or delete,
 * takes its URL from UrlAddress, and chains named values onto the returned RequestParem. No state
 * is kept here: the user id comes from the static Constant.userId and the token from
 * Constant.getLoginToken(). Both are evaluated when the builder runs, not when the request is
 * later used, so a request built before a login change carries the old values. GET builders attach
 * fields with put, and most POST builders use putBody for fields and put for the token.
 */
package cn.com.jalmevan.community;

import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.club.ClubAddBean;
import cn.com.jalmevan.community.model.club.ClubDeapartmentAddBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;

import java.util.List;

public class CLubRequestUtils {
    /**
     * Only the login token is attached; the my-club, followed, super and recommended channel list
     * builders below share this token-only shape.
     */
    public static RequestParem getClubTypeList() {
        return JavaRequestParem.get(UrlAddress.getClubTypeList())
                .put("token", Constant.getLoginToken());
    }

    /**
     * The whole ClubAddBean becomes the request body, while the token goes through put rather than
     * into that body.
     */
    public static RequestParem getClubCreateUrl(ClubAddBean body) {
        return JavaRequestParem.post(UrlAddress.getClubCreateUrl())
                .putBody(body)
                .put("token", Constant.getLoginToken());
    }


    /**
     * Joins the logged-in user to clubId: both ids go into the body through putBody, and the user
     * id is never taken from an argument.
     */
    public static RequestParem getClubJoinUrl(String clubId) {
        return JavaRequestParem.post(UrlAddress.getClubJoinUrl())
                .putBody("user_id", Constant.userId)
                .putBody("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Standard club query shape: user_id from Constant.userId, org_id from the argument, and the
     * token, all through put.
     */
    public static RequestParem getClubPresident(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubPresident())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Needs only the current user and the token; no club id is involved.
     */
    public static RequestParem getClubShoolList() {
        return JavaRequestParem.get(UrlAddress.getClubShoolList())
                .put("user_id",
                        Constant.userId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubUserList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubUserList())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubDepartmentList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubDepartmentList())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubManagerList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubManagerList())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubUserRole(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubUserRole())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubUserOptions(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubUserOptions())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * The department id is sent under org_id, the same key the club builders use for clubId.
     */
    public static RequestParem getClubDeleteDepartment(String departmentId) {
        return JavaRequestParem.post(UrlAddress.getClubDeleteDepartment())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", departmentId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Instead of separate putBody calls, the fields are packed into a ClubDeapartmentAddBean in
     * the order current user id, clubId, name.
     */
    public static RequestParem getClubCreateDepartment(String clubId, String name) {
        return JavaRequestParem.post(UrlAddress.getClubCreateDepartment())
                .putBody(new ClubDeapartmentAddBean(Constant.userId, clubId, name))
                .put("token", Constant.getLoginToken());
    }


    /**
     * userIds goes to putBody as a List under member_id_list, so the body holds a list value next
     * to the single ids.
     */
    public static RequestParem getClubAddMember(String departmentId, List<String> userIds) {
        return JavaRequestParem.post(UrlAddress.getClubAddMember())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", departmentId)
                .putBody("member_id_list", userIds)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Two user ids travel together: user_id is always the logged-in user from Constant, and
     * member_id is the member whose role options are requested.
     */
    public static RequestParem getClubUserRoleOptions(String memberId, String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubUserRoleOptions())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("member_id", memberId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Only org_id and the token are sent; no user_id is attached to this check.
     */
    public static RequestParem getClubCheckDepartment(String departmentId) {
        return JavaRequestParem.get(UrlAddress.getClubCheckDepartment())
                .put("org_id", departmentId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * role is passed through unchanged as a String, so the caller must supply a value the endpoint
     * accepts.
     */
    public static RequestParem getClubChangeMemberRole(String memberId, String clubId,
                                                       String role) {
        return JavaRequestParem.post(UrlAddress.getClubChangeMemberRole())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("member_id", memberId)
                .putBody("role", role)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Same fields as getClubRemoveMember below; only the UrlAddress endpoint differs.
     */
    public static RequestParem getClubRemoveMemberFromDepartment(String memberId, String clubId) {
        return JavaRequestParem.post(UrlAddress.getClubRemoveMemberFromDepartment())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("member_id", memberId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubRemoveMember(String memberId, String clubId) {
        return JavaRequestParem.post(UrlAddress.getClubRemoveMember())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("member_id", memberId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Fetches one club's detail with the standard user_id, org_id and token trio.
     */
    public static RequestParem getClubDetail(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubDetail())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * The avatar argument is sent under the body key logo.
     */
    public static RequestParem getClubEditLogo(String clubId, String avatar) {
        return JavaRequestParem.post(UrlAddress.getClubEditLogo())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("logo", avatar)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubEditDescription(String clubId, String description) {
        return JavaRequestParem.post(UrlAddress.getClubEditDescription())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("description", description)
                .put("token", Constant.getLoginToken());
    }


    public static RequestParem getClubEditGreetings(String clubId, String greetings) {
        return JavaRequestParem.post(UrlAddress.getClubEditGreetings())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("greetings", greetings)
                .put("token", Constant.getLoginToken());
    }

    /**
     * fee is a String, so any number formatting has to happen in the caller before this point.
     */
    public static RequestParem getClubEditFee(String clubId, String fee) {
        return JavaRequestParem.post(UrlAddress.getClubEditFee())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("fee", fee)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Argument names differ from body keys: alipayAccount is sent as alipay and sponsorPhone as
     * contact, while sponsor keeps its name.
     */
    public static RequestParem getClubEditSponsor(String clubId, String sponsor,
                                                  String alipayAccount, String sponsorPhone) {
        return JavaRequestParem.post(UrlAddress.getClubEditSponsor())
                .putBody("user_id",
                        Constant.userId)
                .putBody("org_id", clubId)
                .putBody("sponsor", sponsor)
                .putBody("alipay", alipayAccount)
                .putBody("contact", sponsorPhone)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubMainQRCode(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubMainQRCode())
                .put("user_id",
                        Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubJoinApplyDetail(String applyId) {
        return JavaRequestParem.get(UrlAddress.getClubJoinApplyDetail())
                .put("user_id",
                        Constant.userId)
                .put("apply_id", applyId)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Here the token is added with putBody alongside user_id and apply_id, not with put as in most
     * other builders.
     */
    public static RequestParem getClubJoinApplyAgree(String applyId) {
        return JavaRequestParem.post(UrlAddress.getClubJoinApplyAgree())
                .putBody("user_id",
                        Constant.userId)
                .putBody("apply_id", applyId)
                .putBody("token", Constant.getLoginToken());
    }

    /**
     * Same fields as getClubJoinApplyAgree plus reason, with the token again placed through
     * putBody.
     */
    public static RequestParem getClubJoinApplyRefuse(String applyId, String refuseReason) {
        return JavaRequestParem.post(UrlAddress.getClubJoinApplyRefuse())
                .putBody("user_id",
                        Constant.userId)
                .putBody("apply_id", applyId)
                .putBody("token", Constant.getLoginToken())
                .putBody("reason", refuseReason);
    }


    /**
     * Same fields as getClubDetail; only the endpoint differs.
     */
    public static RequestParem getClubIsMember(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubIsMember())
                .put("user_id", Constant.userId)
                .put("org_id", clubId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getMyClubChannelList() {
        return JavaRequestParem.get(UrlAddress.getMyClubChannelList())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getMyFollowClubChannelList() {
        return JavaRequestParem.get(UrlAddress.getMyFollowClubChannelList())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getMyFollowClubThreeList() {
        return JavaRequestParem.get(UrlAddress.getMyFollowClubThreeList())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getMyFollowStudentClubChannelList() {
        return JavaRequestParem.get(UrlAddress.getMyFollowStudentClubChannelList())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getSuperClubChannelList() {
        return JavaRequestParem.get(UrlAddress.getSuperClubChannelList())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getRecommendClubChannelList() {
        return JavaRequestParem.get(UrlAddress.getRecommendClubChannelList())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getMyFollowClublList() {
        return JavaRequestParem.get(UrlAddress.getMyFollowClublList())
                .put("token", Constant.getLoginToken());
    }

    /**
     * pageSize is fixed at 999, and the method takes no page argument, so callers cannot request
     * other pages of joined clubs.
     */
    public static RequestParem getMyJoinClublList() {
        return JavaRequestParem.get(UrlAddress.getMyJoinClublList())
                .put("token", Constant.getLoginToken())
                .put("pageSize", 999);
    }

    // 社团进入私信
    public static RequestParem getEnterChat(String UserID, String OrgId, String DilogId) {
        // Although this is a POST, every field, including the ids, goes through put rather than
        // putBody, and the user id comes from the argument instead of Constant.userId.
        return JavaRequestParem.post(UrlAddress.getEnterChat())
                .put("token", Constant.getLoginToken())
                .put("user_id", UserID)
                .put("org_id", OrgId)
                .put("dialog_id", DilogId);
    }

    /**
     * Overload that filters by school and type; the no-argument overload below calls the same URL
     * with just the token.
     */
    public static RequestParem getClubChannelList(String schoolId, String
            typeId) {
        return JavaRequestParem.get(UrlAddress.getClubChannelList())
                .put("school", schoolId)
                .put("type", typeId)
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getClubChannelList() {
        return JavaRequestParem.get(UrlAddress.getClubChannelList())
                .put("token", Constant.getLoginToken());
    }

    /**
     * The search text is sent under the key name, alongside school and the token.
     */
    public static RequestParem getSearchClubChannelList(String schoolId, String
            serchStr) {
        return JavaRequestParem.get(UrlAddress.getSearchClubChannelList())
                .put("school",
                        schoolId).put("name", serchStr)
                .put("token", Constant.getLoginToken());
    }

    /**
     * The club id is built into the URL by UrlAddress, and neither this method nor
     * getCLubPhotosList attaches a token.
     */
    public static RequestParem getClubTopMemberList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getClubTopMemberList(clubId));
    }

    public static RequestParem getCLubPhotosList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getCLubPhotosList(clubId));
    }

    /**
     * Reuses PostAddBean as the body for adding photos, with the club id embedded in the URL.
     */
    public static RequestParem getCLubPhotosAdd(String clubId, PostAddBean addBean) {
        return JavaRequestParem.post(UrlAddress.getCLubPhotosAdd(clubId))
                .putBody(addBean)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Uses the DELETE verb; both ids go into the URL, and only the token is added as a field.
     */
    public static RequestParem getCLubPhotosDelete(String clubId, String articleId) {
        return JavaRequestParem.delete(UrlAddress.getCLubPhotosDelete(clubId, articleId))
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getCLubRecentUserList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getCLubRecentUserList(clubId))
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getCLubVisitUserList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getCLubVisitUserList(clubId))
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getCLubFansUserList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getCLubFansUserList(clubId))
                .put("token", Constant.getLoginToken());
    }


    /**
     * Same endpoint as getCLubAcitityList, but with fixed extra values asc 0, action 0 and ps 1.
     */
    public static RequestParem getCLubAcitityListJustOne(String clubId) {
        return JavaRequestParem.get(UrlAddress.getCLubAcitityList(clubId))
                .put("asc", 0)
                .put("action", 0)
                .put("ps", 1)
                .put("token", Constant.getLoginToken());
    }

    /**
     * Plain form of the club activity list, with only the token and none of the fixed values added
     * by the method above.
     */
    public static RequestParem getCLubAcitityList(String clubId) {
        return JavaRequestParem.get(UrlAddress.getCLubAcitityList(clubId))
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getSchoolAcitityList(String schoolId) {
        return JavaRequestParem.get(UrlAddress.getSchoolAcitityList(schoolId))
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getAllAcitityList() {
        return JavaRequestParem.get(UrlAddress.getAllAcitityList())
                .put("token", Constant.getLoginToken());
    }

    /**
     * clubActivityStatus is an int sent under type after the token and school, so the caller
     * chooses the status value.
     */
    public static RequestParem getNewAcitityList(String schoolId, int clubActivityStatus) {
        return JavaRequestParem.get(UrlAddress.getNewAcitityList())
                .put("token", Constant.getLoginToken())
                .put("school", schoolId)
                .put("type", clubActivityStatus);
    }

    /**
     * comment is fixed at 1 for this followed-club feed, and the token is added after it.
     */
    public static RequestParem getFollowClubDynaList() {
        return JavaRequestParem.get(UrlAddress.getFollowClubDynaList())
                .put("comment", 1)
                .put("token", Constant.getLoginToken());
    }
}
