/*
 * Drives each older screen under Robolectric. A bare caller activity is set up, the screen is
 * opened through its public entry point, and the test follows each started activity with next(),
 * reads the visible text with texts(), or reads server-side state through server.state() and
 * OldPart. The helpers and the server field come from AppTestCase. Several tests seed that state
 * first, by logging in, adding wanted goods or orders, or filling the shared data center, and then
 * assert on the page or on what reached the server.
 */
package cn.com.jalmevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.activity.commodity.GoodsDetailActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.seckill.SeckillRecordActivity;
import cn.com.jalmevan.activity.setting.SettingActivity;
import cn.com.jalmevan.activity.sell.order.SellSearchActivity;
import cn.com.jalmevan.activity.sell.order.SellSearchResultActivity;
import cn.com.jalmevan.activity.sell.order.SellWantBuyActivity;
import cn.com.jalmevan.activity.sell.order.SellWhoBuyActivity;
import cn.com.jalmevan.activity.treasurebox.PoolShoppingCarActivity;
import cn.com.jalmevan.activity.user.UserDataActivity;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;
import server.OldPart;

/**
 * The older screens that the program opens by name: the second-hand search (the resale search
 * button, JumpUtils.toSellSearchActivity), the goods a user wants (the posted goods' "who wants
 * it" row, JumpUtils.toSellWantBuyActivity), the buyers who want a goods (SellWhoBuyActivity.show),
 * the common prompt dialog (CommonDialogActivity, as the older settings' cache clearing asks it),
 * a supermarket goods' detail (GoodsDetailActivity.show), the pool cart (PoolShoppingCarActivity),
 * the flash-sale records (SeckillRecordActivity), a supermarket special topic (jump code 1016 of
 * the home icons and banners) and the user's data page (its head image and its saved fields,
 * UserDataActivity.show).
 */
public class OldScreensJobTest extends AppTestCase {

