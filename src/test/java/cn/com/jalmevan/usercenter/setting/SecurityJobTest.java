package cn.com.jalmevan.usercenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.State;

/**
 * Job 8: settings (server jump 8006) → account security: change the password, change the bound
 * phone number in two code-checked steps, and start closing the account with a code.
 */
public class SecurityJobTest extends AppTestCase {
    private static final String PHONE = "13344445555";
    private static final String NEW_PHONE = "13344446666";

    @Test
    public void thePasswordAndThePhoneNumberAreChanged() throws Exception {
        Activity security = openSecurity();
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
        assertEquals(NEW_PHONE, UserInfoSettingUtils.getUserBean().getRealMp());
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
        fillSecret(secret, "oldpass1", "newpass2", "newpass3");
        click(secret, "确认修改");
        assertEquals("两次输入的新密码不一致~", toastText().trim());
        fillSecret(secret, "oldpass1", "new", "new");
        click(secret, "确认修改");
        assertEquals("密码不能小于6位~", toastText().trim());
        fillSecret(secret, "wrongpass", "newpass2", "newpass2");
        click(secret, "确认修改");
        assertEquals("原密码错误", toastText().trim());
        assertEquals("oldpass1", server.state().accountByPhone(PHONE).password);
        assertFalse(secret.isFinishing());
    }

    /** Closing the account starts with a code sent to the bound number (the signed code service). */
    @Test
    public void closingTheAccountAsksForTheCodeOfTheBoundNumber() throws Exception {
        Activity security = openSecurity();
        click(security, "注销账号");
        Activity auth = next(security);
        assertTrue(texts(auth).contains("+86 133****5555"));
        click(auth, "获取验证码");
        ((EditText) auth.findViewById(R.id.code)).setText(server.state().smsCode(PHONE));
        click(auth, "下一步");

        Intent closing = shadowOf(auth).getNextStartedActivity();
        assertEquals("cn.com.jalmevan.usercenter.setting.security.AccountUnregisterNewFragment",
                closing.getStringExtra("key-fragment-name"));
        assertTrue(auth.isFinishing());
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
