/*
 * A static request layer for the user-center screens. Nearly every method asks UcRequestParemUtils
 * for a parameter object and passes it, along with the caller's RequestListner, to the shared
 * network interface, so results reach the caller only through that listener. onLoadProvinceList is
 * different: it parses a bundled province file on a worker thread, returns the list through a
 * Handler, and falls back to the city-list request on any failure. onLoadSettingAuthor sends two
 * requests and joins their results with a shared end counter. A few methods send nothing when an
 * argument is null, and then the listener is never called.
 */
package cn.com.jalmevan.usercenter.model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanList;
import cn.com.jalmevan.db.modle.RemarkUser;
import cn.com.jalmevan.db.modle.RemarkUserData;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.model.user.MyShopUserBean;
import cn.com.jalmevan.model.user.MyUserTokenBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.model.user.YijinjingUserTokenBean;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.convert.GsonListConvertJson;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.usercenter.model.authority.SecretSettingListener;
import cn.com.jalmevan.usercenter.model.authority.UserConfigBean;
import cn.com.jalmevan.usercenter.model.authority.UserPrivacyInfoBean;
import cn.com.jalmevan.usercenter.model.city.CityResultBean;
import cn.com.jalmevan.usercenter.model.code.GvCodeBean;
import cn.com.jalmevan.usercenter.model.config.PushConfigGetBean;
import cn.com.jalmevan.usercenter.model.dormitory.Dormitory;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter.model.school.SchoolModify;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.track.search.activity.ActivityInfoBeanData;
import cn.com.jalmevan.utils.InternalConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields or instances; every method is static, so callers keep all per-request state in
 * their listeners.
 */
public class UserCenterDs {
    /**
     * 用户中心
     *
     * @param userId
     * @param requestListner
     */
    public static void onLoadUserCenterInfo(String userId, RequestListner<UserProfileBean> requestListner) {
        // Returns nothing; the parsed UserProfileBean reaches the caller only through
        // requestListner's callbacks.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcUserProfile(userId), requestListner);
    }

    /**
     * 获取用户信息
     *
     * @param userId
     * @param token
     * @param requestListner
     */
    public static void onLoadUserBean3(String userId, String token, RequestListner<UserBean3> requestListner) {
        // The token goes into the request parameters next to userId rather than coming from stored
        // session state here.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcUserBean3(userId, token), requestListner);
    }

    /**
     * 粉丝列表
     *
     * @param userId
     * @param requestListner
     */
    public static void onLoadFansList(String userId, RequestListner<UserBean3> requestListner) {
        // The fans-list response is typed as UserBean3, the same type onLoadUserBean3 uses for a
        // single user.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcFansList(userId), requestListner);
    }

    /**
     * 关注
     *
     * @param userId
     * @param requestListner
     */
    public static void onFollow(AddDelBean userId, RequestListner<FollowResult> requestListner) {
        // Despite its name, the userId argument is an AddDelBean, and the whole bean is handed to
        // the parameter builder.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcFollow(userId), requestListner);
    }

