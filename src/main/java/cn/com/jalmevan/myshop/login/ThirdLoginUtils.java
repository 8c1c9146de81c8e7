/*
 * Keeps one process-wide instance that holds listeners for third-party login, binding and handler
 * messages, together with message codes and the login and bind request codes. Callers register
 * listeners through the setters on the shared instance. As a Handler.Callback, it returns false
 * from handleMessage for every message.
 */
package cn.com.jalmevan.myshop.login;

import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.myshop.login.mode.ThirdUserBean;

import okhttp3.internal.platform.Platform;

/**
 * 第三方登录登录
 **/
public class ThirdLoginUtils implements Handler.Callback{
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /** 请求码：登录 */
    public static final int login = 1;
    /** 请求码：绑定 */
    public static final int bind = 2;
    private LoginListener loginListener;
    private BindListener bindListener;

    private HandleMessageListener handleMessageListener;
    private static ThirdLoginUtils instance;

    /**
     * The instance is created lazily without synchronization, so a single instance holds only if
     * every call comes from one thread.
     */
    public static ThirdLoginUtils getInstance() {
        if (instance == null) {
            instance = new ThirdLoginUtils();
        }
        return instance;
    }

    /**
     * Each setter replaces the listener held before it; the shared instance keeps one of each kind
     * until it is replaced.
     */
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setHandleMessageListener(HandleMessageListener handleMessageListener) {
        this.handleMessageListener = handleMessageListener;
    }

    public void authorize(final Platform plat, final int type) {

    }

    private int type;

    /**
     * Returning false marks the message as not consumed, so the Handler still runs its own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        return false;
    }


    public void login(final String userId, Platform plat, final ThirdUserBean thirdUserBean) {

    }

    public interface LoginListener {
        void login(String userId, int type, ThirdUserBean thirdUserBean);
    }

    public interface BindListener {
        void bind(String userId, ThirdUserBean thirdUserBean);
    }

    public interface HandleMessageListener {
        void onHandleMessage(int what, Object object);
    }


}
