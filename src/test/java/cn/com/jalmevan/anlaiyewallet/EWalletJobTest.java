/*
 * Drives the e-wallet pages under Robolectric against the test server's money state. Each test
 * logs in with its own phone number and keeps the uid in the shared field. It then seeds or reads
 * the wallet through MoneyPart.of(server.state()), taps through the pages with the AppTestCase
 * helpers, and checks both the shown texts and the server-side wallet. register walks the opening
 * steps and reads the SMS code the server issued for uid. confirmByCode does the same for the
 * remove-card and close-wallet dialogs, so uid must be set before either runs.
 */
package cn.com.jalmevan.anlaiyewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletCommonActivity;
import cn.com.jalmevan.anlaiyewallet.main.JalmevanWalletRegisterOneFragment;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import server.MoneyPart;

/**
 * A user opens the e-wallet (code 8008), opens an account with the ID card photos and an
 * own bank card, tops the wallet up from that card and finds the top-up in the month's bills; adds
 * a card and removes one with the code sent to the wallet's phone; closes an empty wallet.
 */
public class EWalletJobTest extends AppTestCase {

    /**
     * Login uid of the running test, set first in every test; register and confirmByCode read the
     * SMS code the server issued for this uid, so it must be set before they are called.
     */
    private String uid;

    /**
     * Opens the wallet through the message jump code 8008 and lets queued work run before checking
     * that the page is the wallet's common activity. Tests call it again whenever they need a
     * freshly loaded wallet page, such as after a top-up.
     */
    private Activity showWallet() {
        Activity wallet = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8008", "", "钱包"));
        idle();
        assertTrue(wallet.toString(), wallet instanceof JalmevanWalletCommonActivity);
        return wallet;
    }

