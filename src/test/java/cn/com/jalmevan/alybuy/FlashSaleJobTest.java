/*
 * Drives the flash sale screens and checks the server state in ShoppingPart and MoneyPart.
 * grabAndPay is the path the tests share: login, school, a saved default address, the sale list
 * opened by jump code 1009, the grab, the order form and Alipay. It then calls notifyPaid with the
 * trade number read from the order string and returns the first placed Buy, so each test places
 * only one. openOrder opens an order's page by jump code 1034, and openSales reopens the list,
 * which then tells the user he has already grabbed.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.seckill.SeckillCreateOrderActivity;
import cn.com.jalmevan.alybuy.seckill.SeckillOrderDetailActivity;
import cn.com.jalmevan.alybuy.seckill.SekillOrderListActivity;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.MoneyPart;
import server.ShoppingPart;

/**
 * The flash sales (jump code 1009) list the running sale; "立即秒杀" grabs one, whose order
 * goes to the user's default address and is paid with Alipay; its detail page shows it, and the
 * sale's order list (秒杀订单) lists it. A user who has had his one is refused the next. An order on
 * its way is received on its page with a review.
 */
public class FlashSaleJobTest extends AppTestCase {

    @Test
    public void aRunningSaleIsGrabbedOrderedAndPaid() throws Exception {
        ShoppingPart.Buy placed = grabAndPay();
        // The placed order is linked to sale s1 on the server.
        assertEquals(ShoppingPart.of(server.state()).sales.get("s1"), placed.sale);
        // A paid order holds status 4 here; receiving with a review moves it to 8.
        assertEquals(4, placed.status);
        // The order settles at the sale price 1.00 shown on the list, not at the 3.50 also shown
        // there.
        assertEquals("1.00", placed.settle().toPlainString());

        Activity detail = openOrder(placed);
        assertTrue(detail instanceof SeckillOrderDetailActivity);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(placed.order.id, "支付宝支付")));
        // The address was saved without a building, so the page shows only the school and the
        // room.
        assertTrue(texts(detail).toString(), texts(detail).contains("复旦大学301室"));

        Activity again = openSales();
        // Reopening the list after a grab shows that this user has already had his one.
        assertTrue(texts(again).toString(), texts(again).contains("已经抢过"));

        click(again, "秒杀订单");
        Activity orders = next(again);
        idle();
        assertTrue(orders instanceof SekillOrderListActivity);
        assertTrue(texts(orders).toString(), texts(orders).containsAll(Arrays.asList("纯牛奶 250ml", "1.00")));
    }

    @Test
    public void anOrderOnItsWayIsReceivedWithAReview() throws Exception {
        ShoppingPart.Buy placed = grabAndPay();
        placed.send();
        Activity detail = openOrder(placed);

        click(detail, "确认收货");
        // The review page is started for a result with request code 206.
        Activity review = nextForResult(detail, 206);
        idle();
        assertTrue(texts(review).toString(), texts(review).contains("校园超市"));
        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(5);
        ((TextView) review.findViewById(R.id.edit_comment_input)).setText("牛奶很新鲜");
        review.findViewById(R.id.tv_commit_content).performClick();
        idle();
        assertEquals("评价成功", toastText());
        assertTrue(review.isFinishing());
        // Receiving with a review sets status 8 and keeps the score and the words on the server
        // order.
        assertEquals(8, placed.status);
        assertEquals(5, placed.score);
        assertEquals("牛奶很新鲜", placed.comment);
    }

    private Activity openOrder(ShoppingPart.Buy placed) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1034", "{\"orderId\":\"" + placed.order.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        return detail;
    }

    /** The user grabs the running sale from the list (code 1009) and pays its order with Alipay; the cashier is notified. */
    private ShoppingPart.Buy grabAndPay() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        saveAddress();
        Activity list = openSales();
        // The list shows the running sale with its sale price and a second price of 3.50.
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("正在秒杀", "纯牛奶 250ml", "¥1.00", "¥3.50")));

        click(list, "立即秒杀");
        Activity order = next(list);
        idle();
        assertTrue(order instanceof SeckillCreateOrderActivity);
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("林同学", "纯牛奶 250ml", "¥ 1.00")));
        ShoppingPart.Sale sale = ShoppingPart.of(server.state()).sales.get("s1");
        // Sale s1 holds 4 in stock once the order form is open.
        assertEquals(4, sale.stock);

        click(order, "支付宝支付");
        // Primed after choosing Alipay and before the order button hands the order string to
        // PayTask.
        PayTask.setNextResult("9000");
        order.findViewById(R.id.btn_order).performClick();
        idle();
        // Waits while no order string exists, up to 50 rounds of 100 ms real sleep plus 500 ms of
        // app clock.
        for (int i = 0; i < 50 && PayTask.getLastOrderInfo() == null; i++) {
            Thread.sleep(100);
            advance(Duration.ofMillis(500));
        }
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()), trade.find());
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        return ShoppingPart.of(server.state()).placed.values().iterator().next();
    }

    /** The user saved an address before (it is his default). */
    private void saveAddress() {
        // Saved with no dorm building; the address becomes the user's default, which the sale's
        // order form fills in.
        IonNetInterface.get().doRequest(TakeoutRequestUtils.getSaveAddress("", "13800000001", "林同学", "男", "北区",
                "301室", 0, 0, null, false), new RequestListner<String>(String.class) {
        });
        idle();
    }

    private Activity openSales() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 1009 opens the flash sale list, with no parameters and the title passed as the
        // last argument.
        AppMsgJumpUtils.jumpTo(caller, "1009", "", "秒杀");
        Activity list = next(caller);
        idle();
        return list;
    }
}
