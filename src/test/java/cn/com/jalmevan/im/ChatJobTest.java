/*
 * Robolectric tests of single and group IM chats. They check the server-side chat records read
 * through FriendsPart, ProfilePart and MoneyPart. Each test creates or looks up accounts, logs in
 * over IM with imLoginAs and opens ImChatContentAcitvity with an extras bundle: key-id is the
 * peer's uid for a single chat or the group's did, key-string is 104, key-int is 0 for single and
 * 1 for group, and key-long is -1. Buttons of the details pages are reached through the JumpUtils
 * calls they make. Messages from the other side are injected with FriendsPart.send, and await
 * polls until the screen or the server shows the effect. The gift tests pay through PayTask, whose
 * next result the test sets and whose last order info it reads, and they finish payment by calling
 * MoneyPart.notifyPaid.
 */
package cn.com.jalmevan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.audio.AudioPlayerManager;
import cn.com.jalmevan.im.imchat.vp.ImChatContentAcitvity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.MoneyPart;
import server.ProfilePart;
import server.State;

/**
 * A single chat between two accounts over the app's IM socket. What the user sends goes
 * to the stand-in and on to the other account; what the other account sends arrives on the
 * socket and shows in the open chat. In a group chat a member renames the group; its owner
 * removes a member. A user adds a friend to a single chat, which makes a group chat of the three;
 * one who holds a group's QR code (code 300002) joins it.
 */
public class ChatJobTest extends ImTestCase {

    @Test
    public void aTypedMessageReachesTheOtherAccountAndTheAnswerShowsAtOnce() throws Exception {
        // The peer is created with a nickname, and the open chat must show it in its title.
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");

        Bundle extras = new Bundle();
        extras.putString("key-id", bob.uid);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 0);
        extras.putLong("key-long", -1);
        // key-int 0 with the peer's uid as key-id opens a single chat.
        Activity chat = start(ImChatContentAcitvity.class, extras);
        assertTrue(texts(chat).toString(), texts(chat).contains("小明"));

        ((EditText) chat.findViewById(R.id.et_input)).setText("周末一起去图书馆吗");
        chat.findViewById(R.id.btn_send).performClick();
        idle();
        // The single-chat did is 0_104_ followed by the two uids in string order; for uids u2 and
        // u1 it is 0_104_u1_u2, whichever side sends. did() builds the same value.
        String did = "0_104_" + (me.getUid().compareTo(bob.uid) < 0 ? me.getUid() + "_" + bob.uid : bob.uid + "_" + me.getUid());
        List<FriendsPart.Message> kept = FriendsPart.of(server.state()).messages(did);
        // Exactly one message is stored, from the logged-in user, and its body holds the typed
        // text.
        assertEquals(1, kept.size());
        assertEquals(me.getUid(), kept.get(0).from);
        assertTrue(kept.get(0).body.contains("周末一起去图书馆吗"));

