/*
 * Builds request descriptors for school, organization, class, contact-matching, friend-list,
 * QR-code and IM dialog endpoints; each method only assembles a RequestParem and returns it for
 * the caller to send. Most go through getDefaultParam, which picks GET or POST and adds the login
 * token, plus user_id for GET, after which the builder chains put or putBody for its own fields.
 * The IM dialog builders instead create a JavaRequestParem directly, add an Authorization header
 * of "tk=" plus Constant.imToken and attach ImIntercept. Every builder reads the shared Constant
 * fields at call time, so a request carries whatever those fields held when it was built.
 */
package cn.com.jalmevan.relation.utils;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imdialog.vp.ReportAddBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.relation.model.org.createGroupChat.DialogAddBean;
import cn.com.jalmevan.relation.org.FriendPullListIntercept;
import cn.com.jalmevan.utils.AES128Utils;

import java.util.List;

public class FriendRQUtils {

    /**
     * Selector values for getDefaultParam; only GET is tested there, so any other int, POST
     * included, produces a POST request.
     */
    private static final int GET = 1;
    private static final int POST = 2;

    public static RequestParem getFriendSchollList(String label) {
        // As a GET this already carries user_id and token from getDefaultParam, so the builder
        // adds only its own label.
        return getDefaultParam(UrlAddress.getFriendSchollList(), GET).put("label", label);
    }

    public static RequestParem getFriendLocationSchollList(String longitude, String latitude) {
        // Coordinates are passed through as the caller's strings; nothing here checks or formats
        // them.
        return getDefaultParam(UrlAddress.getFriendLocationSchollList(), GET).put("longitude", longitude).put("latitude", latitude);
    }

    /**
     * 查询用户学校是否可以切换
     * @param entityId
     * @return
     */
    public static RequestParem getFriendSchoolChangeEnable(String entityId) {
        // Unlike the rest, this goes through SignNewRequestParem and sends
        // Constant.loginTokenSecret as login_token, so it gets neither the token nor the automatic
        // user_id that getDefaultParam would add.
        SignNewRequestParem requestParem=SignNewRequestParem.get(UrlAddress.getFriendSchoolChangeEnable());
        requestParem.put("entity_id", entityId).put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }



    public static RequestParem getFriendCollegeList(String school_id) {
        return getDefaultParam(UrlAddress.getFriendCollegeList(), GET).put("school_id", school_id);
    }

    public static RequestParem getFriendUserYearList(String school_id) {
        return getDefaultParam(UrlAddress.getFriendUserYearList(), GET).put("school_id", school_id);
    }

    public static RequestParem getFriendDegreeList(String school_id) {
        return getDefaultParam(UrlAddress.getFriendDegreeList(), GET).put("school_id", school_id);
    }

    public static RequestParem getFriendGradeOrgId(String org_id, String degree, String year) {
        // user_id is put a second time under the key getDefaultParam already set for GET; both
        // come from Constant.userId, so the values match unless the field changed in between.
        return getDefaultParam(UrlAddress.getFriendGradeOrgId(), GET).put("org_id", org_id).put("user_id", Constant.userId).put("degree", degree).put("year", year);
    }

