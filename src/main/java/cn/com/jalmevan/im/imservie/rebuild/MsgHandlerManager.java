/*
 * Entry point that feeds message beans from local storage, the network or the socket into
 * RootMsgChain, wrapping each in WrapMsgBean with true for local input and false for network
 * input. Network and socket messages first pass intercepter. It fully consumes single-login,
 * news-notice and instant-jump messages and drops any message whose id is already stored. A static
 * Context, set by setContext or login and cleared by logout, is shared by those handlers for
 * notifications, jumps and starting MainActivity. Every handler catches and prints exceptions
 * rather than rethrowing them.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.com.jalmevan.JalmevanApp;
import cn.com.jalmevan.bdpush.BDPushHelper;
import cn.com.jalmevan.bdpush.PushBean;
import cn.com.jalmevan.bdpush.PushBeanData;
import cn.com.jalmevan.db.modle.ImBaseManager;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.imitem.JumpMessage;
import cn.com.jalmevan.im.imevent.ImNoticeEvent;
import cn.com.jalmevan.im.immodel.SigleLoginMsg;
import cn.com.jalmevan.im.immodel.UserSnsStatusMessage;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.login.finger.utils.FingerLoginUtils;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JsonTypeUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgHandlerManager extends ImBaseManager {
    /**
     * Because the field is static, every instance and the posted Runnable see whatever value is
     * current when they run, including null after logout.
     */
    private static Context context;

    /**
     * Unlike login, this stores the caller's context and also initialises NotifyUtils with it.
     */
    public void setContext(Context context) {
        MsgHandlerManager.context = context;
        NotifyUtils.init(context);
    }

    @Override
    public void login() {
        context = JalmevanApp.getInstance();
    }

    @Override
    public void logout() {
        context = null;
    }

    public static MsgHandlerManager instance;

    /**
     * Lazy singleton with a second null check inside the class lock, so concurrent first calls
     * still create one instance.
     */
    public static MsgHandlerManager getInstance() {
        if (instance == null) {
            synchronized (MsgHandlerManager.class) {
                if (instance == null) {
                    instance = new MsgHandlerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only beans with an empty message id are processed, so entries that already carry a message
     * id are skipped; null entries are ignored.
     */
    public void handleMsgFromLocal(List<MsgBean> msgBeanList) {
        for (MsgBean bean : msgBeanList) {
            if (bean != null && TextUtils.isEmpty(bean.getMsgId())) {
                handleMsgFromLocal(bean);
            }
        }
    }

    public void handleMsgFromLocal(MsgBean msgBean) {
        try {
            // Local messages never pass through intercepter, so the single-login, notice, jump and
            // duplicate checks do not apply to them.
            WrapMsgBean beanWrap = new WrapMsgBean(msgBean, true);
            RootMsgChain rootMsgChain = new RootMsgChain(beanWrap);

            boolean result = rootMsgChain.handler();

            LogUtils.e("IM__", "insert msg result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each single-bean call catches its own exceptions, so one failing bean does not stop the
     * remaining ones.
     */
    public void handleMsgFromNet(List<MsgBean> msgBeanList) {
        try {
            for (MsgBean bean : msgBeanList) {
                if (bean != null) {
                    handleMsgFromNet(bean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleMsgFromNet(MsgBean msgBean) {
        try {
            // A true result means the message was consumed or is already stored, and it never
            // reaches RootMsgChain.
            if (intercepter(msgBean)) {
                return;
            }

            WrapMsgBean beanWrap = new WrapMsgBean(msgBean, false);
            RootMsgChain rootMsgChain = new RootMsgChain(beanWrap);

            boolean result = rootMsgChain.handler();

            LogUtils.e("IM__", "insert msg result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context argument is not used; the handlers downstream use the static context.
     */
    public void handleMsgFromSocket(MsgBean bean, Context context) {
        Log.e("yue_im", "handleMsgFromSocket: " + bean);
        handleMsgFromNet(bean);
    }

    /**
     * Returns true to stop normal processing. The three special kinds return true whatever their
     * body holds, and any other message returns true only when a row with its message id already
     * exists.
     */
    protected boolean intercepter(MsgBean msgBean) {
        /*登录相关的消息需要在外层处理*/
        if (msgBean.isSigleLogin()) {
            final String body = msgBean.getBody();
            if (!TextUtils.isEmpty(body)) {
                // The login message is saved directly through LeafCommMsgChain without message
                // notification, whether or not it signals going offline.
                final SigleLoginMsg sigleLoginMsg = new Gson().fromJson(body, SigleLoginMsg.class);
                WrapMsgBean wrapMsgBean = new WrapMsgBean(msgBean, true);
                wrapMsgBean.setNotifyMsg(false);
                wrapMsgBean.setSavedDericet(true);
                new LeafCommMsgChain(wrapMsgBean).handler();

                if (sigleLoginMsg != null && sigleLoginMsg.isOffLine()) {
                    // Clearing credentials and starting MainActivity are posted to the main
                    // thread, so they run after intercepter has returned and use whatever context
                    // is set at that moment.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            //删除指纹密码
                            FingerLoginUtils.clearPwdIv(context);
                            //清除用户信息
                            UserInfoSettingUtils.loginOut();
                            final Intent intent = new Intent(context, MainActivity.class);
                            final Bundle b = new Bundle();
                            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP
                            // removes activities above an existing MainActivity; the tips text
                            // travels under key_loginout.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            b.putString("key_loginout", sigleLoginMsg
                                    .getTips());
                            intent.putExtras(b);
                            context.startActivity(intent);
                        }
                    });
                }
            }
            return true;
        }

        // Fans and visitors act only when the incoming status differs from the stored one. For
        // example, stored 0 and incoming 3 posts the event, stores 3 and raises a notification,
        // while a second message with 3 does nothing. News posts its event every time, with no
        // stored comparison.
        if (msgBean.isNewsNotice()) {
            if (msgBean != null && !TextUtils.isEmpty(msgBean.getBody())) {
                UserSnsStatusMessage userSnsStatusMessage = Constant.gson.fromJson(msgBean.getBody(), UserSnsStatusMessage.class);
                if (userSnsStatusMessage != null && userSnsStatusMessage.isNewFans()) {
                    int localNewFansStatus = ImPermissionUtils.getImNewFriendsCount();
                    int newFansStatus = userSnsStatusMessage.getNewFansStatus();
                    if (newFansStatus != localNewFansStatus) {
                        EventBus.getDefault().post(ImNoticeEvent.getNewFans());
                        ImPermissionUtils.setImNewFriends(newFansStatus);

                        //手机通知栏发送通知
                        PushBeanData pushBeanData = new PushBeanData();
                        pushBeanData.setTitle("示例应用");
                        pushBeanData.setDescription("您又有新粉丝了哦~");
                        PushBean pushBean = new PushBean();
                        pushBean.setType("500001");
                        pushBean.setData("{\"key-int\":2}");
                        pushBeanData.setContent(pushBean);
                        BDPushHelper.onReceivePushMsgs(context, new Gson().toJson(pushBeanData), true);
                    }
                } else if (userSnsStatusMessage != null && userSnsStatusMessage.isNewViews()) {
                    int localNewViewsStatus = ImPermissionUtils.getImNewVisiterCount();
                    int newViewsStatus = userSnsStatusMessage.getNewViewsStatus();
                    if (newViewsStatus != localNewViewsStatus) {
                        EventBus.getDefault().post(ImNoticeEvent.getNewVisiters());
                        ImPermissionUtils.setImNewVisiters(newViewsStatus);

                        //手机通知栏发送通知
                        PushBeanData pushBeanData = new PushBeanData();
                        pushBeanData.setTitle("示例应用");
                        pushBeanData.setDescription("您又有新的访客了哦~");
                        PushBean pushBean = new PushBean();
                        pushBean.setType("500001");
                        pushBean.setData("{\"key-int\":2}");
                        pushBeanData.setContent(pushBean);
                        BDPushHelper.onReceivePushMsgs(context, new Gson().toJson(pushBeanData), true);
                    }
                } else if (userSnsStatusMessage != null && userSnsStatusMessage.isNewNews()) {
                    EventBus.getDefault().post(ImNoticeEvent.getNewNews());
                }
            }
            return true;
        }

        // The jump runs only with a non-empty JSON-object body and a non-null context. Parse or
        // jump errors are printed, and the message is still consumed.
        if (msgBean.isInstantJump()) {
            if (msgBean != null) {
                String body = msgBean.getBody();
                if (!TextUtils.isEmpty(body) && context != null && JsonTypeUtils.isJsonObject(body)) {
                    try {
                        JumpMessage jumpMessage = Constant.gson.fromJson(body, JumpMessage.class);
                        if (jumpMessage != null) {
                            AppMsgJumpUtils.jumpTo(context, jumpMessage.getJumpType(), jumpMessage.getJumpParas(), jumpMessage.getTitle(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }

        /*粗略的去重，已存在该消息id的不再处理*/
        return ImDBManager.getInstance().getMsgByMsgId(msgBean.getMsgId()) != null;
    }
}
