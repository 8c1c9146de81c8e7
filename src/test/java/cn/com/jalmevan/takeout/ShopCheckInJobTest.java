package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import cn.com.jalmevan.R;
import cn.com.jalmevan.main.MainActivity;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.TakeoutPart;

/**
 * Job 24: inside a shop page the check-in card shows the student's level and the check-in week;
 * tapping today checks in, and every seventh day in a row gives a coupon of the shop.
 */
@Config(qualifiers = "h2000dp")
public class ShopCheckInJobTest extends AppTestCase {

    @Test
    public void checksInAtAShopFromItsPage() throws Exception {
        String uid = openShopAs("13800000024");
        Activity shop = shop();
        assertTrue(texts(shop).toString(), texts(shop).contains("普通会员") && texts(shop).contains("今日签到领好礼"));

        checkInToday(shop, 0);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("签到成功，已连续签到1天"));
        waitForText(shop, "已连签 1天");
        assertTrue(texts(shop).contains("今日已签到"));
        assertEquals(List.of(LocalDate.now()), TakeoutPart.of(server.state()).signs.get(uid + ":1"));
    }

    @Test
    public void theSeventhDayInARowGivesACoupon() throws Exception {
        String uid = openShopAs("13800000124");
        List<LocalDate> days = new java.util.ArrayList<>();
        for (int i = 6; i >= 1; i--) days.add(LocalDate.now().minusDays(i));
        TakeoutPart.of(server.state()).signs.put(uid + ":1", days);
        Activity shop = shop();

        checkInToday(shop, 6);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("连续签到7天") && dialogTexts().contains("去使用"));
        assertEquals("阿姨饺子馆签到券", TakeoutPart.of(server.state()).heldBy(uid).get(0).name);
    }

    private String openShopAs(String phone) throws Exception {
        loginAs(phone);
        School school = new School();
        school.setSchoolId("101");
        school.setSchoolName("复旦大学");
        UserInfoSettingUtils.setSchoolInfo(school);
        return server.state().accountByPhone(phone).uid;
    }

    private Activity shop() throws InterruptedException {
        Activity main = start(MainActivity.class, null);
        click(main, "吃外卖");
        Activity takeout = next(main);
        click(takeout, "月售 1280单");
        Activity shop = next(takeout);
        waitForText(shop, "已连签 " + 0 + "天", "已连签 6天");
        return shop;
    }

    /** Taps the cell of the check-in week at that position (today's). */
    private static void checkInToday(Activity shop, int cell) {
        RecyclerView week = shop.findViewById(R.id.rv_shop_sign);
        week.getChildAt(cell).performClick();
        idle();
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(android.view.View view, List<String> out) {
        if (view instanceof android.widget.TextView && view.isShown()) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void waitForText(Activity activity, String... any) throws InterruptedException {
        for (int i = 0; i < 100 && !shows(activity, any); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(texts(activity).toString(), shows(activity, any));
    }

    private static boolean shows(Activity activity, String... any) {
        for (String text : any) {
            if (texts(activity).contains(text)) return true;
        }
        return false;
    }
}
