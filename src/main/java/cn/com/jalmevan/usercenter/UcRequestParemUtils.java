/*
 * Builds request descriptors for user-center calls: profile, follow, search, login and
 * registration, SMS codes, passwords, privacy settings and linked shop tokens. Each static method
 * resolves a URL through UrlAddress, picks a builder (JavaRequestParem, PhpRequestParem,
 * JavaRequestLinkedParem or SignNewRequestParem), chains put, putBody and putHeader calls, and
 * returns the resulting RequestParem to its caller. Credentials come from static fields and
 * getters on Constant, read when the method runs, so they must already be set. Passwords go
 * through AES256Cipher and phone numbers, real names and certificate numbers through AES128Utils.
 * Several builders catch any exception, print it and return null.
 */
package cn.com.jalmevan.usercenter;

import android.text.TextUtils;

import cn.com.jalmevan.base.ImIntercept;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.db.modle.RemarkUser;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.net.JavaRequestLinkedParem;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.authority.UserConfigBean;
import cn.com.jalmevan.usercenter.model.authority.UserPrivacyInfoBean;
import cn.com.jalmevan.usercenter.model.config.PushConfigGetBean;
import cn.com.jalmevan.usercenter.model.school.SchoolModify;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.AES256Cipher;

import java.util.List;

/**
 * Holds only static factory methods and no fields, so calls share no state except what they read
 * from Constant and UrlAddress.
 */
public class UcRequestParemUtils {

    /**
     * Unlike the other profile getters, this takes the token as an argument instead of reading
     * Constant. It also attaches the IM device id from ImPermissionUtils.
     */
    public static RequestParem getUcUserBean3(String userId, String token) {
        String userPath = UrlAddress.getUcUserBean3(userId);
        return JavaRequestParem.get(userPath).put("token", token).put("dev_id", ImPermissionUtils.getImDeviceId());
    }


