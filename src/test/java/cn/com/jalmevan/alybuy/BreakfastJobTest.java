/*
 * Drives the breakfast screens through Robolectric activities and checks each step against the
 * server state read through ShoppingPart and MoneyPart. Every test starts with
 * addFirstGoodsOfTheBreakfastTab, which logs in, saves a dorm address and puts one goods in the
 * cart. Most tests then call checkout and placeWithAlipay, so the helpers must run in that order.
 * placeWithAlipay primes PayTask with the answer it will give and waits until an order string
 * carrying out_trade_no exists. The test then passes that trade number to notifyPaid, which acts
 * as the payment callback. Tests read the order as the first value of bfOrders, so each test
 * places exactly one.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.BreakfastCreateOrderActivity;
import cn.com.jalmevan.alybuy.breakfast.BreakfastOrderDetailActivity;
import cn.com.jalmevan.alybuy.breakfast.BreakfastOrderListActivity;
import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.MoneyPart;
import server.ShoppingPart;

/**
 * The shopping screen's breakfast tab (西游早餐) lists the days breakfast can be ordered
 * for, from tomorrow, and the first day's goods by category; a goods goes into the cart for that
 * day. The cart's breakfast checkout fills in the order form for the user's dorm floor; the order
 * is paid with Alipay and its page (code 1035) shows it waiting for delivery. An order left
 * unpaid goes to the breakfast order list and is paid there, or is cancelled on its page and
 * deleted. A delivered order's after-sale is applied for on its page.
 */
public class BreakfastJobTest extends AppTestCase {

