package cn.com.jalmevan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.im.imchat.vp.ImChatContentAcitvity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.State;

/**
 * Job 61: a single chat between two accounts over the app's IM socket. What the user sends goes
 * to the stand-in and on to the other account; what the other account sends arrives on the
 * socket and shows in the open chat. In a group chat a member renames the group; its owner
 * removes a member.
 */
public class ChatJobTest extends ImTestCase {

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

    @Test
    public void aGroupChatShowsItsNameAndAMemberRenamesIt() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        UserBean me = imLoginAs("13900000001");
        final String did = FriendsPart.createGroup(server.state(), me.getUid(), "学习小组", bob.uid);
        Bundle extras = new Bundle();
        extras.putString("key-id", did);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 1);
        extras.putLong("key-long", -1);
        final Activity chat = start(ImChatContentAcitvity.class, extras);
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
        final String did = FriendsPart.createGroup(server.state(), me.getUid(), "学习小组", bob.uid);
        Bundle extras = new Bundle();
        extras.putString("key-id", did);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 1);
        extras.putLong("key-long", -1);
        Activity chat = start(ImChatContentAcitvity.class, extras);

        // What the "remove members" entry of the group's details page calls.
        JumpUtils.toGroupMemberChanged(chat, did);
        final Activity remove = nextForResult(chat, 4001);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(remove).contains("小明");
            }
        });
        click(remove, "小明");
        click(remove, "删除（1）");
        clickInDialog("确定");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !FriendsPart.of(server.state()).group(did).members.contains(bob.uid);
            }
        });
    }
}
