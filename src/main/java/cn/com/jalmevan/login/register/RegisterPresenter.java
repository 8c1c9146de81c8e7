/*
 * Runs phone-number registration and the sign-in chain that follows it for a register screen,
 * reporting progress and outcome through the view. doRegister checks the input and sends one of
 * two registration requests. On success, onLoadUserFullInfo loads the full user record and starts
 * three follow-up chains: the user-center profile, the my-shop token and shop info, and the
 * Yijinjing token and account info. Each chain updates the UserBean held by UserInfoSettingUtils
 * by reading it, setting one field and storing it again, so that bean must be stored before any
 * chain's callback runs. Validation codes are requested through a CodePresenter that shares the
 * same view.
 */
package cn.com.jalmevan.login.register;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.model.user.MyShopUserBean;
import cn.com.jalmevan.model.user.MyUserTokenBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.model.user.YijinjingUserTokenBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.MyShopUserInfoUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.utils.YijinjingUserInfoUtils;

public class RegisterPresenter implements RegisterContract.IPresenter {

    // Key used to encrypt the login token before sending it to the user center
    private static final String YJJ_AESKEY = "YOUR_AES_KEY";

    private Activity activity;
    private RegisterContract.IView view;
    private ICodeConstract.IPresenter codePresenter;
    /**
     * The CodePresenter gets the same view, so code-sending feedback and registration feedback
     * both reach one screen.
     */
    public RegisterPresenter(Activity activity, RegisterContract.IView view) {
        this.activity = activity;
        this.view = view;
        codePresenter = new CodePresenter(activity,view);
    }

    /**
     * If view is null nothing happens. Otherwise the checks run in order (phone, code, then
     * password only when isRegister is false), and the first one that fails shows a toast and
     * returns. For example, isRegister false with pwd "12345" has length 5, below 6, so no request
     * is sent.
     */
    @Override
    public void doRegister(String phoneNum, String code, String pwd, boolean isRegister) {
        if (view != null) {
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                view.showWarningToast("验证码不能为空~");
                return;
            }
            if (!isRegister) {
                if (TextUtils.isEmpty(pwd)) {
                    view.showWarningToast("密码不能为空~");
                    return;
                }
                if (pwd.length() < 6) {
                    view.showWarningToast("密码不能小于6位~");
                    return;
                }
            }

            // On success the registration result is handed to onLoadUserFullInfo, which continues
            // the sign-in chain. On failure the server message is shown and the entered code is
            // cleared, so the user has to enter a new one.
            RequestListner listner = new RequestListner<UserBean>(view.getRequestTag(),UserBean.class){
                @Override
                public void onStart() {
                    super.onStart();
                    view.showWaitDialog("正在注册...");
                }

                @Override
                public void onEnd(ResultMessage e) {
                    view.dismissWaitDialog();
                    if (!e.isSuccess()) {
                        view.showWarningToast(e.getMessage());
                        view.clearCode();
                    }
                    e.getErrorCode();
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(UserBean userBean) throws Exception {
                    onLoadUserFullInfo(userBean, false);
                    return super.onSuccess(userBean);
                }
            };
            // Code-only registration sends no password, which is why the password checks above are
            // skipped when isRegister is true.
            if (isRegister) {
                UserCenterDs.onValidateCodeRegister(phoneNum, code, 101, listner);
            } else {
                UserCenterDs.onPasswordRegister(phoneNum, pwd, code, 101, listner);
            }
        }
    }

    /**
     * A null bean sends the user straight to the login route. Otherwise the user-center record is
     * requested, and either outcome dismisses the wait dialog. On failure the view is routed to
     * login, and on success the user counts as logged in and registerSuccess is reported.
     */
    private void onLoadUserBean3(final UserBean userBean) {
        if (userBean != null) {
            UserCenterDs.onLoadUserBean3(userBean.getUserId(), userBean.getLoginToken(), new RequestListner<UserBean3>(view.getRequestTag(),UserBean3.class) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onEnd(ResultMessage e) {
                    view.dismissWaitDialog();
                    if (!e.isSuccess()) {
                     view.registerSuccess2Login();
                    }
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(UserBean3 userBean3) throws Exception {
                    UserInfoSettingUtils.setUserBean(userBean, 2);
                    UserInfoSettingUtils.setUserBean3(userBean3);
                    UserInfoSettingUtils.loginIn(userBean, userBean3);
                    // This call comes after setUserBean3, so the getUserBean3 call in
                    // loadUserOther's callback finds a stored bean to merge into.
                    loadUserOther(userBean);

                    view.registerSuccess(userBean);
                    return super.onSuccess(userBean3);
                }
            });
        } else {
            view.showWarningToast("注册返回信息为空~");
            view.registerSuccess2Login();
        }
    }

