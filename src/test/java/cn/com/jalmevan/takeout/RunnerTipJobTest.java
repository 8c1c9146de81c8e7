/*
 * Runs the runner-tip flow against the test server's state. tipPage logs in, places and delivers
 * an order through TakeoutPart, opens that order's page by message code and follows its reward
 * link, and every test here starts from the reward screen it returns. A payment goes through
 * PayTask: its next result is set before the pay button is pressed, and waitForOrderInfo polls for
 * the order info the app hands over. The first test then takes out_trade_no from that info and
 * confirms it to MoneyPart, which stands for the server's payment notice.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.BrandPart;
import server.MoneyPart;
import server.TakeoutPart;

/**
 * On a delivered order's page the user tips its runner 5 yuan, pays the tip with Alipay
 * and sees it thanked; the runner's tip list (code 500108) and the runner hall (code 600002)
 * show the runner.
 */
public class RunnerTipJobTest extends AppTestCase {

    /**
     * Set by tipPage to the order it places; the order page is opened with this order's id.
     */
    private TakeoutPart.Order order;

    private Activity open(String code, String data) {
        Activity a = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), code, data, ""));
        idle();
        return a;
    }

    private Activity tipPage() throws Exception {
        String uid = loginAs("13800000025").getUid();
        pickSchool("101");
        // Marking the order paid and delivering it by runner "501" is done directly in the server
        // state. The same runner id is used later to count paid tips and to open the runner's tip
        // list.
        order = TakeoutPart.of(server.state()).placeOrder(uid, 1, 1001, 2);
        order.paid = true;
        TakeoutPart.deliver(server.state(), order, "501");
        // Message code 500073 opens the order page, with the order id passed as JSON data; the
        // runner's name must appear on it before the reward link is clicked.
        Activity detail = open("500073", "{\"orderId\":\"" + order.id + "\"}");
        assertTrue(texts(detail).toString(), texts(detail).contains("飞毛腿小王"));
        detail.findViewById(R.id.tv_to_reward).performClick();
        Activity reward = next(detail);
        idle();
        // The reward page must offer the runner's slogan, a fixed 5-yuan option and a free-amount
        // option.
        assertTrue(texts(reward).toString(), texts(reward).containsAll(Arrays.asList("风雨无阻，准时送达", "￥5", "其他金额")));
        return reward;
    }

    @Test
    public void theUserTipsTheRunnerOfADeliveredOrder() throws Exception {
        Activity reward = tipPage();
        // Screens.row finds the row whose tv_amount reads "￥5", and that row's own tv_reward
        // button starts the pay page for result with request code 5002, which nextForResult
        // checks.
        View five = Screens.row(reward.getWindow().getDecorView(), R.id.tv_amount, "￥5");
        five.findViewById(R.id.tv_reward).performClick();
        idle();
        Activity pay = nextForResult(reward, 5002);
        assertTrue(texts(pay).toString(), texts(pay).containsAll(Arrays.asList("顾客打赏", "5", "支付宝支付")));

        click(pay, "支付宝支付");
        // The result code must be set before the pay click so the payment call returns it. The
        // last order info is read first so waitForOrderInfo can tell when a new one arrives.
        PayTask.setNextResult("9000");
        String before = PayTask.getLastOrderInfo();
        pay.findViewById(R.id.tvPay).performClick();
        String info = waitForOrderInfo(before);
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(info);
        assertTrue(info + " " + toastText(), trade.find());
        // Only after the server accepts the trade number is exactly one paid tip recorded for
        // runner "501".
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        assertEquals(1, TakeoutPart.paidTips(server.state(), "501").size());
        // The success layout is checked only after three seconds of clock time have passed.
        advance(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.paySuccessLayout).getVisibility());

        pay.findViewById(R.id.tvJumpList).performClick();
        // Hands the pay page's result back to the reward page, which then thanks for 5 yuan and
        // counts one tip.
        finishWithResult(reward, pay);
        assertEquals("已收到打赏5元。谢谢您！", ((TextView) reward.findViewById(R.id.tv_praise_amount)).getText().toString());
        assertEquals("他收到过1次打赏", ((TextView) reward.findViewById(R.id.tv_be_praise_total)).getText().toString());

        // The runner's tip list (500108) is keyed by the runner id; the runner hall (600002) takes
        // no data.
        Activity tippers = open("500108", "{\"key_id\":\"501\"}");
        assertTrue(texts(tippers).toString(), texts(tippers).contains("5元"));
        Activity hall = open("600002", "");
        assertTrue(texts(hall).toString(), texts(hall).containsAll(Arrays.asList("本校明星西游侠", "飞毛腿小王")));
    }

    @Test
    public void aTipLeftUnpaidIsNotCountedAndTooBigATipIsRefused() throws Exception {
        Activity reward = tipPage();
        View five = Screens.row(reward.getWindow().getDecorView(), R.id.tv_amount, "￥5");
        five.findViewById(R.id.tv_reward).performClick();
        idle();
        Activity pay = nextForResult(reward, 5002);
        click(pay, "支付宝支付");
        // No result code is set and notifyPaid is never called here, so the pay button stays on
        // screen and the server holds no paid tip.
        String before = PayTask.getLastOrderInfo();
        pay.findViewById(R.id.tvPay).performClick();
        waitForOrderInfo(before);
        assertTrue(pay.findViewById(R.id.tvPay).isShown());
        assertTrue(TakeoutPart.paidTips(server.state(), "501").isEmpty());

        View other = Screens.row(reward.getWindow().getDecorView(), R.id.tv_amount, "其他金额");
        other.findViewById(R.id.tv_reward).performClick();
        idle();
        // The free amount is typed into the dialog fragment tagged "rewardFragment". A value of
        // 300 lies above the 0.01–200 range that the toast names.
        View dialog = ((FragmentActivity) reward).getSupportFragmentManager().findFragmentByTag("rewardFragment").getView();
        ((EditText) dialog.findViewById(R.id.tipInputET)).setText("300");
        dialog.findViewById(R.id.confirmTV).performClick();
        idle();
        assertEquals("打赏金额需在0.01-200元之间", toastText());
    }

    /** A brand order paid with Alipay before leaves the tip's pay page unpaid: that result is not its own. */
    @Test
    public void anotherScreensEarlierPaymentLeavesTheTipUnpaid() throws Exception {
        Activity reward = tipPage();
        BrandPart.mall(server.state()).addAddress(server.state().accountByPhone("13800000025").uid, "张三", "13800000025",
                "北京", "北京市", "海淀区", "学院路1号");
        // A bare activity only serves as the caller for the jump to the brand goods page.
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
        waitForOrderInfo(before);
        // The brand payment reports success with "9000", and five seconds pass so that screen
        // handles its result before the tip is started.
        advance(Duration.ofSeconds(5));

        View five = Screens.row(reward.getWindow().getDecorView(), R.id.tv_amount, "￥5");
        five.findViewById(R.id.tv_reward).performClick();
        idle();
        Activity pay = nextForResult(reward, 5002);
        advance(Duration.ofSeconds(3));
        // No payment is made on this tip pay page, so after three seconds its success layout must
        // stay hidden.
        assertFalse(pay.findViewById(R.id.paySuccessLayout).getVisibility() == View.VISIBLE);
    }

    /** Alipay's stand-in is called on a thread of the app's own; waits until it was handed an order. */
    private static String waitForOrderInfo(String before) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart (about five seconds), until the last order info
        // differs. String.valueOf turns null into "null" on both sides, so a null start still
        // compares.
        for (int i = 0; i < 100 && String.valueOf(PayTask.getLastOrderInfo()).equals(String.valueOf(before)); i++) {
            Thread.sleep(50);
            idle();
        }
        // A further pause and idle give the app's result handling time to run after the hand-over.
        // A null info is returned as "null", so a caller's match fails instead of throwing.
        Thread.sleep(100);
        idle();
        return String.valueOf(PayTask.getLastOrderInfo());
    }
}
