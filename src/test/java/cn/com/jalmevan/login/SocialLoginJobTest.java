/*
 * Drives the SMS login page's WeChat button through to the server state. ShareSDK is told which
 * account the next authorization yields, the click runs, and each test checks the bind page, the
 * server's binding, Constant.isLogin, the stored user and whether the login page closes. Every
 * test starts from openSmsLogin, which picks school 101, starts the main screen, opens the login
 * page over it and ticks the rules box.
 */
package cn.com.jalmevan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.login.thirdlogin.ThirdLoginActivity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The WeChat button of the SMS login signs in with the social account; one bound to no
 * number binds a phone by code first, a bound one logs in at once.
 */
public class SocialLoginJobTest extends AppTestCase {
    private static final String PHONE = "13655556666";

    @Test
    public void aNewSocialAccountBindsAPhoneAndLogsIn() {
        Activity login = openSmsLogin();
        // Queues the WeChat account the next authorization hands back. It must be set before the
        // click that starts the authorization.
        ShareSDK.setNextAccount(Wechat.NAME, "wx-1001", "微信小王", "http://img/wx.png");
        login.findViewById(R.id.toWechatLoginTV).performClick();
        idle();

        Activity bind = next(login);
        assertTrue(bind instanceof ThirdLoginActivity);
        ((CstEditText) bind.findViewById(R.id.et_phone)).setText(PHONE);
        // The code typed next is read from the server state, where this tap records it for the
        // phone.
        click(bind, "获取验证码");
        ((CstEditText) bind.findViewById(R.id.codeET)).setText(server.state().smsCode(PHONE));
        click(bind, "下一步");

        // Finishing the bind page is the sign that 下一步 accepted the phone and the code.
        assertTrue(bind.isFinishing());
        // The server now binds social type 2 with id wx-1001 to the number typed on the bind page.
        assertEquals(PHONE, server.state().accountBySocial(2, "wx-1001").phone);
        assertTrue(Constant.isLogin);
        assertEquals(PHONE, UserInfoSettingUtils.getUserBean().getRealMp());
        // A successful social login also closes the login page under it, not only the bind page.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aBoundSocialAccountLogsInAtOnce() {
        // Binding the account to an existing phone in the server state before the click is what
        // sends this run straight to login, with no bind page.
        server.state().bindSocial(2, "wx-1001", server.state().createAccount(PHONE));
        Activity login = openSmsLogin();
        ShareSDK.setNextAccount(Wechat.NAME, "wx-1001", "微信小王", "http://img/wx.png");
        login.findViewById(R.id.toWechatLoginTV).performClick();
        // After idle() the login is already done, with no bind page opened in between.
        idle();

        assertTrue(Constant.isLogin);
        assertEquals(PHONE, UserInfoSettingUtils.getUserBean().getRealMp());
        assertTrue(login.isFinishing());
    }

    /** Without the rules agreed nothing is asked; a sign-in the user cancels logs no one in. */
    @Test
    public void rulesNotAgreedOrACancelledSignInLogNoOneIn() {
        Activity login = openSmsLogin();
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(false);
        login.findViewById(R.id.toWechatLoginTV).performClick();
        idle();
        assertEquals("您还没有勾选同意《云帆客用户服务协议》和《隐私政策》哦", toastText());

        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(true);
        // No account is queued with setNextAccount for this second click, and the sign-in is
        // expected to end as cancelled.
        login.findViewById(R.id.toWechatLoginTV).performClick();
        idle();
        assertEquals("授权操作已取消", toastText());
        assertFalse(Constant.isLogin);
    }

    private Activity openSmsLogin() {
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toLoginActivity(main);
        // The login page must have been started from the main screen for a result with request
        // code 127. The rules box is ticked on it before it is returned.
        Activity login = nextForResult(main, 127);
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(true);
        return login;
    }
}
