/*
 * Runs ShareSDK third-party authorization and turns the authorized account into a RegisterInfoBean
 * passed to a login or bind listener. authorize registers this object as the platform's listener
 * and asks for user info. The SDK callbacks post messages to UIHandler, and handleMessage shows
 * the toasts. On MSG_AUTH_COMPLETE it builds the bean and calls login(), which posts MSG_LOGIN.
 * That message is dispatched to the listener matching the type given at construction. init must
 * run first, because the constructor initializes ShareSDK with the static context.
 */
package cn.com.jalmevan.usercenter.thirdlogin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class ThirdLoginUtil implements  Key,Handler.Callback, PlatformActionListener {
    private LoginLister loginLister ;
    private BindListener bindListener ;
    /**
     * This context is static and shared by every instance; the constructor and handleMessage both
     * rely on it being set by init.
     */
    private static Context mContext;
    private static ThirdLoginUtil instance = null;

    public static void init(Context context) {
        mContext = context;
    }

    public ThirdLoginUtil(int type) {
        ShareSDK.initSDK(mContext);
        this.type = type;
    }

    /**
     * Each call builds a new instance and replaces the stored one, so listeners must be set on the
     * returned object.
     */
    public static ThirdLoginUtil getInstance(int type) {
        instance = new ThirdLoginUtil(type);
        return instance;
    }

    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * The values login and bind are the accepted type values; they decide which listener MSG_LOGIN
     * calls.
     */
    public static final int login = 1;
    public static final int bind = 2;
    private int type;

    public void authorize(Platform plat) {
        // A still-valid account is removed so that authorization runs again instead of reusing the
        // stored session. showUser(null) then produces the ACTION_USER_INFOR callbacks handled
        // below.
        if (plat.isValid()) {
            plat.removeAccount();
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    /**
     * The platform's user id travels in the bundle under "key-id" and the bean under "key-bean".
     * Posting the message routes the listener call through handleMessage.
     */
    public void login(String plat, Platform platform, RegisterInfoBean registerInfoBean) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        Bundle bundle = new Bundle();
        bundle.putString("key-id",platform.getDb().getUserId());
        bundle.putParcelable("key-bean",registerInfoBean);
        msg.setData(bundle);
        UIHandler.sendMessage(msg, this);
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOGIN: {
                mContext.getString(R.string.logining, msg.obj);
                String text = "正在绑定";
                AlyToast.show(text);
                int id ;
                // The platform name "QQ" maps to 1 and any other name to 2, so "Wechat" gives 2.
                // This matches the openType mapping under MSG_AUTH_COMPLETE.
                if("QQ".equals(msg.obj)){
                    id = 1 ;
                }else{
                    id = 2 ;
                }
                // The two checks are independent. With type login, only loginLister is called,
                // even if a bindListener is also set.
                if(loginLister !=null && type ==login){
                    loginLister.login(msg.getData().getString("key-id"),id,(RegisterInfoBean)msg.getData().getParcelable("key-bean"));
                }
                if(bindListener!=null && type ==bind){
                    bindListener.bind(msg.getData().getString("key-id"),(RegisterInfoBean)msg.getData().getParcelable("key-bean"));
                }
            }
            break;
            case MSG_USERID_FOUND: {
                AlyToast.show("用户信息已存在，正在跳转登录操作…");
            }
            break;
            case MSG_AUTH_ERROR: {
                Throwable t = (Throwable) msg.obj;
                if (t != null) {
                    // The exception is matched by its simple class name; any other error shows no
                    // toast.
                    String expName = t.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        AlyToast.show("没有安装微信客户端");
                    }
                }
            }
            break;
            case MSG_AUTH_CANCEL: {
                AlyToast.show("授权操作已取消");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                AlyToast.show("授权成功，正在跳转登录操作…");
                Object[] objs = (Object[]) msg.obj;
                Platform platform = (Platform) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                RegisterInfoBean registerInfoBean = new RegisterInfoBean();
                registerInfoBean.setAvatar(platform.getDb().getUserIcon());
                registerInfoBean.setNickname(platform.getDb().getUserName());
                registerInfoBean.setOpenid(platform.getDb().getUserId());
                // openType is set to 1 for QQ and 2 for every other platform.
                registerInfoBean.setOpenType("QQ".equals(platform.getDb().getPlatformNname())?1:2);
                registerInfoBean.setRefreshToken(platform.getDb().getToken());
                // The city, province and gender fields are copied only when the response map holds
                // a non-null value; missing keys leave those bean fields unset.
                if(res.get("city")!=null)
                    registerInfoBean.setCity(res.get("city").toString());
                if(res.get("province")!=null)
                    registerInfoBean.setProvince(res.get("province").toString());
                if(res.get("gender")!=null)
                    registerInfoBean.setGender(res.get("gender").toString());
                login(platform.getName(), platform,registerInfoBean);
            }
            break;
        }
        // Returns false for every message.
        return false;
    }



    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only user-info results are posted; they are handled on the UIHandler side in
        // handleMessage.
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
            // When t is null, msg.obj stays null, and handleMessage skips the toast.
            if (t != null) {
                msg.obj = t;
            }
            UIHandler.sendMessage(msg, this);
        }
        t.printStackTrace();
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
        void login(String key, int type ,RegisterInfoBean registerInfoBean);
    }

    public interface BindListener {
        void bind(String key , RegisterInfoBean registerInfoBean);
    }
}
