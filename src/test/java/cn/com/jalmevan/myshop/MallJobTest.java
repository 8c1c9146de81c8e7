package cn.com.jalmevan.myshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.myshop.main.MainActivity;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.telsalia.PurchaseTestCase;
import server.State;

/**
 * Job 39: from the main app's entry (code 600001, after the main screen got the mall's token) the
 * in-app mall opens on its home tab with the goods of its first tab.
 */
public class MallJobTest extends PurchaseTestCase {

    @Test
    public void mallOpensOnItsHomeWithGoods() throws Exception {
        Activity host = mainScreen();
        AppMsgJumpUtils.jumpTo(host, "600001", null, "麦店严选");
        idle();
        Activity mall = next(host);
        assertTrue("code 600001 opened " + mall.getClass(), mall instanceof MainActivity);
        idle();
        List<String> shown = texts(mall);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("首页", "精选", "零食", "蓝牙耳机", "保温杯 500ml")));
    }

    /** A logged-in user whose mall token is missing: the entry says so and the mall stays shut. */
    @Test
    public void mallWithoutItsToken() throws Exception {
        Activity host = mainScreen();
        MyShopCoreConstant.loginToken = null;
        AppMsgJumpUtils.jumpTo(host, "600001", null, "麦店严选");
        idle();
        assertEquals("出错啦！请稍后再试哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The main screen of a logged-in user with a school, once it got the mall's token. */
    private Activity mainScreen() throws Exception {
        State.School school = server.state().school("201");
        School picked = new School();
        picked.setSchoolId(school.id);
        picked.setSchoolName(school.name);
        UserInfoSettingUtils.setSchoolInfo(picked);
        loginAs("13800000002");
        // The token form a login leaves (as the purchasing app's tests do).
        Constant.loginTokenSecret = AES256Cipher.encrypt(Constant.getLoginToken(), "AES_KEY_PLACEHOLDER");
        Activity host = start(cn.com.jalmevan.main.MainActivity.class, null);
        assertFalse("the main screen got no mall token", MyShopCoreConstant.loginToken == null || MyShopCoreConstant.loginToken.isEmpty());
        return host;
    }
}
