/*
 * Drives the supermarket order path through Robolectric and checks the server state in
 * ShoppingPart and MoneyPart. putInCart puts goods straight into ShopCartCache from the server's
 * goods JSON, and openCart opens the cart by jump code 500019. placePickUp runs cart, form,
 * pick-up, Alipay and, for a 9000 answer only, notifyPaid; openDetail opens the order's page by
 * jump code 1023. creditPayDialog sets the credit trade password and returns the pay dialog that
 * follows, and the static type and shows walk view trees to fill in or find text in dialogs. Tests
 * read the one order as the first value of placed, so each test places only one.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.MarketCreateOrderActivity;
import cn.com.jalmevan.alybuy.marketorder.MarketOrderDetailsActivity;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.MoneyPart;
import server.ShoppingPart;

/**
 * The cart's checkout (cart, jump code 500019) previews the order, which is picked up and
 * paid with Alipay; the server keeps it paid, its goods leave the stock and the cart; its detail
 * page (jump code 1023) shows it, paid (it can still be cancelled, not paid again). Goods out of stock are refused at checkout.
 * A coupon the user was given is chosen at checkout, lowering the amount, and cleared again.
 * An unpaid order is cancelled from its page, its goods back in stock; paying it with the student
 * credit is refused while the credit is not opened; once the credit partner opened it, the order is
 * paid with it after its trade password is set, using the credit line, and a wrong password is
 * refused; an order on its way is received there, and
 * then an after-sale is applied for.
 */
public class MarketOrderJobTest extends AppTestCase {

    @Test
    public void theCartsGoodsArePickedUpAndPaidWithAlipay() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        putInCart("5002", 2);
        Activity cart = openCart();