    /**
     * Fetches the user-center profile and copies only the review status and entity id and name
     * into the stored UserBean3. Failures are not reported to the view.
     */
    void loadUserOther(final UserBean userBean) {
        UserCenterDs.onLoadUserCenterInfo(userBean.getUserId(), new RequestListner<UserProfileBean>(view.getRequestTag(),UserProfileBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(UserProfileBean userProfileBean) throws Exception {
                if (userProfileBean != null) {
                    UserBean3 user = userProfileBean.getUser();
                    UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
                    // If either bean is missing, the stored UserBean3 stays unchanged.
                    if (user != null && userBean3 != null) {
                        userBean3.setReviewStatus(user.getReviewStatus());
                        userBean3.setEntityId(user.getEntityId());
                        userBean3.setEntityName(user.getEntityName());
                        UserInfoSettingUtils.setUserBean3(userBean3);
                    }
                }
                return super.onSuccess(userProfileBean);
            }
        });
    }

    /**
     * When the code view is in voice style, an image code is loaded instead, and phoneNum is not
     * used on that path. With no code presenter, nothing happens.
     */
    @Override
    public void getValidateCode(String phoneNum) {
        if (codePresenter != null) {
            ICodeConstract.IView codeView = codePresenter.getIView();
            if (codeView != null && codeView.isVoiceStyle()) {
                codePresenter.onLoadImgCode();
            } else {
                codePresenter.onLoginOrRegisterCode(phoneNum);
            }
        }
    }