    public static RequestParem getFriendClassList(String org_id) {
        return getDefaultParam(UrlAddress.getFriendClassList(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendJoinOrg(String org_id, String year) {
        // For POST, getDefaultParam adds no user_id, so POST builders like this one put user_id
        // into the body themselves; the token from getDefaultParam is still added with put, not
        // putBody.
        return getDefaultParam(UrlAddress.getFriendJoinOrg(), POST).putBody("org_id", org_id).putBody("year", year).putBody("user_id", Constant.userId);
    }

    public static RequestParem getRegisterSchoolIdMapOrgID(String schoolId) {
        return getDefaultParam(UrlAddress.getRegisterSchoolIdMapOrgID(), GET).put("school_id", schoolId).put("user_id", Constant.userId);
    }

    public static RequestParem getSchoolInfo(String orgId) {
        return getDefaultParam(UrlAddress.getSchoolLogo(), GET).put("org_id", orgId);
    }

    public static RequestParem getSetNewSchool(String orgId) {
        // The login token goes out twice here: once with put from getDefaultParam and again in the
        // body under the same name token.
        return getDefaultParam(UrlAddress.getSetNewSchool(), POST).putBody("user_id", Constant.userId).putBody("org_id", orgId).putBody("token", Constant.getLoginToken());
    }

    public static RequestParem getRegisterClubSchool(String orgId, String degree, String year) {
        return getDefaultParam(UrlAddress.getRegisterClubSchool(), POST).putBody("org_id", orgId).putBody("degree", degree).putBody("year", year).putBody("user_id", Constant.userId);
    }

    public static RequestParem getRegisterMember() {
        return getDefaultParam(UrlAddress.getRegisterMember(), GET).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendEntitiyInfo(String org_id) {
        return getDefaultParam(UrlAddress.getFriendEntitiyInfo(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendHadJoinOrg() {
        return getDefaultParam(UrlAddress.getFriendHadJoinOrg(), GET).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendGuideHint() {
        return getDefaultParam(UrlAddress.getFriendGuideHint(), GET);
    }

    public static RequestParem getFriendJoinOrgList() {
        return getDefaultParam(UrlAddress.getFriendJoinOrgList(), GET).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendLastQuit() {
        return getDefaultParam(UrlAddress.getFriendLastQuit(), GET).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendChildOrgList(String org_id) {
        return getDefaultParam(UrlAddress.getFriendChildOrgList(), GET).put("user_id", Constant.userId).put("org_id", org_id);
    }

    public static RequestParem getFriendOrgLevelList(String org_id) {
        return getDefaultParam(UrlAddress.getFriendOrgLevelList(), GET).put("user_id", Constant.userId).put("org_id", org_id);
    }

    public static RequestParem getFriendUserMoreOptionList(String org_id) {
        return getDefaultParam(UrlAddress.getFriendUserMoreOptionList(), GET).put("user_id", Constant.userId).put("org_id", org_id);
    }

    public static RequestParem getFriendApplyQuitOrg(String org_id) {
        // Applying to quit is a GET, while confirming the quit below is a POST with its fields in
        // the body; the two calls differ in method as well as URL.
        return getDefaultParam(UrlAddress.getFriendApplyQuitOrg(), GET).put("user_id", Constant.userId).put("org_id", org_id);
    }

    public static RequestParem getFriendConfirmQuitOrg(String org_id) {
        return getDefaultParam(UrlAddress.getFriendConfirmQuitOrg(), POST).putBody("user_id", Constant.userId).putBody("org_id", org_id);
    }

    public static RequestParem getFriendOrgUsers(String org_id) {
        RequestParem requestParem = getDefaultParam(UrlAddress.getFriendOrgUsers(), GET).put("user_id", Constant.userId).put("org_id", org_id);
        // This org-users request is the only getDefaultParam builder here that sets a network
        // interceptor, FriendPullListIntercept, on the returned object.
        requestParem.setInterceptNet(new FriendPullListIntercept());
        return requestParem;
    }

    public static RequestParem getFriendEntityId2OrgId(String entity_id) {
        return getDefaultParam(UrlAddress.getFriendEntityId2OrgId(), GET).put("entity_id", entity_id);
    }

    public static RequestParem getFriendCreateOrg(String name, String parent_org_id, String type, int chat_flag) {
        // chat_flag is the one int among these body fields; the others are strings passed as
        // given.
        return getDefaultParam(UrlAddress.getFriendCreateOrg(), POST).putBody("name", name).putBody("user_id", Constant.userId).putBody("parent_org_id", parent_org_id).putBody("type", type).putBody("chat_flag", chat_flag);
    }

    public static RequestParem getFriendChildOrgType(String org_id) {
        return getDefaultParam(UrlAddress.getFriendChildOrgType(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendReviewType() {
        return getDefaultParam(UrlAddress.getFriendReviewType(), GET).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendReviewRecordList(String type) {
        return getDefaultParam(UrlAddress.getFriendReviewRecordList(), GET).put("user_id", Constant.userId).put("type", type);
    }

    public static RequestParem getFriendAuthStatus(String org_id) {
        return getDefaultParam(UrlAddress.getFriendAuthStatus(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendUploadAuthInfo(String org_id, String image) {
        return getDefaultParam(UrlAddress.getFriendUploadAuthInfo(), POST).putBody("org_id", org_id).putBody("user_id", Constant.userId).putBody("image", image);
    }

    public static RequestParem getFriendSomeOneOrgInfo(String org_id) {
        return getDefaultParam(UrlAddress.getFriendSomeOneOrgInfo(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendAskFriendHelp(String org_id, String friend_id) {
        return getDefaultParam(UrlAddress.getFriendAskFriendHelp(), POST).putBody("org_id", org_id).putBody("user_id", Constant.userId).putBody("friend_id", friend_id);
    }

    public static RequestParem getFriendReviewAuth(String certify_id) {
        return getDefaultParam(UrlAddress.getFriendReviewAuth(), GET).put("certify_id", certify_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendAuthYes(String certify_id) {
        // Although built as POST, the approve and reject calls add certify_id and user_id with put
        // rather than putBody, unlike the other POST builders that go through getDefaultParam.
        return getDefaultParam(UrlAddress.getFriendAuthYes(), POST).put("certify_id", certify_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendAuthNO(String certify_id) {
        return getDefaultParam(UrlAddress.getFriendAuthNO(), POST).put("certify_id", certify_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendBbsAboutMe() {
        // The user id goes into the URL built by UrlAddress, and the token is put again on top of
        // the one getDefaultParam added; the Uc friend and new-friend builders below follow the
        // same pattern.
        return getDefaultParam(UrlAddress.getFriendBbsAboutMe(Constant.userId), GET).put("token", Constant.getLoginToken());
    }

    public static RequestParem getFriendBbsSend() {
        return getDefaultParam(UrlAddress.getFriendBbsSend(Constant.userId), GET).put("token", Constant.getLoginToken());
    }


    public static RequestParem getFriendOrgInnerSearch(String org_id, String value) {
        return getDefaultParam(UrlAddress.getFriendOrgInnerSearch(), GET).put("org_id", org_id).put("user_id", Constant.userId).put("value", value);
    }

    public static RequestParem getFriendSearch(String value) {
        return getDefaultParam(UrlAddress.getFriendSearch(), GET).put("user_id", Constant.userId).put("value", value);
    }

    public static RequestParem getFriendContactsMatchedStatus(String device_id) {
        return getDefaultParam(UrlAddress.getFriendContactsMatchedStatus(), GET).put("device_id", device_id).put("user_id", Constant.userId);
    }

    public static RequestParem getNoLoginFriendContactsMatchedStatus(String device_id) {
        // The no-login variants leave user_id out of their own fields, but as GET requests they
        // still get user_id and token from getDefaultParam, with whatever values Constant holds at
        // that moment.
        return getDefaultParam(UrlAddress.getNoLoginFriendContactsMatchedStatus(), GET).put("device_id", device_id);
    }


    public static RequestParem getFriendUploadContacts(String device_id, List<String> mobile_list) {
        // mobile_list is handed to putBody as the whole List rather than one field per number.
        return getDefaultParam(UrlAddress.getFriendUploadContacts(), POST).putBody("device_id", device_id).putBody("user_id", Constant.userId).putBody("mobile_list", mobile_list);
    }    
    
    public static RequestParem getNoLoginFriendUploadContacts(String device_id, List<String> mobile_list) {
        // Same body as the logged-in upload minus user_id; as a POST, getDefaultParam adds no
        // user_id here either.
        return getDefaultParam(UrlAddress.getNoLoginFriendUploadContacts(), POST).putBody("device_id", device_id).putBody("mobile_list", mobile_list);
    }

    public static RequestParem getFriendContactsMatchedList(String device_id) {
        return getDefaultParam(UrlAddress.getFriendContactsMatchedList(), GET).put("device_id", device_id).put("user_id", Constant.userId);
    }
    
    public static RequestParem getNoLoginFriendContactsMatchedList(String device_id) {
        return getDefaultParam(UrlAddress.getNoLoginFriendContactsMatchedList(), GET).put("device_id", device_id);
    }

    public static RequestParem getContactSyncOnLogin(String device_id) {
        return getDefaultParam(UrlAddress.getContactSyncOnLogin(), POST).putBody("device_id", device_id).putBody("user_id", Constant.userId);
    }

    public static RequestParem getImCreateGroupUrl(DialogAddBean dialogAddBean) {
        // The IM builders skip getDefaultParam, so no login token or automatic user_id is added;
        // authentication is the Authorization header built from Constant.imToken, and ImIntercept
        // is set as the interceptor.
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.getImCreateGroupUrl());
        requestParem.put("user_id", Constant.userId);
        // buss_type is fixed to the string "104" for group creation, whereas getDialogList takes
        // it as an argument.
        requestParem.put("buss_type", "104");
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        // The whole DialogAddBean is passed as the body object rather than as separate fields.
        requestParem.putBody(dialogAddBean);
        requestParem.setInterceptNet(new ImIntercept());
        return requestParem;
    }

    public static RequestParem getImGroupAddMembersUrl(String dialogId, String members) {
        // dialogId becomes part of the URL, and members is a single string, so a list of members
        // has to be joined into one string before this call.
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.getImGroupAddMembersUrl(dialogId));
        requestParem.put("user_id", Constant.userId);
        requestParem.put("members", members);
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        requestParem.setInterceptNet(new ImIntercept());
        return requestParem;
    }

    //设置或取消管理员
    public static RequestParem getNewAdmin(String dialogId, String admin) {
        // Same header and interceptor setup as the add-members call; only the URL and the admin
        // field differ.
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.getNewAdmin(dialogId));
        requestParem.put("user_id", Constant.userId);
        requestParem.put("admin", admin);
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        requestParem.setInterceptNet(new ImIntercept());
        return requestParem;
    }

    public static RequestParem getCertified(String dialogId) {
        // Although it sits among the IM calls, this uses getDefaultParam, so it carries the login
        // token rather than the IM Authorization header.
        return getDefaultParam(UrlAddress.getCertified(), GET)
                .put("dialog_id", dialogId).put("user_id", Constant.userId);
    }

    public static RequestParem groupJuBao(ReportAddBean reportAddBean) {
        // The user id appears only in the URL; the ReportAddBean is the whole body and no separate
        // user_id field is added.
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.groupJuBao(Constant.userId));
        requestParem.putBody(reportAddBean);
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        requestParem.setInterceptNet(new ImIntercept());
        return requestParem;
    }


    public static RequestParem getDialogList(String bussType) {
        // UrlAddress.getDialogList() is used as a format string with Constant.userId as its only
        // argument, so a second %s in that pattern would throw MissingFormatArgumentException.
        JavaRequestParem requestParem = JavaRequestParem.get(String.format(UrlAddress.getDialogList(), Constant.userId));
        requestParem.putHeader("Authorization", "tk=" + Constant.imToken);
        requestParem.put("buss_type", bussType);
        // action and scope are fixed values, the int 0 and "favorite"; only buss_type varies with
        // the caller.
        requestParem.put("action", 0);
        requestParem.put("scope", "favorite");
        requestParem.setInterceptNet(new ImIntercept());
        return requestParem;
    }

    public static RequestParem getFreindGradeHint(String org_id) {
        return getDefaultParam(UrlAddress.getFreindGradeHint(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFreindCreateClass(String org_id, String name, String image, String dialog_id, String identity_name, String identity_number) {
        // The identity number is encrypted with AES128Utils before it goes into the body under
        // identity_number_encryption, while identity_name is sent as given.
        return getDefaultParam(UrlAddress.getFreindCreateClass(), POST).putBody("org_id", org_id).putBody("user_id", Constant.userId).putBody("name", name).putBody("image", image).putBody("dialog_id", dialog_id).putBody("identity_name", identity_name).putBody("identity_number_encryption", AES128Utils.encrypt(identity_number));
    }

    public static RequestParem getFreindCreateNianji(String org_id,String degree,String year){
        // Creating a grade sends the same org, degree and year fields as getRegisterClubSchool but
        // to a different URL.
        return getDefaultParam(UrlAddress.getFreindCreateNianji(), POST).putBody("org_id",org_id).putBody("user_id",Constant.userId).putBody("degree",degree).putBody("year",year);
    }

    public static RequestParem getFreindApplyJoinClass(String org_id) {
        return getDefaultParam(UrlAddress.getFreindApplyJoinClass(), POST).putBody("org_id", org_id).putBody("user_id", Constant.userId);
    }

    public static RequestParem getFreindClassInfo(String org_id) {
        return getDefaultParam(UrlAddress.getFreindClassInfo(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendApplyJoinClassInfo(String apply_id) {
        return getDefaultParam(UrlAddress.getFriendApplyJoinClassInfo(), GET).put("apply_id", apply_id).put("user_id", Constant.userId);
    }

    public static RequestParem getFriendApplyJoinClassYes(String apply_id) {
        return getDefaultParam(UrlAddress.getFriendApplyJoinClassYes(), POST).putBody("apply_id", apply_id).putBody("user_id", Constant.userId);
    }

    public static RequestParem getFriendApplyJoinClassNo(String apply_id, String reason) {
        return getDefaultParam(UrlAddress.getFriendApplyJoinClassNo(), POST).putBody("apply_id", apply_id).putBody("user_id", Constant.userId).putBody("reason", reason);
    }


    public static RequestParem getFriendShareOrgH5( String org_id) {
        return getDefaultParam(UrlAddress.getFriendShareOrgH5(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }


    public static RequestParem getUcFriendsList() {
        return getDefaultParam(UrlAddress.getUcFriendsList(Constant.userId), GET).put("token", Constant.getLoginToken());
    }
    public static RequestParem getUcFriendsSearchList(String name) {
        return getDefaultParam(UrlAddress.getUcFriendsSearchList(Constant.userId), GET).put("token", Constant.getLoginToken()).put("name",name);
    }
    public static RequestParem getUcFriendWholeSearch(String key) {
        // The search text arrives as key but is sent under the field name name, and user_id is put
        // again over the GET default.
        return getDefaultParam(UrlAddress.getUcFriendWholeSearch(), GET).put("token", Constant.getLoginToken()).put("user_id", Constant.userId).put("name",key);
    }

    public static RequestParem getNewFriendsList() {
        return getDefaultParam(UrlAddress.getNewFriends(Constant.userId), GET).put("token", Constant.getLoginToken());
    }

    public static RequestParem getNewFriendsMsg() {
        return getDefaultParam(UrlAddress.getNewFriendsMessage(Constant.userId), GET).put("token", Constant.getLoginToken());
    }

    public static RequestParem getNewClassmates() {
        // dev_id comes from ContactsDS.getDeviceId(), whereas the contact-matching builders above
        // take the device id as a parameter and send it as device_id.
        return getDefaultParam(UrlAddress.getNewClassmates(Constant.userId), GET).put("token", Constant.getLoginToken()).put("dev_id", ContactsDS.getDeviceId());
    }
    public static RequestParem getNoLoginFriendRecommended(String longitude, String latitude) {
        // Field names, including longtitude, are exactly what the request sends, so changing a
        // spelling changes the field the server receives. school_id comes from Constant.schoolId,
        // not from a parameter.
        return getDefaultParam(UrlAddress.getNoLoginFriendRecommended(), GET).put("dev_id", ContactsDS.getDeviceId()).put("school_id", Constant.schoolId).put("longtitude", longitude).put("latitude", latitude);
    }

    public static RequestParem getNoLoginFriendRecommended(String longitude, String latitude, int ps) {
        // Same fields as the two-coordinate overload plus ps; neither overload calls the other, so
        // a change to one has to be repeated in the other.
        return getDefaultParam(UrlAddress.getNoLoginFriendRecommended(), GET).put("dev_id", ContactsDS.getDeviceId()).put("school_id", Constant.schoolId).put("longtitude", longitude).put("latitude", latitude).put("ps", ps);
    }



    /**
     * 获得组织二维码
     *
     * @param org_id
     * @return
     */
    public static RequestParem getFreindOrgQrCode(String org_id) {
        return getDefaultParam(UrlAddress.getFreindOrgQrCode(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }

    /**
     * 获得用户二维码
     *
     * @param user_id
     * @return
     */
    public static RequestParem getFreindUserQrCode(String user_id) {
        // The given user_id is put under the key that getDefaultParam already filled with
        // Constant.userId for GET, so which id is sent depends on how RequestParem handles a
        // repeated key.
        return getDefaultParam(UrlAddress.getFreindUserQrCode(), GET).put("user_id", user_id);
    }

    /**
     * 获得用户所在社团的二维码
     *
     * @param org_id
     * @return
     */
    public static RequestParem getFreindSheTuanQrCode(String org_id) {
        return getDefaultParam(UrlAddress.getFreindSheTuanQrCode(), GET).put("org_id", org_id).put("user_id", Constant.userId);
    }


    /**
     * 拿到该key对应的组织二维码
     *
     * @param key
     * @return
     */
    public static RequestParem getFreindOrgScanQrCode(String key) {
        return getDefaultParam(UrlAddress.getFreindOrgScanQrCode(), GET).put("key", key).put("user_id", Constant.userId);
    }

    /**
     * 通过二维码加入组织
     *
     * @param key
     * @return
     */
    public static RequestParem getFreindScanQrCodeJoin(String key) {
        // Unlike the lookup above, key goes into the body, with user_id added there because POST
        // gets none from getDefaultParam.
        return getDefaultParam(UrlAddress.getFreindScanQrCodeJoin(), POST).putBody("key", key).putBody("user_id", Constant.userId);
    }


    /**
     * Starts every default request: for GET it puts user_id, then for either method it puts the
     * login token read from Constant.getLoginToken() at this moment. The method is compared
     * against GET only, so passing 2 or 0 both give a POST carrying just the token.
     */
    public static JavaRequestParem getDefaultParam(String url, int method) {
        JavaRequestParem requestParem;
        if (GET == method) {
            requestParem = JavaRequestParem.get(url);
            requestParem.put("user_id", Constant.userId);
        } else {
            requestParem = JavaRequestParem.post(url);
        }
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;
    }
}
