/*
 * Drives the friends home through its UI against the server state: profile data and a group for
 * the logged-in user are seeded, the home is opened from the main screen, and each icon's page is
 * checked for the names it lists.
 */
package cn.com.jalmevan.relation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import cn.com.jalmevan.im.ImTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.ProfilePart;

/**
 * The friends home (JumpUtils.toFriendFuckMainActivity, whose one caller is the home's
 * test page) and its "my friends" icon: the friend list holds those who follow the user and whom
 * he follows, not his other fans; its "my groups" icon lists the groups he is in.
 */
public class FriendListJobTest extends ImTestCase {

    @Test
    public void myFriendsIconListsTheMutualFollowers() throws Exception {
        ProfilePart.data(server.state());
        // Created for the uid the IM login returns, before any page loads.
        FriendsPart.createGroup(server.state(), imLoginAs("13900000001").getUid(), "学习小组");
        Activity main = start(cn.com.jalmevan.main.MainActivity.class, null);
        JumpUtils.toFriendFuckMainActivity(main);
        Activity home = next(main);
        click(home, "我的好友");
        Activity list = next(home);
        assertTrue(texts(list).toString(), texts(list).contains("陈一鸣"));
        assertFalse(texts(list).contains("王思雨"));
        // Tapped on the home, not on the list: each icon starts its own activity from there.
        click(home, "我的群组");
        Activity groups = next(home);
        assertTrue(texts(groups).toString(), texts(groups).contains("学习小组"));
    }
}
