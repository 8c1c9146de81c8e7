package cn.com.jalmevan.relation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.ProfilePart;

/**
 * Job 59: the friends home (JumpUtils.toFriendFuckMainActivity, whose one caller is the home's
 * test page) and its "my friends" icon: the friend list holds those who follow the user and whom
 * he follows, not his other fans.
 */
public class FriendListJobTest extends AppTestCase {

    @Test
    public void myFriendsIconListsTheMutualFollowers() throws Exception {
        ProfilePart.data(server.state());
        loginAs("13900000001");
        Activity main = start(cn.com.jalmevan.main.MainActivity.class, null);
        JumpUtils.toFriendFuckMainActivity(main);
        Activity home = next(main);
        click(home, "我的好友");
        Activity list = next(home);
        assertTrue(texts(list).toString(), texts(list).contains("陈一鸣"));
        assertFalse(texts(list).contains("王思雨"));
    }
}