    @Test
    public void aBreakfastOfTheCartIsOrderedForTheDormAndPaid() throws Exception {
        // Leaves the user on the shopping screen with one goods in the day's cart.
        Activity buy = addFirstGoodsOfTheBreakfastTab();
        Activity order = checkout(buy);
        // The order form must show its title, the goods and its price before anything is paid.
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("填写订单", "鲜肉包", "¥2.50")));

        // A 9000 answer only finishes the app's side; the server order turns paid when notifyPaid
        // is called with the trade number read from the order string.
        String trade = placeWithAlipay(order, "9000");
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade));
        // Moving the app clock on lets the app's delayed work after payment run, so the result
        // page has been started when next(order) reads it.
        advance(Duration.ofSeconds(3));
        assertTrue(texts(next(order)).contains("支付成功"));

        // The order object held by the server, so later changes to it by the server show up
        // through this reference.
        ShoppingPart.BfOrder placed = ShoppingPart.of(server.state()).bfOrders.values().iterator().next();
        // Status 1 is what a paid breakfast order holds here; the unpaid and cancelled tests see
        // 10 and 0.
        assertEquals(1, placed.status);
        // The floor id comes from the AddressBuildBean built in the helper, whose third argument
        // is 11.
        assertEquals("11", placed.floorId);
        assertEquals("2.50", placed.amount().toPlainString());
        // Breakfast cart keys join the day, as firstDay() formats it, and the goods id, so paying
        // must have emptied tomorrow's 6001 entry.
        assertEquals(0, ShopCartCache.getInstance().getProductCount(firstDay() + "6001"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 1035 with the order id in a JSON parameter opens the breakfast order page, as
        // openOrder does below.
        AppMsgJumpUtils.jumpTo(caller, "1035", "{\"orderId\":\"" + placed.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        assertTrue(detail instanceof BreakfastOrderDetailActivity);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("支付成功", "取消订单")));
        // The page joins the school, building, floor and room of the address saved in the helper
        // into one line.
        assertTrue(texts(detail).toString(), texts(detail).contains("复旦大学北区3号楼1层301室"));
    }

    @Test
    public void anOrderLeftUnpaidIsPaidFromTheList() throws Exception {
        Activity buy = addFirstGoodsOfTheBreakfastTab();
        Activity order = checkout(buy);
        // An answer other than 9000 leaves the order unpaid, and the app moves on to the breakfast
        // order list.
        placeWithAlipay(order, "6001");

        Activity list = next(order);
        idle();
        assertTrue(list instanceof BreakfastOrderListActivity);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("待付款", "立即支付", "2.50")));
        ShoppingPart.BfOrder placed = ShoppingPart.of(server.state()).bfOrders.values().iterator().next();
        // Status 10 marks the order as waiting for payment.
        assertEquals(10, placed.status);

        // The last order string is still set from the first attempt, so the wait below looks for a
        // change rather than for null.
        String before = PayTask.getLastOrderInfo();
        click(list, "立即支付");
        // Primed after the list's pay button and before the payment choice in the dialog, so this
        // answer applies to the second order string.
        PayTask.setNextResult("9000");
        clickInDialog("支付宝支付");
        // Waits up to 50 rounds; each round sleeps 100 ms of real time and moves the app clock 500
        // ms, so about 5 s real and 25 s of app time at most.
        for (int i = 0; i < 50 && before.equals(PayTask.getLastOrderInfo()); i++) {
            Thread.sleep(100);
            advance(Duration.ofMillis(500));
        }
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(PayTask.getLastOrderInfo());
        // Both a trade number and a changed string are required, so a stale trade from the first
        // attempt cannot pass.
        assertTrue(PayTask.getLastOrderInfo(), trade.find() && !before.equals(PayTask.getLastOrderInfo()));
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        // The same server object was updated by notifyPaid, so no fresh lookup is needed.
        assertEquals(1, placed.status);
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() throws Exception {
        Activity buy = addFirstGoodsOfTheBreakfastTab();
        placeWithAlipay(checkout(buy), "6001");
        ShoppingPart.BfOrder placed = ShoppingPart.of(server.state()).bfOrders.values().iterator().next();
        Activity detail = openOrder(placed);

        // Cancelling an unpaid order sets its status to 0 and answers with a toast.
        click(detail, "取消订单");
        assertEquals("取消订单成功", toastText());
        assertEquals(0, placed.status);
        // Deleting is offered on the cancelled order and needs the dialog's confirmation; it
        // removes the order from bfOrders and closes the page.
        click(detail, "删除订单");
        clickInDialog("确定");
        assertTrue(detail.isFinishing());
        assertTrue(ShoppingPart.of(server.state()).bfOrders.isEmpty());
    }

    @Test
    public void aDeliveredOrdersAfterSaleIsAppliedFor() throws Exception {
        Activity buy = addFirstGoodsOfTheBreakfastTab();
        // Places the order with a 9000 answer and notifies the server in one step.
        assertTrue(MoneyPart.of(server.state()).notifyPaid(placeWithAlipay(checkout(buy), "9000")));
        ShoppingPart.BfOrder placed = ShoppingPart.of(server.state()).bfOrders.values().iterator().next();
        // Moves the server order to sent and then to finished, so the page offers the after-sale
        // button.
        placed.send();
        placed.finish();
        Activity detail = openOrder(placed);

        click(detail, "申请售后");
        // The after-sale page is started for a result with request code 1102, which
        // finishWithResult later hands back to the order page.
        Activity apply = nextForResult(detail, 1102);
        idle();
        assertTrue(texts(apply).toString(), texts(apply).contains("鲜肉包"));
        View count = apply.findViewById(R.id.add_del_view);
        // An ACTION_UP at x = width - 1, y = 1 lands on the right edge of the count widget; the
        // test expects it to raise the after-sale count for the goods to 1, as checked below.
        count.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, count.getWidth() - 1, 1, 0));
        ((TextView) apply.findViewById(R.id.et_reason)).setText("包子是凉的");
        apply.findViewById(R.id.btn_commit).performClick();
        idle();
        assertTrue(apply.isFinishing());
        assertEquals("包子是凉的", placed.aftersaleReason);
        // After-sale counts are keyed by day, a colon and the goods id.
        assertEquals(Integer.valueOf(1), placed.aftersale.get(firstDay() + ":6001"));

        // Handing the result back makes the order page reload, and it then shows the order as in
        // after-sale.
        finishWithResult(detail, apply);
        idle();
        assertTrue(texts(detail).toString(), texts(detail).contains("售后中"));
    }

    /**
     * Opens the order page by jump code 1035 from a bare activity, whose next started activity is
     * the page.
     */
    private Activity openOrder(ShoppingPart.BfOrder placed) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1035", "{\"orderId\":\"" + placed.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        return detail;
    }

    /**
     * Tomorrow's date as yyyyMMdd, the first day breakfast can be ordered for and the prefix of
     * breakfast cart keys.
     */
    private static String firstDay() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    /** The user, with a dorm address saved, adds the first breakfast goods of the tab to the cart. */
    private Activity addFirstGoodsOfTheBreakfastTab() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        // A dorm building with floor id 11 and floor name 1层; its floor id is what the server
        // order later keeps.
        AddressBuildBean dorm = new AddressBuildBean(1, "北区3号楼", 11, "1层", 0, null);
        // The address is saved through the app's own request, with a listener that handles
        // nothing; idle lets the request complete before the tab loads.
        IonNetInterface.get().doRequest(TakeoutRequestUtils.getSaveAddress("", "13800000001", "林同学", "男", "北区",
                "301室", 0, 0, dorm, true), new RequestListner<String>(String.class) {
        });
        idle();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyMainActivity(caller);
        Activity buy = next(caller);
        idle();
        TabLayout tabs = buy.findViewById(R.id.tabLayout);
        // The breakfast tab must sit at index 3.
        assertEquals("西游早餐", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        idle();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // The tab's day labels end in MM-dd, so tomorrow must be among them.
        String tomorrow = new SimpleDateFormat("MM-dd").format(day.getTime());
        List<String> texts = texts(buy);
        assertTrue(texts.toString(), texts.contains("早餐请在前一天21:00前预订")
                && texts.stream().anyMatch(t -> t.endsWith(tomorrow)));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("包点", "饮品", "鲜肉包", "￥2.50", "已售320份")));

        // findViewById returns the first match, so this is the add button of the first goods row
        // in the breakfast list.
        View goods = buy.findViewById(R.id.breakfast_rv).findViewById(R.id.shop_btn);
        goods.findViewById(R.id.add).performClick();
        idle();
        // Adding once puts one of goods 6001 into tomorrow's cart entry.
        assertEquals(1, ShopCartCache.getInstance().getProductCount(firstDay() + "6001"));
        return buy;
    }

    /** The cart icon, then the breakfast cart's checkout: the order form. */
    private Activity checkout(Activity buy) {
        buy.findViewById(R.id.ivShopCart).performClick();
        Activity cart = next(buy);
        idle();
        // The cart screen has its own checkout button for the breakfast part of the cart.
        cart.findViewById(R.id.breakfast_btn_statement).performClick();
        Activity order = next(cart);
        idle();
        assertTrue(order instanceof BreakfastCreateOrderActivity);
        return order;
    }

    /** Places the order paid with Alipay, which answers the given result; the trade number. */
    private String placeWithAlipay(Activity order, String alipayResult) throws InterruptedException {
        // The payment way is chosen before the order is placed.
        click(order, "支付宝支付");
        idle();
        // Primed before the order button, since placing the order hands the order string to
        // PayTask.
        PayTask.setNextResult(alipayResult);
        order.findViewById(R.id.btn_order).performClick();
        idle();
        // Waits while no order string exists, up to 50 rounds of 100 ms real sleep plus 500 ms of
        // app clock.
        for (int i = 0; i < 50 && PayTask.getLastOrderInfo() == null; i++) {
            Thread.sleep(100);
            advance(Duration.ofMillis(500));
        }
        // String.valueOf turns a still-null order string into "null", so the assert fails with a
        // message rather than a NullPointerException.
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()), trade.find());
        return trade.group(1);
    }
}
