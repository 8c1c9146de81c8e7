/*
 * One long test walks the settings page in order, so each step relies on the state the previous
 * one left. It logs in and writes a 1 MB file into the cache directory so the cache row has
 * something to show. It then opens settings by server jump, turns off a notice switch, changes the
 * space privacy, clears the cache twice and logs out. Each change is checked both on the server's
 * Account object and on what the pages show when reopened.
 */
package cn.com.jalmevan.usercenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.widget.KySwitch;
import server.State;

/**
 * Settings (server jump 8006, as the Mine tab's gear): a notice switch turned off is kept
 * by the server and shown so on the next visit; who may see the space is set to the user alone;
 * the cache is cleared (once: then there is none); logging out ends the session and closes the
 * settings.
 */
public class SettingsJobTest extends AppTestCase {
    private static final String PHONE = "13277778888";

    @Test
    public void aNoticeSwitchIsKeptTheCacheClearedAndLogoutEndsTheSession() throws Exception {
        loginAs(PHONE);
        State.Account account = server.state().accountByPhone(PHONE);
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        File cached = new File(main.getCacheDir(), "picture.jpg");
        // 1 << 20 bytes is 1 MB, enough that the cache size shown is not 0MB before clearing.
        Files.write(cached.toPath(), new byte[1 << 20]);
        AppMsgJumpUtils.jumpTo(main, "8006", null, null);
        Activity settings = next(main);

        click(settings, "消息通知");
        Activity notice = next(settings);
        KySwitch sns = notice.findViewById(R.id.uc_notice_sns_switch);
        assertEquals(KySwitch.ON, sns.getValue());
        sns.performClick();
        // idle lets the switch's request and response run before the toast and the server's state
        // are read.
        idle();
        assertEquals("修改成功~", toastText());
        assertEquals(0, (int) account.msgSwitches.get("sns"));
        // Only the clicked switch changes; the delivery switch stays at 1 on the server.
        assertEquals(1, (int) account.msgSwitches.get("delivery"));
        click(settings, "消息通知");
        Activity again = next(settings);
        assertEquals(KySwitch.OFF, ((KySwitch) again.findViewById(R.id.uc_notice_sns_switch)).getValue());
        // The reopened page shows the saved switch as off while the all-notices switch stays on.
        assertEquals(KySwitch.ON, ((KySwitch) again.findViewById(R.id.uc_notice_all_switch)).getValue());

        click(settings, "隐私设置");
        Activity privacy = next(settings);
        assertTrue(texts(privacy).contains("所有人"));
        click(privacy, "谁可以看我的空间");
        Activity visit = nextForResult(privacy, 3005);
        click(visit, "仅自己");
        // Choosing "仅自己" sets privacyLevel to 1 on the server account.
        assertEquals(1, account.privacyLevel);
        finishWithResult(privacy, visit);
        assertTrue(texts(privacy).contains("仅自己"));

        assertFalse(texts(settings).contains("0MB"));
        click(settings, "清除缓存");
        // Clearing completes only after the clock moves a second. The toast, the deleted file and
        // the 0MB label are all checked after that.
        advance(Duration.ofSeconds(1));
        assertEquals("清除缓存成功", toastText());
        assertFalse(cached.exists());
        assertTrue(texts(settings).contains("0MB"));
        click(settings, "清除缓存");
        assertEquals("暂无缓存可清理~", toastText());

        click(settings, "退出登录");
        clickInDialog("确定");
        // The logout completes after a short delay, so the clock is moved before the login flag
        // and the page are checked.
        advance(Duration.ofMillis(200));
        assertFalse(Constant.isLogin);
        assertTrue(settings.isFinishing());
    }
}
