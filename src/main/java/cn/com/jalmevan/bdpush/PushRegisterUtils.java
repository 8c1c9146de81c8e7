/*
 * Registers this device's push tokens with the app server, removes them on logout, and starts the
 * push SDK once in the main process. Tokens come either from stored settings (registerFromLogin)
 * or from a receiver callback (reqRegisterFromBaiduReciecer), and both paths keep copies in the
 * two static token fields. Before any registration request, checkAndReqWalletToken makes sure a
 * wallet token exists when the user is logged in; if it has to fetch one, it does so
 * asynchronously and registers from the fetch callback instead. When offline, initBDPUSH defers
 * the SDK start to a shared NetReceiver, and Constant.PushStartWork stops a second start.
 */
package cn.com.jalmevan.bdpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NetworkUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.wallet.utils.WalletTokenUtil;
import cn.zalbetix.base.common.utils.device.DeviceUtils;

import java.util.List;

public class PushRegisterUtils {
    public static final String TAG = "PushDemoActivity";
    //百度设备的token
    public static  String deviceToken = "";
    //个推设备的token
    public static  String getuiDeviceToken = "";

    /**
     * Created lazily by initBDPUSH and reused on later calls; unRegisterPush unregisters it but
     * leaves the reference set, so a later initBDPUSH reuses the same instance.
     */
    static NetReceiver mReceiver;

    /**
     * 登录后向自己的服务器注册推送token
     */
    public static void registerFromLogin() {
        // Read from storage on every call, so the field mirrors the last saved vendor token even
        // on devices that match neither branch below.
        deviceToken = getPushDeviceToken();
        // Brand type 0 goes with the MIUI vendor token, 1 with the EMUI vendor token and 2 with
        // the Getui token.
        if (DeviceUtils.isMIUI()) {
            //如果是小米手机的话
            if (!NoNullUtils.isEmpty(deviceToken)) {//小米手机的小米token
                // A false result means a wallet token fetch is running and its callback will
                // register, so registering here as well would send the request twice.
                if (checkAndReqWalletToken(deviceToken, 0)) {
                    registerPush(deviceToken, Constant.loginTokenForWallet, 0);
                }
            }

        } else if (DeviceUtils.isEMUI()) {
            if (!NoNullUtils.isEmpty(deviceToken)) {
                if (checkAndReqWalletToken(deviceToken, 1)) {
                    registerPush(deviceToken, Constant.loginTokenForWallet, 1);
                }
            }
        }
        getuiDeviceToken = getPushDeviceGETUIToken();
        // The Getui token is checked only against null, unlike the vendor token, so a stored empty
        // string still reaches checkAndReqWalletToken.
        if (getuiDeviceToken != null) {
            if (checkAndReqWalletToken(getuiDeviceToken, 2)) {
                registerPush(getuiDeviceToken, Constant.loginTokenForWallet, 2);
            }
        }
    }

    public static void reqRegisterFromBaiduReciecer(final String deviceToken, int brandType) {
        // The token is saved before registering so that a later registerFromLogin or
        // unRegisterPush sees it; brand 2 updates the Getui field, while brands 0 and 1 share the
        // vendor field.
        setPushDeviceToken(deviceToken, brandType);
        if (brandType == 2)
            getuiDeviceToken = deviceToken;
        else
            PushRegisterUtils.deviceToken = deviceToken;
        if (checkAndReqWalletToken(deviceToken, brandType)) {
            registerPush(deviceToken, Constant.loginTokenForWallet, brandType);
        }
    }

    /**
     * Returns true when registration can go ahead now, meaning no user is logged in or a wallet
     * token is already held. Otherwise it starts an asynchronous wallet token request and returns
     * false. On success the token is stored in Constant and in settings and registration runs from
     * the callback; on failure nothing is registered.
     */
    private static boolean checkAndReqWalletToken(final String devToken, final int brandType) {
        if (Constant.isLogin && TextUtils.isEmpty(Constant.loginTokenForWallet)) {
            WalletTokenUtil.saveWalletToken(new WalletTokenUtil.OnWalletReqListener() {
                @Override
                public void onSuccess(String token) {
                    Constant.loginTokenForWallet = token;
                    setWalletToken(token);
                    registerPush(devToken, token, brandType);
                }

                @Override
                public void onFail(ResultMessage resultMessage) {

                }
            });
            return false;
        } else
            return true;

    }

