/*
 * Covers the SMS login. A school is picked and the main screen asks for a login, which starts the
 * login page for request 127. The phone number and the rules checkbox gate the code request, which
 * starts the code page, also for 127, carrying the number under key-string. Typing the code that
 * the server state generated logs the user in, and the login page finishes once the code page's
 * result is handed back. The tests also check a wrong code, a short number, and rules agreed to
 * through their dialog instead of the checkbox.
 */
package cn.com.jalmevan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

/**
 * From an action that needs a login (JumpUtils.toLoginActivity, request 127) the user types
 * the phone number, agrees to the rules, gets the SMS code and types it: the account is made on the
 * stand-in and the user is logged in.
 */
public class SmsLoginJobTest extends AppTestCase {
    private static final String PHONE = "13912345678";

    @Test
    public void theCodeSentToThePhoneLogsTheUserIn() {
        MainActivity main = startMain();
        JumpUtils.toLoginActivity(main);
        Activity login = nextForResult(main, 127);
        ((ScaleEditText) login.findViewById(R.id.phoneET)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(true);
        // The rules are already agreed to here, so the code request goes straight to the code page
        // without the rules dialog.
        click(login, "获取验证码");

        Activity code = nextForResult(login, 127);
        assertTrue(texts(code).contains(PHONE));
        ((EditText) code.findViewById(R.id.smsET)).setText(server.state().smsCode(PHONE));
        // No button is pressed. Once the typed text has been handled, the code is checked, so idle
        // is enough to complete the login.
        idle();

        assertTrue(Constant.isLogin);
        // getRealMp holds the number as typed, and the stored uid must be the one the server state
        // gave that number.
        assertEquals(PHONE, UserInfoSettingUtils.getUserBean().getRealMp());
        assertEquals(server.state().accountByPhone(PHONE).uid, UserInfoSettingUtils.getUserBean().getUid());
        finishWithResult(login, code);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheUserOut() {
        MainActivity main = startMain();
        JumpUtils.toSmsVerificationFragment(main, PHONE);
        Activity code = nextForResult(main, 127);
        // Picks a code that surely differs from the one sent: "111111" when the sent code is
        // "000000", otherwise "000000".
        String sent = server.state().smsCode(PHONE);
        ((EditText) code.findViewById(R.id.smsET)).setText(sent.equals("000000") ? "111111" : "000000");
        idle();

        assertEquals("验证码错误", toastText());
        assertFalse(Constant.isLogin);
        // After a wrong code the code page stays open so the user can try again.
        assertFalse(code.isFinishing());
    }

    /** A number of the wrong length sends no code; the rules must be agreed to (in their dialog). */
    @Test
    public void aShortNumberOrRulesNotAgreedToSendNoCode() {
        MainActivity main = startMain();
        JumpUtils.toLoginActivity(main);
        FragmentActivity login = (FragmentActivity) nextForResult(main, 127);
        ((ScaleEditText) login.findViewById(R.id.phoneET)).setText("1391234");
        click(login, "获取验证码");
        // Seven digits are refused with a toast before any code is sent.
        assertEquals("请输入正确的手机号码~", toastText());

        ((ScaleEditText) login.findViewById(R.id.phoneET)).setText(PHONE);
        click(login, "获取验证码");
        // Without agreement nothing is started. Instead the rules dialog is shown under the tag
        // "ruleDialog".
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        DialogFragment rules = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("ruleDialog");
        // Confirming in the rules dialog ticks the checkbox and continues to the code page, which
        // receives the number under key-string.
        rules.getView().findViewById(R.id.yjj_tv_confirm).performClick();
        idle();
        assertTrue(((CheckBox) login.findViewById(R.id.agree_cb)).isChecked());
        assertEquals(PHONE, nextForResult(login, 127).getIntent().getStringExtra("key-string"));
    }

    /** The main screen of a user who picked a school. */
    private MainActivity startMain() {
        // School 101 is picked before the main screen starts, so the screen is built with that
        // school.
        pickSchool("101");
        return start(MainActivity.class, null);
    }
}
