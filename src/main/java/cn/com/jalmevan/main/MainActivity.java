/*
 * Acts as the home activity hosting MainFragment, and as the hub for session handling. On creation
 * it: routes logout or forced-offline intents to LoginActivity; sends the user to school selection
 * when none is stored, or loads cart count and splash ad otherwise; shows a one-time re-login
 * prompt; refreshes the user; loads the gray-mode switch; and runs any pending push jump. The user
 * refresh starts chained requests that write into the stored UserBean. In one chain the user info
 * feeds the MyShop token, which feeds MyShop info. In the other, the Yijinjing token feeds account
 * info, which feeds shop info. The chains share static state in Constant and MyShopCoreConstant.
 * An EventBus login-change event restarts the MyShop chain.
 */
package cn.com.jalmevan.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.jalmevan.community.vp.school.NearSchoolCache;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.login.LoginActivity;
import cn.com.jalmevan.model.user.MyShopUserBean;
import cn.com.jalmevan.model.user.MyUserTokenBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.model.user.YijinjingUserTokenBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ZDBManager;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.server.bean.GrayModeBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.InitUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MyShopUserInfoUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.SplashAdUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.utils.YijinjingUserInfoUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.zalbetix.base.middle.init.MyshopLoginChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Assigned in getFragment; the methods below guard against it being null before that.
     */
    MainFragment fragment;

    @Override
    protected BaseFragment getFragment() {
        fragment = (MainFragment)Fragment.instantiate(this, MainFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.d("mainActivity - onNewIntent");
        super.onNewIntent(intent);

        // A logout or forced-offline intent delivered to the running activity is handled here too,
        // not only in onCreate.
        dealWithSilgeLogin(intent);

        // Intents that carry a key-list string array are not used to switch tabs.
        if (intent != null && intent.getStringArrayListExtra("key-list") == null) {
            changeFragment(intent);
        }
        pushJuump();
    }

    /**
     * Consumes the pending push target that is stored in Constant's static fields. All three
     * fields are cleared after the jump, so a later onCreate or onNewIntent does not repeat it.
     */
    private void pushJuump() {
        LogUtils.d(Constant.pushIntentJumpType + Constant.pushIntentJumpData);
        if (!NoNullUtils.isEmpty(Constant.pushIntentJumpType)) {
            LogUtils.d("TTTTTT", "ok:" + Constant.pushIntentJumpType + Constant.pushIntentJumpData);
            AppMsgJumpUtils.jumpTo(this, Constant.pushIntentJumpType, Constant.pushIntentJumpData, null, false);

            Constant.pushIntentJumpType = null;
            Constant.pushIntentJumpData = null;
            Constant.pushIntentPushId = null;
        }
    }

    public void changeFragment(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Both keys default to -1 when absent, and the fragment decides what -1 means.
            int key_int = extras.getInt("key-int", -1);
            int anInt = extras.getInt("key-id", -1);
            if (fragment != null) {
                fragment.onChangeFragment(key_int, anInt);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            dealWithSilgeLogin(getIntent());

            // Without stored school info, the user is first sent to school selection, and its
            // result arrives in onActivityResult under REQUEST_SCHOOL.
            if (UserInfoSettingUtils.getSchoolInfo() == null || UserInfoSettingUtils.getSchoolInfo().isEmpty()) {
                //跳转到选择学校页面
                AppSettingUtils.setFistLoadApp(false);
                JumpUtils.toSelectShcollForResult(this, true);


            } else {

                ShopCartCache.getInstance().loadNum();
                SplashAdUtils.load();
            }
            // Runs whether or not a school is stored.
            InitUtils.initInMainActivityOrLoginSucess();

            InvokeOutputUtils.onEvent("new_index_display");

            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These steps sit outside the try, so they run even if an earlier setup step throws.
        needTipLogin();
        requestUserInfo();
        loadGrayMode();


        pushJuump();
    }


    @Override
    protected void onDestroy() {
        // Clears the in-memory caches this activity filled, and unregisters from EventBus to match
        // the register in onCreate.
        ShopCartCache.getInstance().clearAll();

        NearSchoolCache.getInstance().clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isCanBackToast() {
        return true;
    }

    @Override
    protected boolean isCheckYYB() {
        return true;
    }

    @Override
    protected boolean isFragmentAnimIn() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful school-selection result that has data is handled here; every result
        // still reaches super at the end.
        if (requestCode == JumpUtils.REQUEST_SCHOOL && resultCode == RESULT_OK && data != null) {
            //返回选择学校的结果
            SplashAdUtils.load();
            Bundle extras = data.getExtras();
            if (extras != null) {
                boolean bln = extras.getBoolean("key-boolean", false);
                // key-boolean true means the user picked a different school. Every cart store is
                // then emptied, because carts belong to the old school.
                if (bln) {//切换学校了
                    LogUtils.i("清除购物车...");
                    ShopCartCache.getInstance().clearTableWhenChangeSchool();
                    ZDBManager.getShopCartManager().clearShopCart();
                    NewShopcartManagerFactory.getEleShopCartManager().delAllGoods();
                    NewShopcartManagerFactory.getScanRealmManager().delAllGoods();
                    NewShopcartManagerFactory.getTakeoutRealmManager().delAllGoods();

                    UserInfoSettingUtils.clearMoombox();
                }

            }


            // The first tab is selected (key 0, id -1) only when the school has star food or
            // buying open.
            if (UserInfoSettingUtils.getSchoolInfo() != null && (UserInfoSettingUtils.getSchoolInfo().isStarFoodOpen() || UserInfoSettingUtils.getSchoolInfo().isBuyOpen())) {
                if (fragment != null) {
                    fragment.onChangeFragment(0, -1);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void dealWithSilgeLogin(Intent intent) {
        Bundle extras = intent.getExtras();
        // A non-empty key_loginout extra marks a logout or forced-offline case. All extras are
        // forwarded to LoginActivity under request code 127, which onActivityResult leaves to
        // super.
        if (extras != null && !TextUtils.isEmpty(extras.getString("key_loginout", null))) {
            //类型为 退出登录 和被挤下线
            Intent intent1 = new Intent(this, LoginActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtras(extras);
            startActivityForResult(intent1, 127);
        }
    }

    private void needTipLogin() {
        // The flag is cleared before the dialog shows, so each time it is set produces exactly one
        // prompt.
        if (Constant.isNeedLogin) {
            Constant.isNeedLogin = false;
            CstDialog cstDialog = new CstDialog(this);
            cstDialog.setTitleImitateIos("提醒", "登录信息已失效,请重新登录");
            cstDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    JumpUtils.toLoginActivity(MainActivity.this);
                }

                @Override
                public void onClickCancel() {

                }
            });
            cstDialog.show();
        }

    }

    /**
     * The fragment sees the back press first, then the base handling always runs.
     */
    @Override
    public void superOnBackPressed() {
        if (fragment != null) {
            fragment.onBackPressed();
        }
        super.superOnBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void requestUserInfo() {

        // The refresh needs both the encrypted login token and a stored UserBean; without either
        // it does nothing.
        String loginTokenSecret = Constant.loginTokenSecret;
        if (TextUtils.isEmpty(loginTokenSecret)) {
            return;
        }
        //获取用户信息
        UserBean userBean = UserInfoSettingUtils.getUserBean();

        if (userBean == null) {
            return;
        }

        String userId = userBean.getUid();

        UserCenterDs.onLoadUserInfo(userId, loginTokenSecret, new RequestListner<UserBean>(UserBean.class) {
            @Override
            public boolean onSuccess(UserBean bean) throws Exception {

                //保留本地已有的MyShop token
                if (!NoNullUtils.isEmpty(userBean.getMyShopLoginToken())) {
                    bean.setMyShopLoginToken(userBean.getMyShopLoginToken());
                }
                UserInfoSettingUtils.setUserBean(bean, 0);

                onLoadUserMyShopToken(bean.getUid(), Constant.loginToken);
                // Two token chains start in parallel: MyShop uses the uid and the plain token,
                // and Yijinjing uses the user id and the plain token.
                onLoadUserYijinjingToken(bean.getUserId(), Constant.loginToken);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
            }
        });
    }

    public void onLoadUserMyShopToken(String userId, String token) {
        try {
            // Throttles the request to one per second through a stored timestamp. For example,
            // with a last run at 5000 ms, a call at 5400 ms (gap 400) returns at once, while a
            // call at 6200 ms (gap 1200) proceeds. The timestamp is written before the request, so
            // a call that later fails still uses up the window.
            long shared_preference_buy = SharedPreferencesUtils.getPreference("shared_preference_buy", "my_shop_userinfo_update_time", 0L);
            if (System.currentTimeMillis() - shared_preference_buy < 1000) {
                return;
            } else {
                SharedPreferencesUtils.setPreferences("shared_preference_buy", "my_shop_userinfo_update_time", System.currentTimeMillis());
            }
            // The token is encrypted with AES256Cipher before it is sent; an exception from
            // encryption or the request is caught below.
            token = AES256Cipher.encrypt(token, "AES_KEY_PLACEHOLDER");

            UserCenterDs.onLoadUserMyShopToken(userId, token, new RequestListner<MyUserTokenBean>(MyUserTokenBean.class) {
                @Override
                public boolean onSuccess(MyUserTokenBean bean) throws Exception {

                    UserBean userBean = UserInfoSettingUtils.getUserBean();
                    userBean.setMyShopLoginToken(bean.getMyShopLoginToken());
                    UserInfoSettingUtils.setUserBean(userBean, 0);

                    //loginTokenSecret为加密之后的token
                    MyShopCoreConstant.loginToken = bean.getMyShopLoginToken();
                    MyShopCoreConstant.loginTokenSecret = AES256Cipher.encrypt(bean.getMyShopLoginToken(), "AES_KEY_PLACEHOLDER");

                    //根据此token去请求账户信息，用来缓存起来
                    onLoadUserMyShopInfo(bean.getMyShopLoginToken());
                    UserInfoSettingUtils.loginInMyShop(bean.getMyShopLoginToken());
                    return super.onSuccess(bean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    message.isSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadUserMyShopInfo(String myUserToken) {
        try {
            UserCenterDs.onLoadUserMyShopInfo(myUserToken, new RequestListner<MyShopUserBean>(MyShopUserBean.class) {
                @Override
                public boolean onSuccess(MyShopUserBean bean) throws Exception {
                    // The MyShop profile is stored in MyShopUserInfoUtils and also embedded in the
                    // saved UserBean.
                    MyShopUserInfoUtils.setUserInfoBean(bean);
                    UserBean userBean = UserInfoSettingUtils.getUserBean();
                    userBean.setMyShopUserBean(bean);
                    UserInfoSettingUtils.setUserBean(userBean, 0);
                    return super.onSuccess(bean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    message.isSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(MyshopLoginChangeEvent event) {
        UserBean userBean = UserInfoSettingUtils.getUserBean();
        if (userBean != null) {
            onLoadUserMyShopToken(userBean.getUid(), userBean.getLoginToken());
        }
    }

    public void onLoadUserYijinjingToken(String userId, String token) {
        try {
            UserCenterDs.onLoadUserYijinjingToken(userId, token, new RequestListner<YijinjingUserTokenBean>(YijinjingUserTokenBean.class) {
                @Override
                public boolean onSuccess(YijinjingUserTokenBean bean) throws Exception {

                    // Loads the stored UserBean again instead of using a captured one, so it picks
                    // up any fields written by the other chain in the meantime.
                    UserBean userBean = UserInfoSettingUtils.getUserBean();
                    userBean.setYjjLoginToken(bean.getYjjLoginToken());
                    UserInfoSettingUtils.setUserBean(userBean, 0);

                    //根据此token去请求账户信息，用来缓存起来
                    onLoadUserYijinjingInfo(bean.getYjjLoginToken());

                    UserInfoSettingUtils.loginInYijinjing(bean.getYjjLoginToken());
                    return super.onSuccess(bean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    message.isSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadUserYijinjingInfo(final String token) {
        try {
            UserCenterDs.onLoadUserYijinjingInfo(token, new RequestListner<YijinjingAccountInfoBean>(YijinjingAccountInfoBean.class) {
                @Override
                public boolean onSuccess(YijinjingAccountInfoBean bean) throws Exception {
                    // The token is attached to the account bean, and that bean is then handed to
                    // the shop-info request, which completes the Yijinjing login.
                    if (bean != null) {
                        bean.setToken(token);
                        onLoadUserYijinjingShopInfo(bean, token);
                    }

                    return super.onSuccess(bean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    message.isSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoadUserYijinjingShopInfo(final YijinjingAccountInfoBean beanA, final String token) {
        try {
            UserCenterDs.getUserYijinjingShopInfo(token, new RequestListner<YijinjingUserInfoBean>(YijinjingUserInfoBean.class) {
                @Override
                public boolean onSuccess(YijinjingUserInfoBean bean) throws Exception {
                    // Logs in and saves only when the shop-info response is non-null, pairing it
                    // with the account bean from the previous step.
                    if (bean != null) {

                        YijinjingUserInfoUtils.loginIn(beanA, bean);
                        UserBean userBean = UserInfoSettingUtils.getUserBean();
                        userBean.setYijinjingAccountInfoBean(beanA);
                        UserInfoSettingUtils.setUserBean(userBean, 0);
                    }

                    return super.onSuccess(bean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    message.isSuccess();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadGrayMode() {
        RequestParem requestParem = RequestParemUtils.getGrayThemeDisplay();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<GrayModeBean>(GrayModeBean.class) {

            @Override
            public boolean onSuccess(GrayModeBean obj) throws Exception {
                // A silence value of 1 switches on gray mode; any other value switches it off.
                if (obj.getSilence() == 1) {//1 黑白
                    AppSettingUtils.setGrayMode(true);
                } else {
                    AppSettingUtils.setGrayMode(false);
                }
                return super.onSuccess(obj);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                message.isSuccess();
            }
        });
    }


    @Override
    public boolean isGrayModeSupport() {
        // Reads the stored switch, so the value set by loadGrayMode applies whenever this is next
        // queried.
        return AppSettingUtils.getGrayMode();
    }
}
