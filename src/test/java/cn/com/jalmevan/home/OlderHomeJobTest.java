/*
 * Drives older home, buy-tab and service pages under Robolectric. Each test logs in where the page
 * needs an account, fires the program's own jump code or router method from a bare Activity, takes
 * the started page with next, and runs the main looper with idle before reading texts or views.
 * Pages with long lists are scrolled to their last adapter position and idled again, because a
 * RecyclerView only binds rows near its visible window. The buy tab has no jump of its own, so it
 * is opened by fragment name inside BbsCommomActivity.
 */
package cn.com.jalmevan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.BbsCommomActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.home.fullvideo.FullVideoActivity;
import cn.com.jalmevan.home311.SortActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.point.main.PointCommonActivity;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.SchoolPart;
import server.TakeoutPart;

/**
 * The older home, buy tab and school-service pages, each from the place the program
 * has for it (a jump code, a router method), or through its class where it has none.
 */
public class OlderHomeJobTest extends AppTestCase {

    /** Code 1001: the older supermarket features the school's goods; its "more" row lists them all. */
    @Test
    public void code1001OpensTheOlderSupermarketWhoseMoreRowListsAllFeaturedGoods() throws Exception {
        loginAs("13800000001");
        // The school as the picker saved it from the stand-in's list (its supermarket is open).
        UserInfoSettingUtils.setSchoolInfo(Constant.gson.fromJson(SchoolPart.school(server.state().school("101"), null), School.class));
        // A set-up blank Activity is enough as the caller: the jump only needs a context to start
        // from, and next(caller) yields the page it started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1001", "", "超市");
        Activity market = next(caller);
        // Lets the page's posted loads finish before its texts are read.
        idle();
        assertTrue(market instanceof SuperMarket714Activity);
        List<String> texts = texts(market);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("校园超市", "矿泉水 550ml")));
        // The recommended goods lead, best-selling first.
        assertEquals("矿泉水 550ml", ((TextView) market.findViewById(R.id.tvAdTitle1)).getText().toString());
        // The featured goods end the page, with the row of those beyond the first three.
        RecyclerView list = market.findViewById(R.id.pull_recylerview);
        // Scrolls to position count minus one so the bottom rows get bound; without this the
        // featured goods and the "more" row are absent from texts(market).
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The "more" row reads one beyond the three shown, so four goods are featured, and the
        // all-products page below must list that fourth one as well.
        assertTrue(texts(market).toString(), texts(market).containsAll(Arrays.asList("¥3.50", "还有1个精选商品")));

        click(market, "还有1个精选商品");
        Activity all = next(market);
        idle();
        assertTrue(all instanceof BuyJPAllProductsActivity);
        assertTrue(texts(all).toString(), texts(all).containsAll(Arrays.asList("精品推荐", "矿泉水 550ml", "原味薯片", "¥6.50")));
        RecyclerView allList = all.findViewById(R.id.recyclerview);
        // The same scroll to the end is needed here, or the last good is never bound and the check
        // for it fails.
        allList.scrollToPosition(allList.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(texts(all).toString(), texts(all).contains("巧克力饼干"));
    }

    /**
     * The older buy tab, which no tab creates, opened through its class: the school's icons, takeout
     * shops and supermarket categories, and the invite reward while the platform runs it.
     */
    @Test
    public void theOlderBuyTabListsTheSchoolsTakeoutShops() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        // The invite reward must be set on the takeout state before the tab loads, since the
        // reward icon checked below only shows while it is set.
        TakeoutPart.of(server.state()).inviteReward = new String[]{"1009", "", "推荐有奖"};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsCommomActivity.class);
        // BbsCommomActivity builds the fragment whose class name it receives under this key.
        intent.putExtra(BbsCommomActivity.KEY_FRAGMENT_NAME, "cn.com.jalmevan.buytab.BuyTabFragment");
        Activity home = start(intent);
        idle();
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("阿姨饺子馆", "川味小面", "校园奶茶铺", "吃外卖")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.recommendUserRewardIV).getVisibility());
        // The supermarket's categories follow, each with its goods.
        RecyclerView modules = home.findViewById(R.id.rv_buy_main_tab);
        // The supermarket categories come after the shops, so they are only bound once the list
        // has been scrolled to its last module.
        modules.scrollToPosition(modules.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("饮料", "矿泉水 550ml")));
    }

    /** PointJumpUtils.toUserVipLevelDetailRecordFragment: the member's growth and what it came from. */
    @Test
    public void theGrowthRecordsPageShowsTheMembersGrowth() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PointJumpUtils.toUserVipLevelDetailRecordFragment(caller);
        Activity records = next(caller);
        idle();
        assertTrue(records instanceof PointCommonActivity);
        // The page must show both the member's total and the single record behind it, with its
        // source and its signed amount.
        assertTrue(texts(records).toString(), texts(records).containsAll(Arrays.asList("120", "新人礼包", "+120")));
    }

    /** JumpUtils.toFullVideoActivity: the full-screen video page with its player. */
    @Test
    public void theFullVideoPageOpensWithItsPlayer() {
        // No login is needed: the video page is opened and checked without any account data.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toFullVideoActivity(caller);
        Activity video = next(caller);
        idle();
        assertTrue(video instanceof FullVideoActivity);
        assertNotNull(video.findViewById(R.id.full_video));
    }

    /** The back key on the full-screen video asks once, and a second press leaves the page. */
    @Test
    public void backOnTheFullVideoPageAsksOnceThenLeaves() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toFullVideoActivity(caller);
        Activity video = next(caller);
        idle();
        // Two rounds of key down and up. After the first round i == 1 is false, so the page must
        // still be open; after the second it must be finishing.
        for (int i = 0; i < 2; i++) {
            video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(i == 1, video.isFinishing());
        }
        // The toast asking for a second press comes from the first round.
        assertEquals("再按一次退出程序", toastText());
    }

    /** JumpUtils.toSortFragment: the icons handed over, to be put in order. */
    @Test
    public void theSortPageListsTheIconsItIsHanded() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The icons are handed over as a JSON array of title and businessType, and the sort page
        // must show every title.
        JumpUtils.toSortFragment(caller, "[{\"title\":\"俺来买\",\"businessType\":\"1001\"},{\"title\":\"品牌馆\",\"businessType\":\"1005\"}]");
        Activity sort = next(caller);
        idle();
        assertTrue(sort instanceof SortActivity);
        assertTrue(texts(sort).toString(), texts(sort).containsAll(Arrays.asList("俺来买", "品牌馆")));
    }

    /** JumpUtils.toContactsDynamicFragment: the new friends of those the user follows. */
    @Test
    public void theContactsFeedShowsTheNewFriendsOfThoseTheUserFollows() throws Exception {
        // A different account is logged in here, because the feed depends on whom this account
        // follows.
        loginAs("13900000003");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toContactsDynamicFragment(caller);
        Activity feed = next(caller);
        idle();
        assertTrue(feed instanceof BbsCommomActivity);
        // 王思雨 follows 林小北, who and 陈一鸣 follow each other.
        assertTrue(texts(feed).toString(), texts(feed).containsAll(Arrays.asList("人脉动态", "林小北认识了新朋友", "陈一鸣")));
    }
}
