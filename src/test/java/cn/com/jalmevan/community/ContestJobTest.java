package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;

/**
 * Job 53: a popularity contest (jump code 500069) lists its players by votes; the vote button of
 * a player opens her vote page, where the free pack adds its vote, once a user and contest.
 */
@Config(qualifiers = "h2000dp")
public class ContestJobTest extends AppTestCase {

    @Test
    public void aFreeVoteCountsForThePlayerOnce() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13800138000");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500069", "{\"activityId\":\"9\"}", "");
        Activity contest = next(caller);
        List<String> texts = texts(contest);
        assertTrue(texts.toString(), texts.contains("苏晚"));
        assertTrue(texts.toString(), texts.contains("线上总票数：96"));

        click(contest, "投票");
        Activity votePage = nextForResult(contest, 843);
        assertTrue(texts(votePage).toString(), texts(votePage).contains("苏晚"));
        click(votePage, "0元=1票");
        assertEquals(129, community.votes(501));
        click(votePage, "0元=1票");
        assertEquals(129, community.votes(501));
    }
}
