/*
 * Starts the app through its launcher and follows where it goes: the splash's countdown or skip
 * into the main screen, the first-start rules dialog and guide, and what the main screen's start
 * pulls from the server state (school ad, grey mode, a restored user's mall and purchasing
 * tokens). Each test seeds the server state or the app's settings first, then launches. launch()
 * gives the launcher, next() the activity an activity started, and advance() moves the clock that
 * drives the countdown.
 */
package cn.com.jalmevan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.MyShopUserInfoUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.State;

/**
 * The launcher's splash counts down (or is skipped) into the main screen and its tab bar.
 */
public class SplashJobTest extends AppTestCase {

    @Test
    public void countdownEndsOnTheMainScreenWithItsTabs() {
        Activity splash = next(launch());
        assertTrue(splash instanceof SplashAdActivity);
        // With no ad set, the count starts at 3 and drops by one each second: 2 after one second.
        // The splash is finishing after two more.
        assertEquals("3", count(splash));
        advance(Duration.ofSeconds(1));
        assertEquals("2", count(splash));
        assertFalse(splash.isFinishing());
        advance(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        // The tab bar's labels must all be on screen, with the home tab checked first.
        assertTrue(texts(main).containsAll(Arrays.asList("首页", "社区", "消息", "我的")));
        assertTrue(((CheckedTextView) main.findViewById(R.id.main_tab_home)).isChecked());
        // Tapping the 消息 label checks main_tab_friend and unchecks home, so only one tab is
        // checked at a time.
        click(main, "消息");
        assertTrue(((CheckedTextView) main.findViewById(R.id.main_tab_friend)).isChecked());
        assertFalse(((CheckedTextView) main.findViewById(R.id.main_tab_home)).isChecked());
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() {
        Activity splash = next(launch());
        splash.findViewById(R.id.layout_skip).performClick();
        // The skip tap finishes the splash at once, without advancing the clock.
        assertTrue(splash.isFinishing());
        Activity main = next(splash);
        // The skip sends extra key-int as 0. The default -1 tells an absent extra apart from a
        // sent 0.
        assertEquals(0, main.getIntent().getIntExtra("key-int", -1));
        assertTrue(((CheckedTextView) main.findViewById(R.id.main_tab_home)).isChecked());
    }

    /** The school's ad from the server sets the next start's count and whether skip shows. */
    @Test
    public void theSchoolsAdSetsTheNextCountdownAndHidesSkip() {
        State.School nju = server.state().school("201");
        // The ad's count 2 and its false flag take effect on the next start: the countdown reads 2
        // and layout_skip is GONE, as asserted below.
        server.state().setSplashAd(new State.Ad("open_day.png", 2, false, "开放日"));
        School school = new School();
        school.setSchoolId(nju.id);
        school.setSchoolName(nju.name);
        UserInfoSettingUtils.setSchoolInfo(school);
        // The main screen's start is what fetches the school's ad, so it must run before the
        // splash launched next.
        start(MainActivity.class, null);

        Activity splash = next(launch());
        assertEquals("2", count(splash));
        assertEquals(View.GONE, splash.findViewById(R.id.layout_skip).getVisibility());
        advance(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // The started intent is read from the splash's shadow, so the main screen's class is
        // checked without building that activity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server's grey-mode flag (silence 1) turns the app black and white; 0 turns it back. */
    @Test
    public void theServerTurnsTheAppGreyAndBack() {
        // Each start of the main screen reads the flag from the server: 1 sets AppSettingUtils'
        // grey mode, and 0 clears it again.
        server.state().setGrayMode(1);
        start(MainActivity.class, null);
        assertTrue(AppSettingUtils.getGrayMode());
        server.state().setGrayMode(0);
        start(MainActivity.class, null);
        assertFalse(AppSettingUtils.getGrayMode());
    }

    /**
     * A user who logged in on an earlier run: the main screen's start loads the full user with the
     * restored login's token secret, then the in-app mall's token and user and the purchasing
     * app's token and account, each sent under the key its call encrypts with.
     */
    @Test
    public void aRestoredLoginLoadsTheUserAndTheSubMallTokens() throws Exception {
        loginAs("13800001111");
        State.Account account = server.state().accountByPhone("13800001111");
        account.nickname = "小林";
        // The nickname is changed in the server state after login. Finding it on the stored user
        // below proves that the start reloaded the user.
        start(MainActivity.class, null);

        UserBean user = UserInfoSettingUtils.getUserBean();
        assertEquals("小林", user.getNickname());
        // The same mall token must reach both the stored user and MyShopCoreConstant.loginToken,
        // which the mall reads.
        assertEquals(account.myShopToken, user.getMyShopLoginToken());
        assertEquals(account.myShopToken, MyShopCoreConstant.loginToken);
        assertEquals("小林", MyShopUserInfoUtils.getUserInfoBean().getNickName());
        assertEquals(account.yjjToken, user.getYjjLoginToken());
        assertEquals(account.uid, user.getYijinjingAccountInfoBean().getAccountId());
    }

    /**
     * A jump to a main tab (JumpUtils.toMainTabFragment) reaches the running main screen as a new
     * intent and shows that tab; an index without a tab keeps the current one, a position past
     * the bottom bar's four starts nothing.
     */
    @Test
    public void aJumpToAMainTabShowsThatTab() {
        MainActivity main = start(MainActivity.class, null);
        // Robolectric's getNextStartedActivity removes the intent it returns, so this empty loop
        // drains what the start queued. The next call then yields the jump's own intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the school picker that a new install is sent to
        }
        JumpUtils.toMainTabFragment(main, JumpUtils.TYPE_COMMUNITY, 0);
        // The jump's intent is delivered by hand through onNewIntent, as a running main screen
        // would receive it.
        main.onNewIntent(shadowOf(main).getNextStartedActivity());
        idle();
        assertTrue(((CheckedTextView) main.findViewById(R.id.main_tab_community)).isChecked());

        // TYPE_LIVE has no tab on the bar, so the community tab stays checked.
        JumpUtils.toMainTabFragment(main, JumpUtils.TYPE_LIVE, 0);
        main.onNewIntent(shadowOf(main).getNextStartedActivity());
        idle();
        assertTrue(((CheckedTextView) main.findViewById(R.id.main_tab_community)).isChecked());

        JumpUtils.toMainTabFragment(main, JumpUtils.TYPE_FRIEND, 4);
        // An empty queue shows the jump started nothing for position 4.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theFirstStartAsksForTheRulesThenShowsTheGuideOnce() {
        // Both flags are reset so this run looks like a fresh install: rules unread and first load
        // pending.
        AppSettingUtils.setHasReadRule(false);
        AppSettingUtils.setFistLoadApp(true);
        Activity launcher = launch();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.cst_dialog_sure).performClick();
        assertTrue(AppSettingUtils.getHasReadRule());

        Activity guide = next(launcher);
        assertTrue(guide instanceof GuideActivity);
        ((ViewPager) guide.findViewById(R.id.guid_viewpager)).setCurrentItem(3, false);
        idle();
        // The pager was moved straight to page 3 without animation, and idle() settled it, before
        // enterAppTV is tapped.
        guide.findViewById(R.id.enterAppTV).performClick();
        assertTrue(next(guide) instanceof MainActivity);
        // Entering clears the first-load flag, so the launch below goes to the splash and the
        // guide shows only once.
        assertFalse(AppSettingUtils.getFirstLoadApp());

        assertTrue(next(launch()) instanceof SplashAdActivity);
    }

    @Test
    public void refusingTheRulesClosesTheApp() {
        AppSettingUtils.setHasReadRule(false);
        Activity launcher = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.cst_dialog_cancel).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(AppSettingUtils.getHasReadRule());
        // Refusing leaves the rules unread and starts no activity from the launcher.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    private static String count(Activity splash) {
        // The countdown's text as shown, such as 3 or 2.
        return ((TextView) splash.findViewById(R.id.count)).getText().toString();
    }
}
