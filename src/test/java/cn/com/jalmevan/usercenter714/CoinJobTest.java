/*
 * Tests a coin top-up from end to end. It opens the wallet from the vote page and sets a pay
 * password on the first top-up. It then has the stubbed PayTask report a result and delivers the
 * payment notice to the server by hand. The order id is taken from the order info the app last
 * passed to PayTask, and the server's notifyPaid credits the coins, which the wallet then shows.
 */
package cn.com.jalmevan.usercenter714;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import server.MoneyPart;
import server.PointsPart;

/**
 * The coin card of the vote page opens the coin wallet; a first top-up asks for a pay
 * password, which the user sets, then the top-up is paid with Alipay and, once Alipay's notice
 * reaches the server, the balance shows the coins.
 */
public class CoinJobTest extends AppTestCase {

    @Test
    public void setsAPayPasswordAndTopsUpWithAlipay() throws Exception {
        String uid = loginAs("13900000046").getUid();
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toVotePayFragment(main, 501, 9);
        Activity vote = next(main);
        idle();
        vote.findViewById(R.id.hintLL).performClick();
        Activity wallet = next(vote);
        idle();
        assertEquals("0", ((TextView) wallet.findViewById(R.id.coinCountTV)).getText().toString());

        // Picks the ¥5 amount. The user has no pay password yet, so confirming the dialog opens
        // the password page for a result with request code 4030.
        click(wallet, "¥5");
        click(wallet, "立即充值");
        clickInDialog("确定");
        Activity password = nextForResult(wallet, 4030);
        ((EditText) password.findViewById(R.id.newPwdET)).setText("246810");
        ((EditText) password.findViewById(R.id.againNewPwdET)).setText("246810");
        click(password, "确认");
        assertEquals("246810", PointsPart.of(server.state()).member(uid).coinPassword);
        finishWithResult(wallet, password);
        idle();

        // Sets the result the stubbed PayTask returns for the next payment. The order info from
        // before is kept so a new one can be told apart.
        PayTask.setNextResult("9000");
        String before = PayTask.getLastOrderInfo();
        click(wallet, "立即充值");
        String info = PayTask.getLastOrderInfo();
        // The payment call may finish later, so the test polls up to 50 times, 100 ms apart, for
        // new order info. It gives up after about 5 seconds and lets the pattern assertion fail.
        for (int i = 0; i < 50 && (info == null || info.equals(before)); i++) {
            Thread.sleep(100);
            idle();
            info = PayTask.getLastOrderInfo();
        }
        // String.valueOf turns a null info into the text "null", so the matcher still runs and the
        // assertion message shows what was received.
        Matcher trade = Pattern.compile("out_trade_no=\"(\\w+)\"").matcher(String.valueOf(info));
        assertTrue(String.valueOf(info), trade.find());
        assertTrue(MoneyPart.of(server.state()).notifyPaid(trade.group(1)));
        advance(Duration.ofSeconds(3));
        idle();
        // compareTo ignores scale, so a balance of 5 or 5.00 both match.
        assertEquals(0, new BigDecimal("5").compareTo(PointsPart.of(server.state()).member(uid).coins));
        assertEquals("5", ((TextView) wallet.findViewById(R.id.coinCountTV)).getText().toString());
        assertEquals("充值成功~", toastText());
    }
}
