package cn.com.jalmevan.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;

/**
 * Job 51: a club page opened from a message (jump code 400001) shows the club, its school,
 * members and next event; a user who is not a member applies to join and the club keeps the application; a
 * member's application is refused. A manager's publish button offers a vote, whose form opens.
 */
@Config(qualifiers = "h2000dp")
public class ClubJobTest extends AppTestCase {

    @Test
    public void aUserAppliesToJoinAClub() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean user = loginAs("13800138000");
        Activity club = openClub();
        List<String> texts = texts(club);
        assertTrue(texts.toString(), texts.contains("摄影社"));
        assertTrue(texts.toString(), texts.contains("复旦大学"));
        assertTrue(texts.toString(), texts.contains("秋季外拍：滨江步道"));

        club.findViewById(R.id.tv_join_apply).performClick();
        idle();
        assertTrue(community.appliedToClub(31, user.getUid()));
    }

    @Test
    public void aMemberCannotApplyAgain() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        UserBean member = loginAs("13900000001");
        Activity club = openClub();
        club.findViewById(R.id.tv_join_apply).performClick();
        idle();
        assertFalse(community.appliedToClub(31, member.getUid()));
    }

    @Test
    public void aManagerOpensTheVoteForm() throws Exception {
        CommunityPart.of(server.state());
        loginAs("13900000003");
        Activity club = openClub();
        club.findViewById(R.id.tv_release).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llVote).performClick();
        assertTrue(texts(nextForResult(club, 811)).contains("发布投票"));
    }

    private Activity openClub() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "400001", "{\"channel_id\":\"203\",\"org_id\":\"31\"}", "");
        return next(caller);
    }
}
