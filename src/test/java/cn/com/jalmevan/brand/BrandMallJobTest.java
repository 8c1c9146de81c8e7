/*
 * Drives the brand mall pages under Robolectric against the test server's mall state. Each step is
 * checked both by the texts on screen and through BrandPart.mall(server.state()): orders as
 * id:state strings, stock, and shop comments. Pages start from a bare caller Activity through
 * AppMsgJumpUtils or JumpUtils and are walked with click, next and clickInDialog; advance moves
 * the clock for pages that reload after a delay. openOrderForm is the shared route to the order
 * form and sets uid. payWithAlipay builds on that form, waits for the app's PayTask call, then
 * sends the server's pay notice for the trade number found.
 */
package cn.com.jalmevan.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.BrandPart;
import server.MoneyPart;

/**
 * The brand mall (jump code 1005) shows its categories with their goods; a goods opens,
 * goes into the cart, the cart is settled on the order form and the order is made, unpaid, and
 * shown in the order list and its detail. Paid through Alipay, the order waits for delivery. A
 * shop (jump code 1015) lists its own goods and, followed, is among the followed shops. An order
 * needs an address. A shipped order shows its tracking from its detail; once received it opens
 * its after-sale page. The search finds goods by name; its 热门 and 分类 tabs show their own pages.
 */
public class BrandMallJobTest extends AppTestCase {

    /**
     * Uid of the logged-in buyer, set only by openOrderForm; tests that check ordersOf(uid) go
     * through openOrderForm first.
     */
    private String uid;

