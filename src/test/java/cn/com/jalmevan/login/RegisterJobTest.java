/*
 * Follows registration started from the SMS login. The register page, started for result 3003,
 * takes the number and the code the server state generated for it. That creates the account in the
 * picked school and logs the user in. The completion page, started for 4013, then sets a
 * recommended avatar, a nickname and a gender. Each page's result is passed back with
 * finishWithResult, so register and then login finish in turn. The second test checks the refusals
 * along the way: no code, a five-character password, no nickname.
 */
package cn.com.jalmevan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.login.register.RegisterActivity;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.State;

/**
 * "register" on the SMS login: the number and the code sent to it make the account and log
 * the user in; the profile is completed (a recommended avatar, nickname, gender), and every page
 * closes with the result of the register request (3003).
 */
public class RegisterJobTest extends AppTestCase {
    private static final String PHONE = "13566667777";

    @Test
    public void aNewNumberRegistersAndCompletesTheProfile() {
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toLoginActivity(main);
        Activity login = nextForResult(main, 127);
        click(login, "注册");
        Activity register = nextForResult(login, 3003);
        ((CstEditText) register.findViewById(R.id.phoneET)).setText(PHONE);
        // Requesting the code makes the server state keep one for the number. smsCode reads it so
        // the test can type it back.
        click(register, "获取验证码");
        ((CstEditText) register.findViewById(R.id.codeET)).setText(server.state().smsCode(PHONE));
        click(register, "立即注册");

        State.Account account = server.state().accountByPhone(PHONE);
        // The new account takes the school picked before the main screen started.
        assertEquals("101", account.schoolId);
        assertTrue(Constant.isLogin);
        Activity complete = nextForResult(register, 4013);
        click(complete, "设置头像");
        clickInDialog("选择推荐头像");
        // The avatar list is also started for result 4013, and its choice returns to the
        // completion page through finishWithResult.
        Activity avatars = nextForResult(complete, 4013);
        ((RecyclerView) avatars.findViewById(R.id.baseRV)).getChildAt(1).performClick();
        // Lets the tap on the second avatar be handled before 保存 is pressed.
        idle();
        click(avatars, "保存");
        finishWithResult(complete, avatars);
        ((EditText) complete.findViewById(R.id.uc_complete_fragment_edittext)).setText("阿明");
        complete.findViewById(R.id.man_radio).performClick();
        click(complete, "完成");

        assertEquals("阿明", account.nickname);
        assertEquals("男", account.gender);
        // Picking list child 1 stores the file URL of avatar_10_2.png on the account.
        assertEquals(server.state().fileUrl("avatar_10_2.png"), account.avatar);
        assertEquals("阿明", UserInfoSettingUtils.getUserBean().getNickname());
        // Closing runs from the inside out: completion to register, then register to login. Each
        // page finishes only once its child's result arrives.
        finishWithResult(register, complete);
        assertTrue(register.isFinishing());
        finishWithResult(login, register);
        assertTrue(login.isFinishing());
    }

    /** The code must be given; the password register wants six characters; a nickname is needed. */
    @Test
    public void aMissingCodeAShortPasswordOrNoNicknameAreRefused() {
        pickSchool("101");
        Bundle extras = new Bundle();
        // key-int 1 opens the register variant that also asks for a password.
        extras.putInt("key-int", 1);
        Activity register = start(RegisterActivity.class, extras);
        ((CstEditText) register.findViewById(R.id.phoneET)).setText(PHONE);
        click(register, "立即注册");
        // Spaces are stripped from the toast before comparing, so padding in the message does not
        // matter.
        assertEquals("验证码不能为空~", toastText().replace(" ", ""));
        click(register, "获取验证码");
        ((CstEditText) register.findViewById(R.id.codeET)).setText(server.state().smsCode(PHONE));
        ((CstEditText) register.findViewById(R.id.pwdET)).setText("12345");
        click(register, "立即注册");
        assertEquals("密码不能小于6位~", toastText().replace(" ", ""));
        // Five characters are below the six required, so no account exists yet.
        assertNull(server.state().accountByPhone(PHONE));

        ((CstEditText) register.findViewById(R.id.pwdET)).setText("123456");
        click(register, "立即注册");
        // The account is created with the password exactly as typed.
        assertEquals("123456", server.state().accountByPhone(PHONE).password);
        Activity complete = nextForResult(register, 4013);
        click(complete, "完成");
        assertEquals("昵称不能为空~", toastText().replace(" ", ""));
        // Without a nickname the completion page shows a toast and stays open.
        assertFalse(complete.isFinishing());
    }
}
