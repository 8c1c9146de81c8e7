/*
 * Drives the takeout pay page under Robolectric against the test server's TakeoutPart and
 * MoneyPart state. Each test logs in, places an order directly on the server, sets the school
 * through UserInfoSettingUtils, and reaches the pay page from the main screen's takeout order list
 * with request code 5002. Alipay payments are checked by setting PayTask's next result, waiting in
 * waitForOrderInfo for a new order string, and notifying the server with its out_trade_no. The
 * school card test instead steps the activity's lifecycle by hand, so the payment ends while the
 * page is stopped.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.BrandPart;
import server.MoneyPart;
import server.TakeoutPart;

/**
 * An unpaid order in the takeout order list is paid with Alipay on the pay page;
 * the page asks for a pay way first, and once Alipay's notice reaches the server the order is
 * paid and the page shows the success view with the points the order earned. A school card
 * payment that ends while the user is away from the app shows its success view on return.
 */
public class PayJobTest extends AppTestCase {

    @Test
    public void paysAnOrderFromTheOrderListWithAlipay() throws Exception {
        loginAs("13800000019");
        // The order is placed straight on the server, and the same object is read later to check
        // payment.
        TakeoutPart.Order order = TakeoutPart.of(server.state()).placeOrder(server.state().accountByPhone("13800000019").uid, 1, 1001, 2);
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        // The school is set before MainActivity starts, so the main screen opens with it.
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        click(main, "外卖订单");
        Activity orders = next(main);

        click(orders, "去支付");
        Activity pay = nextForResult(orders, 5002);
        // The page must show the shop, the total of 26, the Alipay way and the dish.
        assertTrue(texts(pay).toString(), texts(pay).contains("阿姨饺子馆") && texts(pay).contains("26")
                && texts(pay).contains("支付宝支付") && texts(pay).contains("猪肉白菜水饺"));
        // Confirming before a pay way is picked only shows the prompt toast.
        click(pay, "确认支付");
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());

        click(pay, "支付宝支付");
        // The result is set, and the previous order string saved, before the tap, so
        // waitForOrderInfo can recognise the new one.
        PayTask.setNextResult("9000");
        String before = PayTask.getLastOrderInfo();
        click(pay, "确认支付");
        String info = waitForOrderInfo(before);
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(info);
        assertTrue(info + " " + ShadowToast.getTextOfLatestToast(), trade.find());
        // Notifying the server with the trade number marks the order paid, as the next two asserts
        // check.
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        assertTrue(order.paid);
        assertEquals(1001, order.status);

        // Three seconds later the success layout is visible and the pay button is no longer shown.
        advance(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.paySuccessLayout).getVisibility());
        assertFalse(pay.findViewById(R.id.tvPay).isShown());
        idle();
        // The points shown match the order's total of 26.
        assertTrue(texts(pay).toString(), texts(pay).contains("获得26蟠桃"));
        ViewGroup recommend = pay.findViewById(R.id.rv_recommend_goods);
        assertTrue(recommend.getChildCount() > 0);
        // Every recommended item's price must be a plain number: digits with an optional decimal
        // part.
        for (int i = 0; i < recommend.getChildCount(); i++) {
            String price = ((TextView) recommend.getChildAt(i).findViewById(R.id.wheatPriceTV)).getText().toString();
            assertTrue(price, price.matches("\\d+(\\.\\d+)?"));
        }
    }

    @Test
    public void aCampusCardPaymentThatEndsWhileTheAppIsAwayShowsTheSuccessOnReturn() throws Exception {
        loginAs("13800000019");
        // Turns on the server's schoolCard flag, so the school card way is offered on the pay
        // page.
        TakeoutPart.of(server.state()).schoolCard = true;
        TakeoutPart.Order order = TakeoutPart.of(server.state()).placeOrder(server.state().accountByPhone("13800000019").uid, 1, 1001, 2);
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        click(main, "外卖订单");
        Activity orders = next(main);
        click(orders, "去支付");
        Activity pay = nextForResult(orders, 5002);
        click(pay, "校园卡支付");
        click(pay, "确认支付");
        Dialog card = ShadowDialog.getLatestDialog();
        ((TextView) card.findViewById(R.id.et_card_num)).setText("20230019");
        ((TextView) card.findViewById(R.id.et_card_password)).setText("135790");
        card.findViewById(R.id.tv_confirm).performClick();

        // The user leaves the app while the payment is under way; it ends meanwhile.
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Pause, save state and stop follow the order Android uses when an app goes to the
        // background; the idle lets the payment finish while the page is stopped.
        instrumentation.callActivityOnPause(pay);
        instrumentation.callActivityOnSaveInstanceState(pay, new Bundle());
        instrumentation.callActivityOnStop(pay);
        idle();
        assertTrue(order.paid);

        // Restart, start and resume bring the page back; the card dialog must then be closed and
        // the success layout shown.
        instrumentation.callActivityOnRestart(pay);
        instrumentation.callActivityOnStart(pay);
        instrumentation.callActivityOnResume(pay);
        idle();
        assertFalse(card.isShowing());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.paySuccessLayout).getVisibility());
    }

    /** A brand order paid with Alipay before leaves an unpaid takeout order's pay page unpaid: that result is not its own. */
    @Test
    public void anotherScreensEarlierPaymentLeavesThePayPageUnpaid() throws Exception {
        loginAs("13800000019");
        String uid = server.state().accountByPhone("13800000019").uid;
        TakeoutPart.of(server.state()).placeOrder(uid, 1, 1001, 2);
        BrandPart.mall(server.state()).addAddress(uid, "张三", "13800000019", "北京", "北京市", "海淀区", "学院路1号");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBrandGoodsDetailActivity(caller, "6001");
        Activity goods = next(caller);
        idle();
        click(goods, "立即购买");
        Activity brandForm = next(goods);
        click(brandForm, "支付宝支付");
        PayTask.setNextResult("9000");
        String before = PayTask.getLastOrderInfo();
        click(brandForm, "提交订单");
        // Waits for the brand order's pay call, and the five-second advance lets its result be
        // handled before the takeout page opens.
        waitForOrderInfo(before);
        advance(Duration.ofSeconds(5));

        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        Activity main = start(MainActivity.class, null);
        click(main, "外卖订单");
        Activity orders = next(main);
        click(orders, "去支付");
        Activity pay = nextForResult(orders, 5002);
        advance(Duration.ofSeconds(3));
        // Three seconds after opening, the pay page must still not show success from the brand
        // order's earlier result.
        assertFalse(pay.findViewById(R.id.paySuccessLayout).isShown());
    }

    /** Alipay's stand-in is called on a thread of the app's own; waits until it was handed an order. */
    private static String waitForOrderInfo(String before) throws InterruptedException {
        // Comparing through String.valueOf treats a null on either side as "null". The loop polls
        // up to 100 times, 50 ms apart, then sleeps and idles once more so work posted after the
        // call can run.
        for (int i = 0; i < 100 && String.valueOf(PayTask.getLastOrderInfo()).equals(String.valueOf(before)); i++) {
            Thread.sleep(50);
            idle();
        }
        Thread.sleep(100);
        idle();
        return String.valueOf(PayTask.getLastOrderInfo());
    }
}
