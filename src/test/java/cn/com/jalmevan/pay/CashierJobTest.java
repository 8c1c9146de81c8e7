/*
 * Drives the cashier from a web page through to payment. Each test first opens an order on the
 * server's state. Then openCashier logs in with the same phone, loads the order page and passes
 * the page's execute call straight to the fragment, returning the pay way list of the dialog that
 * opens. PayTask answers a click on a pay way with the result set beforehand, and waitForToast
 * reads the outcome the app shows. On the success path the test then confirms the payment on the
 * server, using the trade number taken from the order info that the app handed to PayTask.
 */
package cn.com.jalmevan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.com.comlibs.R;
import cn.com.jalmevan.base.BaseWebPullDownFragment;
import cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.widget.webview.CstRealWebView;
import cn.com.jalmevan.widget.webview.CstWebView;
import server.MoneyPart;

/**
 * A web page in the app hands its order to the cashier (execute 900000); the user picks a
 * pay way, the stand-in answers that channel's pay parameters for the order, and the pay app's
 * answer comes back on screen.
 */
public class CashierJobTest extends AppTestCase {

    private ListView openCashier(String orderId) throws Exception {
        UserBean user = loginAs("13900000074");
        Bundle extras = new Bundle();
        extras.putString("key-url", server.address() + "/h5/order.html");
        extras.putString("key-title", "订单");
        WebViewActivity page = start(WebViewActivity.class, extras);
        idle();
        BaseWebPullDownFragment web = (BaseWebPullDownFragment) page.getCurrentFragment();
        // The call goes to the fragment directly, as the page's script would make it: type 900000
        // asks for the cashier, and the data carries the logged-in user's uid and the order to
        // pay.
        web.onWebCallNative("execute", "{\"type\":900000,\"data\":{\"userId\":\"" + user.getUid()
                + "\",\"orderId\":\"" + orderId + "\"}}");
        idle();
        // This needs a dialog to have opened, because getLatestDialog returns null when none has
        // been shown and this line would then throw.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_list);
    }

    private static String waitForToast() throws InterruptedException {
        // Polls at most 50 times, sleeping 100 ms of real time and moving the clock 3 s each round
        // so that delayed posts run. It gives up after about 5 s and then returns null if no toast
        // appeared.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            advance(Duration.ofSeconds(3));
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aWebPageOrderIsPaidWithAlipay() throws Exception {
        // The account is made before the order because the order needs its uid; openCashier later
        // logs in with the same phone.
        String uid = server.state().createAccount("13900000074").uid;
        MoneyPart.PayOrder order = MoneyPart.of(server.state()).open(uid, "921135", "12.5", "校园超市", null);
        ListView payWays = openCashier("921135");
        assertEquals(2, payWays.getCount());

        // Sets the answer of the next pay call; the amount "12.5" must reach the pay app as 12.50,
        // with two decimals, as checked below.
        PayTask.setNextResult("9000");
        payWays.performItemClick(null, 0, 0);
        idle();
        assertEquals("支付宝支付成功", waitForToast());
        String info = PayTask.getLastOrderInfo();
        assertTrue(info, info.contains("total_fee=\"12.50\""));

        // Cuts the value of out_trade_no out of the order info, so out_trade_no="X1" gives X1.
        String tradeNo = info.replaceAll(".*out_trade_no=\"([^\"]+)\".*", "$1");
        assertTrue(MoneyPart.of(server.state()).notifyPaid(tradeNo));
        // The order object returned by open is read after notifyPaid, which must have marked it
        // paid with pay type 5 for the first pay way.
        assertTrue(order.paid);
        assertEquals(5, order.payType);
    }

    @Test
    public void aCancelledPaymentSaysSoAndAnUnknownOrderIsRefused() throws Exception {
        String uid = server.state().createAccount("13900000074").uid;
        MoneyPart.of(server.state()).open(uid, "7001", "3", "校园超市", null);
        ListView payWays = openCashier("7001");
        // No result is set before this click, and the test expects the cancel message for it.
        payWays.performItemClick(null, 0, 0);
        idle();
        assertEquals("支付宝支付取消", waitForToast());

        // Clears the first toast, so waitForToast waits for the new one rather than returning the
        // cancel message at once.
        ShadowToast.reset();
        // Order 404 was never opened, so the server refuses it once a pay way is picked.
        payWays = openCashier("404");
        payWays.performItemClick(null, 0, 0);
        idle();
        assertEquals("订单不存在", waitForToast());
    }

    /** The page's link leads to another site, which loads in the same view: it opens no cashier. */
    @Test
    public void anotherSiteReachedByALinkOpensNoCashier() throws Exception {
        UserBean user = loginAs("13900000074");
        MoneyPart.of(server.state()).open(user.getUid(), "7002", "3", "校园超市", null);
        Bundle extras = new Bundle();
        extras.putString("key-url", server.address() + "/h5/order.html");
        WebViewActivity page = start(WebViewActivity.class, extras);
        idle();
        CstRealWebView view = ((CstWebView) page.findViewById(cn.com.jalmevan.R.id.base_pull_down_web_fragment_webview)).getWebView();
        // Hands the link to the view's client as a tap on it would, so the view has moved to the
        // other site before the execute call.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.com/news.html");
        idle();
        ((BaseWebPullDownFragment) page.getCurrentFragment()).onWebCallNative("execute",
                "{\"type\":900000,\"data\":{\"userId\":\"" + user.getUid() + "\",\"orderId\":\"7002\"}}");
        idle();
        // No dialog at all may have been shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