        // The reply is sent on the server side from the peer's uid into the same did, so it
        // reaches the app over the socket.
        FriendsPart.send(server.state(), bob.uid, did, 0, 0, "104", "{\"content\":\"好啊，九点见\"}", null);
        final Activity open = chat;
        // The reply arrives asynchronously over the socket, so the screen is polled instead of
        // checked after one idle().
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(open).contains("好啊，九点见");
            }
        });
        assertTrue(texts(chat).contains("周末一起去图书馆吗"));
    }

    @Test
    public void aGroupChatShowsItsNameAndAMemberRenamesIt() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        UserBean me = imLoginAs("13900000001");
        // createGroup takes the owner, the group name and further members, and returns the group's
        // did.
        final String did = FriendsPart.createGroup(server.state(), me.getUid(), "学习小组", bob.uid);
        Bundle extras = new Bundle();
        extras.putString("key-id", did);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 1);
        extras.putLong("key-long", -1);
        final Activity chat = start(ImChatContentAcitvity.class, extras);
        // The group's name comes from the server, so the title is polled until it shows.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).toString().contains("学习小组");
            }
        });

        // What the name row of the group's details page calls.
        JumpUtils.toGroupNameChangeActivity(chat, did, me.getUid());
        Activity rename = next(chat);
        ((EditText) rename.findViewById(R.id.et_changename)).setText("期末复习小组");
        click(rename, "保存");
        // The rename is saved on the server asynchronously, so the group record is polled until it
        // has the new name.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "期末复习小组".equals(FriendsPart.of(server.state()).group(did).name);
            }
        });
    }

    @Test
    public void theOwnerRemovesAMemberFromTheGroup() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        // The logged-in user owns the group here, which the removal page requires.
        final String did = FriendsPart.createGroup(server.state(), me.getUid(), "学习小组", bob.uid);
        Bundle extras = new Bundle();
        extras.putString("key-id", did);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 1);
        extras.putLong("key-long", -1);
        Activity chat = start(ImChatContentAcitvity.class, extras);

        // What the "remove members" entry of the group's details page calls.
        JumpUtils.toGroupMemberChanged(chat, did);
        // The member removal page is expected under request code 4001.
        final Activity remove = nextForResult(chat, 4001);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(remove).contains("小明");
            }
        });
        // Selecting one member puts the count into the delete button's label, 删除（1）, and the click
        // needs that exact text.
        click(remove, "小明");
        click(remove, "删除（1）");
        clickInDialog("确定");
        // The removal is polled on the server until the peer is gone from the member list.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !FriendsPart.of(server.state()).group(did).members.contains(bob.uid);
            }
        });
    }

    @Test
    public void pickingAFriendForASingleChatMakesAGroupOfTheThree() throws Exception {
        // A follow from the user to the third account puts that account under 我的好友 in the picker.
        ProfilePart.Data follows = ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        // These accounts are looked up by phone rather than created.
        State.Account chen = server.state().accountByPhone("13900000002");
        final State.Account wang = server.state().accountByPhone("13900000003");
        follows.follow(me.getUid(), wang.uid);
        // Storage permissions are granted before the chat opens, so no permission request stops
        // the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle extras = new Bundle();
        extras.putString("key-id", chen.uid);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 0);
        extras.putLong("key-long", -1);
        Activity chat = start(ImChatContentAcitvity.class, extras);

        // What the "add" cell of the single chat's details page calls.
        JumpUtils.toFriendSingleChat2GroupChatActivity(chat, new ArrayList<>(Arrays.asList(me.getUid(), chen.uid)));
        // The picker opens on tabs; 我的好友 has to be chosen before friends are listed.
        final Activity picker = next(chat);
        click(picker, "我的好友");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(picker).contains("王思雨");
            }
        });
        click(picker, "王思雨");
        click(picker, "确定");
        final FriendsPart.FriendsState friends = FriendsPart.of(server.state());
        // Creating the group of three is asynchronous, so the new member's groups are polled until
        // one exists.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !friends.groupsOf(wang.uid).isEmpty();
            }
        });
        FriendsPart.Group group = friends.groupsOf(wang.uid).get(0);
        // The members are kept in order: the user, the chat's peer, then the picked friend.
        assertEquals(Arrays.asList(me.getUid(), chen.uid, wang.uid), group.members);
        // After creating the group the picker opens that group's chat, whose key-id is the new
        // did.
        Activity opened = next(picker);
        assertEquals(group.did, opened.getIntent().getStringExtra("key-id"));
    }

    @Test
    public void aGroupsQrCodeLetsAUserJoinIt() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        final UserBean me = imLoginAs("13900000001");
        // The peer owns the group and the logged-in user is not a member yet.
        final String did = FriendsPart.createGroup(server.state(), bob.uid, "学习小组");
        final FriendsPart.Group group = FriendsPart.of(server.state()).group(did);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = start(MainActivity.class, null);

        // Code 300002 carries the group's key, and its user_id field holds the group's did.
        AppMsgJumpUtils.jumpTo(main, "300002", "{\"key\":\"" + group.key + "\",\"user_id\":\"" + did + "\"}", "");
        final Activity check = next(main);
        // The check page starts the join page on its own once its request answers, so the test
        // waits until an activity has been started.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(check).peekNextStartedActivity() != null;
            }
        });
        final Activity join = next(check);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(join).contains("学习小组");
            }
        });
        click(join, "加入群聊");
        // Joining is confirmed on the server by the user's uid appearing among the group's
        // members.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return group.members.contains(me.getUid());
            }
        });
        // After joining, the group's chat opens with the group's did as key-id.
        Activity chat = next(join);
        assertEquals(did, chat.getIntent().getStringExtra("key-id"));
    }

    /** Opens the group's chat and, as its title-bar button does, the group's details page. */
    private Activity groupDetails(String did) throws Exception {
        // Opens the group chat with key-int 1, then calls the details page as the title-bar button
        // would.
        Bundle extras = new Bundle();
        extras.putString("key-id", did);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 1);
        extras.putLong("key-long", -1);
        Activity chat = start(ImChatContentAcitvity.class, extras);
        JumpUtils.toGroupChatDetailsActivity(chat, did);
        final Activity details = next(chat);
        // The details page is ready only when the no-disturb switch exists and the
        // delete-and-leave row is shown.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.findViewById(R.id.ks_no_disturb) != null && details.findViewById(R.id.tv_del).isShown();
            }
        });
        return details;
    }

    @Test
    public void aMemberMutesTheGroupAndItsDetailsShowItMuted() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        final UserBean me = imLoginAs("13900000001");
        // The peer owns the group and the user is an ordinary member.
        final String did = FriendsPart.createGroup(server.state(), bob.uid, "学习小组", me.getUid());
        Activity details = groupDetails(did);
        // A new member starts with no-disturb off.
        assertFalse(((Checkable) details.findViewById(R.id.ks_no_disturb)).isChecked());

        // The mute reaches the server asynchronously, so muted(...) is polled.
        details.findViewById(R.id.ks_no_disturb).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FriendsPart.of(server.state()).muted(me.getUid(), did);
            }
        });
        // A freshly opened details page reads the muted state and shows the switch on.
        assertTrue(((Checkable) groupDetails(did).findViewById(R.id.ks_no_disturb)).isChecked());
    }

    @Test
    public void aMemberLeavesTheGroup() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        final UserBean me = imLoginAs("13900000001");
        final String did = FriendsPart.createGroup(server.state(), bob.uid, "学习小组", me.getUid());
        Activity details = groupDetails(did);

        // Leaving asks for confirmation first.
        click(details, "删除并退出");
        clickInDialog("确定");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !FriendsPart.of(server.state()).group(did).members.contains(me.getUid());
            }
        });
        // Only the owner remains after the user leaves.
        assertEquals(Arrays.asList(bob.uid), FriendsPart.of(server.state()).group(did).members);
    }

    /** The admin may not leave while others are in the group: he hands the role to a member first. */
    @Test
    public void theAdminHandsHisRoleToAMemberBeforeLeaving() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        // Here the user is the owner, which makes leaving go through the handover path.
        final String did = FriendsPart.createGroup(server.state(), me.getUid(), "学习小组", bob.uid);
        Activity details = groupDetails(did);
        click(details, "删除并退出");
        // dialogTexts joins every text view of the latest dialog with |, so a contains check finds
        // the refusal message.
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先转让管理员"));
        clickInDialog("确定");

        click(details, "群管理");
        // The group management page is expected under request code 403.
        final Activity members = nextForResult(details, 403);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(members).contains("小明");
            }
        });
        // Tapping a member and confirming hands the owner role to that member.
        click(members, "小明");
        clickInDialog("确定");
        final FriendsPart.Group group = FriendsPart.of(server.state()).group(did);
        // The transfer is polled on the server until the peer's uid is the group's owner.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bob.uid.equals(group.owner);
            }
        });
        assertEquals("修改成功~", toastText());
    }

    @Test
    public void aMemberAddsAFriendToTheGroup() throws Exception {
        ProfilePart.Data follows = ProfilePart.data(server.state());
        UserBean me = imLoginAs("13900000001");
        State.Account chen = server.state().accountByPhone("13900000002");
        final State.Account wang = server.state().accountByPhone("13900000003");
        // The user follows the third account so that it can be picked from 我的好友.
        follows.follow(me.getUid(), wang.uid);
        final String did = FriendsPart.createGroup(server.state(), chen.uid, "学习小组", me.getUid());
        Activity details = groupDetails(did);

        // What the "+" cell of the group's members calls.
        JumpUtils.toFriendAddMoreMembersActivity(details, new ArrayList<>(Arrays.asList(chen.uid, me.getUid())), did);
        // The add-members picker is expected under request code 711.
        final Activity picker = nextForResult(details, 711);
        click(picker, "我的好友");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(picker).contains("王思雨");
            }
        });
        click(picker, "王思雨");
        click(picker, "确定");
        // The addition is polled on the server until the new member's uid is in the group.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FriendsPart.of(server.state()).group(did).members.contains(wang.uid);
            }
        });
    }

    /** 群活动 lists the group's events: the stand-in's groups hold none. */
    @Test
    public void theGroupsEventsPageOpensEmpty() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        UserBean me = imLoginAs("13900000001");
        String did = FriendsPart.createGroup(server.state(), bob.uid, "学习小组", me.getUid());
        Activity details = groupDetails(did);
        // The events page must show its title and its empty-list text.
        click(details, "群活动");
        Activity events = next(details);
        assertTrue(texts(events).toString(), texts(events).containsAll(Arrays.asList("团队活动列表", "暂无数据")));
        // A null toast means that opening the empty list raised no error message.
        assertEquals(null, toastText());
    }

    @Test
    public void aMemberReportsTheGroup() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        UserBean me = imLoginAs("13900000001");
        String did = FriendsPart.createGroup(server.state(), bob.uid, "学习小组", me.getUid());
        Activity details = groupDetails(did);
        // The report page offers reasons; one is picked before 提交.
        click(details, "举报");
        Activity report = next(details);
        click(report, "不实信息");
        click(report, "提交");
        assertEquals("举报成功", toastText());
        // Each report is stored as one string: the reporter's uid, the group's did and a number,
        // separated by spaces.
        assertEquals(Arrays.asList(me.getUid() + " " + did + " 2"), FriendsPart.of(server.state()).reports);
    }

    /**
     * Opens the single chat with the given uid, using the same extras as the single-chat test.
     */
    private Activity chatWith(String uid) {
        Bundle extras = new Bundle();
        extras.putString("key-id", uid);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 0);
        extras.putLong("key-long", -1);
        return start(ImChatContentAcitvity.class, extras);
    }

    /** Taps the gift message in the chat. */
    private static void tapGift(Activity chat) {
        ((View) chat.findViewById(R.id.im_gift_view).getParent()).findViewById(R.id.content_layout).performClick();
        idle();
    }

    /**
     * Same rule as the single-chat test: the two uids in string order after 0_104_, so did(a, b)
     * equals did(b, a).
     */
    private static String did(String a, String b) {
        return "0_104_" + (a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a);
    }

    /**
     * In the gift hall a user picks a gift and the chat with a friend to send it to, and
     * buys it with Alipay; it reaches the chat only once the pay app says it is paid.
     */
    @Test
    public void aUserSendsAFriendAGiftFromTheGiftHallAndPaysForIt() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        final String did = did(me.getUid(), bob.uid);
        final Activity chat = chatWith(bob.uid);
        // The peer writes first, and the test waits until the message shows, so the chat is open
        // and loaded before the gift flow starts.
        FriendsPart.send(server.state(), bob.uid, did, 0, 0, "104", "{\"content\":\"在吗\"}", null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).contains("在吗");
            }
        });

        // Code 1050 with empty extras opens the gift hall; clicking a gift there opens a selection
        // dialog.
        Activity hall = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "1050", "", ""));
        idle();
        click(hall, "奶茶");
        Dialog select = ShadowDialog.getLatestDialog();
        // The dialog's icon row opens the chat picker, expected under request code 3010.
        select.findViewById(R.id.rl_ci_dialog_icon).performClick();
        Activity picker = nextForResult(hall, 3010);
        click(picker, "小明");
        clickInDialog("确定");
        // finishWithResult hands the picker's result back to the hall, so the selection dialog now
        // knows the chosen chat.
        finishWithResult(hall, picker);
        select.findViewById(R.id.btn_gift_send).performClick();
        idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog shows the gift's total price.
        assertEquals("¥ 12.00元", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        payWithAlipayAndSee(pay, did);
        // After payment the server's first gift package holds one of gift 2.
        assertEquals(1, (int) FriendsPart.of(server.state()).packages.get(0).gifts.get("2"));
    }

    /**
     * The chat's own gift button (below the input) opens the gift panel with the gifts on
     * sale; one tapped there goes to this chat as the gift hall's do: paid, it arrives in the chat.
     */
    @Test
    public void theChatsGiftPanelListsTheGiftsAndOneTappedIsSentToTheChat() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        final String did = did(me.getUid(), bob.uid);
        final Activity chat = chatWith(bob.uid);
        FriendsPart.send(server.state(), bob.uid, did, 0, 0, "104", "{\"content\":\"在吗\"}", null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).contains("在吗");
            }
        });

        chat.findViewById(R.id.btn_gift).performClick();
        idle();
        assertTrue(texts(chat).toString(), texts(chat).containsAll(Arrays.asList("奶茶", "蛋糕")));
        ((View) find(chat.getWindow().getDecorView(), "蛋糕").getParent()).findViewById(R.id.gift_item).performClick();
        idle();
        Dialog select = ShadowDialog.getLatestDialog();
        // The selection dialog already names the chat's peer as a text view of its own, shown as
        // 小明| in the joined texts.
        assertTrue(dialogTexts(select.getWindow().getDecorView()), dialogTexts(select.getWindow().getDecorView()).contains("小明|"));
        select.findViewById(R.id.btn_gift_send).performClick();
        idle();
        payWithAlipayAndSee(ShadowDialog.getLatestDialog(), did);
        // The gift chosen in the panel is gift 3, and one of it is in the first package.
        assertEquals(1, (int) FriendsPart.of(server.state()).packages.get(0).gifts.get("3"));
    }

    /** Pays the gift's pay dialog with Alipay: nothing reaches the chat until the pay notice, then the gift does. */
    private void payWithAlipayAndSee(Dialog pay, String did) throws Exception {
        // The message count before payment is the baseline for both checks below.
        int before = FriendsPart.of(server.state()).messages(did).size();
        pay.findViewById(R.id.rl_ali_pay).performClick();
        // The next pay result is set before the pay click, and the last order info is kept so that
        // the new order can be told apart from it.
        PayTask.setNextResult("9000");
        String info = PayTask.getLastOrderInfo();
        pay.findViewById(R.id.tv_btn_pay).performClick();
        // Polls up to 100 times, about five seconds, until the order info changes; String.valueOf
        // turns a missing value into the text null, so the comparison does not throw.
        for (int i = 0; i < 100 && String.valueOf(PayTask.getLastOrderInfo()).equals(String.valueOf(info)); i++) {
            Thread.sleep(50);
            idle();
        }
        // The order number is taken from the quoted out_trade_no field of the order info.
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(PayTask.getLastOrderInfo() + " " + toastText(), trade.find());
        // The gift must not reach the chat before the payment notice, so the count is still the
        // baseline.
        assertEquals(before, FriendsPart.of(server.state()).messages(did).size());
        // notifyPaid returns true for the known order, and only then is one message of type 853
        // added after the old ones.
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        List<FriendsPart.Message> sent = FriendsPart.of(server.state()).messages(did);
        assertEquals(before + 1, sent.size());
        assertEquals(853, sent.get(before).cType);
    }

    /** The shown text view of that text under the view. */
    private static TextView find(View view, String text) {
        // Hidden views and all their children are skipped, so the search finds only what is on
        // screen.
        if (!view.isShown()) return null;
        // contentEquals compares the view's CharSequence text with the wanted string exactly; the
        // first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The friend taps the gift in the chat, opens it and sees who took what; the gift is
     * in his gift pack and his records of gifts received. Tapping it again can't open it twice: the detail shows.
     */
    @Test
    public void theFriendOpensTheGiftOnceAndSeesItInHisGiftPack() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        // The user's own account is created with a nickname, so the gift detail can show who
        // opened it.
        State.Account me = server.state().createAccount("13900000001");
        me.nickname = "小红";
        imLoginAs("13900000001");
        final Activity chat = chatWith(bob.uid);
        // The peer gives one of gift 3 into the single chat, and the returned package records who
        // opens it.
        FriendsPart.GiftPackage gift = FriendsPart.giveGift(server.state(), bob.uid, did(me.uid, bob.uid), "3", 1);
        // The gift message arrives over the socket, so the test waits until its view exists before
        // tapping it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.findViewById(R.id.im_gift_view) != null;
            }
        });
        tapGift(chat);
        // Three seconds of real time pass before idle(), so the open request has finished before
        // openedBy is read.
        Thread.sleep(3000);
        idle();
        assertEquals(me.uid, gift.openedBy);
        Activity detail = next(chat);
        assertTrue(texts(detail).toString(), texts(detail).contains("小红"));
        // The detail lists the opener's nickname and the gift line with 1/1 taken.
        assertTrue(texts(detail).toString(), texts(detail).contains("蛋糕    已领取   1/1"));

        // A second tap does not open the gift again; it shows the detail, which links to the gift
        // pack records.
        tapGift(chat);
        Activity again = next(chat);
        assertTrue(texts(again).toString(), texts(again).contains("查看我的礼物包记录"));

        Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // Code 500043 opens the user's gift pack, which counts the one gift.
        AppMsgJumpUtils.jumpTo(caller, "500043", "", "");
        Activity pack = next(caller);
        assertTrue(texts(pack).toString(), texts(pack).contains("共有1个"));
        // The top-right button opens a menu whose 收送记录 entry leads to the records page.
        pack.findViewById(R.id.app_top_banner_right_layout).performClick();
        clickInDialog("收送记录");
        Activity records = next(pack);
        assertTrue(texts(records).toString(), texts(records).containsAll(Arrays.asList("1个", "1个礼物包")));
    }

    private static String dialogTexts(View view) {
        // Walks the view tree depth first and writes each text view's text followed by |; for text
        // views a and b it gives a|b|. Hidden views count too.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(dialogTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * A member long-presses another's avatar to @ him, types on, moves the caret back in front of
     * the mention and presses delete: the chat stays open and the mention stays in the input.
     */
    @Test
    public void deletingInFrontOfAMentionKeepsTheMention() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        String did = FriendsPart.createGroup(server.state(), me.getUid(), "学习小组", bob.uid);
        Bundle extras = new Bundle();
        extras.putString("key-id", did);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 1);
        extras.putLong("key-long", -1);
        final Activity chat = start(ImChatContentAcitvity.class, extras);
        // A message from the peer gives the chat a row with the peer's avatar to long-press.
        FriendsPart.send(server.state(), bob.uid, did, 1, 0, "104", "{\"content\":\"在吗\"}", null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).contains("在吗");
            }
        });

        EditText input = (EditText) chat.findViewById(R.id.et_input);
        // The input starts with two characters, so substring(2) after the long press is exactly
        // the inserted mention.
        input.setText("hi");
        chat.findViewById(R.id.user_portrait).performLongClick();
        idle();
        // The mention is everything the long press appended; it must begin with @.
        String mention = input.getText().toString().substring(2);
        assertTrue(mention, mention.startsWith("@"));
        // x is typed after the mention, and the caret is then moved between the first two
        // characters, in front of the mention.
        input.getText().append("x");
        input.setSelection(1);
        // Delete removes the character before the caret; the mention and the x after it must still
        // be in the input.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        idle();
        assertTrue(input.getText().toString(), input.getText().toString().contains(mention + "x"));
    }

    /** A message forwarded to a friend's chat (the chat menu's 转发) is kept as sent once the server takes it. */
    @Test
    public void aForwardedMessageIsKeptAsSent() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        final String did = did(me.getUid(), bob.uid);
        FriendsPart.send(server.state(), bob.uid, did, 0, 0, "104", "{\"content\":\"在吗\"}", null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The chat's dialog has to exist in the local database before forwarding, because
                // its status is read from there.
                return cn.com.jalmevan.im.imservie.rebuild.ImDBManager.getInstance().getDialogById(did) != null;
            }
        });
        Activity caller = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // The message to forward is passed in a MsgAddBean, and the forward picker is expected
        // under request code 3010.
        JumpUtils.toImSendOther(caller, "", new cn.com.jalmevan.db.modle.MsgAddBean(0, "", 0, "104", me.getUid(), "", "{\"content\":\"看看这个\"}"));
        Activity picker = nextForResult(caller, 3010);
        click(picker, "小明");
        clickInDialog("确定");
        idle();
        // Once the server has taken the forwarded message, the dialog's status is 0.
        assertEquals(0, (int) cn.com.jalmevan.im.imservie.rebuild.ImDBManager.getInstance().getDialogById(did).getMsgStatus());
    }

    /**
     * A voice clip of the friend is tapped and played to its end; the next clip that arrives
     * shows its play icon at rest, not caught mid-animation.
     */
    @Test
    public void aPlayedVoiceClipLeavesNoRowMidAnimation() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        UserBean me = imLoginAs("13900000001");
        // An empty temp file is registered with ShadowMediaPlayer as three seconds of media, so
        // the player can prepare it and play it to its end.
        File clip = File.createTempFile("clip", ".amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Bundle extras = new Bundle();
        extras.putString("key-id", bob.uid);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 0);
        extras.putLong("key-long", -1);
        final Activity chat = start(ImChatContentAcitvity.class, extras);
        // The voice message has type 100, the clip's path under video and a duration of 3, which
        // the row shows as 3''.
        FriendsPart.send(server.state(), bob.uid, did(me.getUid(), bob.uid), 0, 100, "104", "{\"video\":\"" + clip.getPath() + "\",\"duration\":3}", null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).contains("3''");
            }
        });
        // Tapping the row plays the clip, and the test waits until AudioPlayerManager reports that
        // it is playing.
        chat.findViewById(R.id.ll_msg_time).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AudioPlayerManager.getInstance().isPlaying();
            }
        });
        // Four seconds of clock time run the three-second clip to its completion.
        advance(Duration.ofSeconds(4));

        FriendsPart.send(server.state(), bob.uid, did(me.getUid(), bob.uid), 0, 100, "104", "{\"video\":\"" + clip.getPath() + "2\",\"duration\":5}", null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(chat).contains("5''");
            }
        });
        // The rows are the children of the list that holds the voice row's parent view.
        ViewGroup rows = (ViewGroup) ((View) chat.findViewById(R.id.ll_msg_time).getParent()).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View icon = rows.getChildAt(i).findViewById(R.id.audio_view);
            AnimationDrawable anim = icon == null ? null : (AnimationDrawable) icon.getBackground();
            // A row without an audio icon passes; every audio icon must have its animation stopped
            // on frame 0.
            assertTrue(anim == null || !anim.isRunning() && anim.getCurrent() == anim.getFrame(0));
        }
    }
}
