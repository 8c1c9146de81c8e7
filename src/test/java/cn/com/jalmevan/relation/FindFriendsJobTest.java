/*
 * Exercises the friend-finding pages against the fake server: a notice that opens suggested
 * people, a year's QR code, new fans, the friends home's search, remark names, the add-friend QR
 * card and classmate suggestions. Each test seeds follows, orgs or accounts directly into the
 * server state and reaches the page by a jump code or JumpUtils. It then waits with await for the
 * texts that arrive after a request. Results are read from the follow relation in
 * ProfilePart.Data, from FriendsPart's joined orgs, or from the order of headings and names in the
 * shown texts. Small view-tree walkers find an exact text or the shown edit box.
 */
package cn.com.jalmevan.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.im.ImTestCase;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.FriendsPart;
import server.ProfilePart;
import server.State;

/**
 * A notice whose jump code (500046) opens the suggested people; the user follows one of
 * them, who followed him already, and they are friends. A member's QR code of his year (code
 * 300001) shows who invites to what, and the user who scanned it joins; an unknown code shows as
 * expired.
 */
public class FindFriendsJobTest extends ImTestCase {

    @Test
    public void followingASuggestedFanMakesAFriend() throws Exception {
        // The Data object is kept so the relation can be read after the follow.
        ProfilePart.Data follows = ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account wang = server.state().accountByPhone("13900000003");
        // The jump code is set on the notice itself, so tapping it on the messages tab opens the
        // suggested people.
        FriendsPart.notify(server.state(), me.getUid(), "你可能认识的人", "去看看").jumpType = "500046";

        Activity main = start(MainActivity.class, null);
        click(main, "消息");
        click(main, "你可能认识的人");
        Activity suggested = next(main);
        assertTrue(texts(suggested).toString(), texts(suggested).contains("王思雨"));
        click(suggested, "关注");
        // The other account already followed the user, so this follow makes them mutual and the
        // list says so.
        assertEquals(3, follows.relation(me.getUid(), wang.uid));
        assertTrue(texts(suggested).contains("互相关注"));
    }

