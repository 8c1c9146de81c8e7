/*
 * Seeds a notice and a chat message for the logged-in user, then reads the messages tab, taps the
 * notice and waits for the conversation to appear; logged out, the tab must lead to the login
 * instead.
 */
package cn.com.jalmevan.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.jalmevan.im.ImTestCase;
import cn.com.jalmevan.login.LoginActivity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import server.FriendsPart;
import server.State;

/**
 * The messages tab of the main screen: its notices (a tap marks one read on the server)
 * and, on its second page, the conversations the IM keeps.
 */
public class MessagesTabJobTest extends ImTestCase {

    @Test
    public void theTabShowsNoticesAndTheConversationOfANewMessage() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        FriendsPart.Notice notice = FriendsPart.notify(server.state(), me.getUid(), "订单已送达", "您的外卖已送达，请尽快取餐");
        // The dialogue id joins "0_104_" with both uids in ascending string order, so it is the
        // same whichever side sends; uids "u1" and "u2" give "0_104_u1_u2".
        String did = "0_104_" + (me.getUid().compareTo(bob.uid) < 0 ? me.getUid() + "_" + bob.uid : bob.uid + "_" + me.getUid());
        FriendsPart.send(server.state(), bob.uid, did, 0, 0, "104", "{\"content\":\"明天上课带书\"}", null);

        final Activity main = start(MainActivity.class, null);
        click(main, "消息");
        assertTrue(texts(main).toString(), texts(main).contains("订单已送达"));
        click(main, "订单已送达");
        // The tap must reach the server: the seeded notice's status is expected to turn 1.
        assertEquals(1, notice.status);

        click(main, "社区消息");
        // The conversation appears only once the IM has delivered the message, so the test waits
        // for the sender's nickname before reading the message text.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(main).contains("小明");
            }
        });
        assertTrue(texts(main).toString(), texts(main).toString().contains("明天上课带书"));
    }

    /** Logged out, the tab shows its login page, whose button opens the login. */
    @Test
    public void loggedOutTheTabAsksToLogIn() {
        Activity main = start(MainActivity.class, null);
        click(main, "消息");
        assertFalse(texts(main).contains("消息通知"));
        click(main, "登录");
        // 127 is the request code the login is expected to be started with.
        assertTrue(nextForResult(main, 127) instanceof LoginActivity);
    }
}
