/*
 * Tests the check-in card and the customer rankings on the dumpling shop's page. Each test logs in
 * under its own phone number and sets school 101. It then seeds or reads the server's TakeoutPart
 * store directly and walks MainActivity → takeout home → shop page. Check-ins are stored in
 * `signs` as a list of LocalDate under the key uid + ":1". Dialog text is read from Robolectric's
 * latest dialog, and screen text is polled with waitForText, because the page loads its data after
 * it opens.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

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
import server.State;
import server.TakeoutPart;

/**
 * Inside a shop page the check-in card shows the student's level and the check-in week;
 * tapping today checks in, and every seventh day in a row gives a coupon of the shop.
 */
@Config(qualifiers = "h2000dp")
public class ShopCheckInJobTest extends AppTestCase {

    @Test
    public void checksInAtAShopFromItsPage() throws Exception {
        // A fresh account has no earlier check-ins, so the card should open at "已连签 0天".
        String uid = openShopAs("13800000024");
        Activity shop = shop();
        assertTrue(texts(shop).toString(), texts(shop).contains("普通会员") && texts(shop).contains("今日签到领好礼"));

        checkInToday(shop, 0);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("签到成功，已连续签到1天"));
        waitForText(shop, "已连签 1天");
        assertTrue(texts(shop).contains("今日已签到"));
        // The stored list holds exactly one entry, today. This shows the tap reached the server
        // and not only the dialog.
        assertEquals(List.of(LocalDate.now()), TakeoutPart.of(server.state()).signs.get(uid + ":1"));
    }

    @Test
    public void theSeventhDayInARowGivesACoupon() throws Exception {
        String uid = openShopAs("13800000124");
        List<LocalDate> days = new java.util.ArrayList<>();
        // Builds the six days before today, oldest first: i = 6 gives today−6 and i = 1 gives
        // yesterday. Checking in today then makes seven days in a row.
        for (int i = 6; i >= 1; i--) days.add(LocalDate.now().minusDays(i));
        // The days are seeded before shop() opens the page, so the card loads with "已连签 6天", one
        // of the two labels shop() waits for.
        TakeoutPart.of(server.state()).signs.put(uid + ":1", days);
        Activity shop = shop();

        checkInToday(shop, 6);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("连续签到7天") && dialogTexts().contains("去使用"));
        // The account is new, so the check-in coupon is the only kind it holds and sits at index
        // 0.
        assertEquals("阿姨饺子馆签到券", TakeoutPart.of(server.state()).heldBy(uid).get(0).name);
    }

    @Test
    public void aGiftOfTheShopGetsTheAddressItIsSentTo() throws Exception {
        String uid = openShopAs("13800000224");
        TakeoutPart.Gift gift = TakeoutPart.give(server.state(), uid, 1, "饺子馆帆布包", true);
        Activity shop = shop();
        // Gift records open from the shop page as a new activity. The gift was added to the server
        // before the page opened.
        click(shop, "礼品记录");
        Activity records = next(shop);
        waitForText(records, "饺子馆帆布包");
        click(records, "填写收件地址");
        // The address form is expected to have been started for a result with request code 6008
        // from the records page.
        Activity form = nextForResult(records, 6008);
        ((EditText) form.findViewById(R.id.et_name)).setText("张同学");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13800000224");
        ((EditText) form.findViewById(R.id.et_address)).setText("北区12号楼305室");
        click(form, "提交");
        clickInDialog("确定");
        // Submitting and confirming finish the form asynchronously. This polls up to 100 × 50 ms
        // (5 s), running the main looper each time, until the form is finishing.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(2, gift.status);
        assertEquals("北区12号楼305室", gift.detail);
        // Hands the form's result back to the records page. The 1 s clock advance then lets the
        // page reload and swap the button to 查看收件地址.
        finishWithResult(records, form);
        advance(java.time.Duration.ofSeconds(1));
        waitForText(records, "查看收件地址");
    }

    @Test
    public void theRankingsOrderTheShopsCustomersByMoneyAndByOrders() throws Exception {
        openShopAs("13800000324");
        TakeoutPart.Store takeout = TakeoutPart.of(server.state());
        String generous = customer("13900000001", "大方同学");
        String regular = customer("13900000002", "常客同学");
        // "generous" places one paid order of four of goods 1002, and "regular" places two paid
        // orders of one of goods 1001. The expected orders below are: money ranks generous first,
        // food ranks regular first, today's visits rank regular first, and 老客榜 lists regular but
        // not generous.
        takeout.placeOrder(generous, 1, 1002, 4).paid = true;
        takeout.placeOrder(regular, 1, 1001, 1).paid = true;
        takeout.placeOrder(regular, 1, 1001, 1).paid = true;
        Activity shop = shop();
        // The ranking entries show only once the review tab is selected, hence the wait for 土豪榜.
        click(shop, "评价");
        waitForText(shop, "土豪榜");

        // Each ranking is started from the shop page, so every click is on `shop` and next(shop)
        // returns the activity that click just started.
        click(shop, "土豪榜");
        Activity money = next(shop);
        waitForText(money, "常客同学");
        List<String> texts = texts(money);
        assertTrue(texts.toString(), texts.contains("土豪榜") && texts.indexOf("大方同学") < texts.indexOf("常客同学"));

        click(shop, "吃货榜");
        Activity food = next(shop);
        waitForText(food, "大方同学");
        texts = texts(food);
        assertTrue(texts.toString(), texts.contains("吃货榜") && texts.indexOf("常客同学") < texts.indexOf("大方同学"));

        click(shop, "今日来访");
        Activity recent = next(shop);
        waitForText(recent, "大方同学");
        texts = texts(recent);
        assertTrue(texts.toString(), texts.contains("今日来访") && texts.indexOf("常客同学") < texts.indexOf("大方同学"));

        click(shop, "老客榜");
        Activity regulars = next(shop);
        waitForText(regulars, "常客同学");
        assertFalse(texts(regulars).toString(), texts(regulars).contains("大方同学"));
    }

    /**
     * Creates a customer account with a nickname, since the rankings are asserted by the names
     * they show. Returns its uid for placeOrder.
     */
    private String customer(String phone, String name) {
        State.Account a = server.state().createAccount(phone);
        a.nickname = name;
        return a.uid;
    }

    /**
     * Logs in first, because accountByPhone needs the account that loginAs creates. Setting school
     * 101 makes the takeout home list that school's shops.
     */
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
        // "月售 1280单" is the text of the dumpling shop's row on the takeout home.
        click(takeout, "月售 1280单");
        Activity shop = next(takeout);
        // Accepts either streak label, because the tests open the page with either zero or six
        // days already checked in.
        waitForText(shop, "已连签 " + 0 + "天", "已连签 6天");
        return shop;
    }

    /** Taps the cell of the check-in week at that position (today's). */
    private static void checkInToday(Activity shop, int cell) {
        RecyclerView week = shop.findViewById(R.id.rv_shop_sign);
        // getChildAt only returns cells that RecyclerView has laid out. The h2000dp screen height
        // keeps the whole week on screen.
        week.getChildAt(cell).performClick();
        idle();
    }

    private static List<String> dialogTexts() {
        // Reads the most recently shown dialog, so it must be called after the check-in dialog
        // appears. With no dialog this returns null and the next line throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(android.view.View view, List<String> out) {
        // Walks the view tree depth-first and keeps only shown TextViews, so the list follows
        // screen order and skips hidden text.
        if (view instanceof android.widget.TextView && view.isShown()) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Passes as soon as any one of the texts appears. It polls up to 100 × 50 ms, then asserts
     * with the full screen text as the message.
     */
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
