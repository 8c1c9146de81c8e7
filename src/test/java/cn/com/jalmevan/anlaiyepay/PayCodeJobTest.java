/*
 * Covers the pay code page and the pay password flows, all backed by the fake server's MoneyPart
 * state for the logged-in uid. Pay code tests open the page through JalmevanPayJumpUtils and read
 * the code number from its full-screen landscape page. They move the test clock past the code's
 * lifetime, then have the server play a merchant scanning the current code, which leads through
 * the pay detail and password page to the result. Password tests reach 支付管理 through settings and
 * type each six-digit step into the grid's inner EditText. They check both the toast and the
 * password the server now holds.
 */
package cn.com.jalmevan.anlaiyepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.JalmevanPayCommonActivity;
import cn.com.jalmevan.anlaiyepay.main.JalmevanPayLandscapeActivity;
import cn.com.jalmevan.anlaiyepay.model.PrePayOrderBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.MoneyPart;

/**
 * The pay code (the home menu's "付款码") shows a QR and a barcode for the bound card,
 * renews itself after its 120 s, and opens the pay detail when a merchant scans it; the payment
 * confirmed with the password is in the bills, with its detail. Settings → 支付管理: the pay
 * password set, then changed (a wrong old one refused); a forgotten one set anew with the code
 * sent to the phone.
 */
public class PayCodeJobTest extends AppTestCase {

