/*
 * Drives the contest pages as a user would and checks the vote totals that the server state keeps
 * for player 501. Both tests log in first and then reach the vote page through a jump from a blank
 * caller activity, by way of the contest list. The free-vote test reads the total after each
 * click. The paid test goes further: it pays through the Alipay task, pulls the trade number out
 * of the order string, and then sends the pay notice itself, so that it can see the total before
 * and after the payment is confirmed.
 */
package cn.com.jalmevan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.CommunityPart;
import server.MoneyPart;

/**
 * A popularity contest (jump code 500069) lists its players by votes; the vote button of
 * a player opens her vote page, where the free pack adds its vote, once a user and contest. A paid
 * pack is paid with Alipay: its votes count once the pay channel's notice says it was paid.
 */
@Config(qualifiers = "h2000dp")
public class ContestJobTest extends AppTestCase {

    @Test
    public void aFreeVoteCountsForThePlayerOnce() throws Exception {
        // The community view of the server state is kept so that the test can read the player's
        // vote total straight from the server rather than from the screen.
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13800138000");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The jump carries the contest id 9 as JSON; next(caller) then takes the contest list page
        // that this jump starts.
        AppMsgJumpUtils.jumpTo(caller, "500069", "{\"activityId\":\"9\"}", "");
        Activity contest = next(caller);
        List<String> texts = texts(contest);
        assertTrue(texts.toString(), texts.contains("苏晚"));
        assertTrue(texts.toString(), texts.contains("线上总票数：96"));

        click(contest, "投票");
        Activity votePage = nextForResult(contest, 843);
        assertTrue(texts(votePage).toString(), texts(votePage).contains("苏晚"));
        click(votePage, "0元=1票");
        // The player starts at 128 votes and the free pack adds 1, giving 129; the second click
        // leaves 129, which shows that the free vote counts only once for this user and contest.
        assertEquals(129, community.votes(501));
        click(votePage, "0元=1票");
        assertEquals(129, community.votes(501));
    }

    @Test
    public void aPaidPackCountsOnceItIsPaid() throws Exception {
        CommunityPart.Community community = CommunityPart.of(server.state());
        loginAs("13800138000");
        Activity votePage = openVotePage();
        String pack = null;
        // The loop keeps the last text ending in "=10票"; if no pack matches, pack stays null and
        // the click below has nothing to find.
        for (String t : texts(votePage)) {
            if (t.endsWith("=10票")) pack = t;
        }
        click(votePage, pack);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((RadioButton) pay.findViewById(R.id.alipayRB)).setChecked(true);
        // Sets the result that the Alipay task will report for the next payment.
        PayTask.setNextResult("9000");
        pay.findViewById(R.id.doPayTV).performClick();
        idle();
        // The order info is waited for instead of read at once: up to 50 rounds, each sleeping 100
        // ms of real time and advancing the scheduler by 500 ms, stopping as soon as an order has
        // been recorded.
        for (int i = 0; i < 50 && PayTask.getLastOrderInfo() == null; i++) {
            Thread.sleep(100);
            advance(Duration.ofMillis(500));
        }
        // Captures the quoted out_trade_no from the order string; for out_trade_no="T1" the group
        // is T1. String.valueOf keeps a null order from throwing here, and the assertion below
        // then fails with the text "null".
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()), trade.find());
        // The payment result alone must not count: the total stays at 128 until the notice
        // arrives, and then rises by the pack's 10 votes to 138.
        assertEquals(128, community.votes(501));
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        assertEquals(138, community.votes(501));
    }

    /**
     * Follows the same path as the first test, jump then vote button, and returns the vote page.
     */
    private Activity openVotePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500069", "{\"activityId\":\"9\"}", "");
        Activity contest = next(caller);
        click(contest, "投票");
        return nextForResult(contest, 843);
    }
}
