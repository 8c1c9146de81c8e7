/*
 * Walks the gift features against the server's in-memory state. Each test logs in and may seed
 * held gifts through FriendsPart and an address through TakeoutPart. It then reaches the screens
 * through AppMsgJumpUtils jump codes fired from a bare caller activity and follows each started
 * activity with next. An exchange taps a gift row, measures and lays out the list again so the
 * picked slot's buttons exist, and presses exchange, which shown finds. The checks read toasts,
 * the held counts in FriendsPart and the orders kept by ShoppingPart.
 */
package cn.com.jalmevan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.MarketOrderDetailsActivity;
import cn.com.jalmevan.im.imgift.ImGiftActivity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.FriendsPart;
import server.ShoppingPart;
import server.TakeoutPart;

/**
 * The gift hall, reached from a notice whose jump code (1050) leads there; it shows the
 * groups of gifts the server sells, a gift its price; 我的礼物包 (code 500043) and
 * the card pack (500068) open with what the user holds.
 */
public class GiftHallJobTest extends AppTestCase {

    @Test
    public void aNoticeLeadsToTheGiftHallWithTheGiftsOnSale() throws Exception {
        UserBean me = loginAs("13900000001");
        // Setting the notice's jumpType to "1050" is what makes tapping it in the 消息 tab lead to
        // the hall.
        FriendsPart.notify(server.state(), me.getUid(), "礼物大厅上新", "来看看新礼物").jumpType = "1050";

        Activity main = start(MainActivity.class, null);
        click(main, "消息");
        click(main, "礼物大厅上新");
        Activity hall = next(main);
        assertTrue(hall instanceof ImGiftActivity);
        assertTrue(texts(hall).toString(), texts(hall).containsAll(java.util.Arrays.asList("鲜花", "奶茶")));
        click(hall, "蛋糕");
        // The price appears in the dialog that tapping 蛋糕 opens, read as the latest dialog: yuan
        // with two decimals, per piece.
        assertEquals("¥30.00/个", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_gift_price)).getText().toString());

        // A plain activity built and set up only to give the jump calls a context. next(caller)
        // then returns whatever each jump started.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500043", "", "");
        // The gift pack shows 共有0个 because nothing has been put into the user's holdings in this
        // test.
        assertTrue(texts(next(caller)).contains("共有0个"));
        AppMsgJumpUtils.jumpTo(caller, "500068", "", "");
        assertTrue(texts(next(caller)).contains("卡券包"));
        // A null toast shows that neither jump reported a failure.
        assertNull(toastText());
    }

    /** 我的礼物包's menu: 收送记录 shows the year's gifts received, then those sent; 兑换 the exchanges. */
    @Test
    public void myGiftPacksMenuShowsTheRecordsOfGiftsAndExchanges() throws Exception {
        loginAs("13900000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500043", "", "");
        Activity gifts = next(caller);
        // The right side of the top banner opens a menu dialog, and its entries are clicked by
        // their text.
        gifts.findViewById(R.id.app_top_banner_right_layout).performClick();
        clickInDialog("收送记录");
        Activity records = next(gifts);
        assertTrue(texts(records).toString(), texts(records).containsAll(java.util.Arrays.asList("0个", "0个礼物包")));

        gifts.findViewById(R.id.app_top_banner_right_layout).performClick();
        clickInDialog("兑换");
        Activity exchanged = next(gifts);
        assertTrue(texts(exchanged).contains("兑换记录"));
        assertNull(toastText());
    }

    /** A held coupon gift (奶茶) is exchanged from 我的礼物包: it leaves the pack and shows in 兑换记录. */
    @Test
    public void aHeldCouponGiftIsExchanged() throws Exception {
        UserBean me = loginAs("13900000001");
        // Holds two of gift "2" for the user, which is why the pack below reads 共有2个 and the
        // exchange page caps at 2.
        FriendsPart.hold(server.state(), me.getUid(), "2", 2);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500043", "", "");
        Activity gifts = next(caller);
        assertTrue(texts(gifts).contains("共有2个"));
        android.view.ViewGroup coupons = gifts.findViewById(R.id.youhuiRecyclerView);
        // Tapping a coupon row's layout picks that gift. The pick adds a slot to the row.
        coupons.getChildAt(0).findViewById(R.id.layout).performClick();
        idle();
        // the row's last slot shows the picked gift with its buttons (laid out again)
        coupons.measure(android.view.View.MeasureSpec.makeMeasureSpec(coupons.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        // Measures the list at its own width with height up to 2000 px and lays it out to that
        // height. Without this the new slot and its buttons have no layout, so child 4 would be
        // missing or not shown.
        coupons.layout(coupons.getLeft(), coupons.getTop(), coupons.getRight(), coupons.getTop() + coupons.getMeasuredHeight());
        // shown returns null when the exchange button is not visible in that slot, so a failed
        // layout surfaces here as a NullPointerException.
        shown(coupons.getChildAt(4), R.id.button_exchange).performClick();
        Activity exchange = next(gifts);
        // The cap of 2 equals the held count seeded above.
        assertTrue(texts(exchange).toString(), texts(exchange).containsAll(java.util.Arrays.asList("奶茶", "¥12.00", "你最多可以兑换2个")));
        exchange.findViewById(R.id.add).performClick();
        exchange.findViewById(R.id.tvBigExchange).performClick();
        idle();
        assertEquals("兑换成功", toastText());
        // The held count drops from 2 to 1, so one piece was exchanged.
        assertEquals(1, FriendsPart.held(server.state(), me.getUid(), "2"));

        // The exchange record is reached through the same banner menu, now with the 兑换 entry.
        gifts.findViewById(R.id.app_top_banner_right_layout).performClick();
        clickInDialog("兑换");
        Activity exchanged = next(gifts);
        assertTrue(texts(exchanged).toString(), texts(exchanged).contains("奶茶"));
    }

    /**
     * A held goods gift (鲜花) is exchanged for delivery to the default address, freight waived: the
     * wait dialog goes and the supermarket order it paid opens, nothing to pay; 兑换记录 lists it.
     */
    @Test
    public void aHeldGoodsGiftIsExchangedForDelivery() throws Exception {
        UserBean me = loginAs("13900000001");
        FriendsPart.hold(server.state(), me.getUid(), "1", 2);
        // The address is created for the current user in Constant.schoolId's campus. Its addressee
        // is what the exchange page shows as the default address.
        TakeoutPart.Address home = TakeoutPart.of(server.state()).newAddress(me.getUid(), cn.com.jalmevan.env.Constant.schoolId);
        home.addressee = "林同学";
        home.phone = "13800000118";
        home.detail = "101";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500043", "", "");
        Activity gifts = next(caller);
        android.view.ViewGroup goods = gifts.findViewById(R.id.recyclerView);
        goods.getChildAt(0).findViewById(R.id.layout).performClick();
        idle();
        goods.measure(android.view.View.MeasureSpec.makeMeasureSpec(goods.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        goods.layout(goods.getLeft(), goods.getTop(), goods.getRight(), goods.getTop() + goods.getMeasuredHeight());
        shown(goods.getChildAt(4), R.id.button_exchange).performClick();
        Activity exchange = next(gifts);
        assertTrue(texts(exchange).toString(), texts(exchange).containsAll(java.util.Arrays.asList("鲜花", "¥1.00", "你最多可以兑换2个", "林同学")));
        exchange.findViewById(R.id.add).performClick();
        exchange.findViewById(R.id.tvBigExchange).performClick();
        idle();
        // No toast means the delivery exchange raised neither an error nor the missing-address
        // prompt.
        assertNull(toastText());
        assertEquals(1, FriendsPart.held(server.state(), me.getUid(), "1"));
        // The wait dialog must be closed and the exchange page finishing before the order page is
        // taken as the next activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(exchange.isFinishing());
        ShoppingPart.Market market = ShoppingPart.of(server.state());
        // The first kept order's id is the key into placed, which gives the purchase record tied
        // to gift "1" with status 4.
        ShoppingPart.Buy order = market.placed.get(market.orders.get(0).id);
        assertEquals("1", order.gift);
        assertEquals(4, order.status);
        Activity detail = next(exchange);
        idle();
        assertTrue(detail instanceof MarketOrderDetailsActivity);
        // The order page lists the freight as waived, "¥-3.00", and an actual payment of ¥0.00.
        // The next assert checks it offers no cancel action.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList(order.order.id, "礼物兑换",
                "林同学", "鲜花", "X 1", "配送费减免", "¥-3.00", "实付款", "¥0.00")));
        assertFalse(texts(detail).contains("取消订单"));

        gifts.findViewById(R.id.app_top_banner_right_layout).performClick();
        clickInDialog("兑换");
        assertTrue(texts(next(gifts)).contains("鲜花"));
    }

    /** The exchange's address deleted in the address picker: the exchange asks for an address, nothing is ordered. */
    @Test
    public void anExchangeWhoseAddressWasDeletedInThePickerAsksForAnAddress() throws Exception {
        UserBean me = loginAs("13900000001");
        FriendsPart.hold(server.state(), me.getUid(), "1", 2);
        TakeoutPart.Address home = TakeoutPart.of(server.state()).newAddress(me.getUid(), cn.com.jalmevan.env.Constant.schoolId);
        home.addressee = "林同学";
        home.phone = "13800000118";
        home.detail = "101";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "500043", "", "");
        Activity gifts = next(caller);
        android.view.ViewGroup goods = gifts.findViewById(R.id.recyclerView);
        goods.getChildAt(0).findViewById(R.id.layout).performClick();
        idle();
        goods.measure(android.view.View.MeasureSpec.makeMeasureSpec(goods.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        goods.layout(goods.getLeft(), goods.getTop(), goods.getRight(), goods.getTop() + goods.getMeasuredHeight());
        shown(goods.getChildAt(4), R.id.button_exchange).performClick();
        Activity exchange = next(gifts);
        assertTrue(texts(exchange).toString(), texts(exchange).contains("林同学"));

        exchange.findViewById(R.id.tvModify).performClick();
        // The address picker is started for result with request 124. Its first list row is deleted
        // and the deletion confirmed in the dialog that follows.
        Activity picker = nextForResult(exchange, 124);
        ((android.widget.ListView) picker.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        clickInDialog("确定");
        // Leaves the picker through its back button. finishWithResult then passes whatever the
        // picker set back to the exchange page, which no longer has a valid address.
        picker.findViewById(R.id.app_top_banner_left_layout).performClick();
        finishWithResult(exchange, picker);
        exchange.findViewById(R.id.add).performClick();
        exchange.findViewById(R.id.tvBigExchange).performClick();
        idle();
        // With no address the exchange stops at a toast: both held pieces remain and no order is
        // placed.
        assertEquals("请选择兑换地址~", toastText());
        assertEquals(2, FriendsPart.held(server.state(), me.getUid(), "1"));
        assertTrue(ShoppingPart.of(server.state()).orders.isEmpty());
    }

    /** The shown view of the id in the group. */
    private static android.view.View shown(android.view.View view, int id) {
        // A view that is not shown ends its whole branch, so only a visible view with the id is
        // returned. Groups are walked depth-first and null comes back when none matches.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