    /**
     * Opens the pay code page in JalmevanPayCommonActivity from a bare caller and lets its card
     * and code load before returning it.
     */
    private Activity openPayCode() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JalmevanPayJumpUtils.toJalmevanPayQrCodeDisplayMainFragment(caller);
        Activity page = next(caller);
        assertTrue(page instanceof JalmevanPayCommonActivity);
        idle();
        return page;
    }

    /** The code number, as the barcode's full-screen page shows it. */
    private String codeNumber(Activity page) {
        // Tapping tv_code_number_see starts the landscape page from the pay page. The number is
        // read on that new page, so each call opens a fresh one.
        page.findViewById(R.id.tv_code_number_see).performClick();
        Activity landscape = next(page);
        assertTrue(landscape instanceof JalmevanPayLandscapeActivity);
        idle();
        return ((TextView) landscape.findViewById(R.id.tv_code_number)).getText().toString();
    }

    @Test
    public void thePayCodeShowsRenewsAndOpensTheMerchantsOrder() throws Exception {
        String uid = loginAs("13900000073").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.bindPayCard(uid, "招商银行", "6225880212345678");
        money.setPayPassword(uid, "135790");

        Activity page = openPayCode();
        // The card label is the bank name followed by the last four digits: 6225880212345678 gives
        // 招商银行(5678).
        assertEquals("招商银行(5678)", ((TextView) page.findViewById(R.id.tv_card_number)).getText().toString());
        assertTrue(((ImageView) page.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        String first = codeNumber(page);
        assertEquals(18, first.length());

        // 125 s is past the code's 120 s life, so the page must have made a new code by now.
        advance(Duration.ofSeconds(125));
        idle();
        String second = codeNumber(page);
        assertNotEquals("the code renews after 120 s", first, second);

        // The server plays a merchant scanning the second, current code. The amount 23.5 comes
        // back as 23.50, with two decimals.
        money.merchantScan(second, "23.5", "校园超市");
        // Moving time on lets the page's pending work pick up the scan and start the pay detail.
        // That detail carries a PrePayOrderBean under key-bean.
        advance(Duration.ofSeconds(5));
        idle();
        Activity detail = next(page);
        PrePayOrderBean order = detail.getIntent().getParcelableExtra("key-bean");
        assertNotNull(order);
        assertEquals("23.50", order.getTxnAmt());
        assertEquals("校园超市", order.getPayeeName());

        idle();
        detail.findViewById(R.id.tv_pay).performClick();
        Activity password = next(detail);
        idle();
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("135790");
        // The six digits set just above submit the payment without any button press, and the
        // result page's tv_amount then shows 23.50.
        idle();
        assertEquals("23.50", ((TextView) next(password).findViewById(R.id.tv_amount)).getText().toString());

        // A fresh caller opens the bill list, where the payment must appear with its payee, amount
        // and 支付成功.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JalmevanPayJumpUtils.toJalmevanPayBillListFragment(caller);
        Activity bills = next(caller);
        idle();
        assertTrue(texts(bills).toString(), texts(bills).containsAll(java.util.Arrays.asList("校园超市", "23.50", "支付成功")));
        ((RecyclerView) bills.findViewById(R.id.pull_recylerview)).getChildAt(0).performClick();
        // The first row is the payment just made, and its detail shows the amount as an outflow,
        // -23.50.
        Activity bill = next(bills);
        idle();
        assertTrue(texts(bill).toString(), texts(bill).contains("-23.50"));
    }

    @Test
    public void withoutABankCardThePageAsksForOne() throws Exception {
        loginAs("13900000073");
        Activity page = openPayCode();
        // With no card bound, the no-card layout is shown and the code layout is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_no_card).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_qr_code).getVisibility());
    }

    @Test
    public void aFirstCardAddedFromThePageShowsItsCode() throws Exception {
        String uid = loginAs("13900000073").getUid();
        Activity page = openPayCode();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_no_card).getVisibility());

        // the card page's web flow binds the card and tells the app (900014)
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.bindPayCard(uid, "招商银行", "6225880212345678");
        money.setPayPassword(uid, "135790");
        // The page is already open, so this event makes it reload. After idle it shows the code
        // for the newly bound card.
        org.greenrobot.eventbus.EventBus.getDefault().post(new cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent());
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_qr_code).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_no_card).getVisibility());
        assertEquals("招商银行(5678)", ((TextView) page.findViewById(R.id.tv_card_number)).getText().toString());
    }

    /** Settings (code 8006) → 支付管理, loaded. */
    private Activity payManage() {
        // Each call starts a fresh MainActivity, so a second call in the same test sees the state
        // left by the first flow, such as a password now set.
        cn.com.jalmevan.main.MainActivity main = start(cn.com.jalmevan.main.MainActivity.class, null);
        cn.com.jalmevan.utils.AppMsgJumpUtils.jumpTo(main, "8006", null, null);
        Activity settings = next(main);
        // The settings entry is tapped by its label. The management page it opens has loaded its
        // password state before it is returned.
        click(settings, "支付管理");
        Activity manage = next(settings);
        idle();
        return manage;
    }

    /** Types six digits into the password page's grid (each step takes the next six). */
    private static void typePassword(Activity page, String pw) {
        // Typing goes into the EditText inside GridPasswordView, which is found by a depth-first
        // walk. idle lets the page react to the six digits.
        View grid = page.findViewById(R.id.GridPasswordView);
        EditText input = find(grid);
        input.setText(pw);
        idle();
    }

    /**
     * Does a depth-first search that returns the first EditText under v, v itself included.
     * Returns null when the subtree holds none.
     */
    private static EditText find(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = find(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void thePayPasswordIsSetAndThenChangedFromTheSettings() throws Exception {
        String uid = loginAs("13900000079").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.bindPayCard(uid, "招商银行", "6225880212345678");
        Activity manage = payManage();
        // With no password yet, only the set entry shows. Once a password is set, the edit entry
        // replaces it.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_password_set).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.tv_password_edit).getVisibility());
        manage.findViewById(R.id.tv_password_set).performClick();
        idle();
        // Setting takes two steps, the new password and then its confirmation. The toast reads
        // 密码修改成功 even for a first set.
        typePassword(manage, "135790");
        typePassword(manage, "135790");
        assertEquals("密码修改成功", toastText());
        assertEquals("135790", money.payPassword(uid));

        manage = payManage();
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_password_edit).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.tv_password_set).getVisibility());
        manage.findViewById(R.id.tv_password_edit).performClick();
        idle();
        // Changing takes three steps: the old password, the new one and its confirmation. The
        // wrong old password 111111 is refused only after all three, and the stored 135790 stays.
        typePassword(manage, "111111");
        typePassword(manage, "246802");
        typePassword(manage, "246802");
        assertEquals("旧支付密码错误", toastText());
        assertEquals("135790", money.payPassword(uid));
        // After the refusal the flow starts again at the old-password step. The right old password
        // followed by the new one twice then succeeds.
        typePassword(manage, "135790");
        typePassword(manage, "246802");
        typePassword(manage, "246802");
        assertEquals("密码修改成功", toastText());
        assertEquals("246802", money.payPassword(uid));
    }

    @Test
    public void aForgottenPayPasswordIsSetAnewWithTheCodeSentToThePhone() throws Exception {
        String uid = loginAs("13900000080").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.bindPayCard(uid, "招商银行", "6225880212345678");
        money.setPayPassword(uid, "135790");
        Activity manage = payManage();
        manage.findViewById(R.id.tv_password_find).performClick();
        idle();
        // yanzhengma asks the server to send a code to the phone. That code is read back from the
        // server state for the same number and entered.
        manage.findViewById(R.id.yanzhengma).performClick();
        idle();
        ((EditText) manage.findViewById(R.id.code)).setText(server.state().smsCode("13900000080"));
        manage.findViewById(R.id.next_step).performClick();
        idle();
        // Once next_step accepts the code, the same two steps as a first set follow, replacing
        // 135790 with 975310.
        typePassword(manage, "975310");
        typePassword(manage, "975310");
        assertEquals("密码修改成功", toastText());
        assertEquals("975310", money.payPassword(uid));
    }
}
