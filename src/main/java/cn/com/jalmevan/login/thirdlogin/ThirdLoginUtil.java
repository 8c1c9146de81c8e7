/*
 * Runs a third-party sign-in through ShareSDK and turns the result into a RegisterInfoBean that is
 * handed to a login or bind listener. authorize registers this object as the platform's action
 * listener and asks for the user's profile. The SDK callbacks for that user-info action become
 * messages passed through UIHandler to handleMessage. There, a completed authorization builds the
 * bean and calls login, which posts a second message that finally calls loginLister or
 * bindListener, chosen by the mode given at construction. init must be called first, because the
 * login message reads a string resource through the static context.
 */
package cn.com.jalmevan.login.thirdlogin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class ThirdLoginUtil implements Key, PlatformActionListener, Handler.Callback {
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Mode values for the constructor: a login-mode object only calls loginLister, and a bind-mode
     * object only calls bindListener.
     */
    public static final int login = 1;
    public static final int bind = 2;
    private static Context mContext;
    private static ThirdLoginUtil instance;
    private int type;
    private LoginLister loginLister;
    private BindListener bindListener;

    public static void init(Context context) {
        mContext = context;
    }

    public ThirdLoginUtil(int type) {
        this.type = type;
    }

    public static ThirdLoginUtil getInstance(int type) {
        // Each call builds a fresh object, and the static field keeps only the latest one.
        instance = new ThirdLoginUtil(type);
        return instance;
    }

    public void authorize(Platform plat) {
        // showUser(null) asks for the current user's profile, so the SDK answers through
        // onComplete, onError or onCancel with ACTION_USER_INFOR.
        plat.SSOSetting(false);
        plat.setPlatformActionListener(ThirdLoginUtil.this);
        plat.showUser(null);
    }

    public void login(String id, Platform platform, RegisterInfoBean registerInfoBean) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = id;

        Bundle mBundle = new Bundle();
        // The platform user id travels in the bundle, while the platform name stays in msg.obj,
        // where handleMessage maps it to a numeric type.
        mBundle.putString("key-id", platform.getDb().getUserId());
        mBundle.putParcelable("key-bean", registerInfoBean);

        msg.setData(mBundle);

        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        String text = null;

        switch (msg.what) {
            case MSG_USERID_FOUND: {
                AlyToast.show("用户信息已存在，正在跳转登录操作…");
                break;
            }
            case MSG_LOGIN: {
                text = mContext.getString(R.string.logining, msg.obj);
                AlyToast.show("正在绑定");
                // This local type is the platform code, while this.type below is the login or bind
                // mode. For example, msg.obj "Wechat" gives 2, "SinaWeibo" gives 5, and an unknown
                // name stays 0.
                int type = 0;
                if ("QQ".equals(msg.obj)) {
                    type = 1;
                } else if ("Wechat".equals(msg.obj)) {
                    type = 2;
                } else if ("SinaWeibo".equals(msg.obj)) {
                    type = 5;
                }

                if (loginLister != null && this.type == login) {
                    loginLister.login(msg.getData().getString("key-id"), type, msg.getData().getParcelable("key-bean"));
                }
                if (bindListener != null && this.type == bind) {
                    bindListener.bind(msg.getData().getString("key-id"), msg.getData().getParcelable("key-bean"));
                }

                break;
            }
            case MSG_AUTH_CANCEL: {
                //提示用户取消
                text = "授权操作已取消";
                AlyToast.show(text);
                break;
            }
            case MSG_AUTH_ERROR: {
                //提示用户错误
                Throwable err = (Throwable) msg.obj;
                // Only the three listed exception class names produce a message. Any other error,
                // or a missing throwable, ends silently.
                if (err != null) {
                    String exceptionMessage = err.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(exceptionMessage)
                            || "WechatTimelineNotSupportedException".equals(exceptionMessage)
                            || "WechatFavoriteNotSupportedException".equals(exceptionMessage)) {
                        AlyToast.show("没有安装微信客户端");
                    }
                }

                break;
            }
            case MSG_AUTH_COMPLETE: {
                //提示用户成功，并获取用户资料
                text = "授权成功，正在跳转登录操作…";
                AlyToast.show(text);


                Object[] objs = (Object[]) msg.obj;
                Platform plat = (Platform) objs[0];
                HashMap<String, Object> userInfo = (HashMap<String, Object>) objs[1];
                RegisterInfoBean registerInfoBean = new RegisterInfoBean();
                registerInfoBean.setAvatar(plat.getDb().getUserIcon());
                registerInfoBean.setNickname(plat.getDb().getUserName());
                registerInfoBean.setOpenid(plat.getDb().getUserId());
                // Same mapping as in the login message: "QQ" is 1, "Wechat" is 2, "SinaWeibo" is
                // 5, and anything else is 0.
                registerInfoBean.setOpenType("QQ".equals(plat.getDb().getPlatformNname()) ? 1 :
                        "Wechat".equals(plat.getDb().getPlatformNname()) ? 2 : "SinaWeibo".equals(plat.getDb().getPlatformNname()) ? 5 : 0);
                registerInfoBean.setRefreshToken(plat.getDb().getToken());

                // city and province are set only when present. gender is optional.
                if (userInfo.get("city") != null) {
                    registerInfoBean.setCity(userInfo.get("city").toString());
                }
                if (userInfo.get("province") != null) {
                    registerInfoBean.setProvince(userInfo.get("province").toString());
                }
                if (userInfo.get("gender") != null) {

                    // The codes "m" and "w" are turned into Chinese labels, and any other value is
                    // stored as it came.
                    if (userInfo.get("gender").toString().equals("m")) {
                        registerInfoBean.setGender("男");
                    } else if (userInfo.get("gender").toString().equals("w")) {
                        registerInfoBean.setGender("女");

                    } else {
                        registerInfoBean.setGender(userInfo.get("gender").toString());

                    }
                }


                // Hands over to the login step through a second message instead of calling a
                // listener directly.
                login(plat.getName(), plat, registerInfoBean);


                break;
            }
        }
        return false;
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Results for other actions are ignored, so only the showUser request started by authorize
        // reaches handleMessage.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform, res};
            UIHandler.sendMessage(msg, this);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_ERROR;
            // msg.obj stays null when no throwable is given, which handleMessage checks before
            // reading it.
            if (t != null) {
                msg.obj = t;
            }
            UIHandler.sendMessage(msg, this);
        }
        // The stack trace is printed for every action, not only the user-info one.
        if (t != null) {
            t.printStackTrace();
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    public void setLoginLister(LoginLister loginLister) {
        this.loginLister = loginLister;
    }

    public void setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
    }

    public interface LoginLister {
        void login(String userid, int type, RegisterInfoBean registerInfoBean);
    }

    public interface BindListener {
        void bind(String userid, RegisterInfoBean registerInfoBean);
    }
}
