package cn.com.jalmevan.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.FriendsPart;
import server.ProfilePart;
import server.State;

/**
 * Job 58: a notice whose jump code (500046) opens the suggested people; the user follows one of
 * them, who followed him already, and they are friends.
 */
public class FindFriendsJobTest extends AppTestCase {

    @Test
    public void followingASuggestedFanMakesAFriend() throws Exception {
        ProfilePart.Data follows = ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account wang = server.state().accountByPhone("13900000003");
        FriendsPart.notify(server.state(), me.getUid(), "你可能认识的人", "去看看").jumpType = "500046";

        Activity main = start(MainActivity.class, null);
        click(main, "消息");
        click(main, "你可能认识的人");
        Activity suggested = next(main);
        assertTrue(texts(suggested).toString(), texts(suggested).contains("王思雨"));
        click(suggested, "关注");
        assertEquals(3, follows.relation(me.getUid(), wang.uid));
        assertTrue(texts(suggested).contains("互相关注"));
    }
}
