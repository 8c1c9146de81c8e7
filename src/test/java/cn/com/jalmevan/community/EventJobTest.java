/*
 * Tests campus events as a user goes through them. Each test logs in as a user from the server
 * state, opens an event page through the message jump, and acts through views, dialogs and pager
 * tabs. It then checks the result both on the screen and in the server state: who joined, the
 * event's intro, its photos, and the chat message that carries a sponsor offer. Every test opens
 * event 7 unless it needs event 8, the one that asks for sponsors and that its president may edit.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.vp.activities.ActivityDetailInfoFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.im.ImTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;
import server.FriendsPart;

/**
 * A campus event opened from a message (jump code 500009) shows its title and places
 * taken; the user signs up and takes the last place, after which another user is refused. The
 * event's 参与人数 row lists who signed up; an event asking for sponsors shows what it asks for on
 * its 活动赞助 tab, whose 我要赞助 lists the kinds of sponsorship; the offer goes to the club's
 * president as a chat message. One who signed up puts a photo in the event's album.
 */
@Config(qualifiers = "h2000dp")
public class EventJobTest extends ImTestCase {

    @Test
    public void aUserSignsUpUntilTheEventIsFull() throws Exception {
        // The community view is kept so that the join can be checked on the server and not only on
        // the page.
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean first = loginAs("13800138000");
        Activity event = openEvent();
        List<String> texts = texts(event);
        assertTrue(texts.toString(), texts.contains("考研经验分享会"));
        assertTrue(texts.toString(), texts.contains("1/2人"));

        // idle lets the join request and the page refresh finish; the count then moves from 1/2 to
        // 2/2, which fills the event.
        event.findViewById(R.id.rlJoinActiv).performClick();
        idle();
        assertTrue(community.joined(7, first.getUid()));
        assertTrue(texts(event).toString(), texts(event).contains("2/2人"));

        // After the second login the event is opened again, so the new page loads the full count;
        // the join from this user must not be stored.
        UserBean second = loginAs("13800138001");
        openEvent().findViewById(R.id.rlJoinActiv).performClick();
        idle();
        assertFalse(community.joined(7, second.getUid()));
    }

    @Test
    public void theSignUpsOfAnEventAreListed() throws Exception {
        loginAs("13800138000");
        Activity event = openEvent();
        // The 参与人数 row opens the page listing who signed up.
        event.findViewById(R.id.tvSignUserNum).performClick();
        Activity signUps = next(event);
        assertTrue(texts(signUps).toString(), texts(signUps).contains("周一鸣"));
    }

    @Test
    public void aUserOffersToSponsorAnEvent() throws Exception {
        CommunityPart.of(server.state());
        // The IM login is used because the offer is read back below as a chat message in the
        // server state.
        UserBean me = imLoginAs("13800138000");
        Activity event = openEvent("8");
        ((ViewPager) event.findViewById(R.id.club_activity_vp)).setCurrentItem(2);
        idle();
        assertTrue(texts(event).toString(), texts(event).contains("外拍用的反光板和三脚架"));
        event.findViewById(R.id.bt_sponsor).performClick();
        Activity kinds = next(event);
        assertTrue(texts(kinds).toString(), texts(kinds).contains("媒体宣传"));
        // One kind of sponsorship has to be picked before the next step; the message is later
        // checked for this kind.
        click(kinds, "场地");
        kinds.findViewById(R.id.sponsor_button_next).performClick();
        Activity offer = next(kinds);
        ((EditText) offer.findViewById(R.id.et_sponsor_company)).setText("江边摄影器材行");
        ((EditText) offer.findViewById(R.id.et_sponsor_contact)).setText("13800138000");
        offer.findViewById(R.id.bt_sponsor_contact_prisedent).performClick();
        idle();
        assertEquals("发送成功", toastText());
        String president = server.state().accountByPhone("13900000003").uid;
        // The conversation id puts the two uids in string order after "0_104_"; for uids "u2" and
        // "u1" it is "0_104_u1_u2", whoever sends.
        String did = "0_104_" + (me.getUid().compareTo(president) < 0 ? me.getUid() + "_" + president : president + "_" + me.getUid());
        // Reads the first message of that conversation; an empty conversation makes get(0) throw.
        String sent = FriendsPart.of(server.state()).messages(did).get(0).body;
        assertTrue(sent, sent.contains("江边摄影器材行") && sent.contains("场地"));
    }

