/*
 * Walks the wallet's bank-account screens end to end under Robolectric, checking both what the app
 * shows and what the test server's MoneyPart state records. Each test first seeds the user's data
 * on the server. It then opens the wallet by jump code 8003, unlocks it through the password
 * dialog, and moves from screen to screen by tapping views and dialogs it finds by id or by exact
 * text. The helpers search views recursively, pick address levels in the picker, fill the password
 * dialog twice, and hand ID photos back to the form as an activity result. Location system
 * properties that a test sets are cleared after every test by forgetLocation.
 */
package cn.com.jalmevan.srcbwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.i2trust.auth.sdk.AuthenFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.com.jalmevan.R;
import cn.com.jalmevan.srcbwallet.main.SRCBWalletCommonActivity;
import cn.com.jalmevan.srcbwallet.main.SRCBWalletRegisterOneFragment;
import cn.com.jalmevan.anlaiyewallet.EWalletJobTest;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.widget.password.GridPasswordView;
import server.MoneyPart;

/**
 * A courier whose school has the partner bank's electronic account finds it among the
 * wallet's accounts (code 8003), opens it with the ID card photos, a face check and an own bank
 * card, signs the card with the bank's code (a wrong code refused), activates the account and
 * finds the bank's first cent in its bills.
 */
public class SrcbAccountJobTest extends AppTestCase {

