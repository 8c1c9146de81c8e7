package cn.com.jalmevan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.vp.ImChatContentAcitvity;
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
 * Job 61: a single chat between two accounts over the app's IM socket. What the user sends goes
 * to the stand-in and on to the other account; what the other account sends arrives on the
 * socket and shows in the open chat.
 */
public class ChatJobTest extends AppTestCase {

    @After
    public void leaveIm() {
        ImSocketManager.getInstance().reset();
        ImHeartBeatManager.getInstance().reset();
        ImReConnectManager.getInstance().reset();
        DBManager.getInstance().logout();
    }

    @Test
    public void aTypedMessageReachesTheOtherAccountAndTheAnswerShowsAtOnce() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");

        Bundle extras = new Bundle();
        extras.putString("key-id", bob.uid);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 0);
        extras.putLong("key-long", -1);
        Activity chat = start(ImChatContentAcitvity.class, extras);
        assertTrue(texts(chat).toString(), texts(chat).contains("小明"));

        ((EditText) chat.findViewById(R.id.et_input)).setText("周末一起去图书馆吗");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        String did = "0_104_" + (me.getUid().compareTo(bob.uid) < 0 ? me.getUid() + "_" + bob.uid : bob.uid + "_" + me.getUid());
        List<FriendsPart.Message> kept = FriendsPart.of(server.state()).messages(did);
        assertEquals(1, kept.size());
        assertEquals(me.getUid(), kept.get(0).from);
        assertTrue(kept.get(0).body.contains("周末一起去图书馆吗"));

        FriendsPart.send(server.state(), bob.uid, did, 0, 0, "104", "{\"content\":\"好啊，九点见\"}", null);
        final Activity open = chat;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(open).contains("好啊，九点见");
            }
        });
        assertTrue(texts(chat).contains("周末一起去图书馆吗"));
    }

    /**
     * Logs the user in with an IM token (as the login stores its UserBean3) and does the IM side
     * of the app's login: the user's IM database, the message handlers, and the IM worker's
     * connect (ImLoginManager.login); returns once the stand-in has the user's socket.
     */
    private UserBean imLoginAs(String phone) throws Exception {
        State.Account account = server.state().accountByPhone(phone);
        if (account == null) {
            account = server.state().createAccount(phone);
        }
        UserBean3 bean3 = new UserBean3();
        bean3.setUserId(account.uid);
        HashMap<String, String> context = new HashMap<>();
        context.put(UserBean3.KEY_IM_TOKEN, FriendsPart.of(server.state()).imToken(account));
        bean3.setContext(context);
        UserInfoSettingUtils.setUserBean3(bean3);
        UserBean user = loginAs(phone);
        android.app.Application app = RuntimeEnvironment.getApplication();
        DBManager.login(app, Constant.userId);
        MsgHandlerManager.getInstance().setContext(app);
        ImMsgFillManager.initContext(app);
        ImDBManager.getInstance().login();
        ImSyncManager.getInstance().login();
        ImMsgFillManager.getInstance().login();
        BaseUserBeanManager.getInstance().setCacheUser(user);
        ImWorker.init(app);
        ImLoginManager.getInstance().login();
        final String uid = account.uid;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FriendsPart.of(server.state()).isOnline(uid) && ImSocketManager.getInstance().getStatus() == 10;
            }
        });
        return user;
    }

    /** Idles until the condition holds (socket frames arrive on their own threads), 10 s at most. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }
}
