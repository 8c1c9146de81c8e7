package cn.com.jalmevan.im;

import android.app.Application;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.ImWorker;
import cn.com.jalmevan.im.imservie.manager.ImHeartBeatManager;
import cn.com.jalmevan.im.imservie.manager.ImLoginManager;
import cn.com.jalmevan.im.imservie.manager.ImMsgFillManager;
import cn.com.jalmevan.im.imservie.manager.ImReConnectManager;
import cn.com.jalmevan.im.imservie.manager.ImSocketManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.FriendsPart;
import server.State;

/**
 * Support for tests of the IM: a user logged in with the IM connected to the stand-in's socket
 * ({@link #imLoginAs}); the IM's singletons let go after each test.
 */
public abstract class ImTestCase extends AppTestCase {

    /**
     * These managers are singletons. They are reset after every test so no socket state carries
     * into the next one.
     */
    @After
    public void leaveIm() {
        ImSocketManager.getInstance().reset();
        ImHeartBeatManager.getInstance().reset();
        ImReConnectManager.getInstance().reset();
    }

    /**
     * Logs the user in with an IM token (as the login stores its UserBean3) and does the IM side
     * of the app's login: the user's IM database, the message handlers, and the IM worker's
     * connect (ImLoginManager.login); returns once the stand-in has the user's socket.
     */
    protected UserBean imLoginAs(String phone) throws Exception {
        State.Account account = server.state().accountByPhone(phone);
        if (account == null) {
            account = server.state().createAccount(phone);
        }
        // The IM token goes into UserBean3's context before loginAs, so the IM login below can
        // find it.
        UserBean3 bean3 = new UserBean3();
        bean3.setUserId(account.uid);
        HashMap<String, String> context = new HashMap<>();
        context.put(UserBean3.KEY_IM_TOKEN, FriendsPart.of(server.state()).imToken(account));
        bean3.setContext(context);
        UserInfoSettingUtils.setUserBean3(bean3);
        UserBean user = loginAs(phone);
        Application app = RuntimeEnvironment.getApplication();
        // Uses Constant.userId, so this must come after loginAs.
        DBManager.login(app, Constant.userId);
        // The context is handed to the handlers before the managers log in.
        MsgHandlerManager.getInstance().setContext(app);
        ImMsgFillManager.initContext(app);
        ImDBManager.getInstance().login();
        ImSyncManager.getInstance().login();
        ImMsgFillManager.getInstance().login();
        BaseUserBeanManager.getInstance().setCacheUser(user);
        // The worker is set up before ImLoginManager.login, which starts the connect.
        ImWorker.init(app);
        ImLoginManager.getInstance().login();
        final String uid = account.uid;
        // Waits for both ends: the server sees the uid online, and the client socket reports
        // status 10.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FriendsPart.of(server.state()).isOnline(uid) && ImSocketManager.getInstance().getStatus() == 10;
            }
        });
        return user;
    }

    /** Idles until the condition holds (socket frames arrive on their own threads), 10 s at most. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // A 10,000 ms deadline. It is checked only after a failed condition, so a condition that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Lets queued main-thread work run. The 20 ms sleep gives the socket threads time
            // between checks.
            idle();
            Thread.sleep(20);
        }
    }
}