    /**
     * 推荐给通讯录好友
     *
     * @param userId
     * @param requestListner
     */
    public static void onInviteContactsFriends(String userId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcInviteContactsFriends(userId), requestListner);
    }

    /**
     * 我的学校列表
     *
     * @param requestListner
     */
    public static void onLoadMySchoolList(RequestListner<UcSchool> requestListner) {
        // Takes no user argument; whose school list is returned is decided inside
        // getUcMySchoolList.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcMySchoolList(), requestListner);
    }

    /**
     * 获取校园 校区 列表
     *
     * @param entityId
     * @param requestListner
     */
    public static void onloadMySchoolChildrenList(String entityId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcMySchoolChildrenList(entityId), requestListner);
    }

    /**
     * The SchoolModify object is passed through unchanged.
     */
    public static void onModifyDefaultSchool(SchoolModify schoolModify, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcMySchoolModifyDefault(schoolModify), requestListner);
    }

    /**
     * Short overload: singleStatus, sign, realLivingArea, albumList and relationId reach
     * getUcEditInfo as null.
     */
    public static void onUpdateUserProfile(String nickname, String realName, String gender, String birthDay, String hometown, String bgUrl, String residence, String avater, String dormity, String college, String major, String admissionTime, RequestListner<String> requestListner) {
        onUpdateUserProfile(nickname, realName, gender, birthDay, hometown, bgUrl, residence, avater, dormity, null, null, null, null, null, college, major, admissionTime, requestListner);
    }

    /**
     * Every argument is positional and most are String, so swapping two of them still compiles but
     * fills the wrong profile fields; the order must match getUcEditInfo.
     */
    public static void onUpdateUserProfile(String nickname, String realName, String gender, String birthDay, String hometown, String bgUrl, String residence, String avater, String dormity, String singleStatus, String sign, String realLivingArea, List<String> albumList, String relationId, String college, String major, String admissionTime, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcEditInfo(nickname, realName, gender, birthDay, hometown,
                bgUrl, residence, avater, dormity, singleStatus, sign, realLivingArea, albumList, relationId, college, major, admissionTime), requestListner);
    }

    /**
     * 登录
     *
     * @param requestListner
     */
    public static void onLogin(String name, String seret, RequestListner<UserBean> requestListner) {
        // Password login; onQuickLogin below uses the SMS-code builder with the same two-string
        // shape.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcLoginParam(name, seret), requestListner);
    }

    /**
     * 快速登录
     *
     * @param name
     * @param seret
     * @param requestListner
     */
    public static void onQuickLogin(String name, String seret, RequestListner<UserBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcLoginBySmsParam(name, seret), requestListner);
    }

    /**
     * 图形验证码
     *
     * @param requestListner
     */
    public static void onLoadImgCode(RequestListner<GvCodeBean> requestListner) {
        // Requests a graphic captcha; its result type GvCodeBean differs from the String results
        // of the SMS and voice code calls.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcImgCodeParam(), requestListner);
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     * @param type
     * @param requestListner
     */
    public static void onLoadSmsCode(String phone, int type, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcSendSmsCodeParam(phone, type), requestListner);
    }

    /**
     * 获取语音验证码
     *
     * @param phone
     * @param requestListner
     */
    public static void onLoadVoiceCode(String phone, int type, String graphicCaptcha, RequestListner<String> requestListner) {
        // Unlike onLoadSmsCode, the voice-code request also carries the graphic captcha text.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcVoiceCodeParam(phone, type, graphicCaptcha), requestListner);
    }


    /**
     * 注册
     *
     * @param name
     * @param code
     * @param seret
     * @param requestListner
     */
    public static void onRegister(String name, String code, String seret, RequestListner<UserBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcRegisterParam(name, code, seret), requestListner);
    }

    /**
     * 找回密码
     *
     * @param name
     * @param code
     * @param seret
     * @param requestListner
     */
    public static void onFindSecret(String name, String code, String seret, RequestListner<String> requestListner) {
        // Same three inputs as onRegister, but sent to the reset-password builder, with a plain
        // String result.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcResetPasswordParam(name, code, seret), requestListner);
    }

    /**
     * 获取城市列表
     *
     * @param id
     * @param requestListner
     */
    public static void onLoadCityList(String id, RequestListner<CityResultBean> requestListner) {
        // onLoadProvinceList calls this with a null id as its network fallback.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcCityList(id), requestListner);
    }

    /**
     * Lint is silenced for the anonymous Handler subclass, which holds a reference to
     * requestListner until its message is handled.
     */
    @SuppressLint("HandlerLeak")
    public static void onLoadProvinceList(final RequestListner<CityResultBean> requestListner) {
        // With a null listener the method does nothing at all, since the listener is the only way
        // results are delivered.
        if (null != requestListner) {
            // A Handler built without a Looper binds to the calling thread's Looper, so the caller
            // must be on a Looper thread such as the main thread. handleMessage, and so every
            // listener callback below, runs on that thread.
            Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (null != msg) {

                        // An arg1 of -1 is the worker's failure signal, and the province data is
                        // then requested over the network instead.
                        if (-1 == msg.arg1) {
                            UserCenterDs.onLoadCityList(null, requestListner);
                        } else {
                            // Otherwise arg1 is 0 and the list is looked up under key-list; if the
                            // bundle or that entry is null, no listener callback is made.
                            Bundle bundle = msg.getData();
                            if (null != bundle && null != bundle.getSerializable("key-list")) {
                                try {

                                    @SuppressWarnings("unchecked")
                                    List<CityResultBean> list = (List<CityResultBean>) bundle.getSerializable("key-list");

                                    // onSuccess then onEnd with code 0 imitates a completed
                                    // network request, so callers handle the file result like a
                                    // network one.
                                    requestListner.onSuccess(list);
                                    requestListner.onEnd(new ResultMessage(0, "成功", true));

                                } catch (Exception e) {
                                    // If the cast or a callback throws, the request still goes to
                                    // the network path.
                                    UserCenterDs.onLoadCityList(null, requestListner);
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                }

            };
            // The file read and JSON parsing run on a new thread to keep them off the Handler's
            // thread; each path then ends in a sendMessage.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // The Message is obtained before the try so the catch block can still report
                    // failure with it.
                    Message msg = handler.obtainMessage();
                    try {
                        // A null or empty file content skips parsing and drops to the failure
                        // message.
                        String json = InternalConfigUtils.getStringByFile("province.json");
                        if (!TextUtils.isEmpty(json)) {
                            // The file text goes through the same MyIntercept handling as a
                            // response body, with null as the second argument; a null result or
                            // empty payload leads to the fallback.
                            InterceptResult interceptResult = new MyIntercept().handler(json, null);
                            if (null != interceptResult) {
                                String result = interceptResult.getResult();
                                if (!TextUtils.isEmpty(result)) {
                                    // Only a JSON array is accepted. For example "[{...}]" passes,
                                    // while "{...}" or an array followed by a trailing newline
                                    // fails the first- or last-character check and falls back.
                                    if ('[' == result.charAt(0) && ']' == result.charAt(result.length() - 1)) {
                                        // The element type for conversion comes from
                                        // requestListner.getClazz().
                                        GsonListConvertJson<CityResultBean> gsonListConvertJson = new GsonListConvertJson<CityResultBean>(requestListner.getClazz());
                                        List<CityResultBean> list = gsonListConvertJson.convert(result);
                                        Bundle bundle = new Bundle();
                                        // The cast requires convert to return an ArrayList; any
                                        // other List type throws ClassCastException, which the
                                        // catch turns into a failure message.
                                        bundle.putParcelableArrayList("key-list", (ArrayList<? extends Parcelable>) list);
                                        msg.setData(bundle);
                                        // An arg1 of 0 is what handleMessage treats as success.
                                        msg.arg1 = 0;
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                }

                            }
                        }
                        // Reached when the file is empty, intercept produced nothing, or the
                        // payload is not an array.
                        msg.arg1 = -1;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        msg.arg1 = -1;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            };
            // Each call starts its own unpooled thread, which cannot be cancelled.
            new Thread(runnable).start();
        }
    }

    /**
     * 获取系统隐私设置
     *
     * @param userId
     * @param requestListner
     */
    public static void onLoadVisitAuthor(String userId, RequestListner<UserPrivacyInfoBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcVisitAuthor(userId), requestListner);
    }

    /**
     * 获取IM 设置权限
     *
     * @param userId
     * @param requestListner
     */
    public static void onLoadImAuthor(String userId, RequestListner<UserConfigBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcImAuthor(userId), requestListner);
    }

    /**
     * 获取设置
     *
     * @param userId
     * @param listener
     */
    public static void onLoadSettingAuthor(String userId, final SecretSettingListener listener) {
        // One-element arrays let the anonymous listeners write shared results, because captured
        // locals must be effectively final.
        final UserConfigBean[] userConfigBean = new UserConfigBean[1];
        final UserPrivacyInfoBean[] userPrivacyInfoBean = new UserPrivacyInfoBean[1];
        // Counts finished requests. onLoadOver fires on the second onEnd whether or not each
        // request succeeded, and a failed one leaves its slot null. For example, if privacy
        // succeeds and IM fails, the call is onLoadOver(null, privacyBean). If either onEnd never
        // arrives, onLoadOver is never called. listener must be non-null.
        final int[] endCount = new int[1];

        onLoadVisitAuthor(userId, new RequestListner<UserPrivacyInfoBean>(UserPrivacyInfoBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                endCount[0] += 1;
                if (2 == endCount[0]) {
                    // Arguments are IM config first and privacy info second, the reverse of the
                    // order the requests are sent.
                    listener.onLoadOver(userConfigBean[0], userPrivacyInfoBean[0]);
                    // Resetting to 0 means any later onEnd calls would need another pair before
                    // firing again.
                    endCount[0] = 0;
                }
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(UserPrivacyInfoBean data) throws Exception {
                userPrivacyInfoBean[0] = data;
                return super.onSuccess(data);
            }
        });
        // The IM request is sent right after the privacy request, without waiting for it, so
        // either may end first.
        onLoadImAuthor(userId, new RequestListner<UserConfigBean>(UserConfigBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                endCount[0] += 1;
                if (2 == endCount[0]) {
                    listener.onLoadOver(userConfigBean[0], userPrivacyInfoBean[0]);
                    endCount[0] = 0;
                }
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(UserConfigBean data) throws Exception {
                userConfigBean[0] = data;
                // As a side effect, the stranger-IM permission is stored in ImPermissionUtils;
                // null data leaves the stored setting unchanged.
                if (null != data) {
                    ImPermissionUtils.setChatSettings(data.getAllowStrangerIm());
                }
                return super.onSuccess(data);
            }
        });
    }

    /**
     * 修改隐私设置
     */
    public static void modifyVisitAuthor(UserPrivacyInfoBean userPrivacyInfoBean, RequestListner<String> requestListner) {
        // Write counterpart of onLoadVisitAuthor; the whole bean is passed to the builder.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcModifyVisitAuthor(userPrivacyInfoBean), requestListner);
    }

    /**
     * 修改IM权限
     */
    public static void modifyImAuthor(UserConfigBean userConfigBean, RequestListner<String> requestListner) {
        // Write counterpart of onLoadImAuthor. Unlike onLoadImAuthor, it does not update
        // ImPermissionUtils.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcModifyImAuthor(userConfigBean), requestListner);
    }

    /**
     * 修改密码
     *
     * @param seret
     * @param newSeret
     * @param againNewSeret
     * @param requestListner
     */
    public static void modifySecret(String seret, String newSeret, String againNewSeret, RequestListner<String> requestListner) {
        // All three password strings are sent as given; this method does not compare the new
        // password with its repeat.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcModifySecret(seret, newSeret, againNewSeret), requestListner);
    }

    /**
     * 验证旧手机号
     *
     * @param phone
     * @param captcha
     * @param requestListner
     */
    public static void modifyPhoneNumCheckOldNum(String phone, String captcha, RequestListner<String> requestListner) {
        // Sends the current number with its captcha; modifyPhoneNum below sends both old and new
        // numbers with a captcha.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcCheckOldPhone(phone, captcha), requestListner);
    }

    /**
     * 修改手机号
     *
     * @param oldNum
     * @param newNum
     * @param captcha
     * @param requestListner
     */
    public static void modifyPhoneNum(String oldNum, String newNum, String captcha, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcModifyPhoneNum(oldNum, newNum, captcha), requestListner);
    }

    /**
     * 搜索帖子
     *
     * @param id
     * @param keyWoer
     * @param requestListner
     */
    public static void searchSinglePost(String id, String keyWoer, RequestListner<PostInfoBeanList> requestListner) {
        // Searches posts by keyword within the scope given by id; results are typed as
        // PostInfoBeanList.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcSearcPost(id, keyWoer), requestListner);

    }

    /**
     * 搜索活动
     *
     * @param id
     * @param keyWoer
     * @param requestListner
     */
    public static void searchSingleActivity(String id, String keyWoer, RequestListner<ActivityInfoBeanData> requestListner) {
        // Same shape as searchSinglePost, but typed to ActivityInfoBeanData.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcSearchActivity(id, keyWoer), requestListner);

    }

    /**
     * 删除 生活轨迹
     *
     * @param id
     * @param requestListner
     */
    public static void delLifeTrack(String id, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcDelLifeTrack(id), requestListner);
    }

    /**
     * 年度认证
     *
     * @param id
     * @param roleType
     * @param requestListner
     */
    public static void onLoadUserAuth(String id, Integer roleType, RequestListner<AuthData> requestListner) {
        // roleType is a boxed Integer, so null can be passed through to the builder.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcUserAuth(id, roleType), requestListner);
    }

    public static void onLoadUserFullInfo(String id, String token, RequestListner<UserBean> requestListner) {
        // Builds the same request as onLoadUserInfo further down.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUserInfo(id, token), requestListner);
    }

    public static void onRefreshToken(RequestListner<UserBean> requestListner) {
        // Takes no arguments; the builder supplies what the refresh needs.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcRefreshToken(), requestListner);
    }

    public static void onRefreshMyShopToken(String myShopUserToken, RequestListner<MyUserTokenBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getRefreshMyShopToken(myShopUserToken), requestListner);
    }

    public static void onLoadMsgSwith(String userId, RequestListner<PushConfigGetBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcMsgSwitch(userId), requestListner);
    }

    public static void modifyMsgSwitch(String userId, PushConfigGetBean itemData, RequestListner<PushConfigGetBean> requestListner) {
        // Sends the edited PushConfigGetBean, and the response is parsed back into the same type.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcModifyMsgSwith(userId, itemData), requestListner);
    }

    public static void onLoadDormitoryList(String id, RequestListner<Dormitory> requestListner) {
        // Dormitory list for the given id.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcDormitoryList(id), requestListner);
    }

    /**
     * 修改备注名
     *
     * @param remarkUser
     * @param requestListner
     */
    public static void onRemarkName(RemarkUser remarkUser, RequestListner<String> requestListner) {
        // A null remarkUser sends nothing, and requestListner is never called.
        if (null != remarkUser) {
            // A null or empty name means delete. For example "" goes to onDeleteRemarkName, and
            // "abc" goes to onModifyRemarkName.
            if (!TextUtils.isEmpty(remarkUser.getName())) {
                onModifyRemarkName(remarkUser, requestListner);
            } else {
                onDeleteRemarkName(remarkUser, requestListner);
            }
        }
    }

    /**
     * Private; reachable only through onRemarkName's empty-name branch.
     */
    private static void onDeleteRemarkName(RemarkUser remarkUser, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcDeleteRemarkName(remarkUser), requestListner);
    }

    private static void onModifyRemarkName(RemarkUser remarkUser, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcModifyRemarkName(remarkUser), requestListner);
    }

    /**
     * 获取备注名列表
     *
     * @param requestListner
     */
    public static void onLoadRemarkList(RequestListner<RemarkUserData> requestListner) {
        // Loads every stored remark name as a RemarkUserData.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUcRemarkList(), requestListner);
    }

    /**
     * The four login and register methods below all use getLoginOrRegister. They differ only in
     * which of password and code is null and in type, and each reads Constant.schoolId at call
     * time.
     */
    public static void onValidateCodeLogin(String phone, String code, int type, RequestListner<UserBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getLoginOrRegister(phone, null, code, type, Constant.schoolId), requestListner);
    }

    public static void onPasswordLogin(String phone, String password, RequestListner<UserBean> requestListner) {
        // Password login sends the fixed type value 101 with a null code.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getLoginOrRegister(phone, password, null, 101, Constant.schoolId), requestListner);
    }

    public static void onPasswordRegister(String phone, String password, String validateCode, int type, RequestListner<UserBean> requestListner) {
        // Sends both password and validation code, with the caller's type.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getLoginOrRegister(phone, password, validateCode, type, Constant.schoolId), requestListner);
    }

    public static void onValidateCodeRegister(String phone, String code, int type, RequestListner<UserBean> requestListner) {
        // Sends the same arguments as onValidateCodeLogin; only the type the caller passes
        // separates the two.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getLoginOrRegister(phone, null, code, type, Constant.schoolId), requestListner);
    }

    /**
     * 获取用户验证码
     *
     * @param phone
     * @param type
     * @param requestListner
     */
    public static void onLoadCheckSmsCode(String phone, int type, String sign, RequestListner requestListner) {
        // The raw RequestListner leaves the response type to the caller's listener.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getSendCheckCode(phone, type, sign), requestListner);
    }

    public static void onLoadCheckSmsCode(String phone, int type, String graphToken, String sign, RequestListner requestListner) {
        // Overload that also sends graphToken.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getSendCheckCode(phone, type, graphToken, sign), requestListner);
    }

    public static void onLoadUserInfo(String id, String token, RequestListner<UserBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUserInfo(id, token), requestListner);
    }

    public static void onLoadUserMyShopInfo(String myShopToken, RequestListner<MyShopUserBean> requestListner) {
        // A null token sends nothing and leaves the listener uncalled; an empty string is still
        // sent.
        if (myShopToken != null) {
            NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUserMyShopInfo(myShopToken), requestListner);
        }
    }

    public static void onLoadUserYijinjingInfo(String yijinjingToken, RequestListner<YijinjingAccountInfoBean> requestListner) {
        if (yijinjingToken != null) {
            // Same null-token rule as onLoadUserMyShopInfo.
            NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUserYijinjingInfo(yijinjingToken), requestListner);
        }
    }

    public static void getUserYijinjingShopInfo(String yijinjingToken, RequestListner<YijinjingUserInfoBean> requestListner) {
        if (yijinjingToken != null) {
            // Same null-token rule, but returns YijinjingUserInfoBean rather than the account
            // info.
            NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUserYijinjingShopInfo(yijinjingToken), requestListner);
        }
    }

    public static void onLoadUserMyShopToken(String id, String token, RequestListner<MyUserTokenBean> requestListner) {
        // Fetches the token that onLoadUserMyShopInfo and onRefreshMyShopToken take.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUserMyShopToken(id, token), requestListner);
    }

    public static void onLoadUserYijinjingToken(String id, String token, RequestListner<YijinjingUserTokenBean> requestListner) {
        // Fetches the token that the two Yijinjing info methods above take.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getUserYijinjingToken(id, token), requestListner);
    }

    public static void onCheckSmsCode(String phone, String code, RequestListner requestListner) {
        // Checks a phone and code pair; the raw listener leaves the result type open.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getCheckSmsCode(phone, code), requestListner);
    }


    public static void getResetPwd(String token, String phone, String password, String captcha, RequestListner requestListner) {
        // Sends token, phone, new password and captcha together in one reset request.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getResetPwd(token, phone, password, captcha), requestListner);
    }

    public static void selectDefaultAvatar(int type, String avatarName, RequestListner requestListner) {
        // Raw listener; type and avatarName are passed through unchanged.
        NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getSelectDefaultAvatar(type, avatarName), requestListner);
    }

}