    private static void registerPush(String deviceToken, String walletToken, int brandType) {
        // Permissions are reloaded before each registration request. The server's answer is only
        // logged, and nothing is retried.
        ImPermissionUtils.loadPermisstion();
        ImPermissionUtils.loadNoticePermission();
        IonNetInterface.get().doRequest(getRegisterBaiduPush(deviceToken, walletToken, brandType), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String json) throws Exception {
                LogUtils.e("IM____注册结果:"+json);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null && resultMessage.isSuccess()) {
                    LogUtils.e("IM____注册结果:"+resultMessage);
                } else {
                    LogUtils.e("IM___注册失败:"+resultMessage);
                }
            }
        });
    }

    public static void unRegisterPush(Context context) {
        // The Getui token is used only when no vendor token is stored, so a device holding both
        // sends just the vendor one.
        String deviceToken = getPushDeviceToken();
        String walletToken = getWalletToken();
        if (NoNullUtils.isEmpty(deviceToken))
            deviceToken = getPushDeviceGETUIToken();
        // With no stored wallet token the method returns here, so it skips both the server request
        // and the receiver cleanup below.
        if (TextUtils.isEmpty(walletToken))
            return;
        IonNetInterface.get().doRequest(getUnRegsigerBaiduPush(deviceToken, walletToken), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String json) throws Exception {
                LogUtils.e("解注册结果:"+json);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {

            }
        });
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when initBDPUSH found the network up; the catch absorbs that.
        try {
            if (mReceiver != null)
                context.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化百度推送
     *
     * @param context 唯一的参数，Context
     */
    public static void initBDPUSH(Context context) {
        // Other processes return here, so the SDK start and the receiver setup happen only in the
        // main process.
        if (!shouldInit(context)) {
            return;
        }
        if (NetworkUtils.isNetwork()) {
            //有网络才调用百度推送初始化
            if (!Constant.PushStartWork) {
                BDPushHelper.reInitPush(context);
                Constant.PushStartWork = true;
            }
        } else {
            // Each offline call replaces the listener and registers the receiver again. The
            // receiver stays registered after a successful start, so later connectivity broadcasts
            // still reach it and are stopped only by the PushStartWork check.
            if (mReceiver == null) {
                mReceiver = new NetReceiver();
            }

            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

            mReceiver.setOnNetWorkAvailableListener(new NetReceiver.OnNetWorkAvailableListener() {
                @Override
                public void onNetWorkOk(Context context) {
                    if (!Constant.PushStartWork) {
                        BDPushHelper.reInitPush(context);
                        Constant.PushStartWork = true;
                    }
                }
            });
            context.registerReceiver(mReceiver, intentFilter);
        }
    }

    public static class NetReceiver extends BroadcastReceiver {

        private OnNetWorkAvailableListener onNetWorkAvailableListener;

        public void setOnNetWorkAvailableListener(OnNetWorkAvailableListener onNetWorkAvailableListener) {
            this.onNetWorkAvailableListener = onNetWorkAvailableListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nwInfo = cm.getActiveNetworkInfo();
                // Only a connected active network fires the listener; a broadcast reporting a lost
                // connection is ignored.
                if (nwInfo != null && nwInfo.isConnected()) {
                    if (onNetWorkAvailableListener != null) {
                        onNetWorkAvailableListener.onNetWorkOk(context);
                    }
                }
            }
        }

        interface OnNetWorkAvailableListener {
            void onNetWorkOk(Context context);
        }
    }

    public static void initPushSwitcher() {
    }

    private static String getPushDeviceToken() {
        return UserInfoSettingUtils.getPushDeviceToken();
    }

    private static String getPushDeviceGETUIToken() {
        return UserInfoSettingUtils.getPushDeviceGETUIToken();
    }

    private static void setPushDeviceToken(String deviceToken, int brandType) {
        // Brand 2 writes the Getui slot, and every other value, including unknown ones, overwrites
        // the shared vendor slot.
        if (brandType == 2)
            UserInfoSettingUtils.setPushDeviceGETUIToken(deviceToken);
        else
            UserInfoSettingUtils.setPushDeviceToken(deviceToken);
    }

    private static void setWalletToken(String walletToken) {
        UserInfoSettingUtils.setWalletToken(walletToken);
    }

    private static String getWalletToken() {
        return UserInfoSettingUtils.getWalletToken();
    }

    private static RequestParem getRegisterBaiduPush(String deviceToken, String walletToken,int brandType) {
        JavaRequestParem requestParem = JavaRequestParem.post(UrlAddress.getBdPushUrl());
        requestParem.putBody("device_token", deviceToken);
        // Both user_id and user_token depend on a non-empty Constant.userId, so a logged-out
        // registration sends only the device token, brand type and device type.
        if (!TextUtils.isEmpty(Constant.userId)) {
            requestParem.putBody("user_id", Constant.userId);
        }
        if (!TextUtils.isEmpty(Constant.userId)) {
            requestParem.putBody("user_token", walletToken);
        }
        requestParem.putBody("brand_type", brandType);
        requestParem.putBody("device_type", DeviceUtils.getDeviceType());

        return requestParem;
    }
    private static RequestParem getUnRegsigerBaiduPush(String deviceToken, String walletToken) {
        // Unlike registration, this uses put instead of putBody, always sends user_id even when it
        // is empty, and sends the wallet token under the key tk.
        RequestParem requestParem = JavaRequestParem.delete(UrlAddress.getBdPushUrl());
        requestParem.put("device_token", deviceToken);
        requestParem.put("user_id", Constant.userId);
        requestParem.put("tk", walletToken);
        return requestParem;
    }

    /**
     * 只在主进程中初始化推送
     */
    private static boolean shouldInit(Context context) {
        // The current process counts as main only if its name equals the package name exactly. For
        // package com.example, a process named com.example:remote fails. A null process list also
        // returns false, which skips init.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


}
