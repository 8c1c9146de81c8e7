/*
 * Runs the login flow as a chain of asynchronous requests, each started from the success callback
 * of the one before it. After the input is checked and a password or code login succeeds, the full
 * user info is fetched and stored, and three branches start: the user-center profile and auth data
 * (which end in onLoginSuccess), a shop token with its shop info, and a Yijinjing token with its
 * account and shop info. The branches share the bean stored through UserInfoSettingUtils; each
 * reads it back, sets its own fields and writes it again. Any request that ends unsuccessfully
 * dismisses the wait dialog and calls onLoginFailure, which can happen after onLoginSuccess
 * because the branches are not joined.
 */
package cn.com.jalmevan.login.contract;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.jalmevan.login.finger.utils.FingerLoginUtils;
import cn.com.jalmevan.model.user.MyShopUserBean;
import cn.com.jalmevan.model.user.MyUserTokenBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.model.user.YijinjingUserTokenBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.auth.Auth;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.InitUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MyShopUserInfoUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.utils.YijinjingUserInfoUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

public class LoginPresenter implements LoginContract.IPresenter {
    /**
     * Used for closing the keyboard, saving the password for finger login, opening screens and
     * showing the password-age dialog, so it has to be a live Activity while callbacks arrive.
     */
    private Activity activity;
    private LoginContract.IView view;
    /**
     * Holds only the listener of the most recent login call; it is replaced on every call to
     * login.
     */
    private RequestListner<UserBean> requestListner;