    /**
     * Returns the first fragment of the given class held by the activity's support fragment
     * manager. When none is there, it fails the test with an AssertionError naming the class and
     * page. The activity must be a FragmentActivity or the cast throws.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity);
    }

    /** Taps the ID card side's picture and hands the photo that the picker returns. */
    private static void pickIdPhoto(Activity one, int side) throws Exception {
        one.findViewById(side).performClick();
        File photo = File.createTempFile("idcard", ".jpg");
        // Writes a real 8 by 8 RGB JPEG through javax.imageio, so the path handed back names a
        // readable image file rather than an empty one.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result goes straight to the register fragment's onActivityResult with request code
        // 17, RESULT_OK and the one-path list under select_result; idle then runs whatever work
        // that result queued.
        fragment(one, JalmevanWalletRegisterOneFragment.class)
                .onActivityResult(17, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
    }

    /** From the wallet's page to the end of the register steps, as a user with the given ID card. */
    private Activity register(Activity wallet, String name, String code) throws Exception {
        click(wallet, "开通钱包功能");
        Activity guide = next(wallet);
        assertTrue(texts(guide).toString(), texts(guide).contains("开通钱包需上传本人身份证，并绑定一张本人的银行储蓄卡"));
        ((CheckBox) guide.findViewById(R.id.agree_cb)).setChecked(true);
        click(guide, "下一步");

        Activity one = next(guide);
        pickIdPhoto(one, R.id.iv_ic_card_face);
        pickIdPhoto(one, R.id.iv_ic_card_no_face);
        click(one, "下一步");
        // After both photos the page shows the ID data the server holds for the user: the given
        // name, the ID number that both callers of register seed, and 学生.
        assertTrue(texts(one).toString(), texts(one).contains(name));
        assertTrue(texts(one).toString(), texts(one).contains("310101199901011234"));
        assertTrue(texts(one).toString(), texts(one).contains("学生"));
        // The region is picked level by level, each tap loading the next list, so province, city
        // and district are tapped in this order.
        click(one, "请选择省市区");
        clickInDialog("江苏省");
        clickInDialog("南京市");
        clickInDialog("玄武区");
        ((EditText) one.findViewById(R.id.tv_address_detail)).setText("珠江路1号");
        click(one, "下一步");

        // The second step repeats the holder's name and takes the bank card: its number, the bank
        // from the bank dialog, the phone, then the SMS code requested through getCodeTV.
        Activity two = next(one);
        assertTrue(texts(two).toString(), texts(two).contains(name));
        ((EditText) two.findViewById(R.id.et_card_num)).setText("6222020200001234567");
        two.findViewById(R.id.tv_card_bank).performClick();
        idle();
        clickInDialog("工商银行");
        ((EditText) two.findViewById(R.id.et_card_phone)).setText("13900000071");
        // Requesting the code and idling lets the server issue it before it is read. With code
        // null the field gets the code the server issued for uid; a caller passes its own code,
        // such as 000000, to send a wrong one.
        two.findViewById(R.id.getCodeTV).performClick();
        idle();
        ((EditText) two.findViewById(R.id.et_sms_code)).setText(code != null ? code : MoneyPart.of(server.state()).ewalletSmsCode(uid));
        ((CheckBox) two.findViewById(R.id.agree_cb)).setChecked(true);
        // Returns the second step itself, not the page after it, so a caller can check the error
        // that keeps it on this page or call next for the success page.
        click(two, "开户");
        return two;
    }

    @Test
    public void aUserOpensTheWalletAndTopsItUp() throws Exception {
        // The phone logged in here is also the one register types as the card's phone.
        uid = loginAs("13900000071").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // Seeds the ID card data that the first register step shows after the photos.
        money.holdsIdCard(uid, "王小明", "310101199901011234");
        Activity wallet = showWallet();
        assertTrue(texts(wallet).toString(), texts(wallet).contains("开通钱包功能"));

        // register returns its second step; next on it gives the page opened after 开户.
        Activity done = next(register(wallet, "王小明", null));
        assertTrue(texts(done).toString(), texts(done).contains("开户成功"));
        MoneyPart.EWallet account = money.ewallet(uid);
        // A newly opened wallet has status 7; the wrong-code and closing tests expect 1 where no
        // wallet is open.
        assertEquals(7, account.status);
        assertEquals("王小明", account.name);
        // The card entered in register is the only one and sits at index 0 of cards.
        assertEquals("6222020200001234567", account.cards.get(0).get("cardNo").getAsString());
        click(done, "完成");
        // Back on the first wallet page, the balance reads 0.00 before any top-up.
        assertTrue(texts(wallet).toString(), texts(wallet).contains("0.00"));

        click(wallet, "充值");
        Activity topup = next(wallet);
        ((EditText) topup.findViewById(R.id.et_input)).setText("100");
        click(topup, "下一步");
        Activity confirm = next(topup);
        // The confirm page names the bound card as bank plus its last four digits:
        // 6222020200001234567 ends in 4567.
        assertTrue(texts(confirm).toString(), texts(confirm).contains("工商银行(4567)"));
        click(confirm, "确认充值");
        Activity paid = next(confirm);
        assertTrue(texts(paid).toString(), texts(paid).contains("您已成功充值100元"));
        // BigDecimal.equals compares scale too, so the server must hold the 100 as 100.00; new
        // BigDecimal("100") would not be equal.
        assertEquals(new BigDecimal("100.00"), account.balance);
        // A new wallet page is opened to read the loaded balance of 100.00 rather than the one
        // shown earlier.
        Activity home = showWallet();
        assertTrue(texts(home).toString(), texts(home).contains("100.00"));

        click(home, "交易记录");
        Activity bills = next(home);
        // The bills are grouped under a month header in the form yyyy年MM月 built from today's date,
        // so the top-up is expected in the current month.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        // Uses shows because the bill list loads from the server and may need several idle rounds.
        shows(bills, month, "充值-工商银行", "+100.00", "成功");
        click(bills, "充值-工商银行");
        // The bill's detail page repeats the amount, the kind and the card.
        shows(next(bills), "+100.00", "充值", "工商银行(4567)");
    }

    /** Waits until the screen shows all the texts (the list loads from the server). */
    public static void shows(Activity activity, String... want) {
        // Runs at most 50 idle rounds, stopping as soon as every wanted text is on screen; the
        // assert after it fails with the screen's texts when they never all appear.
        for (int i = 0; i < 50 && !texts(activity).containsAll(Arrays.asList(want)); i++) idle();
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList(want)));
    }

    /** The top-up sheet opened with pay type 1 tops up the amount it was given. */
    @Test
    public void aTopUpSheetOfPayTypeOneSendsItsAmount() throws Exception {
        uid = loginAs("13900000070").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // Seeds an opened wallet with a 建设银行 card ending 1234 and balance 0, so the register steps
        // are skipped.
        money.openEWallet(uid, "韩梅梅", "310101199901022345", "建设银行", "6217000010001234", "0");
        Activity wallet = showWallet();
        // Opens the top-up sheet directly with amount 50 and pay type 1, without the amount page
        // before it.
        JalmevanWalletJumpUtils.toJalmevanWalletToPayDetailFragment(wallet, "50", 1);
        Activity sheet = next(wallet);
        shows(sheet, "建设银行(1234)");
        click(sheet, "确认充值");
        shows(next(sheet), "您已成功充值50元");
        // The amount given to the sheet lands in the wallet as 50.00.
        assertEquals(new BigDecimal("50.00"), money.ewallet(uid).balance);
    }

    /** The address picker closed while the cities of the picked province still load. */
    @Test
    public void theAddressPickerClosedWhileItLoadsLeavesThePage() throws Exception {
        uid = loginAs("13900000074").getUid();
        // Only the ID data is seeded; the flow goes no further than the first register step.
        MoneyPart.of(server.state()).holdsIdCard(uid, "李雷", "310101199901011234");
        Activity wallet = showWallet();
        click(wallet, "开通钱包功能");
        Activity guide = next(wallet);
        ((CheckBox) guide.findViewById(R.id.agree_cb)).setChecked(true);
        click(guide, "下一步");
        Activity one = next(guide);
        pickIdPhoto(one, R.id.iv_ic_card_face);
        pickIdPhoto(one, R.id.iv_ic_card_no_face);
        click(one, "下一步");
        click(one, "请选择省市区");
        // The picker is the DialogFragment added under the tag option; its Dialog's view tree is
        // searched for the province row.
        android.app.Dialog picker = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) one).getSupportFragmentManager()
                .findFragmentByTag("option")).getDialog();
        // The province's text view may carry no listener itself, so the walk goes up its parents
        // to the first view that has one.
        android.view.View province = textView(picker.getWindow().getDecorView(), "江苏省");
        while (!province.hasOnClickListeners()) province = (android.view.View) province.getParent();
        // Tapping the province starts loading its cities; the close button is tapped before that
        // reply is handled.
        province.performClick();
        picker.findViewById(R.id.iv_close).performClick();
        ((FragmentActivity) one).getSupportFragmentManager().executePendingTransactions(); // closed before the reply
        // idle then delivers the late city reply to a page whose picker is already gone.
        idle();
        // The region prompt is unchanged, so the late reply filled nothing in.
        assertTrue(texts(one).toString(), texts(one).contains("请选择省市区"));
    }

    /**
     * Depth-first search from v for a TextView whose whole text equals text; returns the first
     * match in child order, or null when there is none.
     */
    private static android.view.View textView(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View t = textView(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void aWrongCodeOpensNoWallet() throws Exception {
        uid = loginAs("13900000072").getUid();
        MoneyPart.of(server.state()).holdsIdCard(uid, "李雷", "310101199901011234");
        // 000000 is passed as the code, so the server's check fails.
        Activity two = register(showWallet(), "李雷", "000000");
        assertEquals("验证码错误", toastText());
        // Status stays 1, as for a wallet that is not opened, and page two still offers 开户 for
        // another try.
        assertEquals(1, MoneyPart.of(server.state()).ewallet(uid).status);
        assertTrue(texts(two).toString(), texts(two).contains("开户"));
    }

    @Test
    public void aWithdrawalBeyondTheBalanceIsRefused() throws Exception {
        uid = loginAs("13900000073").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // Seeds an opened wallet holding 100.
        money.openEWallet(uid, "韩梅梅", "310101199901022345", "建设银行", "6217000010001234", "100");
        Activity wallet = showWallet();
        click(wallet, "提现");
        Activity withdraw = next(wallet);
        assertTrue(texts(withdraw).toString(), texts(withdraw).contains("建设银行(1234)"));
        // The available amount shows as 100.00 with the ¥ and the trailing comma of the page's
        // sentence.
        assertTrue(texts(withdraw).toString(), texts(withdraw).contains("可提现金额 ¥100.00，"));
        ((EditText) withdraw.findViewById(R.id.et_input)).setText("150");
        // 150 exceeds the 100.00 balance, so the page refuses with a toast and the server balance
        // is unchanged.
        click(withdraw, "提现");
        assertEquals("可提现余额不足", toastText());
        assertEquals(new BigDecimal("100.00"), money.ewallet(uid).balance);

        ((EditText) withdraw.findViewById(R.id.et_input)).setText("30");
        click(withdraw, "提现");
        // 30 is within the balance. The progress page shows ￥30.00, and the server has already
        // taken it off: 100.00 - 30 = 70.00 while the bank still processes.
        Activity progress = next(withdraw);
        assertTrue(texts(progress).toString(), texts(progress).contains("￥30.00"));
        assertTrue(texts(progress).toString(), texts(progress).contains("银行处理中"));
        assertEquals(new BigDecimal("70.00"), money.ewallet(uid).balance);
    }

    /** Fills the code dialog (remove card or close wallet) that the fragment shows, and confirms it. */
    private void confirmByCode(Activity page, String phone, boolean rightCode) {
        // The remove-card and close-wallet dialogs are both found under the tag removeDialog; the
        // page must have shown the dialog first or the lookup gives null.
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) page)
                .getSupportFragmentManager().findFragmentByTag("removeDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.et_card_phone)).setText(phone);
        // The code is requested and idle runs, so the server has issued one for uid before it is
        // read.
        dialog.findViewById(R.id.getCodeTV).performClick();
        idle();
        // With rightCode false, a code that surely differs is typed: 000000, or 111111 when the
        // issued code happens to be 000000.
        String code = MoneyPart.of(server.state()).ewalletSmsCode(uid);
        ((EditText) dialog.findViewById(R.id.et_sms_code)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        // Confirming and idling lets the server answer before the caller reads the toast.
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /** Taps the delete of the card list's row that shows the card's masked number. */
    private static void deleteCard(Activity cards, String tail) {
        // Only rows the RecyclerView has laid out are searched, so the card must be on screen. The
        // tail is matched against the end of the masked number, such as **** **** **** 1234.
        androidx.recyclerview.widget.RecyclerView list = cards.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.tv_card_num)).getText().toString().endsWith(tail)) {
                row.findViewById(R.id.tv_delete).performClick();
                idle();
                return;
            }
        }
        // No row ends with the tail, so the test fails with the page's texts.
        throw new AssertionError("no card " + tail + " in " + texts(cards));
    }

    @Test
    public void aCardIsAddedAndTheOldOneRemoved() throws Exception {
        uid = loginAs("13900000077").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // Seeds a wallet with one card ending 1234 and balance 20, which later blocks removing the
        // last card.
        money.openEWallet(uid, "韩梅梅", "310101199901022345", "建设银行", "6217000010001234", "20");
        Activity wallet = showWallet();
        click(wallet, "银行卡");
        Activity cards = next(wallet);
        shows(cards, "**** **** **** 1234");
        // tvAdd opens the add-card page, which is filled like register's second step.
        cards.findViewById(R.id.tvAdd).performClick();
        Activity add = next(cards);
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6222020200009876543");
        add.findViewById(R.id.tv_card_bank).performClick();
        idle();
        clickInDialog("工商银行");
        ((EditText) add.findViewById(R.id.et_card_phone)).setText("13900000077");
        add.findViewById(R.id.getCodeTV).performClick();
        idle();
        ((EditText) add.findViewById(R.id.et_sms_code)).setText(money.ewalletSmsCode(uid));
        ((CheckBox) add.findViewById(R.id.agree_cb)).setChecked(true);
        // tv_next submits; the result page shows 绑卡成功 and the server then holds two cards.
        add.findViewById(R.id.tv_next).performClick();
        idle();
        shows(next(add), "绑卡成功");
        assertEquals(2, money.ewallet(uid).cards.size());

        // The wallet and its card list are reopened, so the list includes the new card ending
        // 6543.
        click(wallet = showWallet(), "银行卡");
        cards = next(wallet);
        shows(cards, "**** **** **** 1234", "**** **** **** 6543");
        // Removing the 1234 card leaves the 6543 one, now at index 0 of cards.
        deleteCard(cards, "1234");
        confirmByCode(cards, "13900000077", true);
        assertEquals("解绑成功", toastText());
        shows(cards, "**** **** **** 6543");
        assertTrue(texts(cards).toString(), !texts(cards).contains("**** **** **** 1234"));
        assertEquals("6222020200009876543", money.ewallet(uid).cards.get(0).get("cardNo").getAsString());

        // the last card stays while the wallet holds money
        deleteCard(cards, "6543");
        confirmByCode(cards, "13900000077", true);
        assertEquals("钱包还有余额，请保留一张银行卡用于提现", toastText());
        assertEquals(1, money.ewallet(uid).cards.size());
    }

    /** The code dialog, brought back with its page after a rotation, still removes the card. */
    @Test
    public void aCardIsRemovedWithTheCodeDialogAfterARotation() throws Exception {
        uid = loginAs("13900000079").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.openEWallet(uid, "韩梅梅", "310101199901022345", "建设银行", "6217000010001234", "0");
        Activity wallet = showWallet();
        click(wallet, "银行卡");
        // The card page is built through an ActivityController from the intent the wallet started,
        // so the test can recreate it.
        ActivityController<JalmevanWalletCommonActivity> page = Robolectric
                .buildActivity(JalmevanWalletCommonActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        idle();
        shows(page.get(), "**** **** **** 1234");
        deleteCard(page.get(), "1234");
        // recreate tears down and rebuilds the activity as a configuration change would. The code
        // dialog must come back from the saved fragment state under its tag for confirmByCode to
        // find it.
        page.recreate();
        idle();
        confirmByCode(page.get(), "13900000079", true);
        assertEquals("解绑成功", toastText());
        // With balance 0 the only card can be removed, unlike the card test where 20 remains.
        assertTrue(money.ewallet(uid).cards.isEmpty());
    }

    @Test
    public void anEmptyWalletIsClosedWithTheCode() throws Exception {
        uid = loginAs("13900000078").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // An opened wallet with balance 0 and one card ending 5678.
        money.openEWallet(uid, "李雷", "310101199901011234", "建设银行", "6217000010005678", "0");
        Activity wallet = showWallet();
        click(wallet, "设置");
        Activity setting = next(wallet);
        // layout_unregister shows the code dialog; the first try sends a wrong code and must leave
        // status 7.
        setting.findViewById(R.id.layout_unregister).performClick();
        idle();
        confirmByCode(setting, "13900000078", false);
        assertEquals("验证码错误", toastText());
        assertEquals(7, money.ewallet(uid).status);

        // The dialog is opened again for a second try with the right code.
        setting.findViewById(R.id.layout_unregister).performClick();
        idle();
        confirmByCode(setting, "13900000078", true);
        assertEquals("注销成功", toastText());
        // Closing sets status back to 1, and the wallet page again offers to open the wallet.
        assertEquals(1, money.ewallet(uid).status);
        assertTrue(texts(showWallet()).contains("开通钱包功能"));
    }
}