    /**
     * The same offer with the contact typed before the company must still be sent, so the form may
     * not depend on the order in which its fields are filled.
     */
    @Test
    public void anOfferWithTheContactTypedFirstIsSent() throws Exception {
        CommunityPart.of(server.state());
        imLoginAs("13800138000");
        Activity event = openEvent("8");
        ((ViewPager) event.findViewById(R.id.club_activity_vp)).setCurrentItem(2);
        idle();
        event.findViewById(R.id.bt_sponsor).performClick();
        Activity kinds = next(event);
        click(kinds, "场地");
        kinds.findViewById(R.id.sponsor_button_next).performClick();
        Activity offer = next(kinds);
        ((EditText) offer.findViewById(R.id.et_sponsor_contact)).setText("13800138000");
        ((EditText) offer.findViewById(R.id.et_sponsor_company)).setText("江边摄影器材行");
        offer.findViewById(R.id.bt_sponsor_contact_prisedent).performClick();
        idle();
        assertEquals("发送成功", toastText());
    }

    @Test
    public void thePresidentEditsTheEvent() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        // The account 13900000003 is the president of the club, so its more menu shows the edit
        // entry.
        loginAs("13900000003");
        Activity event = openEvent("8");
        event.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_activity).performClick();
        // The edit page is taken through nextForResult with 836; its content field is set to a new
        // intro.
        Activity edit = nextForResult(event, 836);
        assertTrue(texts(edit).toString(), texts(edit).contains("活动编辑"));
        ((EditText) edit.findViewById(R.id.et_content)).setText("改到周日下午，带上三脚架");
        click(edit, "完成");
        assertEquals("修改成功", toastText());
        // The intro is read from the server state, so this proves the edit was stored and not only
        // shown.
        assertEquals("改到周日下午，带上三脚架", CommunityPart.eventIntro(community, 8));
    }

    @Test
    public void aMemberCannotEditTheEvent() throws Exception {
        CommunityPart.of(server.state());
        // A plain member gets the same menu, but its edit entry is GONE.
        loginAs("13900000001");
        Activity event = openEvent("8");
        event.findViewById(R.id.iv_more).performClick();
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_activity).getVisibility());
    }

    @Test
    public void aParticipantPutsAPhotoInTheEventsAlbum() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        // The account 13900000002 has signed up for event 7, so the upload row is available to it.
        loginAs("13900000002");
        Activity event = openEvent();
        event.findViewById(R.id.tvUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.uc_change_avatar_album2).performClick();
        // A real 8 by 8 JPEG is written to a temporary file, so the upload has image data to read.
        File photo = File.createTempFile("event", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Bundle picked = new Bundle();
        // The picked path goes under "key-list", the key the fragment reads from the bundle that
        // onNewIntent receives.
        picked.putStringArrayList("key-list", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
        // The picker result is delivered by hand: the first fragment of the page is searched for
        // its ActivityDetailInfoFragment child, which receives the bundle through onNewIntent.
        Fragment page = ((FragmentActivity) event).getSupportFragmentManager().getFragments().get(0);
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof ActivityDetailInfoFragment) ((ActivityDetailInfoFragment) child).onNewIntent(picked);
        }
        idle();
        // One stored photo must also show on the page as a visible album row with the count "1".
        assertEquals(1, CommunityPart.eventPhotos(community, 7).size());
        assertEquals(android.view.View.VISIBLE, event.findViewById(R.id.rl_album_activity).getVisibility());
        assertEquals("1", ((android.widget.TextView) event.findViewById(R.id.activity_info_albumNum)).getText().toString());
    }

    /**
     * Event 7 is the default, the one with two places and an album.
     */
    private Activity openEvent() {
        return openEvent("7");
    }

    private Activity openEvent(String id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The key is spelled "activty_id"; the event id is put into the JSON as a string.
        AppMsgJumpUtils.jumpTo(caller, "500009", "{\"activty_id\":\"" + id + "\"}", "");
        return next(caller);
    }

    /**
     * Saving with the intro left as it was loaded must store the same intro; the value is read
     * before the edit so it can be compared afterwards.
     */
    @Test
    public void thePresidentSavesTheEventWithoutRetypingItsIntro() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        String intro = CommunityPart.eventIntro(community, 8);
        loginAs("13900000003");
        Activity event = openEvent("8");
        event.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_activity).performClick();
        Activity edit = nextForResult(event, 836);
        click(edit, "完成");
        assertEquals("修改成功", toastText());
        assertEquals(intro, CommunityPart.eventIntro(community, 8));
    }
}