    /**
     * Runs after every test, because system properties are shared by the whole JVM and coordinates
     * set by one test would otherwise carry into the next.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("jalmevan.location.lat");
        System.clearProperty("jalmevan.location.lng");
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type; the isInstance check guards the unchecked cast. It returns null when nothing matches,
     * so callers that chain on the result fail with a NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps a place in the address picker (its own wait dialog may be the one shown last). */
    private static void pickArea(Activity one, String name) {
        // Looking the picker up by its fragment tag "option" reaches its own dialog, whichever
        // dialog was shown last.
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
                ((FragmentActivity) one).getSupportFragmentManager().findFragmentByTag("option");
        // The matching text view may have no listener of its own, so the walk climbs parents until
        // it reaches one that has.
        View v = find(picker.getDialog().getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling lets the next level's list arrive before the next pick; the tests pick province,
        // then city, then district.
        idle();
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose whole text equals text
     * exactly; partial matches are not found and null means none.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Sets the earnings wallet's password in the dialog that asks for it (twice). */
    private static void setWalletPassword(String pw) {
        // Each round reads the latest dialog anew, since the second entry may come in a dialog
        // shown after the first 确定.
        for (int i = 0; i < 2; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The password goes into the first EditText inside the GridPasswordView, not into the
            // grid view itself.
            find(find(dialog.getWindow().getDecorView(), GridPasswordView.class), EditText.class).setText(pw);
            clickInDialog("确定");
        }
    }

    /**
     * Simulates choosing one side of the ID card: the tap opens the app's chooser, and the chosen
     * file is then delivered by hand as a result.
     */
    private static void pickIdPhoto(Activity one, int side) throws Exception {
        one.findViewById(side).performClick();
        // A real 8x8 RGB JPEG is written to a temp file, so code that reads the chosen path finds
        // a decodable image.
        File photo = File.createTempFile("idcard", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result, with request code 17 and the path list under select_result, goes to each
        // SRCBWalletRegisterOneFragment among the activity's fragments; if none is attached,
        // nothing is delivered.
        for (Fragment f : ((FragmentActivity) one).getSupportFragmentManager().getFragments()) {
            if (f instanceof SRCBWalletRegisterOneFragment) {
                f.onActivityResult(17, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
            }
        }
        // Idles so that work started by the result completes before the next side is picked.
        idle();
    }

    @Test
    public void aCourierOpensAndActivatesTheBankAccount() throws Exception {
        // The uid keys every MoneyPart seeding call and read below.
        String uid = loginAs("13900000074").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // Seeds the server: the user passes review, holds the ID card whose number the form shows
        // later, and is offered the account; a later call to offerSrcbAccount returns the account
        // record whose fields are checked.
        money.review(uid, true);
        money.holdsIdCard(uid, "赵小雨", "310101199901035678");
        money.offerSrcbAccount(uid);
        // Sets the coordinates through system properties, which forgetLocation clears, and grants
        // fine location so the flow can read them.
        System.setProperty("jalmevan.location.lat", "31.19");
        System.setProperty("jalmevan.location.lng", "121.43");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Jump code 8003 opens the wallet, and tapping myaccount asks for the wallet password
        // before the accounts list opens.
        Activity wallet = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8003", "", "钱包"));
        wallet.findViewById(R.id.myaccount).performClick();
        idle();
        setWalletPassword("246810");
        Activity accounts = next(wallet);
        // Each assertion's message is the screen's whole text list, so a failure shows what was on
        // screen.
        assertTrue(texts(accounts).toString(), texts(accounts).contains("上海农商银行电子账户"));
        click(accounts, "开通");

        // The guide needs its agreement box ticked before 下一步, and the confirm dialog then leads
        // to the first form step.
        Activity guide = next(accounts);
        ((CheckBox) guide.findViewById(R.id.agree_cb)).setChecked(true);
        click(guide, "下一步");
        clickInDialog("确定");

        Activity one = next(guide);
        // Both ID sides are supplied before 下一步, after which the form shows the card number seeded
        // on the server.
        pickIdPhoto(one, R.id.iv_ic_card_face);
        pickIdPhoto(one, R.id.iv_ic_card_no_face);
        click(one, "下一步");
        assertTrue(texts(one).toString(), texts(one).contains("310101199901035678"));
        // The area is chosen in three picks, each level loaded after the previous one.
        click(one, "请选择省市区");
        pickArea(one, "江苏省");
        pickArea(one, "南京市");
        pickArea(one, "玄武区");
        ((EditText) one.findViewById(R.id.tv_address_detail)).setText("珠江路1号");
        click(one, "下一步");
        clickInDialog("确定");

        Activity two = next(one);
        ((CheckBox) two.findViewById(R.id.agree_cb)).setChecked(true);
        // Sets the answer the face check gives to its next call (200 and an empty message), so the
        // flow moves on to the card step.
        AuthenFactory.setNextResult(200, "");
        click(two, "开始人脸验证");

        Activity three = next(two);
        // The third step shows the name held on the server's ID record.
        assertTrue(texts(three).toString(), texts(three).contains("赵小雨"));
        ((EditText) three.findViewById(R.id.et_card_num)).setText("6222020200005678123");
        // The bank is chosen from a dialog that opens from tv_card_bank.
        three.findViewById(R.id.tv_card_bank).performClick();
        idle();
        clickInDialog("工商银行");
        ((EditText) three.findViewById(R.id.et_card_phone)).setText("13900000074");
        click(three, "开户");
        // After 开户, the server holds the account at status 8, bound to the card number typed in.
        assertTrue(texts(three).toString(), texts(three).contains("开户成功"));
        MoneyPart.SrcbAccount account = money.offerSrcbAccount(uid);
        assertEquals(8, account.status);
        assertEquals("6222020200005678123", account.cardNo);

        click(three, "前往激活");
        // the bank signs the bound card for transfers first: a code to the card's phone
        Dialog sign = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) three).getSupportFragmentManager()
                .findFragmentByTag("ActivateDialog")).getDialog();
        // Asking for the code must report that it was sent.
        sign.findViewById(R.id.getCodeTV).performClick();
        idle();
        assertEquals("验证码已发送", toastText());
        ((EditText) sign.findViewById(R.id.et_sms_code)).setText("000000".equals(money.srcbSignCode(uid)) ? "111111" : "000000");
        // The code typed just before always differs from the server's sign code: 111111 when that
        // code is 000000, otherwise 000000. The confirm is therefore refused and the status stays
        // 8.
        sign.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("验证码错误", toastText());
        assertEquals(8, account.status);
        ((EditText) sign.findViewById(R.id.et_sms_code)).setText(money.srcbSignCode(uid));
        // With the server's own code, the card becomes signed and the status moves from 8 to 7.
        sign.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(account.signed);
        assertEquals("激活成功", toastText());
        assertEquals(7, account.status);
        // Activation opens the account's main page, showing the same 0.01 balance the server
        // records.
        Activity main = next(three);
        assertTrue(texts(main).toString(), texts(main).contains("0.01"));
        assertEquals(new BigDecimal("0.01"), account.balance);

        click(main, "明细");
        Activity bills = next(main);
        // The month header is built from today's date in the same yyyy年MM月 pattern, so the test
        // holds in any month.
        EWalletJobTest.shows(bills, new SimpleDateFormat("yyyy年MM月").format(new Date()), "充值-工商银行", "+0.01");
    }

    /** The address picker closed while the cities of the picked province still load. */
    @Test
    public void theAddressPickerClosedWhileItLoadsLeavesThePage() throws Exception {
        String uid = loginAs("13900000077").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.review(uid, true);
        money.holdsIdCard(uid, "赵小雨", "310101199901035678");
        money.offerSrcbAccount(uid);
        System.setProperty("jalmevan.location.lat", "31.19");
        System.setProperty("jalmevan.location.lng", "121.43");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity wallet = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8003", "", "钱包"));
        wallet.findViewById(R.id.myaccount).performClick();
        idle();
        setWalletPassword("246810");
        Activity accounts = next(wallet);
        click(accounts, "开通");
        Activity guide = next(accounts);
        ((CheckBox) guide.findViewById(R.id.agree_cb)).setChecked(true);
        click(guide, "下一步");
        clickInDialog("确定");
        Activity one = next(guide);
        pickIdPhoto(one, R.id.iv_ic_card_face);
        pickIdPhoto(one, R.id.iv_ic_card_no_face);
        click(one, "下一步");
        click(one, "请选择省市区");
        // The picker's dialog is held directly, so the province tap and the close happen with no
        // idle in between.
        Dialog picker = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) one).getSupportFragmentManager()
                .findFragmentByTag("option")).getDialog();
        View province = find(picker.getWindow().getDecorView(), "江苏省");
        while (!province.hasOnClickListeners()) province = (View) province.getParent();
        // The tap starts loading the cities; no idle follows, so the reply is still pending.
        province.performClick();
        picker.findViewById(R.id.iv_close).performClick();
        ((FragmentActivity) one).getSupportFragmentManager().executePendingTransactions(); // closed before the reply
        // Idling now lets the pending reply arrive after the picker is gone; the page must still
        // be usable and show the placeholder.
        idle();
        assertTrue(texts(one).toString(), texts(one).contains("请选择省市区"));
    }

    /** The bank's code dialog, brought back with the account's page after a rotation, still activates it. */
    @Test
    public void theCardSignedAfterARotationActivatesTheAccount() throws Exception {
        String uid = loginAs("13900000078").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.review(uid, true);
        // The account is seeded already open at status 8, with its card not yet signed and its
        // phone and bizCode set, so the test starts at activation.
        MoneyPart.SrcbAccount account = money.openSrcbAccount(uid, "赵小雨", "310101199901035678", "工商银行", "6222020200005678123", "0");
        account.status = 8;
        account.signed = false;
        account.phone = "13900000078";
        account.bizCode = "SRCB0078";
        Activity wallet = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8003", "", "钱包"));
        wallet.findViewById(R.id.myaccount).performClick();
        idle();
        setWalletPassword("246810");
        Activity accounts = next(wallet);
        click(accounts, "上海农商银行电子账户");
        // The page is built with its own ActivityController from the intent the accounts list
        // started, so recreate can rotate it.
        ActivityController<SRCBWalletCommonActivity> page = Robolectric
                .buildActivity(SRCBWalletCommonActivity.class, shadowOf(accounts).getNextStartedActivity()).setup();
        idle();
        click(page.get(), "前往激活");
        // Recreating after the dialog has opened checks that the dialog fragment comes back with
        // the new activity.
        page.recreate();
        idle();
        // page.get() now returns the recreated activity, whose fragment manager holds the restored
        // dialog.
        Dialog sign = ((androidx.fragment.app.DialogFragment) page.get().getSupportFragmentManager()
                .findFragmentByTag("ActivateDialog")).getDialog();
        sign.findViewById(R.id.getCodeTV).performClick();
        idle();
        ((EditText) sign.findViewById(R.id.et_sms_code)).setText(money.srcbSignCode(uid));
        sign.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("激活成功", toastText());
        assertEquals(7, account.status);
    }

    /** Opens the activated account's main page from the wallet's accounts. */
    private Activity showAccount() {
        // Same entry as the first test: code 8003, myaccount, the password dialog, then tapping
        // the account's name.
        Activity wallet = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8003", "", "钱包"));
        wallet.findViewById(R.id.myaccount).performClick();
        idle();
        setWalletPassword("246810");
        Activity accounts = next(wallet);
        click(accounts, "上海农商银行电子账户");
        return next(accounts);
    }

    @Test
    public void aWithdrawalGoesToTheBoundCard() throws Exception {
        String uid = loginAs("13900000075").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.review(uid, true);
        // The account starts with a balance of 50 and a bound card ending in 8123, which the
        // withdraw page shows in parentheses.
        MoneyPart.SrcbAccount account = money.openSrcbAccount(uid, "赵小雨", "310101199901035678", "工商银行", "6222020200005678123", "50");

        Activity main = showAccount();
        assertTrue(texts(main).toString(), texts(main).contains("50.00"));
        click(main, "提现");
        Activity withdraw = next(main);
        assertTrue(texts(withdraw).toString(), texts(withdraw).contains("工商银行(8123)"));
        ((EditText) withdraw.findViewById(R.id.et_input)).setText("20");
        // Withdrawing 20 from 50 leaves 30.00, and the first bill in the list records -20.00.
        click(withdraw, "提现");
        assertEquals("提现成功", toastText());
        assertEquals(new BigDecimal("30.00"), account.balance);
        assertEquals("-20.00", account.bills.get(0).get("txnAmtStr").getAsString());
    }

    @Test
    public void theCardPageShowsTheAccountNumberMaskedUntilAsked() throws Exception {
        String uid = loginAs("13900000076").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        money.review(uid, true);
        MoneyPart.SrcbAccount account = money.openSrcbAccount(uid, "赵小雨", "310101199901035678", "工商银行", "6222020200005678123", "0");

        Activity main = showAccount();
        main.findViewById(R.id.tv_wallet_bank_card).performClick();
        Activity cards = next(main);
        // The tail is the last four digits of the server's account number; the page must show it
        // masked as four groups and hide the full number.
        String tail = account.accountNo.substring(account.accountNo.length() - 4);
        assertTrue(texts(cards).toString(), texts(cards).contains("**** **** **** " + tail));
        assertTrue(texts(cards).toString(), texts(cards).contains("**** **** **** 8123"));
        assertTrue(texts(cards).toString(), !texts(cards).contains(account.accountNo));
        // After tv_see_card_num is tapped, the full account number must appear.
        cards.findViewById(R.id.tv_see_card_num).performClick();
        assertTrue(texts(cards).toString(), texts(cards).contains(account.accountNo));
    }
}