    public LoginPresenter(Activity activity, LoginContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Checks the phone before the secret and stops at the first empty one (null or ""), so with
     * both empty only the phone warning shows; nothing at all happens when no view is attached.
     */
    @Override
    public void onClickLogin(String phoneNum, String secretOrCode, boolean codeLogin) {
        if (view != null) {
            SoftInputUtils.closedSoftInput(activity);
            if (TextUtils.isEmpty(phoneNum)) {
                AlyToast.showWarningToast("手机号不能为空~");
                return;
            }
            if (TextUtils.isEmpty(secretOrCode)) {
                if (!codeLogin) {
                    AlyToast.showWarningToast("密码不能为空~");
                } else {
                    AlyToast.showWarningToast("验证码不能为空~");
                }
                return;
            }
            login(phoneNum, secretOrCode, codeLogin);

        }
    }

    /**
     * Shows the wait dialog and sends the request; every later step either closes that dialog with
     * a failure or carries on until onSaveData closes it.
     */
    public void login(final String phoneNum, final String secretOrCode, final boolean codeLogin) {
        // a new listener per call, so it sees this call's credentials and mode
        requestListner = new RequestListner<UserBean>(UserBean.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The three specific codes are routed to their own view calls only in password
                // mode; in code mode the same codes reach the generic branch when the result is
                // not a success. Each branch closes the wait dialog before calling the view.
                if (e.getErrorCode() == -651 && !codeLogin) {
                    view.dismissWaitDialog();
                    view.onLoginNoPassword();
                } else if (e.getErrorCode() == -614 && !codeLogin) {
                    view.dismissWaitDialog();
                    view.toPwdRegister();
                } else if (e.getErrorCode() == -616 && !codeLogin) {
                    view.dismissWaitDialog();
                    view.toSmsLogin();
                } else if (!e.isSuccess()) {
                    view.dismissWaitDialog();
                    view.onLoginFailure(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(UserBean userBean) throws Exception {
                // A null body starts no follow-up, and this method then makes no view call.
                if (userBean != null) {
                    onLoadUserFullInfo(userBean, false);
                    // The password is kept for finger login only in password mode, after the info
                    // chain has already started.
                    if (!codeLogin)
                        FingerLoginUtils.savePwd(activity, phoneNum, secretOrCode);
                }
                return super.onSuccess(userBean);
            }
        };

        view.showWaitDialog("正在登录...");
        // Both modes hand the same listener to different endpoints, so the error handling above
        // applies to either.
        if (!codeLogin) {
            UserCenterDs.onPasswordLogin(phoneNum, secretOrCode, requestListner);
        } else {
            UserCenterDs.onValidateCodeLogin(phoneNum, secretOrCode, 101, requestListner);
        }
    }

    /**
     * Same as the two-argument form with noAddUserInfo false.
     */
    public void onLoadUserBean3(final UserBean userBean) {
        onLoadUserBean3(userBean, false);
    }

    /**
     * userBean must be non-null because its uid and token are read directly; noAddUserInfo is
     * carried unchanged to onLoginSuccess at the end of this branch.
     */
    public void onLoadUserBean3(final UserBean userBean, final boolean noAddUserInfo) {
        UserCenterDs.onLoadUserBean3(userBean.getUid(),
                userBean.getLoginToken(), new RequestListner<UserBean3>(UserBean3.class) {

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        if (!e.isSuccess()) {
                            view.dismissWaitDialog();
                            view.onLoginFailure(e.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(UserBean3 userBean3) throws Exception {
                        if (userBean3 != null) {
                            // The auth request is keyed by the UserBean3 user id, not the UserBean
                            // uid; a null UserBean3 ends the branch with no view call.
                            onLoadUserAuth(userBean3.getUserId(), userBean, userBean3, noAddUserInfo);
                        }
                        return super.onSuccess(userBean3);
                    }
                });
    }

    private void onLoadUserAuth(String userId, final UserBean userBean,
                                final UserBean3 userBean3, final boolean noAddUserInfo) {
        UserCenterDs.onLoadUserAuth(userId, null, new RequestListner<AuthData>(AuthData.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.dismissWaitDialog();
                    view.onLoginFailure(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(final AuthData authData) throws Exception {
                // Called even when authData is null; onSaveData then skips the cloud school id but
                // still stores the null auth data.
                onSaveData(authData, userBean, userBean3, noAddUserInfo);
                return super.onSuccess(authData);
            }
        });
    }

    private void onSaveData(final AuthData authData, final UserBean userBean, final UserBean3 userBean3, final boolean noAddUserInfo) {
        // onPreExecute runs on the calling thread, doInBackground stores the login off the main
        // thread, and onPostExecute returns to the main thread to touch the view and activity.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The remark name list load is started before any login data is stored.
                InitUtils.onLoadRemarkNameList();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The cloud school id is copied onto the bean before loginIn so the stored bean
                // includes it; it is skipped when authData, userBean or the cloud entry is null.
                if (authData != null && userBean != null) {
                    Auth cloud = authData.getCloud();
                    if (cloud != null)
                        userBean.setCloudSchoolId(cloud.getSchoolId());
                }
                UserInfoSettingUtils.loginIn(userBean, userBean3);
                AuthUtils.setAuthData(authData);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The dialog is closed first, then the school picker may open, then success is
                // reported, so both the picker and onLoginSuccess happen in the same pass.
                view.dismissWaitDialog();
                toSelectSchool(userBean);
                // The flag was copied from the login response in onLoadUserFullInfo. Either button
                // ends in onLoginSuccess; "sure" also opens the password change screen first.
                if (userBean.isLastPwdAlert()) {
                    DialogUtil.showAppHintDialog(Color.parseColor("#037CFE"), activity, "去设置", "取消", "温馨提示",
                            "密码已经使用三个月了，建议定期修改~", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object param) {
                                    JumpUtils.toModifySecretFragment(activity);
                                    view.onLoginSuccess(userBean.getNickname(), noAddUserInfo);
                                }

                                @Override
                                public void cancel() {
                                    view.onLoginSuccess(userBean.getNickname(), noAddUserInfo);
                                }

                            });
                } else {
                    view.onLoginSuccess(userBean.getNickname(), noAddUserInfo);
                }
            }
        }.execute();
    }

    /**
     * Opens the school selection for a result only when the bean has no school id (null or "").
     */
    private void toSelectSchool(UserBean userBean) {
        if (TextUtils.isEmpty(userBean.getSchoolId()))
            JumpUtils.toSelectShcollForResult(activity, true);
    }

    /**
     * The login token is encrypted before it is sent; if encryption or the request call throws,
     * the exception is only printed and no view method is called from here.
     */
    public void onLoadUserFullInfo(final UserBean loginUser, final boolean noAddUserInfo) {
        try {
            String t = AES256Cipher.encrypt(loginUser.getLoginToken(), "YOUR_AES256_KEY");
            UserCenterDs.onLoadUserInfo(loginUser.getUid(), t,
                    new RequestListner<UserBean>(UserBean.class) {

                        @Override
                        public boolean onSuccess(UserBean userBean) throws Exception {
                            // The token, new-user flag and password-alert flag come from the login
                            // response and are copied onto the fetched bean, so the stored bean
                            // and the later steps keep them.
                            userBean.setLoginToken(loginUser.getLoginToken());
                            userBean.setNewUser(loginUser.isNewUser());
                            userBean.setLastPwdAlert(loginUser.isLastPwdAlert());
                            // The bean is stored before the branches start because the shop and
                            // Yijinjing callbacks read it back through getUserBean.
                            UserInfoSettingUtils.setUserBean(userBean, 0);
                            // The three requests start one after another without waiting for each
                            // other, so their callbacks may arrive in any order.
                            onLoadUserBean3(userBean, noAddUserInfo);
                            onLoadUserMyShopToken(userBean.getUserId(), loginUser.getLoginToken());
                            onLoadUserYijinjingToken(userBean.getUserId(), loginUser.getLoginToken());
                            return super.onSuccess(userBean);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            if (!e.isSuccess()) {
                                view.dismissWaitDialog();
                                view.onLoginFailure(e.getMessage());
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login token is sent encrypted with the same cipher call as in onLoadUserFullInfo; a
     * throw there is only printed.
     */
    public void onLoadUserMyShopToken(String userId, String loginToken) {
        try {
            UserCenterDs.onLoadUserMyShopToken(userId, AES256Cipher.encrypt(loginToken, "YOUR_AES256_KEY"),
                    new RequestListner<MyUserTokenBean>(MyUserTokenBean.class) {

                        @Override
                        public boolean onSuccess(MyUserTokenBean myUserTokenBean) throws Exception {
                            // The stored bean is read back instead of captured, so fields written
                            // by other steps are kept; only the shop token is changed before
                            // saving.
                            UserBean userBean = UserInfoSettingUtils.getUserBean();

                            userBean.setMyShopLoginToken(myUserTokenBean.getMyShopLoginToken());

                            UserInfoSettingUtils.setUserBean(userBean, 0);

                            // The shop info request is sent before loginInMyShop records the
                            // token.
                            onLoadUserMyShopInfo(myUserTokenBean.getMyShopLoginToken());
                            UserInfoSettingUtils.loginInMyShop(myUserTokenBean.getMyShopLoginToken());
                            return super.onSuccess(myUserTokenBean);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            if (!e.isSuccess()) {
                                view.dismissWaitDialog();
                                view.onLoginFailure(e.getMessage());
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the shop token request, the login token goes out here unencrypted.
     */
    public void onLoadUserYijinjingToken(String userId, String loginToken) {
        try {
            UserCenterDs.onLoadUserYijinjingToken(userId, loginToken,
                    new RequestListner<YijinjingUserTokenBean>(YijinjingUserTokenBean.class) {

                        @Override
                        public boolean onSuccess(YijinjingUserTokenBean myUserTokenBean) throws Exception {
                            // Same read, change one field and write back pattern as the shop
                            // branch, here for the Yijinjing token.
                            UserBean userBean = UserInfoSettingUtils.getUserBean();
                            userBean.setYjjLoginToken(myUserTokenBean.getYjjLoginToken());
                            UserInfoSettingUtils.setUserBean(userBean, 0);
                            // The account info request starts before loginInYijinjing records the
                            // token.
                            onLoadUserYijinjingInfo(myUserTokenBean.getYjjLoginToken());
                            UserInfoSettingUtils.loginInYijinjing(myUserTokenBean.getYjjLoginToken());
                            return super.onSuccess(myUserTokenBean);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            if (!e.isSuccess()) {
                                view.dismissWaitDialog();
                                view.onLoginFailure(e.getMessage());
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the shop profile in two places: the shared holder through MyShopUserInfoUtils and the
     * stored user bean.
     */
    public void onLoadUserMyShopInfo(final String myUserToken) {
        try {
            UserCenterDs.onLoadUserMyShopInfo(myUserToken,
                    new RequestListner<MyShopUserBean>(MyShopUserBean.class) {

                        @Override
                        public boolean onSuccess(MyShopUserBean myShopUserBean) throws Exception {
                            //保存到对象单例中
                            MyShopUserInfoUtils.setUserInfoBean(myShopUserBean);
                            //保存到 userbean 中 并且 持久化存储
                            UserBean userBean = UserInfoSettingUtils.getUserBean();
                            userBean.setMyShopUserBean(myShopUserBean);
                            UserInfoSettingUtils.setUserBean(userBean, 0);
                            return super.onSuccess(myShopUserBean);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            if (!e.isSuccess()) {
                                view.dismissWaitDialog();
                                view.onLoginFailure(e.getMessage());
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
                            // The token is put on the account bean because that bean is later
                            // stored whole; a null account ends the branch with no request.
                            if (yijinjingAccountInfoBean != null) {
                                yijinjingAccountInfoBean.setToken(yijinjingToken);
                                onLoadUserYijinjingShopInfo(yijinjingAccountInfoBean, yijinjingToken);
                            }
                            return super.onSuccess(yijinjingAccountInfoBean);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            if (!e.isSuccess()) {
                                view.dismissWaitDialog();
                                view.onLoginFailure(e.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step of the Yijinjing branch; the account bean passed in already carries its token.
     */
    public void onLoadUserYijinjingShopInfo(final YijinjingAccountInfoBean accountInfoBean, final String yijinjingToken) {
        try {
            UserCenterDs.getUserYijinjingShopInfo(yijinjingToken, new RequestListner<YijinjingUserInfoBean>(YijinjingUserInfoBean.class) {
                @Override
                public boolean onSuccess(YijinjingUserInfoBean userInfoBean) throws Exception {
                    // Account and shop info are stored only when the shop info is non-null, and
                    // the account bean is then also saved into the stored user bean.
                    if (userInfoBean != null) {
                        YijinjingUserInfoUtils.loginIn(accountInfoBean, userInfoBean);
                        UserBean userBean = UserInfoSettingUtils.getUserBean();
                        userBean.setYijinjingAccountInfoBean(accountInfoBean);
                        UserInfoSettingUtils.setUserBean(userBean, 0);
                    }
                    return super.onSuccess(userInfoBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (!e.isSuccess()) {
                        view.dismissWaitDialog();
                        view.onLoginFailure(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