    /**
     * The login token is AES-encrypted with YJJ_AESKEY before it is sent with the uid. The
     * listener here is built without the view's request tag, unlike the one in doRegister.
     */
    public void onLoadUserFullInfo(final UserBean loginUser, final boolean noAddUserInfo) {

        try {
            String encryptToken = AES256Cipher.encrypt(loginUser.getLoginToken(), YJJ_AESKEY);
            UserCenterDs.onLoadUserInfo(loginUser.getUid(), encryptToken, new RequestListner<UserBean>(UserBean.class) {

                @Override
                public boolean onSuccess(final UserBean userBean) throws Exception {

                    // The token and the new-user and password-alert flags come from the
                    // registration result and are copied onto the fetched bean, so the stored copy
                    // carries them.
                    userBean.setLoginToken(loginUser.getLoginToken());
                    userBean.setNewUser(loginUser.isNewUser());
                    userBean.setLastPwdAlert(loginUser.isLastPwdAlert());

                    // The bean is stored before the follow-up requests start, because each of
                    // their callbacks reads it back with getUserBean and writes one field into it.
                    UserInfoSettingUtils.setUserBean(userBean, 0);

                    onLoadUserBean3(userBean);

                    //加载用户对应的一个我的小店 token
                    onLoadUserMyShopToken(loginUser.getUserId(), loginUser.getLoginToken());

                    // The three follow-up requests are started one after another without waiting,
                    // so their callbacks may arrive in any order.
                    onLoadUserYijinjingToken(loginUser.getUserId(), loginUser.getLoginToken());

                    return super.onSuccess(userBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    // A failed full-info load ends the registration flow by routing the view to
                    // login.
                    if (!resultMessage.isSuccess()) {
                        view.dismissWaitDialog();
                        view.showWarningToast(resultMessage.getMessage());
                        view.registerSuccess2Login();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The token is encrypted the same way as in onLoadUserFullInfo. On success the my-shop token
     * is written into the stored UserBean, then shop info is requested, and then the my-shop login
     * state is set.
     */
    public void onLoadUserMyShopToken(String userId, String token) {

        try {
            String encrypt = AES256Cipher.encrypt(token, YJJ_AESKEY);
            UserCenterDs.onLoadUserMyShopToken(userId, encrypt, new RequestListner<MyUserTokenBean>(MyUserTokenBean.class) {

                @Override
                public boolean onSuccess(MyUserTokenBean myUserTokenBean) throws Exception {
                    UserBean userBean = UserInfoSettingUtils.getUserBean();
                    userBean.setMyShopLoginToken(myUserTokenBean.getMyShopLoginToken());
                    UserInfoSettingUtils.setUserBean(userBean, 0);
                    // 加载用户的我的小店信息
                    onLoadUserMyShopInfo(myUserTokenBean.getMyShopLoginToken());
                    UserInfoSettingUtils.loginInMyShop(myUserTokenBean.getMyShopLoginToken());
                    return super.onSuccess(myUserTokenBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {

                    } else {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On success the shop user is saved through MyShopUserInfoUtils and also attached to the
     * stored UserBean.
     */
    public void onLoadUserMyShopInfo(String myShopLoginToken) {

        try {
            UserCenterDs.onLoadUserMyShopInfo(myShopLoginToken, new RequestListner<MyShopUserBean>(MyShopUserBean.class) {

                @Override
                public boolean onSuccess(MyShopUserBean myShopUserBean) throws Exception {
                    MyShopUserInfoUtils.setUserInfoBean(myShopUserBean);
                    UserBean userBean = UserInfoSettingUtils.getUserBean();
                    userBean.setMyShopUserBean(myShopUserBean);
                    UserInfoSettingUtils.setUserBean(userBean, 0);
                    return super.onSuccess(myShopUserBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {

                    } else {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login token is passed as given, without the AES step used by the other token requests.
     * On success the Yijinjing token is stored on the UserBean before the account info is
     * requested.
     */
    public void onLoadUserYijinjingToken(String userId, String loginToken) {
        try {
            UserCenterDs.onLoadUserYijinjingToken(userId, loginToken, new RequestListner<YijinjingUserTokenBean>(YijinjingUserTokenBean.class) {

                @Override
                public boolean onSuccess(YijinjingUserTokenBean myUserTokenBean) throws Exception {

                    UserBean userBean = UserInfoSettingUtils.getUserBean();
                    userBean.setYjjLoginToken(myUserTokenBean.getYjjLoginToken());
                    UserInfoSettingUtils.setUserBean(userBean, 0);
                    // 加载用户的乙金鲸信息
                    onLoadUserYijinjingInfo(myUserTokenBean.getYjjLoginToken());
                    UserInfoSettingUtils.loginInYijinjing(myUserTokenBean.getYjjLoginToken());
                    return super.onSuccess(myUserTokenBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {

                    } else {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadUserYijinjingInfo(final String yijinjingToken) {

        try {
            UserCenterDs.onLoadUserYijinjingInfo(yijinjingToken,
                    new RequestListner<YijinjingAccountInfoBean>(YijinjingAccountInfoBean.class) {

                        @Override
                        public boolean onSuccess(YijinjingAccountInfoBean yijinjingAccountInfoBean) throws Exception {
                            // With a null account bean, the shop-info request is not made.
                            if (yijinjingAccountInfoBean != null) {
                                // 保存乙金鲸的token
                                yijinjingAccountInfoBean.setToken(yijinjingToken);
                                // 加载乙金鲸对应的用户信息
                                onLoadUserYijinjingShopInfo(yijinjingAccountInfoBean, yijinjingToken);
                            }
                            return super.onSuccess(yijinjingAccountInfoBean);
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            super.onEnd(resultMessage);
                            if (resultMessage.isSuccess()) {

                            } else {

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same Yijinjing token is used to fetch the shop-side user info. Only a non-null result
     * logs in to Yijinjing and attaches the account bean to the stored UserBean.
     */
    public void onLoadUserYijinjingShopInfo(final YijinjingAccountInfoBean accountInfoBean, final String myUserToken) {
        try {
            UserCenterDs.getUserYijinjingShopInfo(myUserToken, new RequestListner<YijinjingUserInfoBean>(YijinjingUserInfoBean.class) {
                @Override
                public boolean onSuccess(YijinjingUserInfoBean userInfoBean) throws Exception {
                    if (userInfoBean != null) {
                        YijinjingUserInfoUtils.loginIn(accountInfoBean, userInfoBean);
                        UserBean userBean = UserInfoSettingUtils.getUserBean();
                        userBean.setYijinjingAccountInfoBean(accountInfoBean);
                        UserInfoSettingUtils.setUserBean(userBean, 0);
                    }
                    return super.onSuccess(userInfoBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()) {

                    } else {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