    /**
     * The user id goes into the path through UrlAddress, not into a query parameter. The token is
     * read from Constant.getLoginToken() on every call, so a request built before login carries
     * whatever value that getter returned then.
     */
    public static RequestParem getUcUserProfile(String userId) {
        String userPath = UrlAddress.getUcUserProfile(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcUserFeed(String userId) {
        String userPath = UrlAddress.getUcUserFeed(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcMyDiaryList(String userId) {
        String userPath = UrlAddress.getUcMyDiaryList(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcMyTalkList(String userId) {
        String userPath = UrlAddress.getUcMyTalkList(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }


    public static RequestParem getUcFansList(String userId) {
        String userPath = UrlAddress.getUcFansList(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcFollowList(String userId) {
        String userPath = UrlAddress.getUcFollowList(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }


    /**
     * The "type" parameter is added only when feedType is non-null. For example, feedType 2 sends
     * type=2 with the token, and null sends the token alone. Both branches use the same path.
     */
    public static RequestParem getUcTrackList(String userId, Integer feedType) {
        if (feedType != null) {
            String userPath = UrlAddress.getUcTrackList(userId);
            return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken()).put("type", feedType);
        }
        String userPath = UrlAddress.getUcTrackList(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcVistorListParam(String userId) {
        String userPath = UrlAddress.getUcVisitorList(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }

    /**
     * The AddDelBean goes in as the request body through putBody, and the login token is added as
     * a separate parameter on the same POST.
     */
    public static RequestParem getUcFollow(AddDelBean addDelBean) {
        String userPath = UrlAddress.getUcFollow();
        return JavaRequestParem.post(userPath).putBody(addDelBean).put("token", Constant.getLoginToken());
    }

    /**
     * The mobile number is put as given. It does not pass through AES128Utils as the phone fields
     * in the later builders do.
     */
    public static RequestParem getUcInviteContactsFriends(String mobile) {
        String userPath = UrlAddress.getUcInviteContactsFriends();
        return JavaRequestParem.post(userPath).put("mobile", mobile).put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcStars() {
        String userPath = UrlAddress.getUcStars();
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }


    /**
     * user_id comes from the static Constant.userId, not from an argument, so it reflects
     * whichever user is stored there at call time.
     */
    public static RequestParem getUcMySchoolList() {
        String userPath = UrlAddress.getUcMySchool();
        return JavaRequestParem.get(userPath).put("user_id", Constant.userId).put("token", Constant.getLoginToken());
    }

    /**
     * The parentId argument is sent under the key entity_id, next to the stored user id and login
     * token.
     */
    public static RequestParem getUcMySchoolChildrenList(String parentId) {
        String userPath = UrlAddress.getUcMySchoolChildren();
        return JavaRequestParem.get(userPath).put("entity_id", parentId).put("user_id", Constant.userId).put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcMySchoolModifyDefault(SchoolModify schoolModify) {
        String userPath = UrlAddress.getUcMySchoolModifyDefault();
        return JavaRequestParem.post(userPath).putBody(schoolModify).put("user_id", Constant.userId).put("token", Constant.getLoginToken());
    }

    /**
     * Maps UI argument names to server keys: sex to gender, birthday to birth, avatar to
     * image_url, dtName to dormitory_information, single to single_status, profile to enounce and
     * livingArea to current_living. The avatars list is put as a single value. The PHP builder
     * comes from postWithAllBase.
     */
    public static RequestParem getUcEditInfo(String nickName, String name, String sex, String birthday, String province, String bgUrl,
                                             String city, String avatar, String dtName, String single, String profile,
                                             String livingArea, List<String> avatars, String unit,
                                             String college, String major, String join) {
        String userPath = UrlAddress.getEditInfo();

        RequestParem param = PhpRequestParem.postWithAllBase(userPath)
                .put("nickname", nickName)
                .put("name", name)
                .put("gender", sex)
                .put("birth", birthday)
                .put("image_url", avatar)
                .put("province", province)
                .put("background_image_url", bgUrl)
                .put("city", city)
                .put("dormitory_information", dtName)
                .put("avatar_list", avatars)
                .put("single_status", single)
                .put("enounce", profile)
                .put("current_living", livingArea);



        // Continues the chain with the school fields: unit goes to entity_id, major to profession
        // and join to admission_time, with college under its own name.
        RequestParem param1 = param.put("entity_id", unit)
                .put("college", college)
                .put("profession", major)
                .put("admission_time", join);

        return param1;
    }

    /**
     * Encrypts the password with AES256Cipher before the URL lookup, so a cipher failure skips
     * building. The catch then prints the error and the method returns null, which callers must
     * check. The phone number is sent in plain form as mp.
     */
    public static RequestParem getUcLoginParam(String phoneStr, String password) {
        try {
            String encryptPassWord = AES256Cipher.encrypt(password, "AES256_KEY_PLACEHOLDER");
            String userPath = UrlAddress.getLOGIN();
            return PhpRequestParem.post(userPath)
                    .put("password", encryptPassWord)
                    .put("mp", phoneStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RequestParem getUcCollectionList() {
        String useUrl = UrlAddress.getUcCollectionList();
        return JavaRequestParem.get(useUrl).put("token", Constant.getLoginToken());
    }

    /**
     * Uses postWithSchool rather than plain post. Both the phone and the SMS code are put
     * unencrypted.
     */
    public static RequestParem getUcLoginBySmsParam(String phoneStr, String codeStr) {
        String userPath = UrlAddress.getURL_SIGNBYSMS();
        return PhpRequestParem.postWithSchool(userPath)
                .put("mp", phoneStr)
                .put("captcha", codeStr);
    }

    /**
     * The phone is sent AES128-encrypted as mp_encryption, and the integer type is turned into its
     * decimal string, so 3 becomes "3".
     */
    public static RequestParem getUcSendSmsCodeParam(String phoneStr, int type) {
        String userPath = UrlAddress.getURL_SENDCODE();
        return PhpRequestParem.post(userPath)
                .put("mp_encryption", AES128Utils.encrypt(phoneStr))
                .put("type", String.valueOf(type));
    }

    /**
     * Puts no fields of its own; the request carries only what PhpRequestParem.post sets up.
     */
    public static RequestParem getUcImgCodeParam() {
        String userPath = UrlAddress.getURL_GETCAPTCHA();
        return PhpRequestParem.post(userPath);
    }

    /**
     * The image captcha text the user typed is sent as image_code, alongside the plain phone and
     * the stringified type.
     */
    public static RequestParem getUcVoiceCodeParam(String phoneStr, int type, String imgCodeStr) {
        String userPath = UrlAddress.getURL_SENDVOICECODE();
        return PhpRequestParem.post(userPath)
                .put("mp", phoneStr)
                .put("type", String.valueOf(type))
                .put("image_code", imgCodeStr);
    }

    /**
     * group_id is always the string "1", and school_id is read from Constant.schoolId rather than
     * passed in. If password encryption throws, the method returns null.
     */
    public static RequestParem getUcRegisterParam(String phoneStr, String codeStr, String passWord) {
        try {
            String encryptPassWord = AES256Cipher.encrypt(passWord, "AES256_KEY_PLACEHOLDER");
            String userPath = UrlAddress.getURL_SIGNUP();
            return PhpRequestParem.postWithSchool(userPath)
                    .put("mp", phoneStr)
                    .put("captcha", codeStr)
                    .put("password", encryptPassWord)
                    .put("group_id", "1")
                    .put("school_id", Constant.schoolId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends third-party account data for binding. open_type stays an int, and refresh_token is
     * passed straight through. Any exception while building yields null.
     */
    public static RequestParem getThirdRegisterParam(String login_token, String open_id, int open_type, String unionid,
                                                     String avatar, String nickName, String sex, String city, String province,
                                                     String country, String refresh_token) {

        try {
            String userPath = UrlAddress.getURL_BIND();
            return PhpRequestParem.post(userPath)
                    .put("login_token", login_token)
                    .put("openid", open_id)
                    .put("open_type", open_type)
                    .put("unionid", unionid)
                    .put("avatar", avatar)
                    .put("nickname", nickName)
                    .put("gender", sex)
                    .put("city", city)
                    .put("province", province)
                    .put("country", country)
                    .put("refresh_token", refresh_token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts the phone with AES128Utils and the new password with AES256Cipher. If either
     * throws, the method returns null instead of a partly filled request.
     */
    public static RequestParem getUcResetPasswordParam(String phoneStr, String codeStr, String pwdStr) {
        try {
            String userPath = UrlAddress.getURL_FINDPWD();
            return PhpRequestParem.postWithSchool(userPath)
                    .put("mp_encryption", AES128Utils.encrypt(phoneStr))
                    .put("captcha", codeStr)
                    .put("new_password", AES256Cipher.encrypt(pwdStr, "AES256_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the query string by hand with the constructor instead of get(). Null or empty
     * parentId leaves the URL bare; "12" yields url + "?parentId=12". The value is concatenated
     * without URL-encoding.
     */
    public static RequestParem getUcCityList(String parentId) {
        String cityListUrl = UrlAddress.getCityList();
        if (!TextUtils.isEmpty(parentId)) {
            cityListUrl = cityListUrl + "?parentId=" + parentId;
        }
        return new JavaRequestParem(cityListUrl);
    }

    public static RequestParem getUcVisitAuthor(String userId) {
        String userPath = UrlAddress.getUcVisitAuthor(userId);
        return JavaRequestParem.get(userPath).put("token", Constant.getLoginToken());
    }

    /**
     * Authenticates with an Authorization header of "tk=" followed by Constant.imToken instead of
     * a token parameter. It attaches a new ImIntercept as the network interceptor for this
     * request.
     */
    public static RequestParem getUcImAuthor(String userId) {
        String userPath = UrlAddress.getUcImAuthor(userId);
        RequestParem param = JavaRequestParem.get(userPath);
        param.putHeader("Authorization","tk=" + Constant.imToken);
        param.setInterceptNet(new ImIntercept());
        return param;
    }

    /**
     * The privacy bean becomes the body, and the ordinary login token, not the IM token, is added
     * as a parameter.
     */
    public static RequestParem getUcModifyVisitAuthor(UserPrivacyInfoBean userPrivacyInfoBean) {
        String userPath = UrlAddress.getUcModifyVisitAuthor();
        return JavaRequestParem.post(userPath).putBody(userPrivacyInfoBean).put("token", Constant.getLoginToken());
    }

    /**
     * Sets the same IM header and ImIntercept as getUcImAuthor, but on a POST whose body is the
     * UserConfigBean.
     */
    public static RequestParem getUcModifyImAuthor(UserConfigBean userConfigBean) {
        String userPath = UrlAddress.getUcModifyImAuthor();
        RequestParem param= JavaRequestParem.post(userPath).putBody(userConfigBean).putHeader("Authorization","tk=" + Constant.imToken);
        param.setInterceptNet(new ImIntercept());

        return param;
    }

    /**
     * Unlike the other password builders, the request is created before the try and returned even
     * when encryption throws. On failure it may lack some or all of the three fields instead of
     * being null. The third field, pre_password, holds the AES256-encrypted phoneNum argument.
     */
    public static RequestParem getUcModifySecret(String old, String newPass, String phoneNum) {
        String userPath = UrlAddress.getEDIT_PASSWORD();
        RequestParem parem = PhpRequestParem.postWithAllBase(userPath);
        try {
            parem.put("old_password", AES256Cipher.encrypt(old, "AES256_KEY_PLACEHOLDER"))
                    .put("new_password", AES256Cipher.encrypt(newPass, "AES256_KEY_PLACEHOLDER"))
                    .put("pre_password", AES256Cipher.encrypt(phoneNum, "AES256_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parem;
    }

    /**
     * captcha_type is the fixed integer 9, also used by getUcModifyPhoneNum. Only the phone is
     * encrypted; the captcha is sent as typed.
     */
    public static RequestParem getUcCheckOldPhone(String phone, String captha) {
        String userPath = UrlAddress.getCHECK_OLD_PHONE();
        return PhpRequestParem.postWithAllBase(userPath)
                .put("mp_encryption", AES128Utils.encrypt(phone))
                .put("captcha", captha)
                .put("captcha_type", 9);
    }

    /**
     * Both the old and the new number are AES128-encrypted under separate keys, with the same
     * captcha_type 9.
     */
    public static RequestParem getUcModifyPhoneNum(String oldphone, String newphone, String captha) {
        String userPath = UrlAddress.getCHANGE_PHONE();
        return PhpRequestParem.postWithAllBase(userPath)
                .put("old_mp_encryption", AES128Utils.encrypt(oldphone))
                .put("new_mp_encryption", AES128Utils.encrypt(newphone))
                .put("captcha", captha)
                .put("captcha_type", 9);
    }

    /**
     * action is always the string "1". The keyword goes under content.
     */
    public static RequestParem getUcSearchDiaryList(String userId, String keyWord) {
        String userPath = UrlAddress.getSearchDiary(userId);
        return JavaRequestParem.get(userPath).put("content", keyWord).put("action", "1").put("token", Constant.getLoginToken());
    }

    /**
     * Requests page 0 with pageSize 1, so at most one post is asked for. getUcSearcPostList uses
     * the same path without these paging fields.
     */
    public static RequestParem getUcSearcPost(String userId, String keyWord) {
        String userPath = UrlAddress.getSearchPost(userId);
        return JavaRequestParem.get(userPath).put("content", keyWord).put("page", 0).put("pageSize", 1).put("action", "1").put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcSearcPostList(String userId, String keyWord) {
        String userPath = UrlAddress.getSearchPost(userId);
        return JavaRequestParem.get(userPath).put("content", keyWord).put("action", "1").put("token", Constant.getLoginToken());
    }

    /**
     * Same single-item request as getUcSearcPost (page 0, pageSize 1), sent to the activity search
     * path.
     */
    public static RequestParem getUcSearchActivity(String userId, String keyWord) {
        String userPath = UrlAddress.getSearchActivity(userId);
        return JavaRequestParem.get(userPath).put("content", keyWord).put("page", 0).put("pageSize", 1).put("action", "1").put("token", Constant.getLoginToken());
    }

    public static RequestParem getUcSearchActivityList(String userId, String keyWord) {
        String userPath = UrlAddress.getSearchActivity(userId);
        return JavaRequestParem.get(userPath).put("content", keyWord).put("action", "1").put("token", Constant.getLoginToken());
    }

    /**
     * Sends the same parameters as the other keyword searches, but builds its path with
     * UrlAddress.getTalkPost.
     */
    public static RequestParem getUcSearcTalkList(String userId, String keyWord) {
        String userPath = UrlAddress.getTalkPost(userId);
        return JavaRequestParem.get(userPath).put("content", keyWord).put("action", "1").put("token", Constant.getLoginToken());

    }

    /**
     * Uses Constant.loginTokenSecretInBrand instead of getLoginToken(). date is added only when
     * data is non-empty, and sysCode only when it is non-null. For example, data "" with sysCode 3
     * sends sysCode=3 and the token only.
     */
    public static RequestParem getUcLifeTrackList(String data, Integer sysCode) {
        if (!TextUtils.isEmpty(data)) {
            if (sysCode != null) {
                String userPath = UrlAddress.getLifeTrack();
                return JavaRequestParem.get(userPath).put("date", data).put("sysCode", sysCode).put("token", Constant.loginTokenSecretInBrand);
            } else {
                String userPath = UrlAddress.getLifeTrack();
                return JavaRequestParem.get(userPath).put("date", data).put("token", Constant.loginTokenSecretInBrand);
            }
        } else {
            if (sysCode != null) {
                String userPath = UrlAddress.getLifeTrack();
                return JavaRequestParem.get(userPath).put("sysCode", sysCode).put("token", Constant.loginTokenSecretInBrand);
            } else {
                String userPath = UrlAddress.getLifeTrack();
                return JavaRequestParem.get(userPath).put("token", Constant.loginTokenSecretInBrand);
            }
        }
    }

    /**
     * Posts the track id with the same brand token used by getUcLifeTrackList.
     */
    public static RequestParem getUcDelLifeTrack(String trackId) {
        String url = UrlAddress.getDelLifeTrack();
        return JavaRequestParem.post(url).put("trackId", trackId).put("token", Constant.loginTokenSecretInBrand);
    }

    /**
     * role_type is added only when non-null. Otherwise only uid is posted, with no token field
     * added here.
     */
    public static RequestParem getUcUserAuth(String userId, Integer role_type) {
        if (role_type != null) {
            String user_url = UrlAddress.getUserAuth();
            return PhpRequestParem.post(user_url).put("uid", userId).put("role_type", role_type);
        } else {
            String user_url = UrlAddress.getUserAuth();
            return PhpRequestParem.post(user_url).put("uid", userId);
        }
    }

    /**
     * Adds no fields of its own; the login token is attached by
     * PhpRequestParem.postWithLoginToken.
     */
    public static RequestParem getUcRefreshToken() {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getRefreshToken());
    }

    /**
     * Keeps the builder in a local and calls put as a statement, discarding its result. The field
     * therefore appears only because put adds to this same object.
     */
    public static RequestParem getRefreshMyShopToken(String myShopToken) {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getRefreshMyShopToken());
        requestParem.put("my_login_token", myShopToken);
        return requestParem;
    }

    /**
     * Authorizes with the header "tk=" followed by Constant.loginTokenForWallet, a separate token
     * from both the login and the IM token.
     */
    public static RequestParem getUcMsgSwitch(String userId) {
        String url = UrlAddress.getUcMsgSwitch(userId);
        return JavaRequestParem.get(url).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /**
     * Posts the PushConfigGetBean as the body, with the same wallet-token header as
     * getUcMsgSwitch.
     */
    public static RequestParem getUcModifyMsgSwith(String userId, PushConfigGetBean pushConfigGetBean) {
        String url = UrlAddress.getUcModifyMsgSwitch(userId);
        return JavaRequestParem.post(url).putBody(pushConfigGetBean).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    /**
     * The school id comes from the argument, not from Constant.schoolId as in registration.
     */
    public static RequestParem getUcDormitoryList(String schoolId) {
        String url = UrlAddress.getDormitoryList();
        return PhpRequestParem.post(url).put("school_id",schoolId);
    }

    /**
     * Sends the RemarkUser as the body with the login token. getUcDeleteRemarkName has the same
     * shape against a different URL.
     */
    public static RequestParem getUcModifyRemarkName( RemarkUser user) {
        String url = UrlAddress.getModifyRemarkName();
        return JavaRequestParem.post(url).putBody(user).put("token",Constant.getLoginToken());
    }

    public static RequestParem getUcDeleteRemarkName( RemarkUser user) {
        String url = UrlAddress.getDeleteRemarkName();
        return JavaRequestParem.post(url).putBody(user).put("token",Constant.getLoginToken());
    }

    /**
     * Attaches a new PullListIntercept to this list request, unlike the other GET builders in this
     * class.
     */
    public static RequestParem getUcRemarkList() {
        String url = UrlAddress.getRemarkNameList();
        RequestParem param = JavaRequestParem.get(url).put("token",Constant.getLoginToken());
        param.setInterceptNet(new PullListIntercept());
        return param;
    }

    /**
     * Builds one request that can serve login or registration. The password is AES256-encrypted
     * and the phone AES128-encrypted before the URL is resolved, and any failure returns null.
     * captchaType is put as an int.
     */
    public static RequestParem getLoginOrRegister(String uPhone, String uPassword, String captcha, int captchaType,String schoolId) {
        try {
            String encryptPassWord = AES256Cipher.encrypt(uPassword, "AES256_KEY_PLACEHOLDER");
            String mp_encryption = AES128Utils.encrypt(uPhone);
            String userPath = UrlAddress.getLoginOrRegister();
            return PhpRequestParem.post(userPath)
                    .put("password", encryptPassWord)
                    .put("mp_encryption", mp_encryption)
                    .put("captcha", captcha)
                    .put("captcha_type", captchaType)
                    .put("school_id",schoolId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * code_type is always 1, and phone, code_type and type go into the body in that order. The
     * sign value is put as a separate parameter rather than a body entry.
     */
    public static RequestParem getSendCheckCode(String phoneStr, int codeType, String sign) {
        String userPath = UrlAddress.getSendCheckCode();
        return JavaRequestLinkedParem.post(userPath)
                .putBody("code_type", 1)
                .putBody("mobile_encryption", AES128Utils.encrypt(phoneStr))
                .putBody("type", String.valueOf(codeType))
                .put("sign",sign);
    }

    /**
     * Overload that adds graph_token to the body between code_type and mobile_encryption.
     * Otherwise it matches the three-argument version.
     */
    public static RequestParem getSendCheckCode(String phoneStr, int codeType,String graph_token, String sign) {
        String userPath = UrlAddress.getSendCheckCode();
        return JavaRequestLinkedParem.post(userPath)
                .putBody("code_type", 1)
                .putBody("graph_token", graph_token)
                .putBody("mobile_encryption", AES128Utils.encrypt(phoneStr))
                .putBody("type", String.valueOf(codeType))
                .put("sign",sign);
    }

    /**
     * Uses the fixed captcha_type 101. Only the phone is encrypted, and any exception returns
     * null.
     */
    public static RequestParem getCheckSmsCode(String uPhone, String code) {
        try {
            String userPath = UrlAddress.getCheckSmsCode();
            return PhpRequestParem.post(userPath)
                    .put("mp_encryption", AES128Utils.encrypt(uPhone))
                    .put("captcha", code)
                    .put("captcha_type", 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks a code through the linked-body builder. The body matches getSendCheckCode plus
     * checkCode, and sign again goes outside the body.
     */
    public static RequestParem getCheckSmsCodeNew(String phoneStr, int codeType, String checkCode, String sign) {
        try {
            String userPath = UrlAddress.getCheckSmsCodeNew();
            return JavaRequestLinkedParem.post(userPath)
                    .putBody("code_type", 1)
                    .putBody("mobile_encryption", AES128Utils.encrypt(phoneStr))
                    .putBody("checkCode", checkCode)
                    .putBody("type", String.valueOf(codeType))
                    .put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The token comes from the caller, not from Constant. The password is AES256-encrypted before
     * building, and a failure returns null.
     */
    public static RequestParem getResetPwd(String token, String uPhone, String uPassword, String captcha) {
        try {
            String userPath = UrlAddress.getResetPwd();
            String encryptPassWord = AES256Cipher.encrypt(uPassword, "AES256_KEY_PLACEHOLDER");
            return PhpRequestParem.post(userPath)
                    .put("token", token)
                    .put("mp_encryption", AES128Utils.encrypt(uPhone))
                    .put("captcha", captcha)
                    .put("password", encryptPassWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes uid and login token as arguments, so it can run before Constant holds them.
     */
    public static RequestParem getUserInfo(String uid, String loginToken){
        try {
            String userPath = UrlAddress.getFullUserInfo();
            return PhpRequestParem.post(userPath)
                    .put("uid", uid)
                    .put("login_token", loginToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses a GET builder, unlike the PHP POST builders above, with the same uid and login_token
     * pair.
     */
    public static RequestParem getUserMyShopToken(String uid, String loginToken){
        try {
            String userPath = UrlAddress.getUserMyShopToken();
            return PhpRequestParem.get(userPath)
                    .put("uid", uid)
                    .put("login_token", loginToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Uses SignNewRequestParem, and the login token is sent under the key "token" rather than
     * "login_token".
     */
    public static RequestParem getUserYijinjingToken(String uid, String loginToken){
        try {
            String userPath = UrlAddress.getUserYijinjingToken();
            return SignNewRequestParem.get(userPath)
                    .put("uid", uid)
                    .put("token", loginToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends only the shop token, under my_login_token, the key also used by getRefreshMyShopToken.
     */
    public static RequestParem getUserMyShopInfo(String myShopToken){
        try {
            String userPath = UrlAddress.getUserMyShopInfo();
            return PhpRequestParem.get(userPath)
                    .put("my_login_token", myShopToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends the token under the key yjj_login_token through the signed GET builder.
     */
    public static RequestParem getUserYijinjingInfo(String yijinjingToken){
        try {
            String userPath = UrlAddress.getUserYijinjingInfo();
            return SignNewRequestParem.get(userPath)
                    .put("yjj_login_token", yijinjingToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same builder and URL family as getUserYijinjingInfo, but the token goes under the plain key
     * "token".
     */
    public static RequestParem getUserYijinjingShopInfo(String yijinjingToken){
        try {
            String userPath = UrlAddress.getUserYijinjingShopInfo();
            return SignNewRequestParem.get(userPath)
                    .put("token", yijinjingToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes number straight through as iconType, with no range check here, and sends no login
     * token.
     */
    public static RequestParem getSelectDefaultAvatar(int number, String userName) {
        String userPath = UrlAddress.getSelectDefaultAvatar();
        return JavaRequestParem.get(userPath)
                .put("iconType", number)
                .put("userName", userName);
    }

    /**
     * Same endpoint family as getSelectDefaultAvatar, with iconType fixed at 7 and userName fixed
     * at "noUser".
     */
    public static RequestParem getSelectAvatarBg() {
        String userPath = UrlAddress.getSelectAvatarBg();
        return JavaRequestParem.get(userPath)
                .put("iconType", 7)
                .put("userName", "noUser");
    }

    /**
     * The mobile (parameter mobilr), real name and certificate number are AES128-encrypted, while
     * gender, school name and the three certificate image values are sent as given. Like
     * getRefreshMyShopToken, it depends on each put changing requestParem in place.
     */
    public static RequestParem getRoleApply( int roleId, String name, String gender, String mobilr, int schoolId, String schoolName,  String cert_no, String cert_front,  String cert_back,  String cert_whole) {
        PhpRequestParem requestParem = PhpRequestParem.post(UrlAddress.getRoleApplyUrl());
        requestParem.put("login_token", Constant.getLoginToken());
        requestParem.put("mp_encryption", AES128Utils.encrypt(mobilr));
        requestParem.put("true_name_encryption", AES128Utils.encrypt(name));
        requestParem.put("role_id", roleId);
        requestParem.put("school_id", schoolId);
        requestParem.put("school", schoolName);
        requestParem.put("gender", gender);
        requestParem.put("cert_no_encryption", AES128Utils.encrypt(cert_no));
        requestParem.put("cert_front", cert_front);
        requestParem.put("cert_back", cert_back);
        requestParem.put("cert_whole", cert_whole);
        return requestParem;
    }
}
