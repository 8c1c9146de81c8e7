/*
 * Drives IM login in two stages. reqServerAddress loads the IM token if needed, asks the HTTP
 * server for a list of host:port entries, and hands the first usable entry to ImSocketManager to
 * connect. loginIm then sends a registration frame over that socket; on a matching reply it marks
 * the socket registered and posts a connect event. Each step reports progress by setting a numeric
 * status on ImSocketManager. The token and user id come from shared Constant fields. login also
 * resets the reconnect manager as soon as the address step returns, even after an early return for
 * a missing token, while reLogin does not.
 */
package cn.com.jalmevan.im.imservie.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imevent.ImSocketConnectEvent;
import cn.com.jalmevan.im.imservie.IProtoTypes;
import cn.com.jalmevan.im.imservie.ISocketStatus;
import cn.com.jalmevan.im.imservie.ImParamUtils;
import cn.com.jalmevan.im.imservie.ImServerAddress;
import cn.com.jalmevan.im.imservie.Protol;
import cn.com.jalmevan.im.imservie.SocketSendListener;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ImLoginManager implements IProtoTypes, ISocketStatus {

    private static ImLoginManager instance;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public static ImLoginManager getInstance() {
        if (instance == null) {
            synchronized (ImLoginManager.class) {
                if (instance == null) {
                    instance = new ImLoginManager();
                }
            }
        }
        return instance;
    }

    private ImLoginManager() {
    }

    private void reqServerAddress() {
        LogUtils.e(ImParamUtils.DEBUG, "reqServerAddress");
        // The token is reloaded from stored user info only when it is empty. If it is still empty,
        // the request is skipped and the status becomes 1.
        if (TextUtils.isEmpty(Constant.imToken)) {
            loadImToken();
        }
        if (TextUtils.isEmpty(Constant.imToken)) {
            LogUtils.e(ImParamUtils.DEBUG, "reqServerAddress 因为imtoken为空");
            ImSocketManager.getInstance().setStatus(1);
            return;
        }
        ImSocketManager.getInstance().setStatus(2);
        RequestParem requestParem = getIMServer(Constant.userId, Constant.imToken);
        requestParem.setIntercept(false);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // The data field is parsed as a JSON array, and each element is cast to String and
                // split on ':'. An entry with no colon or with extra colons is skipped, so
                // "host:9000" gives host and port 9000.
                String data = jsonObject.optString("data");
                ArrayList arrayList = ImParamUtils.gson.fromJson(data, ArrayList.class);
                if (arrayList != null) {
                    for (Object object : arrayList) {
                        if (object != null) {
                            String[] str = ((String) object).split(":");
                            if (str == null || str.length != 2) {
                                continue;
                            }
                            ImServerAddress addr = new ImServerAddress(str[0], Integer.valueOf(str[1]));
                            //请求地址成功，登陆
                            ImSocketManager.getInstance().setStatus(3);
                            // Only the first valid entry is used, because returning true ends the
                            // loop. A non-numeric port makes Integer.valueOf throw out of
                            // onSuccess.
                            ImSocketManager.getInstance().ConnectServer(addr);
                            return true;
                        }
                    }
                }
                // A null list, or a list with no usable entry, returns false without changing the
                // status 2 set before the request.
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Status 4 is set only when a result message is present and reports failure.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    LogUtils.e(ImParamUtils.DEBUG, "获取服务器地址信息失败");
                    ImSocketManager.getInstance().setStatus(4);
                }
            }
        });
    }

    public void loadImToken() {
        final UserBean3 bean3 = UserInfoSettingUtils.getUserBean3();
        if (bean3 != null) {
            // imToken takes the stored value even when that value is empty. loggedTime changes
            // only when the stored text passes NumberUtils.isInt.
            Constant.imToken = bean3.getImToken();
            if (NumberUtils.isInt(bean3.getLoggedTime())) {
                Constant.loggedTime = Long.valueOf(bean3.getLoggedTime());
            }
        }
    }

    //获取im服务器地址的请求参数
    private RequestParem getIMServer(String userId, String imToken) {
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.getImServer());
        requestParem.put("user_id", userId);
        requestParem.put("mac", Constant.getDeviceId());
        // The token goes in the Authorization header as tk= followed by the token, and the user id
        // and device id go as request parameters.
        requestParem.putHeader("Authorization", "tk=" + imToken);
        return requestParem;
    }

    /**
     * 开始登陆
     */
    public void login() {
        //请求服务器地址信息，
        reqServerAddress();
        //重置重连管理器状态
        ImReConnectManager.getInstance().onLoginSuccess();
    }

    /**
     * 重连登陆
     */
    public void reLogin() {
        //请求地址信息
        reqServerAddress();
    }

    public void loginIm() {
        // Sends the registration content as operation 7. A reply with operation 8 sets status 10
        // and posts ImSocketConnectEvent, any other operation sets status 9, and a null or
        // non-Protol reply changes nothing.
        ImSocketManager.getInstance().send(ImParamUtils.getRegisterContent(), 7, new SocketSendListener() {
            @Override
            public void onSuccess(Object object) {
                if (object != null && object instanceof Protol) {
                    if (((Protol) object).getOp() == 8) {
                        LogUtils.e(ImParamUtils.DEBUG, "注册成功");
                        ImSocketManager.getInstance().setStatus(10);
                        EventBus.getDefault().post(new ImSocketConnectEvent());
                    } else {
                        LogUtils.e(ImParamUtils.DEBUG, "注册失败， 无法识别类型");
                        ImSocketManager.getInstance().setStatus(9);
                    }
                }
            }

            @Override
            public void onFaild() {
                LogUtils.e(ImParamUtils.DEBUG, "注册失败");
                ImSocketManager.getInstance().setStatus(9);
            }

            @Override
            public void onTimeout() {
                // A timeout sets status 11, kept apart from status 9, which marks a failed or
                // unrecognised registration.
                LogUtils.e(ImParamUtils.DEBUG, "注册超时失败");
                ImSocketManager.getInstance().setStatus(11);
            }
        });
    }
}
