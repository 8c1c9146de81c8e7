package cn.com.jalmevan.usercenter.earthtemple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.login.ScaleEditText;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import server.State;
import server.WorkPart;

/**
 * Job 80: a dorm store owner logs in (the login reads the user's roles), opens the store (code
 * 8002) and puts it to rest; a user who owns no store is told there is no permission.
 */
public class DormStoreJobTest extends AppTestCase {
    private static final String PHONE = "13900000080";

    @Test
    public void anOwnerOpensTheStoreAndPutsItToRest() {
        State.Account owner = server.state().createAccount(PHONE);
        owner.password = "secret88";
        WorkPart.Store store = WorkPart.of(server.state()).openStore(owner.uid, "南区3号楼", "2楼,3楼");
        pickSchool("101");
        MainActivity main = start(MainActivity.class, null);
        JumpUtils.toLoginActivity(main);
        Activity sms = nextForResult(main, 127);
        click(sms, "密码登录");
        Activity pwd = nextForResult(sms, 127);
        ((ScaleEditText) pwd.findViewById(R.id.phoneET)).setText(PHONE);
        ((ScaleEditText) pwd.findViewById(R.id.pwdET)).setText("secret88");
        click(pwd, "登录");

        Activity shop = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8002", "", "土地公"));
        idle();
        assertTrue(shop.toString(), shop instanceof EarthTempleActivity);
        assertTrue(texts(shop).toString(), texts(shop).contains("南区3号楼 2楼,3楼"));
        shop.findViewById(R.id.img_gnomes_status).performClick();
        idle();
        assertEquals(0, store.workStatus);
    }

    @Test
    public void aUserWithoutAStoreHasNoPermission() throws Exception {
        loginAs(PHONE);
        pickSchool("101");
        Intent intent = AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8002", "", "土地公");
        assertNull(intent);
        assertEquals("无权限", toastText());
    }
}
