/*
 * Runs a club's group chat through the messaging test base, whose imLoginAs logs a user in. The
 * club page opens by jump code 400001 with channel 203 and org 31. The checks read FriendsPart's
 * group records and CommunityPart's club roles from the server state: one test follows the club
 * and enters its chat, the other leaves the club and finds the member gone from the chat.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.im.ImTestCase;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;
import server.FriendsPart;

/**
 * A club's group chat. A member who follows the club (code 400001, the club's page) taps
 * 群聊 and enters the chat of the club's members (FriendsPart.clubGroup, whose dialog id the club's
 * ClubDetail gives), which he joins if he wasn't in it yet. A member leaves the club (更多 → 退出社团)
 * and its group chat with it.
 */
public class ClubChatJobTest extends ImTestCase {

    @Test
    public void aMemberEntersTheClubsGroupChat() throws Exception {
        UserBean lin = imLoginAs("13900000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "400001", "{\"channel_id\":\"203\",\"org_id\":\"31\"}", "");
        Activity club = next(caller);
        idle();
        club.findViewById(R.id.tv_focus).performClick();
        idle();
        // The 群聊 button is checked only after following, since the test needs it shown at that
        // point.
        assertTrue(club.findViewById(R.id.tv_chat_group).isShown());
        club.findViewById(R.id.tv_chat_group).performClick();
        idle();
        assertEquals("已进入摄影社群聊", toastText());
        final Activity chat = next(club);
        // The chat title arrives asynchronously, so await repeats the check until the club's name
        // is among the texts.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).toString().contains("摄影社");
            }
        });
        // groupsOf lists the groups the user belongs to; the first is taken as the club chat, and
        // another account of the club is already a member of it.
        FriendsPart.Group group = FriendsPart.of(server.state()).groupsOf(lin.getUid()).get(0);
        assertEquals("摄影社", group.name);
        assertTrue(group.members.contains(server.state().accountByPhone("13900000003").uid));
    }

    @Test
    public void aMemberLeavesTheClubAndItsGroupChat() throws Exception {
        UserBean lin = imLoginAs("13900000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "400001", "{\"channel_id\":\"203\",\"org_id\":\"31\"}", "");
        Activity club = next(caller);
        idle();
        // clubGroup gives the dialog id of club 31's chat, which the user belongs to before
        // leaving.
        String chat = FriendsPart.clubGroup(server.state(), 31);
        assertTrue(FriendsPart.of(server.state()).group(chat).members.contains(lin.getUid()));
        club.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_club).performClick();
        clickInDialog("确定");
        assertEquals("操作成功", toastText());
        // clubRole is null once the user holds no role in the club.
        assertNull(CommunityPart.of(server.state()).clubRole(31, lin.getUid()));
        assertFalse(FriendsPart.of(server.state()).group(chat).members.contains(lin.getUid()));
        assertTrue(club.isFinishing());
    }
}