    /**
     * A plain Activity brought through setup. It is used only as the page whose next started
     * intent the test reads.
     */
    private Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theResaleSearchFindsGoodsByKeywordAndAsksForOneWhenEmpty() {
        Activity caller = caller();
        JumpUtils.toSellSearchActivity(caller);
        Activity search = next(caller);
        assertTrue(search instanceof SellSearchActivity);

        search.findViewById(R.id.sell_search_click).performClick();
        // With the input still empty, the click must produce this toast; no results page is
        // expected yet.
        assertEquals(search.getString(R.string.searchgoodsactivity_no_searchword), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.sell_search_input)).setText("自行车");
        // With a keyword, the results page must open and list a matching title but not an
        // unrelated one, which shows the results are filtered.
        search.findViewById(R.id.sell_search_click).performClick();
        Activity result = next(search);
        assertTrue(result instanceof SellSearchResultActivity);
        assertTrue(texts(result).toString(), texts(result).contains("九成新自行车"));
        assertFalse(texts(result).contains("高等数学教材"));
    }

    @Test
    public void theWantedListShowsTheGoodsTheSignedInUserWants() throws Exception {
        UserBean user = loginAs("13800000001");
        // Seeds the signed-in user's wanted set with id 9002 before the page opens, so the list
        // must come from that set. One seeded title must show and the other must not.
        OldPart.of(server.state()).wanted.put(user.getUid(), new LinkedHashSet<>(Arrays.asList("9002")));
        Activity caller = caller();
        JumpUtils.toSellWantBuyActivity(caller, "9002");
        Activity wanted = next(caller);
        assertTrue(wanted instanceof SellWantBuyActivity);
        assertTrue(texts(wanted).toString(), texts(wanted).contains("高等数学教材"));
        assertFalse(texts(wanted).contains("九成新自行车"));
    }

    @Test
    public void aSpecialTopicIconShowsItsSupermarketGoods() {
        Activity caller = caller();
        // Jump code 1016 with a JSON payload whose goodsId is the comma-separated string
        // "5001,5003". The page must show the goods of both ids and not a third goods.
        Intent intent = AppMsgJumpUtils.getIntent(caller, "1016",
                "{\"title\":\"开学季\",\"goodsId\":\"5001,5003\",\"rules\":\"满20减5\",\"bannerUrl\":\"\"}", "开学季");
        Activity special = start(intent);
        assertTrue(special instanceof HomeSpecialActivity);
        assertTrue(texts(special).toString(), texts(special).containsAll(Arrays.asList("矿泉水 550ml", "纯牛奶 250ml")));
        assertFalse(texts(special).contains("原味薯片"));
    }

    @Test
    public void aHeadPhotoCancelledInTheCameraStartsNoCrop() {
        Activity caller = caller();
        // Opened with a null second argument, the same way the nickname test below opens it.
        UserDataActivity.show(caller, null);
        Activity data = next(caller);
        data.findViewById(R.id.head_img).performClick();
        // The chooser is the next started activity; picking this option must start the camera
        // capture intent checked below.
        click(next(data), "拍照");
        Intent camera = shadowOf(data).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled result with null data. After idling, no further activity may have started,
        // so no crop step follows a cancel.
        shadowOf(data).receiveResult(camera, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(data).getNextStartedActivity());
    }

    @Test
    public void aClosedBuyerListNoLongerListensForBuyers() {
        Activity caller = caller();
        SellWhoBuyActivity.show(caller, "9002");
        // Builds the buyer list from the intent that show() started and drives it through pause,
        // stop and destroy.
        Robolectric.buildActivity(SellWhoBuyActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().pause().stop().destroy();
        idle();
        // After destroy, no receiver for the "want_buy" action may remain registered on the
        // application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("want_buy")).isEmpty());
    }

    @Test
    public void aMessageConfirmedAfterAQuestionRunsNotTheQuestionsAction() throws Exception {
        Activity caller = caller();
        // A one-element array serves as a counter the lambda can change.
        final int[] cancels = {0};
        CommonDialogActivity.show(caller, "是否取消订单？", index -> cancels[0]++);
        click(next(caller), "确定");
        // The 200 ms advance lets the first dialog finish before the next one opens.
        advance(Duration.ofMillis(200));
        // The second dialog has no callback. Confirming it must not run the first dialog's action
        // again, so the count stays at 1.
        CommonDialogActivity.showOnly(caller, "数据解析错误，请重新载入");
        click(next(caller), "确定");
        advance(Duration.ofMillis(200));
        assertEquals(1, cancels[0]);
    }

    @Test
    public void theCacheClearedFromTheOlderSettingsIsReported() throws Exception {
        Activity caller = caller();
        SettingActivity.show(caller);
        Activity settings = next(caller);
        // Consumes that started intent so that next(settings) afterwards returns the cache
        // confirmation dialog.
        shadowOf(settings).getNextStartedActivity(); // the offer of the newer release
        settings.findViewById(R.id.cache_layout).performClick();
        click(next(settings), "确定");
        advance(Duration.ofMillis(200));
        // Waits in real time, at most 50 rounds of 100 ms or about 5 seconds, stopping as soon as
        // the toast appears.
        for (int i = 0; i < 50 && !"缓存已清除...".equals(toastText()); i++) {
            Thread.sleep(100); // the page reports it a second later, from its own timer
            idle();
        }
        assertEquals("缓存已清除...", toastText());
    }

    @Test
    public void aSupermarketGoodsDetailShowsTheGoods() {
        Activity caller = caller();
        GoodsDetailActivity.show(caller, "5001");
        Activity detail = next(caller);
        assertTrue(texts(detail).toString(), texts(detail).contains("矿泉水 550ml"));
        // The detail page must show the goods without starting any other page.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aPoolCartOfAThousandOrMoreSendsItsSumPlain() {
        PoolGoodsBean goods = new PoolGoodsBean();
        goods.setGoods_id("7001");
        // 617.25 × 2 = 1234.5, exact in float. The expected text "1234.5" rules out grouping such
        // as "1,234.5" or any exponent form.
        goods.setPrice(617.25f);
        goods.setCount(2);
        goods.setIs_shopping_car(true);
        // The goods go into the shared TboxDataCenter pool map, which the cart must read when it
        // starts.
        TboxDataCenter.getInstance().getPoolListGoods().put("7001", goods);
        start(PoolShoppingCarActivity.class, null);
        assertEquals("1234.5", OldPart.of(server.state()).poolCart.get("sum").getAsString());
    }

    @Test
    public void flashSaleRecordsRefreshedOnReturnStartAtTheFirstPage() throws Exception {
        UserBean user = loginAs("13800000001");
        // Twelve orders, S01 to S12 through %02d, so a pull-up has a further page to load.
        for (int i = 1; i <= 12; i++) {
            OldPart.of(server.state()).addSeckillOrder(user.getUid(), String.format("S%02d", i), "4");
        }
        Activity records = start(SeckillRecordActivity.class, null);
        // Reads the private refresh listener by reflection to trigger a pull-up directly; renaming
        // that field breaks this test.
        java.lang.reflect.Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        PullToRefreshListView list = records.findViewById(R.id.listview);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
        idle();
        // A result with isNeedFresh set must reload from the first page, so S01 shows again after
        // a later page was loaded.
        shadowOf(records).callOnActivityResult(1, 6452, new Intent().putExtra("isNeedFresh", true));
        idle();
        assertTrue(texts(records).toString(), texts(records).contains("S01"));
    }

    @Test
    public void aNicknameSavedWithoutPickingASexKeepsTheSex() throws Exception {
        UserBean user = loginAs("13800000001");
        // Gender is set both on the server and in the preferences, so the test can check that a
        // nickname-only save leaves it in both places.
        server.state().account(user.getUid()).gender = "女";
        PersonSharePreference.setUserSex("女");
        Activity caller = caller();
        UserDataActivity.show(caller, null);
        Activity data = next(caller);
        click(data, "编辑");
        ((EditText) data.findViewById(R.id.nickname_edit)).setText("小林");
        click(data, "完成");
        assertEquals("小林", server.state().account(user.getUid()).nickname);
        assertEquals("女", server.state().account(user.getUid()).gender);
        assertEquals("女", PersonSharePreference.getUserSex());
    }
}