    @Test
    public void aMembersQrCodeInvitesTheUserWhoJoinsTheYear() throws Exception {
        ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        FriendsPart.join(server.state(), chen.uid, "102_c1_1_2024");
        // The key is issued on the server for the other account's year. The jump carries it as a
        // JSON extra, as a scan would.
        String key = FriendsPart.orgQrKey(server.state(), chen.uid, "102_c1_1_2024");

        Activity main = start(MainActivity.class, null);
        AppMsgJumpUtils.jumpTo(main, "300001", "{\"key\":\"" + key + "\"}", "");
        final Activity result = next(main);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(result).contains("计算机学院 2024级本科");
            }
        });
        assertTrue(texts(result).toString(), texts(result).contains("同济大学"));
        click(result, "确定");
        assertTrue(FriendsPart.of(server.state()).joined(me.getUid()).contains("102_c1_1_2024"));
        // After joining, the result page moves on to the common friends activity for a result.
        assertTrue(nextForResult(result, 706) instanceof FriendCommonActivity);
    }

    @Test
    public void anUnknownQrCodeShowsAsExpired() throws Exception {
        loginAs("13900000001");
        Activity main = start(MainActivity.class, null);
        // A key the server never issued. The page waits for its expired panel to show instead of
        // an invitation.
        AppMsgJumpUtils.jumpTo(main, "300001", "{\"key\":\"q0\"}", "");
        final Activity result = next(main);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.findViewById(R.id.llOver).isShown();
            }
        });
    }

    /** The friends home (JumpUtils.toFriendFuckMainActivity, as the home's test page opens it). */
    private Activity friendsHome() {
        Activity main = start(MainActivity.class, null);
        JumpUtils.toFriendFuckMainActivity(main);
        return next(main);
    }

    /** 新的朋友 lists those who follow the user and whom he doesn't follow yet; following one back makes a friend. */
    @Test
    public void newFriendsListsAFanWhomTheUserFollowsBack() throws Exception {
        ProfilePart.Data follows = ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        State.Account wang = server.state().accountByPhone("13900000003");
        Activity home = friendsHome();
        click(home, "新的朋友");
        final Activity fans = next(home);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(fans).contains("王思雨");
            }
        });
        // The account the user already follows is left out, so only one 关注 button can be tapped.
        assertFalse(texts(fans).contains("陈一鸣"));
        click(fans, "关注");
        assertEquals(3, follows.relation(me.getUid(), wang.uid));
    }

    /** The friends home's search lists the users of the user's school whose name holds the key, under 我的学校. */
    @Test
    public void searchFindsAUserOfTheSchool() throws Exception {
        ProfilePart.data(server.state());
        imLoginAs("13900000001");
        // An account of another school whose name also holds the key. It shows that the search
        // keeps to the user's school.
        State.Account far = server.state().createAccount("13900000009");
        far.nickname = "陈小川";
        far.schoolId = "999";
        // The search page opens from the parent of the header search view, which takes the tap.
        Activity home = friendsHome();
        ((View) home.findViewById(R.id.headerSearch).getParent()).performClick();
        final Activity search = next(home);
        // The search box is the first shown EditText in the window.
        EditText box = findEditText(search.getWindow().getDecorView());
        box.setText("陈");
        // The query is sent by the editor's search action after the text is set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(search).contains("陈一鸣");
            }
        });
        List<String> shown = texts(search);
        // The heading comes before the name in the shown texts, so the match is listed under the
        // school.
        assertTrue(shown.toString(), shown.indexOf("我的学校") < shown.indexOf("陈一鸣"));
        assertFalse(shown.contains("陈小川"));
    }

    /** The search shows a friend of the user by name under 我的好友, before the school's users. */
    @Test
    public void searchShowsAFriendUnderMyFriends() throws Exception {
        ProfilePart.data(server.state());
        imLoginAs("13900000001");
        // The friend is found under 我的好友. The search waits for that heading, so the name's
        // position can then be compared with it.
        List<String> shown = search(friendsHome(), "一鸣", "我的好友");
        assertTrue(shown.toString(), shown.indexOf("我的好友") < shown.indexOf("陈一鸣"));
    }

    /** A remark name given to a friend on the remark page is what the search finds and shows. */
    @Test
    public void aRemarkNameGivenToAFriendShowsInTheSearch() throws Exception {
        ProfilePart.data(server.state());
        imLoginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        Activity home = friendsHome();
        // The remark page is opened with the friend's id and current names. Saving stores the
        // remark, and the search then shows it with the nickname in brackets.
        JumpUtils.toRemarkFragment(home, chen.uid, "陈一鸣", "陈一鸣");
        Activity remark = next(home);
        ((EditText) remark.findViewById(R.id.uc_remark_et)).setText("阿鸣");
        click(remark, "保存");
        List<String> shown = search(home, "鸣", "阿鸣(陈一鸣)");
        assertTrue(shown.toString(), shown.indexOf("我的好友") < shown.indexOf("阿鸣(陈一鸣)"));
    }

    /** Types the key in the friends home's search and waits for the text to show; what shows. */
    private List<String> search(Activity home, String key, final String awaited) throws Exception {
        ((View) home.findViewById(R.id.headerSearch).getParent()).performClick();
        // The search page is the one the tap above opened. Once the awaited text shows, all texts
        // are returned so the caller can compare positions.
        final Activity search = next(home);
        EditText box = findEditText(search.getWindow().getDecorView());
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(search).contains(awaited);
            }
        });
        return texts(search);
    }

    /** The add-friend page's 我的二维码 shows the user's QR card. */
    @Test
    public void addFriendShowsTheUsersQrCard() throws Exception {
        ProfilePart.data(server.state());
        loginAs("13900000001");
        Activity main = start(MainActivity.class, null);
        JumpUtils.toFriendAddFriendActivity(main);
        Activity add = next(main);
        add.findViewById(R.id.tv_qrcode).performClick();
        idle();
        // The QR card is the latest dialog, and its view tree is searched for the user's name and
        // the invitation line.
        View card = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(card, "林小北"));
        assertTrue(findText(card, "扫一扫二维码，加我为好友"));
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one; a partial match
     * doesn't count. Returns false when no view in the tree matches.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first shown EditText in depth-first order, or null when none is shown. Hidden
     * edit boxes are skipped.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The add-friend page's 寻找同学: a yearmate with why; 关注 follows him. */
    @Test
    public void findClassmatesListsAYearmateToFollow() throws Exception {
        ProfilePart.Data follows = ProfilePart.data(server.state());
        UserBean me = loginAs("13900000001");
        State.Account wang = server.state().accountByPhone("13900000003");
        FriendsPart.join(server.state(), me.getUid(), "102_c1_1_2024");
        FriendsPart.join(server.state(), wang.uid, "102_c1_1_2024");
        // The picked school is the year's school, 102, the same one stored below.
        pickSchool("102");
        // As the user's page stores him (UcMainPresenter), with the school the add-friend page checks.
        UserBean3 mine = new UserBean3();
        mine.setUserId(me.getUid());
        mine.setEntityId("102");
        mine.setEntityName("同济大学");
        UserInfoSettingUtils.setUserBean3(mine);
        Activity main = start(MainActivity.class, null);
        JumpUtils.toFriendAddFriendActivity(main);
        Activity add = next(main);
        add.findViewById(R.id.llSchool).performClick();
        Activity classmates = next(add);
        idle();
        assertTrue(texts(classmates).toString(), texts(classmates).containsAll(Arrays.asList("王思雨", "同年级同学", "+关注")));
        assertFalse("one he follows isn't suggested", texts(classmates).contains("陈一鸣"));
        click(classmates, "+关注");
        assertEquals("关注成功", toastText());
        assertEquals(3, follows.relation(me.getUid(), wang.uid));
        assertTrue(texts(classmates).contains("互相关注"));
    }

    /**
     * The same page for one not logged in (JumpUtils.toFriendFindClassmateActivity, as the debug
     * page's 推荐好友 opens it): the users of the school he picked.
     */
    @Test
    public void aGuestFindsTheUsersOfHisSchool() throws Exception {
        ProfilePart.data(server.state());
        pickSchool("101");
        // A fixed place is set for the guest's page. This class has no @After for the properties,
        // so finally clears them even when an assertion fails.
        System.setProperty("jalmevan.location.lat", "31.2989");
        System.setProperty("jalmevan.location.lng", "121.5015");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        try {
            Activity main = start(MainActivity.class, null);
            JumpUtils.toFriendFindClassmateActivity(main);
            // The classmate page is opened for a result; idle lets it list the school's users.
            Activity page = nextForResult(main, 710);
            idle();
            assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("林小北", "陈一鸣", "同校同学")));
        } finally {
            System.clearProperty("jalmevan.location.lat");
            System.clearProperty("jalmevan.location.lng");
        }
    }
}
