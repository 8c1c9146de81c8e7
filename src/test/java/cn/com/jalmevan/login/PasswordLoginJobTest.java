/*
 * Covers password login reached from the SMS login. openSmsLogin picks school 101, starts the main
 * screen and asks for a login, which yields the SMS page started for result 127. Tapping 密码登录
 * there starts the password page, also for 127. type fills the number and password fields, and
 * clicking 登录 is answered from the accounts in the server state. Results are handed back with
 * finishWithResult, which is how closing the password page also closes the SMS page.
 */
package cn.com.jalmevan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.login.register.RegisterActivity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.State;

/**
 * "password login" on the SMS login opens the password login; the number and its password
 * log the user in, and both login pages close.
 */
public class PasswordLoginJobTest extends AppTestCase {
    private static final String PHONE = "13711112222";

    @Test
    public void theNumberAndItsPasswordLogTheUserIn() {
        // The password is set on the account before any page opens, so the first login attempt can
        // match it.
        server.state().createAccount(PHONE).password = "secret88";
        Activity sms = openSmsLogin();
        click(sms, "密码登录");
        Activity pwd = nextForResult(sms, 127);
        type(pwd, PHONE, "secret88");
        click(pwd, "登录");

        // Both the global login flag and the stored user bean must reflect the account found by
        // phone.
        assertTrue(Constant.isLogin);
        assertEquals(server.state().accountByPhone(PHONE).uid, UserInfoSettingUtils.getUserBean().getUid());
        assertTrue(pwd.isFinishing());
        // The SMS page only finishes after it receives the password page's result.
        finishWithResult(sms, pwd);
        assertTrue(sms.isFinishing());
    }

    /**
     * A wrong password and an empty one are refused; an unknown number is offered the password
     * register; a number without a password is asked to set one by code.
     */
    @Test
    public void wrongEmptyOrMissingPasswordsAndUnknownNumbersAreTold() {
        State.Account account = server.state().createAccount(PHONE);
        account.password = "secret88";
        Activity sms = openSmsLogin();
        click(sms, "密码登录");
        Activity pwd = nextForResult(sms, 127);

        type(pwd, PHONE, "");
        click(pwd, "登录");
        // An empty password is refused with its own toast. A wrong one gives a toast containing
        // 手机号或密码错误 and leaves the user logged out.
        assertEquals("密码不能为空~", toastText());
        type(pwd, PHONE, "secret99");
        click(pwd, "登录");
        assertTrue(toastText().contains("手机号或密码错误"));
        assertFalse(Constant.isLogin);

        // An unknown number leads to a dialog whose 注册 button starts the register page for result
        // 3003. key-int 1 is the same flag RegisterJobTest passes to open the register page with a
        // password field.
        type(pwd, "13700000000", "secret88");
        click(pwd, "登录");
        clickInDialog("注册");
        Activity register = nextForResult(pwd, 3003);
        assertTrue(register instanceof RegisterActivity);
        assertEquals(1, register.getIntent().getIntExtra("key-int", 0));

        // Clearing the password on the same account turns the number into one without a password.
        // Logging in then shows SetPasswordDialog instead of logging the user in.
        account.password = null;
        type(pwd, PHONE, "secret88");
        click(pwd, "登录");
        assertTrue(ShadowDialog.getLatestDialog() instanceof SetPasswordDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Constant.isLogin);
    }

    private Activity openSmsLogin() {
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toLoginActivity(main);
        // Both this page and the password page opened from it are started for the same request
        // 127.
        return nextForResult(main, 127);
    }

    private static void type(Activity pwd, String phone, String password) {
        ((ScaleEditText) pwd.findViewById(R.id.phoneET)).setText(phone);
        ((ScaleEditText) pwd.findViewById(R.id.pwdET)).setText(password);
    }

    /** The set-password dialog, closed and asked again for another number, sends its code there. */
    @Test
    public void aSecondNumberWithoutPasswordGetsTheCode() {
        // Neither account has a password, so each login attempt brings up the set-password dialog.
        server.state().createAccount(PHONE);
        server.state().createAccount("13711113333");
        Activity sms = openSmsLogin();
        click(sms, "密码登录");
        Activity pwd = nextForResult(sms, 127);
        type(pwd, PHONE, "secret88");
        click(pwd, "登录");
        // Closes the dialog opened for the first number before the second number is tried.
        ShadowDialog.getLatestDialog().findViewById(R.id.closeBt).performClick();

        type(pwd, "13711113333", "secret88");
        click(pwd, "登录");
        // The code request goes out from the dialog opened for the second number. The server must
        // hold a code only for that number, not for the first one.
        ShadowDialog.getLatestDialog().findViewById(R.id.getCodeTv).performClick();
        idle();
        assertNotNull(server.state().smsCode("13711113333"));
        assertNull(server.state().smsCode(PHONE));
    }
}
