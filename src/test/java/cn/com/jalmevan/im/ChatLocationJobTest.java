/*
 * Drives the chat's location feature end to end under Robolectric. Fixed coordinates and granted
 * permissions are set before each test and the coordinates cleared after. Each test opens a single
 * chat with a second account, starts the place picker for a result, waits for its list, sends a
 * place and hands the picker's result back to the chat. The sent message is then read from the
 * friends part of the server state by dialog id. The first test also taps the message image and
 * checks the screen it opens.
 */
package cn.com.jalmevan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.im.imchat.vp.ImChatContentAcitvity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.utils.JumpUtils;
import server.FriendsPart;
import server.State;

/**
 * In a single chat the user picks the place where he stands (the map search names the
 * places near the phone's location) and sends it; the message with the map's picture reaches the
 * stand-in for the other account, and a tap on it in the chat opens the place; a place near him,
 * picked from the list instead, is sent in its place.
 */
public class ChatLocationJobTest extends ImTestCase {

    @Before
    public void standAtTongji() {
        // Both tests expect the picker's list to follow these coordinates. forgetLocation clears
        // them because system properties outlive the test instance and would otherwise leak into
        // other tests.
        System.setProperty("jalmevan.location.lat", "31.2845");
        System.setProperty("jalmevan.location.lng", "121.5013");
        // Location and storage permissions are granted up front so no runtime permission request
        // stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void forgetLocation() {
        System.clearProperty("jalmevan.location.lat");
        System.clearProperty("jalmevan.location.lng");
    }

    @Test
    public void aPickedPlaceReachesTheOtherAccountAndATapShowsIt() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        bob.nickname = "小明";
        UserBean me = imLoginAs("13900000001");
        Bundle extras = new Bundle();
        extras.putString("key-id", bob.uid);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 0);
        extras.putLong("key-long", -1);
        Activity chat = start(ImChatContentAcitvity.class, extras);

        // What the location entry of the chat's function panel calls.
        JumpUtils.toLocationSelectActivity(chat);
        // The picker must be the activity the chat started with request code 3009. It is kept so
        // that its result can later be passed back to the chat.
        final Activity picker = nextForResult(chat, 3009);
        // The place list fills in asynchronously, so the test polls until the current-place row
        // appears before pressing send.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(picker).contains("[当前位置]同济大学");
            }
        });
        click(picker, "发送");
        // Unless the picker's result is handed back to the chat, the chat never gets the chosen
        // place and nothing is sent.
        finishWithResult(chat, picker);

        // Joins a fixed prefix with the two uids in ascending string order, so both sides get the
        // same id. For example, with me as "20" and bob as "13", compareTo is positive and the
        // result is 0_104_13_20.
        String did = "0_104_" + (me.getUid().compareTo(bob.uid) < 0 ? me.getUid() + "_" + bob.uid : bob.uid + "_" + me.getUid());
        final FriendsPart.FriendsState im = FriendsPart.of(server.state());
        final String dialog = did;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !im.messages(dialog).isEmpty();
            }
        });
        List<FriendsPart.Message> kept = im.messages(did);
        // Exactly one message must be kept, so a duplicate send fails here. Its cType must be 600
        // and its sender must be the logged-in account.
        assertEquals(1, kept.size());
        assertEquals(600, kept.get(0).cType);
        assertEquals(me.getUid(), kept.get(0).from);
        // The body must hold the place name, its district and something under the server's file
        // URL base.
        assertTrue(kept.get(0).body, kept.get(0).body.contains("同济大学") && kept.get(0).body.contains("上海市杨浦区")
                && kept.get(0).body.contains(server.state().fileUrl("")));

        // Lets the chat render the sent message before its row is searched.
        idle();
        // The row is the parent of the shown text view that carries the place name. Its msg_img
        // child is what the tap targets.
        View row = (View) find(chat.getWindow().getDecorView(), "同济大学").getParent();
        row.findViewById(R.id.msg_img).performClick();
        idle();
        Activity place = next(chat);
        assertTrue(texts(place).toString(), texts(place).contains("同济大学") && texts(place).contains("上海市杨浦区"));
    }

    @Test
    public void aNearbyPlacePickedFromTheListIsSent() throws Exception {
        State.Account bob = server.state().createAccount("13900000002");
        UserBean me = imLoginAs("13900000001");
        Bundle extras = new Bundle();
        extras.putString("key-id", bob.uid);
        extras.putString("key-string", "104");
        extras.putInt("key-int", 0);
        extras.putLong("key-long", -1);
        Activity chat = start(ImChatContentAcitvity.class, extras);

        JumpUtils.toLocationSelectActivity(chat);
        final Activity picker = nextForResult(chat, 3009);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(picker).contains("复旦大学");
            }
        });
        // Choosing a nearby entry replaces the current place as the one sent, so the body must
        // name it.
        click(picker, "复旦大学");
        click(picker, "发送");
        finishWithResult(chat, picker);

        final String did = "0_104_" + (me.getUid().compareTo(bob.uid) < 0 ? me.getUid() + "_" + bob.uid : bob.uid + "_" + me.getUid());
        final FriendsPart.FriendsState im = FriendsPart.of(server.state());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !im.messages(did).isEmpty();
            }
        });
        assertTrue(im.messages(did).get(0).body, im.messages(did).get(0).body.contains("复旦大学"));
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals the given
     * string, or null. Hidden views and their subtrees never match.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