    /** From the mall's home over the goods and the cart to the order form. */
    private Activity openOrderForm(boolean withAddress) throws Exception {
        loginAs("13800000001");
        // The uid is read back from the server's account for the phone just used to log in.
        uid = server.state().accountByPhone("13800000001").uid;
        if (withAddress) {
            // The address is seeded before the pages open, so the order form shows it; without it
            // the form has none, which is what anOrderNeedsAnAddress needs.
            BrandPart.mall(server.state()).addAddress(uid, "张三", "13800000001", "北京", "北京市", "海淀区", "学院路1号");
        }
        // A bare Activity exists only to start the jump from, so next can take the page it
        // started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1005", "", "品牌馆");
        Activity home = next(caller);
        assertTrue(home instanceof BrandMainActivity);
        // The home lists the 数码 category with the earphones at ￥99.00.
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("数码", "无线蓝牙耳机", "￥99.00")));
        click(home, "无线蓝牙耳机");
        Activity goods = next(home);
        assertTrue(texts(goods).toString(), texts(goods).containsAll(Arrays.asList("无线蓝牙耳机", "本产品由数码优选旗舰店提供售后")));
        // Adds one piece to the cart, then opens the cart from its icon, where the settle button
        // counts 1.
        goods.findViewById(R.id.tv_join_car).performClick();
        idle();
        goods.findViewById(R.id.img_shop_car).performClick();
        Activity cart = next(goods);
        assertTrue(texts(cart).toString(), texts(cart).containsAll(Arrays.asList("数码优选旗舰店", "无线蓝牙耳机", "结算(1)")));
        click(cart, "结算(1)");
        Activity form = next(cart);
        // The form groups the goods under their shop and shows the price with a space after ￥.
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("填写订单", "数码优选旗舰店", "无线蓝牙耳机", "￥ 99.00")));
        return form;
    }

    @Test
    public void aGoodsGoesThroughTheCartIntoAnUnpaidOrder() throws Exception {
        Activity form = openOrderForm(true);
        // The seeded address shows its parts joined without spaces: 北京, 北京市, 海淀区 and 学院路1号.
        assertTrue(texts(form).toString(), texts(form).contains("北京北京市海淀区学院路1号"));
        click(form, "微信支付");
        click(form, "提交订单");
        // Submitting makes order 7001 in state 50 at once, and the stock of goods 6001 drops from
        // 20 to 19 for the one piece.
        assertEquals(Collections.singletonList("7001:50"), BrandPart.mall(server.state()).ordersOf(uid));
        assertEquals(19, BrandPart.mall(server.state()).stockOf("6001"));
        // Polls the brand rows of the cart cache up to 40 times at 50 ms, two seconds in all,
        // stopping once none are left.
        for (int i = 0; i < 40 && ShopCartCache.getInstance().loadTypeCount("brand") > 0; i++) {
            Thread.sleep(50); // the cart database deletes on a worker thread of its own
        }
        assertEquals(0, ShopCartCache.getInstance().loadTypeCount("brand"));

        // After submitting, the form opens the order list with the new order under 待付款.
        Activity list = next(form);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("待付款", "订单号：7001", "等待买家付款", "无线蓝牙耳机")));
        click(list, "订单号：7001");
        Activity detail = next(list);
        assertTrue(detail instanceof BrandOrderDetailActivity);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("收件人：张三", "学院路1号", "无线蓝牙耳机", "订单号：7001")));
    }

    /** A goods that is no longer sold shows so; share in its menu does nothing then. */
    @Test
    public void aGoneGoodsIsNotSharedFromItsMenu() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The mall has no goods under 6099, so the page opens and reports 商品不存在.
        JumpUtils.toBrandGoodsDetailActivity(caller, "6099");
        Activity goods = next(caller);
        idle();
        assertEquals("商品不存在", toastText());
        // The page stays open after 分享 is tapped in the more menu.
        goods.findViewById(R.id.img_more).performClick();
        clickInDialog("分享");
        assertTrue(!goods.isFinishing());
    }

    /** A goods sold in the values of one attribute is bought in the value picked in its dialog. */
    @Test
    public void aGoodsOfOneAttributeIsBoughtInThePickedValue() throws Exception {
        loginAs("13800000001");
        // Makes goods 6002 sold in the attribute 颜色 with the value 白色, so buying asks for the
        // value in a dialog.
        BrandPart.mall(server.state()).sellIn("6002", "颜色", "白色");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBrandGoodsDetailActivity(caller, "6002");
        Activity goods = next(caller);
        idle();
        // 立即购买 picks 白色 and confirms, skipping the cart, and lands on the order form at ￥ 69.00.
        click(goods, "立即购买");
        clickInDialog("白色");
        clickInDialog("确定");
        Activity form = next(goods);
        assertTrue(texts(form).toString(), texts(form).containsAll(Arrays.asList("填写订单", "充电宝10000毫安", "￥ 69.00")));
    }

    /** The order form's order is made and paid through Alipay (the pay notice comes). */
    private void payWithAlipay(Activity form) throws Exception {
        // Selects Alipay and presets the result PayTask gives on its next call.
        click(form, "支付宝支付");
        PayTask.setNextResult("9000");
        // The last order info before submitting is kept, so waitForOrderInfo can tell when a new
        // one has been handed in.
        String before = PayTask.getLastOrderInfo();
        click(form, "提交订单");
        String info = waitForOrderInfo(before);
        // The trade number is the quoted value after out_trade_no=, so out_trade_no="X1" gives X1.
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(info);
        assertTrue(info, trade.find());
        // Before the notice the order is still in state 50; the Alipay result alone does not
        // change it.
        assertEquals(Collections.singletonList("7001:50"), BrandPart.mall(server.state()).ordersOf(uid));
        // notifyPaid must return true for the server to have accepted the notice for that trade
        // number.
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
    }

    @Test
    public void anOrderPaidThroughAlipayWaitsForDelivery() throws Exception {
        Activity form = openOrderForm(true);
        payWithAlipay(form);
        // After the notice the order is in state 100.
        assertEquals(Collections.singletonList("7001:100"), BrandPart.mall(server.state()).ordersOf(uid));
        // The clock moves on five seconds before the form's next page, the order list, is read.
        advance(Duration.ofSeconds(5));
        Activity list = next(form);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("待发货", "订单号：7001")));
    }

    @Test
    public void aShippedOrderIsTrackedReceivedAndOpensItsAfterSale() throws Exception {
        Activity form = openOrderForm(true);
        payWithAlipay(form);
        advance(Duration.ofSeconds(5));
        Activity list = next(form); // the orders waiting for delivery
        // Ships 7001 with a carrier, a tracking number and two steps given oldest first; ship must
        // return true.
        assertTrue(BrandPart.mall(server.state()).ship("7001", "顺丰速运", "SF1001", "快件已揽收", "快件到达海淀营业点"));
        click(list, "订单号：7001");
        Activity detail = next(list);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("待收货", "查看物流", "确认收货")));
        click(detail, "查看物流");
        Activity tracking = next(detail);
        List<String> steps = texts(tracking);
        assertTrue(steps.toString(), steps.containsAll(Arrays.asList("订单物流", "顺丰速运", "SF1001")));
        // The tracking page lists the later step 快件到达海淀营业点 above the earlier 快件已揽收.
        assertTrue(steps.toString(), steps.indexOf("快件到达海淀营业点") < steps.indexOf("快件已揽收"));

        // The detail page is still there under the tracking page, and receipt is confirmed from
        // it.
        click(detail, "确认收货");
        clickInDialog("确定");
        // Receiving moves the order to state 500.
        assertEquals(Collections.singletonList("7001:500"), BrandPart.mall(server.state()).ordersOf(uid));
        ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog_close).performClick(); // no comment now
        idle();
        // Closing the rating dialog finishes the detail page.
        assertTrue(detail.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself. So the detail's
        // result code is handed by hand to the list's onActivityResult, with the request code the
        // list uses for the brand order list.
        shadowOf(list).callOnActivityResult(JumpUtils.REQUST_FROM_BRAND_ORDER_LIST, shadowOf(detail).getResultCode(), null);
        advance(Duration.ofSeconds(1)); // the list reloads after its pull-down spinner shows
        // The reloaded list of orders waiting for delivery no longer holds 7001.
        assertTrue(texts(list).toString(), !texts(list).contains("订单号：7001"));

        // The 500 passed here is the same state the order took on receipt.
        JumpUtils.toBrandOrderListActivity(list, "已完成", 500); // as the brand user centre opens it
        Activity completed = next(list);
        assertTrue(texts(completed).toString(), texts(completed).contains("交易成功"));
        click(completed, "订单号：7001");
        Activity done = next(completed);
        click(done, "售后");
        WebView page = find(next(done).getWindow().getDecorView(), WebView.class);
        // The after-sale page is the first WebView in the page's view tree; its last loaded URL
        // must end with the order's after-sale path.
        assertTrue(String.valueOf(shadowOf(page).getLastLoadedUrl()), shadowOf(page).getLastLoadedUrl().endsWith("/brand/afterSale?orderId=7001"));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() throws Exception {
        Activity form = openOrderForm(true);
        click(form, "微信支付");
        click(form, "提交订单");
        Activity list = next(form);
        // Stock is 19 while the order holds its piece; cancelling puts it back to 20 and moves the
        // order to state 1000.
        assertEquals(19, BrandPart.mall(server.state()).stockOf("6001"));
        list.findViewById(R.id.tv_order_cancel).performClick();
        clickInDialog("确定");
        assertEquals("取消订单成功", toastText());
        assertEquals(Collections.singletonList("7001:1000"), BrandPart.mall(server.state()).ordersOf(uid));
        assertEquals(20, BrandPart.mall(server.state()).stockOf("6001"));
    }

    @Test
    public void aReceivedOrderIsRatedAndThenDeleted() throws Exception {
        Activity form = openOrderForm(true);
        payWithAlipay(form);
        advance(Duration.ofSeconds(5));
        Activity list = next(form);
        BrandPart.mall(server.state()).ship("7001", "顺丰速运", "SF1001", "快件已揽收");
        click(list, "订单号：7001");
        Activity detail = next(list);
        click(detail, "确认收货");
        clickInDialog("确定");
        // The latest dialog shown after receipt is the rating one; five stars, a text and commit
        // post the rating.
        android.app.Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.img_star_five).performClick();
        ((EditText) rating.findViewById(R.id.edit_comment_input)).setText("耳机音质很好");
        rating.findViewById(R.id.tv_commit_comment).performClick();
        idle();
        assertEquals("评论成功", toastText());
        assertTrue(detail.isFinishing());

        JumpUtils.toBrandOrderListActivity(list, "已完成", 500); // as the brand user centre opens it
        Activity completed = next(list);
        assertTrue(texts(completed).toString(), texts(completed).contains("交易成功"));
        // Once rated, the order's rate button is not visible in the completed list.
        assertTrue(completed.findViewById(R.id.tv_order_comment).getVisibility() != View.VISIBLE);
        completed.findViewById(R.id.tv_order_delete).performClick();
        clickInDialog("确定");
        assertEquals("删除订单成功", toastText());
        // Deleting removes the order from the buyer's list on the server.
        assertEquals(Collections.emptyList(), BrandPart.mall(server.state()).ordersOf(uid));
    }

    @Test
    public void aCategoryListsItsGoods() throws Exception {
        // No login happens before browsing the category.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1005", "", "品牌馆");
        Activity home = next(caller);
        // The category logo found first in the page opens that category's goods list.
        home.findViewById(R.id.iv_category_logo).performClick();
        Activity goods = next(home);
        idle();
        assertTrue(texts(goods).toString(), texts(goods).containsAll(Arrays.asList("商品列表", "无线蓝牙耳机", "充电宝10000毫安")));
        assertTrue(texts(goods).toString(), !texts(goods).contains("帆布双肩包"));
    }

    /**
     * A shop's name opens its profile; its comment page takes a comment (it shows in the list, is
     * liked and deleted from its row).
     */
    @Test
    public void aShopShowsItsProfileAndTakesAComment() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 1015 takes the shop id as JSON in its payload.
        AppMsgJumpUtils.jumpTo(caller, "1015", "{\"shopId\":501}", "品牌店铺");
        Activity shop = next(caller);
        shop.findViewById(R.id.tv_shop_name).performClick();
        Activity profile = next(shop);
        idle();
        // The profile counts the shop's two goods and shows its company and region.
        assertTrue(texts(profile).toString(), texts(profile).containsAll(Arrays.asList("数码优选旗舰店", "所有2件商品", "优选数码科技有限公司", "广东省深圳市")));

        shop.findViewById(R.id.ll_comment).performClick();
        Activity comments = next(shop);
        idle();
        // Posting with empty input is refused by a toast.
        comments.findViewById(R.id.btn_comment_commit).performClick();
        assertEquals("请输入评论内容", toastText());
        ((EditText) comments.findViewById(R.id.edit_comment_input)).setText("发货很快");
        comments.findViewById(R.id.btn_comment_commit).performClick();
        idle();
        // commentsOn gives each comment as text:likes, here one comment with no likes.
        assertEquals(Collections.singletonList("发货很快:0"), BrandPart.mall(server.state()).commentsOn("501"));
        // The input is cleared after a successful post.
        assertEquals("", ((EditText) comments.findViewById(R.id.edit_comment_input)).getText().toString());
        advance(Duration.ofSeconds(1)); // the page reloads its list a moment after the post
        idle();
        assertTrue(texts(comments).toString(), texts(comments).contains("发货很快"));

        RecyclerView rows = comments.findViewById(R.id.pull_recylerview);
        // Praising the first row raises its likes to 1, both on the server and in the row's count.
        rows.getChildAt(0).findViewById(R.id.layout_praise).performClick();
        idle();
        assertEquals(Collections.singletonList("发货很快:1"), BrandPart.mall(server.state()).commentsOn("501"));
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_praise_count)).getText().toString());
        // Tapping the row itself asks to delete it; confirming removes it from the server and the
        // list.
        rows.getChildAt(0).performClick();
        clickInDialog("确定");
        idle();
        assertEquals(Collections.emptyList(), BrandPart.mall(server.state()).commentsOn("501"));
        assertTrue(texts(comments).toString(), !texts(comments).contains("发货很快"));
    }

    @Test
    public void aShopOfTheMallListsItsGoods() throws Exception {
        loginAs("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1015", "{\"shopId\":501}", "品牌店铺");
        Activity shop = next(caller);
        assertTrue(shop instanceof BrandShopActivity);
        assertTrue(texts(shop).toString(), texts(shop).containsAll(Arrays.asList("数码优选旗舰店", "所有商品  (2)")));
        RecyclerView goodsList = shop.findViewById(R.id.pull_recylerview);
        // RecyclerView binds only rows near the visible area, so scrolling to the last position
        // brings both goods' rows on screen.
        goodsList.scrollToPosition(goodsList.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(texts(shop).toString(), texts(shop).containsAll(Arrays.asList("无线蓝牙耳机", "充电宝10000毫安")));
        assertTrue(texts(shop).toString(), !texts(shop).contains("帆布双肩包"));
        click(shop, "充电宝10000毫安");
        Activity goods = next(shop);
        assertTrue(texts(goods).toString(), texts(goods).containsAll(Arrays.asList("充电宝10000毫安", "￥69.00")));

        // Follows the shop, then opens the followed shops list directly.
        shop.findViewById(R.id.img_focus).performClick();
        idle();
        JumpUtils.toBrandFoucusShopListActivity(shop);
        Activity followed = next(shop);
        idle();
        assertTrue(texts(followed).toString(), texts(followed).contains("数码优选旗舰店"));
    }

    @Test
    public void theSearchFindsTheGoodsByName() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1005", "", "品牌馆");
        Activity home = next(caller);
        home.findViewById(R.id.tv_brand_search).performClick();
        Activity search = next(home);
        idle();
        EditText words = search.findViewById(R.id.et_search);
        // The field is tapped first, then given its words. The search runs on the IME search
        // action, as the keyboard's search key would send it.
        words.performClick();
        idle();
        words.setText("耳机");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Only the goods whose name holds 耳机 is found.
        assertTrue(texts(search).toString(), texts(search).contains("无线蓝牙耳机") && !texts(search).contains("充电宝10000毫安"));
    }

    /** The search page's 热门 tab shows the hot words, its 分类 tab the categories. */
    @Test
    public void theSearchTabsShowTheirOwnPages() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1005", "", "品牌馆");
        Activity home = next(caller);
        home.findViewById(R.id.tv_brand_search).performClick();
        Activity search = next(home);
        idle();
        ViewPager pager = search.findViewById(R.id.viewpager);
        // Each tab button moves the pager; the check is on the type the adapter returns for the
        // current page index.
        search.findViewById(R.id.rb_hot).performClick();
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof BrandSearchHotFragment);
        search.findViewById(R.id.rb_cate).performClick();
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof BrandSearchCategoryFragment);
    }

    /** A category with nothing in it shows the no-data page; the category picked next shows its list again. */
    @Test
    public void aCategoryPickedAfterAnEmptyOneShowsItsList() throws Exception {
        // Adds category 3, 文具, with no goods; the test relies on it being the third row of the
        // category list.
        BrandPart.mall(server.state()).openCategory("3", "文具");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1005", "", "品牌馆");
        Activity home = next(caller);
        home.findViewById(R.id.tv_brand_search).performClick();
        Activity search = next(home);
        idle();
        search.findViewById(R.id.rb_cate).performClick();
        idle();
        ListView categories = search.findViewById(R.id.lv_category);
        // performItemClick takes the row's view, position and id, here position 2, the empty
        // category.
        categories.performItemClick(categories.getChildAt(2), 2, categories.getItemIdAtPosition(2));
        advance(Duration.ofSeconds(1));
        // A second later the goods list is hidden for the empty category; picking position 1 shows
        // it again.
        assertFalse(search.findViewById(R.id.lv_brand_listview).isShown());
        categories.performItemClick(categories.getChildAt(1), 1, categories.getItemIdAtPosition(1));
        advance(Duration.ofSeconds(1));
        assertTrue(search.findViewById(R.id.lv_brand_listview).isShown());
    }

    @Test
    public void anOrderNeedsAnAddress() throws Exception {
        // No address is seeded, so submitting is refused with a toast and no order is made.
        Activity form = openOrderForm(false);
        click(form, "提交订单");
        assertEquals("请选择品牌馆收货地址", toastText());
        assertEquals(Collections.emptyList(), BrandPart.mall(server.state()).ordersOf(uid));
    }

    /**
     * The address form's region picker: a level whose areas can't be loaded (no network) shows
     * none of the level before.
     */
    @Test
    public void theRegionPickerDropsTheLastLevelWhenALoadFails() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBrandChooseCityActivity(caller);
        Activity picker = next(caller);
        idle();
        // 上海 loads its districts, among them 杨浦区 and 浦东新区.
        click(picker, "上海");
        idle();
        assertTrue(texts(picker).toString(), texts(picker).containsAll(Arrays.asList("杨浦区", "浦东新区")));
        // Stopping the server makes the next level's load fail.
        server.stop();
        click(picker, "杨浦区");
        advance(Duration.ofSeconds(1));
        // After the failed load, the districts of the level before are no longer listed.
        assertTrue(texts(picker).toString(), !texts(picker).contains("浦东新区"));
    }

    /**
     * Depth-first search from view, the view itself included, for the first view of the given
     * type; returns null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Alipay's stand-in is called on a thread of the app's own; waits until it was handed an order. */
    private static String waitForOrderInfo(String before) throws InterruptedException {
        // Polls up to 100 times, sleeping 50 ms and idling each round, while the last order info
        // still equals the one before. String.valueOf turns null into the text null, so a null
        // before and a null now count as unchanged.
        for (int i = 0; i < 100 && String.valueOf(PayTask.getLastOrderInfo()).equals(String.valueOf(before)); i++) {
            Thread.sleep(50);
            idle();
        }
        // A last pause and idle let the pay call finish its work. If no new order info came, the
        // old value is returned and the trade match in payWithAlipay fails.
        Thread.sleep(100);
        idle();
        return PayTask.getLastOrderInfo();
    }
}
