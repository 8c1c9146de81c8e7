/*
 * Exercises the password reset page against the test server's account state. Each test seeds an
 * account with a known old password, fills the number, code and new-password fields, and checks
 * both the server's stored password and the toast. The success case enters through the password
 * login so that it can afterwards log in with the new password; the failure cases start the reset
 * page directly. The voice-code case moves the clock past the countdown, then answers the
 * picture-code dialog first wrongly and then with the server's current code.
 */
package cn.com.jalmevan.usercenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.login.CstEditText;
import cn.com.jalmevan.login.ScaleEditText;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.usercenter.setting.findsecret.FindSecretActivity;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.ImageCodeDialog;

/**
 * "forgot password" on the password login opens the reset page; the number, the code sent
 * to it and a new password set the password, which then logs the user in.
 */
public class ResetPasswordJobTest extends AppTestCase {
    private static final String PHONE = "13455558888";

    @Test
    public void theCodeSentToTheNumberSetsANewPassword() {
        server.state().createAccount(PHONE).password = "forgotten";
        Activity pwd = openPasswordLogin();
        click(pwd, "忘记密码");
        // The reset page is started for a result from the login page with request code 3003.
        Activity reset = nextForResult(pwd, 3003);
        assertTrue(reset instanceof FindSecretActivity);
        // The number is filled before asking for a code. The code field is passed as null and left
        // untouched because the server has not sent a code yet.
        fill(reset, PHONE, null, "newpass66");
        click(reset, "获取验证码");
        // smsCode reads the code the server generated for this number, so the test never relies on
        // a fixed value.
        fill(reset, PHONE, server.state().smsCode(PHONE), "newpass66");
        click(reset, "确定");

        assertEquals("newpass66", server.state().accountByPhone(PHONE).password);
        assertEquals("找回密码成功", toastText());
        // Finishing the reset page returns to the login page, which is still open. Its fields are
        // then filled by hand to prove the new password works.
        assertTrue(reset.isFinishing());
        ((ScaleEditText) pwd.findViewById(R.id.phoneET)).setText(PHONE);
        ((ScaleEditText) pwd.findViewById(R.id.pwdET)).setText("newpass66");
        click(pwd, "登录");
        assertTrue(Constant.isLogin);
    }

    @Test
    public void anEmptyNumberOrAWrongCodeChangeNothing() {
        server.state().createAccount(PHONE).password = "forgotten";
        Activity reset = start(FindSecretActivity.class, null);
        click(reset, "确定");
        assertEquals("手机号码不能为空~", toastText().trim());

        fill(reset, PHONE, null, "newpass66");
        click(reset, "获取验证码");
        String sent = server.state().smsCode(PHONE);
        // Picks a code that surely differs from the one sent: if the server happened to send
        // 123456, 654321 is used instead.
        fill(reset, PHONE, sent.equals("123456") ? "654321" : "123456", "newpass66");
        click(reset, "确定");
        assertEquals("验证码错误", toastText().trim());
        assertEquals("forgotten", server.state().accountByPhone(PHONE).password);
        // A refused code leaves the page open so the user can try again.
        assertFalse(reset.isFinishing());
    }

    /** After the countdown the code comes by voice, behind the picture code: a wrong one is refused. */
    @Test
    public void afterTheCountdownAVoiceCodeNeedsThePictureCode() {
        server.state().createAccount(PHONE).password = "forgotten";
        Activity reset = start(FindSecretActivity.class, null);
        fill(reset, PHONE, null, "newpass66");
        click(reset, "获取验证码");
        // Moves the fake clock far enough for the code countdown to end, since the voice-code link
        // is clicked only after that.
        advance(Duration.ofSeconds(61));
        click(reset, "获取语音验证码");
        String shown = server.state().imageCode();
        // Uses 0000 as the wrong picture code unless that is the code shown, in which case it uses
        // 1111.
        typePictureCode(shown.equals("0000") ? "1111" : "0000");
        assertEquals("图形验证码错误", toastText().trim());
        // A wrong picture code makes the server issue a new one, so the next attempt must read
        // imageCode again rather than reuse the shown value.
        assertNotEquals(shown, server.state().imageCode());

        typePictureCode(server.state().imageCode());
        fill(reset, PHONE, server.state().smsCode(PHONE), "newpass66");
        click(reset, "确定");
        assertEquals("newpass66", server.state().accountByPhone(PHONE).password);
    }

    private static void typePictureCode(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageCodeDialog && dialog.isShowing());
        // The dialog's content frame holds one layout. Only EditTexts directly under that layout
        // get the text, not ones nested deeper.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof EditText) {
                ((EditText) root.getChildAt(i)).setText(text);
            }
        }
        clickInDialog("确定");
    }

    private Activity openPasswordLogin() {
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toLoginPwdActivity(main);
        return nextForResult(main, 127);
    }

    /**
     * A null code leaves the code field as it was, so a code typed earlier is kept.
     */
    private static void fill(Activity reset, String phone, String code, String password) {
        ((CstEditText) reset.findViewById(R.id.find_fragment_mobile)).setText(phone);
        if (code != null) {
            ((CstEditText) reset.findViewById(R.id.find_fragment_code_et)).setText(code);
        }
        ((CstEditText) reset.findViewById(R.id.find_fragment_secret)).setText(password);
    }
}
