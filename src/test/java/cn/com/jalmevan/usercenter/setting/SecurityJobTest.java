/*
 * Runs the account-security flows against the test server. openSecurity seeds an account with a
 * known password, logs in and walks from the main page to settings and then to security; each test
 * then acts on that page. Checks cover both the server's Account object and the user the app has
 * stored. The phone change chains two pages started for results and hands their results back by
 * hand with finishWithResult, so the security page refreshes its masked number. The closing flow
 * passes through a code page and a notice whose checks run on a timer; their results are read from
 * the latest dialog's views.
 */
package cn.com.jalmevan.usercenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.MoneyPart;
import server.State;

/**
 * Settings (server jump 8006) → account security: change the password, change the bound
 * phone number in two code-checked steps, close the account.
 */
public class SecurityJobTest extends AppTestCase {
    private static final String PHONE = "13344445555";
    private static final String NEW_PHONE = "13344446666";

    @Test
    public void thePasswordAndThePhoneNumberAreChanged() throws Exception {
        Activity security = openSecurity();
        // The account is held by reference, so later reads of its fields see the server's changes
        // without a new lookup.
        State.Account account = server.state().accountByPhone(PHONE);
        click(security, "修改密码");
        Activity secret = next(security);
        fillSecret(secret, "oldpass1", "newpass2", "newpass2");
        click(secret, "确认修改");
        assertEquals("newpass2", account.password);
        assertTrue(secret.isFinishing());

        click(security, "更换手机号");
        Activity oldStep = nextForResult(security, 4003);
        click(oldStep, "获取验证码");
        ((EditText) oldStep.findViewById(R.id.et_code)).setText(server.state().smsCode(PHONE));
        click(oldStep, "下一步");
        Activity newStep = nextForResult(oldStep, 4004);
        ((EditText) newStep.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        click(newStep, "获取验证码");
        ((EditText) newStep.findViewById(R.id.et_code)).setText(server.state().smsCode(NEW_PHONE));
        click(newStep, "下一步");

        assertEquals(NEW_PHONE, account.phone);
        // The app's cached user must carry the new number as well, not only the server's account.
        assertEquals(NEW_PHONE, UserInfoSettingUtils.getUserBean().getRealMp());
        // Results are handed back innermost first: from the new-number step to the old-number
        // step, then from that step to the security page. The security page then shows the new
        // number masked as 133****6666.
        finishWithResult(oldStep, newStep);
        finishWithResult(security, oldStep);
        assertTrue(texts(security).toString(), texts(security).contains("133****6666"));
    }

    /** A wrong old password, two new ones that differ, a new one too short: nothing changes. */
    @Test
    public void aWrongOrMismatchedPasswordChangesNothing() throws Exception {
        Activity security = openSecurity();
        click(security, "修改密码");
        Activity secret = next(security);
        // Each attempt differs from a valid one in a single field, so each toast identifies
        // exactly one check.
        fillSecret(secret, "oldpass1", "newpass2", "newpass3");
        click(secret, "确认修改");
        assertEquals("两次输入的新密码不一致~", toastText().trim());
        fillSecret(secret, "oldpass1", "new", "new");
        click(secret, "确认修改");
        assertEquals("密码不能小于6位~", toastText().trim());
        fillSecret(secret, "wrongpass", "newpass2", "newpass2");
        click(secret, "确认修改");
        assertEquals("原密码错误", toastText().trim());
        // After three refusals the stored password is still the seeded one, and the page stays
        // open for another try.
        assertEquals("oldpass1", server.state().accountByPhone(PHONE).password);
        assertFalse(secret.isFinishing());
    }

    /**
     * Closing the account: a code sent to the bound number (the signed code service), the notice
     * with its agreement, the server's checks one by one, a reason; then the account is gone.
     */
    @Test
    public void theAccountIsClosedAfterTheCodeTheChecksAndAReason() throws Exception {
        Activity notice = openClosing(false);
        // The title shows the bound number masked, keeping its first three and last four digits.
        assertEquals("将133****5555所绑定的账号注销", ((TextView) notice.findViewById(R.id.tv_unregister_title)).getText().toString());
        click(notice, "申请注销");
        // Without the agreement box ticked, the request is refused with a toast before the checks
        // dialog appears.
        assertEquals("您还没有同意注销协议哦", toastText().trim());
        ((CheckBox) notice.findViewById(R.id.agree_cb)).setChecked(true);
        click(notice, "申请注销");
        // The checks must be run before the status is read, because the dialog fills the status in
        // only as the timed checks finish.
        checkAll();
        assertEquals("检测通过，可以注销", dialogText(R.id.tv_end_status));
        clickInDialog("下一步");

        Activity reasons = next(notice);
        click(reasons, "确认注销");
        assertEquals("您还没有选择原因哦", toastText().trim());
        ((RadioButton) reasons.findViewById(R.id.rb_reason_2)).setChecked(true);
        click(reasons, "确认注销");
        clickInDialog("确定");

        assertNull(server.state().accountByPhone(PHONE));
        // Closing also clears the app's stored user, so a null UserBean shows the session is gone
        // on the device as well.
        assertNull(UserInfoSettingUtils.getUserBean());
    }

    /** An unpaid order fails the server's check: the dialog says so and offers no next step. */
    @Test
    public void anUnpaidOrderKeepsTheAccountOpen() throws Exception {
        Activity notice = openClosing(true);
        ((CheckBox) notice.findViewById(R.id.agree_cb)).setChecked(true);
        click(notice, "申请注销");
        checkAll();
        assertEquals("检测未通过，暂不能注销", dialogText(R.id.tv_end_status));
        // dialogText(0) joins all of the dialog's texts, one per line, so the failed check's line
        // can be found without knowing its view id.
        assertTrue(dialogText(0), dialogText(0).contains("·还有未支付的订单"));
        clickInDialog("知道了");
        assertNotNull(server.state().accountByPhone(PHONE));
    }

    /** The security page's closing entry, through the code of the bound number, to the notice. */
    private Activity openClosing(boolean unpaidOrder) throws Exception {
        Activity security = openSecurity();
        if (unpaidOrder) {
            // Opens an unpaid money order for the account before the closing starts, so the
            // server's check finds an order to refuse on.
            MoneyPart.of(server.state()).open(server.state().accountByPhone(PHONE).uid, "9001", "5.00", "订单", null);
        }
        click(security, "注销账号");
        Activity auth = next(security);
        assertTrue(texts(auth).contains("+86 133****5555"));
        click(auth, "获取验证码");
        ((EditText) auth.findViewById(R.id.code)).setText(server.state().smsCode(PHONE));
        click(auth, "下一步");
        // The code page finishes itself once the code is accepted, and the notice is the activity
        // it started.
        assertTrue(auth.isFinishing());
        return next(auth);
    }

    /** Lets the dialog's checks run, one a second, each with its request. */
    private static void checkAll() {
        // The clock moves in three separate one-second steps, one per check, so each check's timer
        // fires in turn.
        for (int i = 0; i < 3; i++) {
            advance(Duration.ofSeconds(1));
        }
    }

    /** The text of a view of the dialog shown last; 0: all its texts. */
    private static String dialogText(int id) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Any non-zero id is cast to a TextView. An id not found in the dialog's window gives null
        // and a NullPointerException.
        return id != 0 ? ((TextView) root.findViewById(id)).getText().toString() : allTexts(root);
    }

    private static String allTexts(View view) {
        // Works depth-first: a TextView's own text comes first, followed by a newline, then its
        // children's texts. A view that is neither a TextView nor a group adds nothing.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private Activity openSecurity() throws Exception {
        server.state().createAccount(PHONE).password = "oldpass1";
        loginAs(PHONE);
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        AppMsgJumpUtils.jumpTo(main, "8006", null, null);
        Activity settings = next(main);
        click(settings, "账号与安全");
        return next(settings);
    }

    private static void fillSecret(Activity secret, String old, String next, String again) {
        ((EditText) secret.findViewById(R.id.et_old_secret)).setText(old);
        ((EditText) secret.findViewById(R.id.et_new_secret)).setText(next);
        ((EditText) secret.findViewById(R.id.et_again_secret)).setText(again);
    }
}