        click(cart, "去结算");
        Activity order = next(cart);
        idle();
        assertTrue(order instanceof MarketCreateOrderActivity);
        // Two of goods 5002 come to ¥ 15.00 on the form before a delivery way is chosen.
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("原味薯片", "X 2", "¥ 15.00")));
        // The form must not show the text -¥ null.
        assertFalse(texts(order).toString(), texts(order).contains("-¥ null"));
        order.findViewById(R.id.radioGet).performClick();
        idle();
        // Choosing pick-up takes the amount from 15.00 to 13.00, the amount the server later
        // settles.
        assertTrue(texts(order).toString(), texts(order).contains("¥ 13.00"));

        click(order, "支付宝支付");
        PayTask.setNextResult("9000");
        order.findViewById(R.id.btn_order).performClick();
        idle();
        for (int i = 0; i < 50 && PayTask.getLastOrderInfo() == null; i++) {
            Thread.sleep(100);
            advance(Duration.ofMillis(500));
        }
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()), trade.find());
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        advance(Duration.ofSeconds(3));
        // After the clock is moved on, the app has opened its result page.
        assertTrue(texts(next(order)).contains("支付成功"));

        ShoppingPart.Buy placed = ShoppingPart.of(server.state()).placed.values().iterator().next();
        assertEquals(4, placed.status);
        // deliverWay 3 is what the server keeps for the pick-up choice.
        assertEquals(3, placed.deliverWay);
        assertEquals("13.00", placed.settle().toPlainString());
        // Goods 5002 goes from 30 to 28 for the two paid; the cancel test sees 30 again.
        assertEquals(28, ShoppingPart.of(server.state()).goods.get("5002").stock);
        assertEquals(0, ShopCartCache.getInstance().getProductCount("5002"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1023", "{\"orderId\":\"" + placed.order.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        assertTrue(detail instanceof MarketOrderDetailsActivity);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(placed.order.id, "支付宝支付", "取消订单")));
        // A paid order's page offers cancelling but no further payment.
        assertFalse(texts(detail).contains("去支付"));
    }

    @Test
    public void goodsOutOfStockAreRefusedAtCheckoutAndLeaveTheCart() throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        putInCart("5004", 1);
        Activity cart = openCart();

        click(cart, "去结算");
        // Checkout is refused at the cart with this dialog text, before any order page opens.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "库存不足，选择商品失败，已帮您清空库存!"));
        clickInDialog("确定");
        // Confirming the refusal also removes the goods from the cart, and no order is placed.
        assertEquals(0, ShopCartCache.getInstance().getProductCount("5004"));
        assertTrue(ShoppingPart.of(server.state()).placed.isEmpty());
    }

    @Test
    public void aCouponIsChosenAtCheckoutThenCleared() throws Exception {
        UserBean user = loginAs("13800000001");
        pickSchool("101");
        // A coupon owned by this user taking 3.00 off an order of at least 10.00, so 13.00 becomes
        // 10.00 once it is chosen.
        ShoppingPart.Coupon coupon = new ShoppingPart.Coupon("mc1", user.getUid(), "满10减3", "3.00", "10.00", "2030-12-31");
        ShoppingPart.of(server.state()).coupons.add(coupon);
        putInCart("5002", 2);
        Activity cart = openCart();
        click(cart, "去结算");
        Activity order = next(cart);
        idle();
        order.findViewById(R.id.radioGet).performClick();
        idle();

        // With pick-up chosen at 13.00, the form counts one usable coupon.
        assertTrue(texts(order).toString(), texts(order).contains("1张可用的优惠券"));
        click(order, "优惠券");
        // The coupon page is started for a result with request code 150.
        Activity coupons = nextForResult(order, 150);
        idle();
        assertTrue(texts(coupons).toString(), texts(coupons).containsAll(Arrays.asList("¥3.00", "满10减3", "满10.00元可用")));
        // The select button marks the coupon and tvSure confirms the choice; the second round
        // below unmarks it the same way.
        coupons.findViewById(R.id.btn_select).performClick();
        idle();
        coupons.findViewById(R.id.tvSure).performClick();
        idle();
        finishWithResult(order, coupons);
        idle();
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("满10减3", "¥ 10.00")));
        ShoppingPart.Buy preview = null;
        // Takes the last preview the server holds; with one checkout in this test it is the only
        // one.
        for (ShoppingPart.Buy b : ShoppingPart.of(server.state()).previews.values()) preview = b;
        // The server preview carries the chosen coupon, so the lowered amount comes from the
        // server.
        assertEquals(coupon, preview.coupon);

        click(order, "优惠券");
        coupons = nextForResult(order, 150);
        idle();
        coupons.findViewById(R.id.btn_select).performClick();
        idle();
        coupons.findViewById(R.id.tvSure).performClick();
        idle();
        finishWithResult(order, coupons);
        idle();
        assertTrue(texts(order).toString(), texts(order).containsAll(Arrays.asList("1张可用的优惠券", "¥ 13.00")));
        // Unmarking clears the coupon from the preview and the amount is back at 13.00.
        assertEquals(null, preview.coupon);
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsPage() throws Exception {
        // A 6001 answer leaves the order unpaid.
        ShoppingPart.Buy placed = placePickUp("6001");
        Activity detail = openDetail(placed);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("取消订单", "去支付")));

        click(detail, "取消订单");
        clickInDialog("确定");
        assertTrue(detail.isFinishing());
        // Cancelling sets status 2 and the status text, and puts both crisps back, so stock
        // returns to 30.
        assertEquals(2, placed.status);
        assertEquals("已取消", placed.order.statusStr);
        assertEquals(30, ShoppingPart.of(server.state()).goods.get("5002").stock);
    }

    @Test
    public void theStudentCreditIsRefusedWhileItIsNotOpened() throws Exception {
        ShoppingPart.Buy placed = placePickUp("6001");
        Activity detail = openDetail(placed);

        click(detail, "去支付");
        // Choosing the student credit before it is opened is refused with a toast.
        clickInDialog("俺有金0元付");
        assertEquals("还没有开通俺有金,快去开通吧", toastText());
        // 3 is the status a market order keeps while it is unpaid here.
        assertEquals(3, placed.status);
    }

    @Test
    public void anOrderIsPaidWithTheStudentCreditAfterItsPayPasswordIsSet() throws Exception {
        ShoppingPart.Buy placed = placePickUp("6001");
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // Opens the user's student credit with a 50 line before the page loads.
        money.openCredit(placed.uid, "50");
        Activity detail = openDetail(placed);

        Dialog pay = creditPayDialog(detail);
        assertTrue(shows(pay.getWindow().getDecorView(), "¥13.00"));
        assertTrue(shows(pay.getWindow().getDecorView(), "¥50.00"));
        type(pay.findViewById(R.id.GridPasswordView), "135790");
        pay.findViewById(R.id.btn_pwd_pay).performClick();
        idle();
        // Moves the clock on so the app's work after payment, including its result page, has run.
        advance(Duration.ofSeconds(10));
        assertEquals(4, placed.status);
        assertEquals(6, money.order(placed.order.id).payType);
        // The 13.00 order is taken from the 50.00 line: 50.00 - 13.00 = 37.00.
        assertEquals("37.00", money.creditLine(placed.uid).toPlainString());
        assertTrue(texts(next(detail)).contains("支付成功"));
    }

    @Test
    public void aWrongCreditPayPasswordIsRefused() throws Exception {
        ShoppingPart.Buy placed = placePickUp("6001");
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.openCredit(placed.uid, "50");
        Activity detail = openDetail(placed);

        Dialog pay = creditPayDialog(detail);
        // 123456 is not the 135790 that creditPayDialog set.
        type(pay.findViewById(R.id.GridPasswordView), "123456");
        pay.findViewById(R.id.btn_pwd_pay).performClick();
        idle();
        assertEquals("交易密码错误", toastText());
        // A wrong password keeps the dialog open, the order unpaid and the credit line untouched.
        assertTrue(pay.isShowing());
        assertEquals(3, placed.status);
        assertEquals("50.00", money.creditLine(placed.uid).toPlainString());
    }

    @Test
    public void aPickedUpOrderIsReceivedOnItsPage() throws Exception {
        ShoppingPart.Buy placed = placePickUp("9000");
        // Marks the paid order as sent, so the page offers receiving.
        placed.send();
        Activity detail = openDetail(placed);
        assertTrue(texts(detail).toString(), texts(detail).contains("确认收货"));

        click(detail, "确认收货");
        // Receiving closes the page and the server keeps the order as done with status 8.
        assertTrue(detail.isFinishing());
        assertEquals(8, placed.status);
        assertEquals("已完成", placed.order.statusStr);
    }

    @Test
    public void aReceivedOrdersAfterSaleIsApplied() throws Exception {
        ShoppingPart.Buy placed = placePickUp("9000");
        placed.send();
        // The first page closes on receiving, so a fresh page is opened for the after-sale.
        click(openDetail(placed), "确认收货");
        Activity detail = openDetail(placed);

        click(detail, "申请售后");
        clickInDialog("确定");
        assertEquals("售后申请已受理！", toastText());
        // Confirming the after-sale sets refundStatus 1 on the server order.
        assertEquals(1, placed.refundStatus);
    }

    /** Two crisps from the cart, to pick up, placed with Alipay answering the given result (9000: paid, and the cashier notified). */
    private ShoppingPart.Buy placePickUp(String alipayResult) throws Exception {
        loginAs("13800000001");
        pickSchool("101");
        putInCart("5002", 2);
        Activity cart = openCart();
        click(cart, "去结算");
        Activity order = next(cart);
        idle();
        // Pick-up must be chosen before the order button, so the order settles at 13.00.
        order.findViewById(R.id.radioGet).performClick();
        idle();
        click(order, "支付宝支付");
        // Primed after choosing Alipay and before the order button hands the order string to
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
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(PayTask.getLastOrderInfo()));
        assertTrue(String.valueOf(PayTask.getLastOrderInfo()), trade.find());
        if ("9000".equals(alipayResult)) assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        // Lets the app's timed work after placing run before the order is read from the server.
        advance(Duration.ofSeconds(3));
        return ShoppingPart.of(server.state()).placed.values().iterator().next();
    }

    private Activity openDetail(ShoppingPart.Buy placed) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(caller, "1023", "{\"orderId\":\"" + placed.order.id + "\"}", "");
        Activity detail = next(caller);
        idle();
        return detail;
    }

    /**
     * Chooses the student credit on the order's page, where the trade password is not set yet:
     * sets it (135790) in the dialog the app opens; the credit's pay dialog that follows.
     */
    private Dialog creditPayDialog(Activity detail) {
        click(detail, "去支付");
        clickInDialog("俺有金0元付");
        // The credit is open but has no trade password yet, so the app asks for one in a new
        // dialog.
        assertEquals("还没有设置俺有金交易密码，去设置吧", toastText());
        Dialog set = ShadowDialog.getLatestDialog();
        type(set.findViewById(R.id.edit_input_pwd), "135790");
        // The password is typed twice, into the input and its repeat.
        type(set.findViewById(R.id.edit_input_pwd_again), "135790");
        set.findViewById(R.id.btn_confirm).performClick();
        idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Confirming opens a second dialog, the credit's pay dialog, which must differ from the
        // password dialog and be showing.
        assertTrue(pay != set && pay.isShowing());
        return pay;
    }

    /** Types the text into the first input field in the view. */
    private static boolean type(View view, String text) {
        // Searches depth first and stops at the first EditText found; returns false if the tree
        // holds none.
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (type(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; partial matches do
     * not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Puts a supermarket goods into the cart as its add button does. */
    private void putInCart(String goodsId, int count) {
        // The server's goods entry is turned into JSON and read back as a GoodsBean, so the cart
        // holds the fields the app itself would add.
        GoodsBean goods = new Gson().fromJson(ShoppingPart.goods(ShoppingPart.of(server.state()).goods.get(goodsId)),
                GoodsBean.class);
        goods.setCstBuyCount(count);
        ShopCartCache.getInstance().add(goods);
        // Lets the cart's pending work finish before the cart screen opens.
        idle();
    }

    private Activity openCart() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump code 500019 opens the cart, with no parameters and the title passed as the last
        // argument.
        AppMsgJumpUtils.jumpTo(caller, "500019", "", "购物车");
        Activity cart = next(caller);
        idle();
        return cart;
    }
}
