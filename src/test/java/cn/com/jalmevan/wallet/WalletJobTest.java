/*
 * Each test logs in a courier account, seeds MoneyPart or WorkPart state, opens the wallet by
 * message code 8003 and drives its pages through clicks, dialogs and fragments. openWallet credits
 * earnings in hundredths, so 8650 shows as "86.50". It also marks the account reviewed and binds a
 * withdrawal account before opening the wallet. withdrawal answers the two password prompts and
 * returns WithdrawalsActivity, and find searches a view tree for a view of a given type and,
 * optionally, text. The uid field holds the account most recently logged in by a helper or test,
 * and later server checks read it.
 */
package cn.com.jalmevan.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.widget.password.GridPasswordView;
import server.MoneyPart;
import server.WorkPart;

/**
 * The courier opens the earnings wallet (code 8003), sees the balance, sets the wallet
 * password on the first withdrawal, withdraws to the bound Alipay account and finds it in the bills;
 * picks how tax is paid back (扣税管理), which a withdrawal locks for the month; an unverified courier
 * sends his name, ID number and ID card photos for the identity check, which waits for review; a
 * bank card bound as a withdrawal account, its bank from the list and its branch found by a word;
 * 送单收益: the delivery fees of the orders the courier delivered, their fee statistics by days and
 * the bill of each order (a start after the end refused).
 */
public class WalletJobTest extends AppTestCase {

    /**
     * Set by openWallet, deliveryStatistics or the tests that log in directly; read later for
     * server-side checks.
     */
    private String uid;

    private Activity openWallet(long earned) throws Exception {
        uid = loginAs("13900000070").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // The amount is in hundredths of a yuan, as 8650 showing "86.50" bears out. The
        // review(uid, true) call is what makes the wallet show the account as verified, unlike the
        // unreviewed account in the verification test.
        money.earn(uid, earned, "配送收入");
        money.review(uid, true);
        money.bindAccount(uid, 5, "courier@example.com", "王小明", "");
        return showWallet();
    }

    private Activity showWallet() {
        // Message code 8003 with the title 钱包 must open WalletMainActivity.
        Activity wallet = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), "8003", "", "钱包"));
        idle();
        assertTrue(wallet.toString(), wallet instanceof WalletMainActivity);
        return wallet;
    }

    /** Confirms the withdrawal summary that the pre-check shows. */
    private static void confirmPrecheck(Activity withdraw) {
        // The pre-check summary is the dialog fragment tagged "dialog"; its tv_confirm goes on to
        // the password prompt.
        DialogFragment precheck = (DialogFragment) ((FragmentActivity) withdraw).getSupportFragmentManager().findFragmentByTag("dialog");
        precheck.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /** Types the password into the open password dialog and confirms it. */
    private static void enterPassword(String pw) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The password goes into the EditText inside the latest dialog's GridPasswordView, and the
        // first TextView reading "确定" confirms it. If either view is absent, find returns null and
        // the call throws.
        GridPasswordView grid = find(dialog.getWindow().getDecorView(), GridPasswordView.class, null);
        find(grid, EditText.class, null).setText(pw);
        find(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // Searches depth-first and returns the first match in pre-order. A text is compared only
        // when one is given, and then the view is cast to TextView, so a text should be passed
        // only with TextView types.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private Activity withdrawal(Activity wallet) {
        wallet.findViewById(R.id.tixian).performClick();
        idle();
        // The first withdrawal sets the wallet password, which is asked for twice through the same
        // password dialog.
        enterPassword("246810");
        enterPassword("246810");
        Activity withdraw = next(wallet);
        assertTrue(withdraw instanceof WithdrawalsActivity);
        idle();
        return withdraw;
    }

    @Test
    public void theCourierWithdrawsEarningsToAlipay() throws Exception {
        Activity wallet = openWallet(8650);
        // 8650 hundredths are shown as 86.50 yuan.
        assertEquals("86.50", ((TextView) wallet.findViewById(R.id.available_cash)).getText().toString());

        Activity withdraw = withdrawal(wallet);
        assertEquals("支付宝(.com)", ((TextView) withdraw.findViewById(R.id.account)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.edit_withdraw_money_input)).setText("50");
        withdraw.findViewById(R.id.btn_action).performClick();
        idle();
        confirmPrecheck(withdraw);
        enterPassword("246810");
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());

        wallet = showWallet();
        // After withdrawing 50, the balance is 86.50 − 50 = 36.50.
        assertEquals("36.50", ((TextView) wallet.findViewById(R.id.available_cash)).getText().toString());
        click(wallet, "明细");
        Activity bills = next(wallet);
        assertTrue(bills instanceof WalletBillDetailActivity);
        idle();
        // The bills list the withdrawal to the bound account as -50.00.
        assertTrue(texts(bills).toString(), texts(bills).containsAll(java.util.Arrays.asList("提现到支付宝(.com)", "-50.00")));
    }

    /** The bills' own range (自定义): an end before the start is refused and the end stays. */
    @Test
    public void anEndBeforeTheStartOfTheBillsIsRefused() throws Exception {
        Activity wallet = openWallet(3000);
        click(wallet, "明细");
        Activity bills = next(wallet);
        idle();
        bills.findViewById(R.id.flFilterDate).performClick();
        bills.findViewById(R.id.rbDateCustom).performClick();
        idle();
        TextView end = bills.findViewById(R.id.layout_date_custom_end);
        // The end date shown before picking is kept so it can be checked to be unchanged after the
        // refusal.
        String today = end.getText().toString();
        end.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence the minus one. Forty days back puts the end before
        // the range's start, which is what the toast refuses.
        java.time.LocalDate before = java.time.LocalDate.now().minusDays(40);
        ((android.widget.DatePicker) picker.findViewById(R.id.date_picker))
                .updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        picker.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("开始时间不能大于结束时间哦", toastText());
        assertEquals(today, end.getText().toString());
    }

    @Test
    public void anAmountBeyondTheBalanceOrAWrongPasswordIsRefused() throws Exception {
        Activity withdraw = withdrawal(openWallet(3000));
        EditText amount = withdraw.findViewById(R.id.edit_withdraw_money_input);
        // An amount of 0 is refused at once. With a balance of 3000 hundredths (30.00), 31 is out
        // of range and 30 passes to the password, where a wrong one is refused.
        amount.setText("0");
        withdraw.findViewById(R.id.btn_action).performClick();
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());

        amount.setText("31");
        withdraw.findViewById(R.id.btn_action).performClick();
        idle();
        assertEquals("提现金额超出范围", ShadowToast.getTextOfLatestToast());

        amount.setText("30");
        withdraw.findViewById(R.id.btn_action).performClick();
        idle();
        confirmPrecheck(withdraw);
        enterPassword("111111");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnverifiedCourierIsAskedToVerifyBeforeWithdrawing() throws Exception {
        loginAs("13900000071");
        Activity wallet = showWallet();
        // An account never reviewed shows 未认证, and pressing withdraw shows the verification prompt
        // instead of the password dialog.
        assertEquals("未认证", ((TextView) wallet.findViewById(R.id.renzheng_state)).getText().toString());
        wallet.findViewById(R.id.tixian).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(find(prompt.getWindow().getDecorView(), TextView.class, "提现需先完成身份验证") != null);
    }

    /** The withdrawal page's 扣税管理 → 扣税方式: the tax method dialog, shown. */
    private static Dialog taxMethods(Activity withdraw) {
        // The withdrawal page holds the more-menu in the child fragments of its
        // base_fragment_replace fragment. The tax-method dialog is then taken as the latest
        // dialog.
        click(withdraw, "扣税管理");
        idle();
        // the page shows the menu in its own fragments, the menu the methods in the activity's
        androidx.fragment.app.FragmentManager page = ((FragmentActivity) withdraw).getSupportFragmentManager()
                .findFragmentById(R.id.base_fragment_replace).getChildFragmentManager();
        DialogFragment menu = (DialogFragment) page.findFragmentByTag("WithdrawalsTaxMoreMenuDialogFragment");
        menu.getDialog().findViewById(R.id.tv_manage).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theCourierPicksTheUnionTaxModeWhichAWithdrawalLocksForTheMonth() throws Exception {
        Activity withdraw = withdrawal(openWallet(8650));
        Dialog methods = taxMethods(withdraw);
        View row = find(methods.getWindow().getDecorView(), TextView.class, "工会模式");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        methods.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Picking 工会模式 stores tax type 2 on the server.
        assertEquals(2, MoneyPart.of(server.state()).taxType(uid));

        ((EditText) withdraw.findViewById(R.id.edit_withdraw_money_input)).setText("50");
        withdraw.findViewById(R.id.btn_action).performClick();
        idle();
        confirmPrecheck(withdraw);
        enterPassword("246810");
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // After a withdrawal this month, the reopened method dialog disables its confirm button
        // and shows why.
        TextView confirm = taxMethods(withdraw).findViewById(R.id.tv_confirm);
        assertEquals("本月已提现过，无法修改", confirm.getText().toString());
        assertTrue(!confirm.isEnabled());
    }

    /** The ID card photo of the auth step shown, as the album hands it, then 下一步 (提交 at the last). */
    private static void handIdPhoto(Activity auth) throws Exception {
        // An 8x8 JPEG is written to a temp file to serve as the picked photo. The visible
        // AuthInfoFragment is the step that receives it, and the last visible one in the list
        // wins.
        java.io.File photo = java.io.File.createTempFile("idcard", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        AuthInfoFragment step = null;
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) auth).getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthInfoFragment && f.isVisible()) step = (AuthInfoFragment) f;
        }
        step.onResultPhoto(java.util.Collections.singletonList(photo.getAbsolutePath()));
        step.getView().findViewById(R.id.next_step).performClick();
        // Waits up to 30 rounds of 100 ms for the step to be hidden, that is, for the next step or
        // the finish to happen.
        for (int i = 0; i < 30 && step.isVisible(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    @Test
    public void theCourierSendsHisIdentityForTheCheck() throws Exception {
        uid = loginAs("13900000082").getUid();
        Activity wallet = showWallet();
        wallet.findViewById(R.id.tixian).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "去验证").performClick();
        Activity auth = next(wallet);
        idle();
        ((EditText) auth.findViewById(R.id.edit_name)).setText("王小明");
        ((EditText) auth.findViewById(R.id.edit_code)).setText("31010119990101123X");
        auth.findViewById(R.id.btn_action).performClick();
        idle();
        // Three photo steps are answered in turn; the last one submits, and the activity finishes.
        handIdPhoto(auth);
        handIdPhoto(auth);
        handIdPhoto(auth);
        assertTrue(auth.isFinishing());
        // walletIdentity returns the sent name at index 0 and the ID number at index 1.
        assertEquals("王小明", MoneyPart.of(server.state()).walletIdentity(uid)[0]);
        assertEquals("31010119990101123X", MoneyPart.of(server.state()).walletIdentity(uid)[1]);

        wallet = showWallet();
        // A submitted identity shows as 审核中 on the reopened wallet.
        assertEquals("审核中", ((TextView) wallet.findViewById(R.id.renzheng_state)).getText().toString());
    }

    @Test
    public void theCourierBindsABankCardWithItsBankAndBranch() throws Exception {
        uid = loginAs("13900000083").getUid();
        MoneyPart.MoneyState money = MoneyPart.of(server.state());
        // The account is marked reviewed, so the account page opens after the password is set
        // twice.
        money.review(uid, true);
        Activity wallet = showWallet();
        wallet.findViewById(R.id.myaccount).performClick();
        idle();
        enterPassword("246810");
        enterPassword("246810");
        Activity accounts = next(wallet);
        idle();
        click(accounts, "添加银行卡号");
        idle();

        accounts.findViewById(R.id.tv_choose_bankcard_bank_name).performClick();
        // The bank list is started with request code 1503 and the branch list with 1504. Each
        // picked value comes back through finishWithResult.
        Activity banks = nextForResult(accounts, 1503);
        idle();
        click(banks, "建设银行");
        finishWithResult(accounts, banks);
        accounts.findViewById(R.id.tv_choose_bankcard_child_code).performClick();
        Activity branches = nextForResult(accounts, 1504);
        idle();
        find(branches.findViewById(R.id.cst_search_view), EditText.class, null).setText("杨浦");
        click(branches, "搜索");
        idle();
        // Searching "杨浦" must drop the 徐汇 branch, and the picked branch fills in its child code
        // CCB02.
        assertTrue(texts(branches).toString(), !texts(branches).contains("建设银行上海徐汇支行"));
        click(branches, "建设银行上海杨浦支行");
        finishWithResult(accounts, branches);
        assertEquals("CCB02", ((TextView) accounts.findViewById(R.id.tv_bankcard_childcode)).getText().toString());

        ((EditText) accounts.findViewById(R.id.edit_bankcard_acount_input)).setText("6217000010009999");
        ((EditText) accounts.findViewById(R.id.edit_bankcard_name_input)).setText("王小明");
        accounts.findViewById(R.id.btn_action).performClick();
        idle();
        // A confirmation dialog comes before the password, and the saved account is titled with
        // the bank and the card's last four digits.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        idle();
        enterPassword("246810");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("建设银行(9999)", money.accountTitles(uid).get(0));
    }

    /** The courier delivered two orders today; the wallet's 送单收益 → 明细 (费用统计). */
    private Activity deliveryStatistics() throws Exception {
        uid = loginAs("13900000084").getUid();
        WorkPart.WorkState work = WorkPart.of(server.state());
        // The first two work orders are marked status 4 and given to this courier. The income page
        // then shows 4.00 for today and for the month: two orders at 2.00 each, matching the +2.00
        // per order in the bill.
        for (WorkPart.Order o : work.orders.subList(0, 2)) {
            o.status = 4;
            o.courier = uid;
        }
        Activity wallet = showWallet();
        wallet.findViewById(R.id.zdtj).performClick();
        Activity income = next(wallet);
        idle();
        assertEquals("4.00", ((TextView) income.findViewById(R.id.tv_today_income)).getText().toString());
        assertEquals("4.00", ((TextView) income.findViewById(R.id.tv_month_income)).getText().toString());
        click(income, "明细");
        Activity stats = next(income);
        idle();
        return stats;
    }

    /** The view of the statistics page's tab (0 自定义, 1 昨日, ...). */
    private static View statisticsTab(Activity stats, int position) {
        androidx.viewpager.widget.ViewPager pager = stats.findViewById(R.id.viewpager);
        // Takes the tab's fragment from the pager's FragmentPagerAdapter and returns its view.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void theCourierSeesTheDeliveryIncomeAndTheBillOfEachOrder() throws Exception {
        Activity stats = deliveryStatistics();
        View today = statisticsTab(stats, 0);
        // The first tab must count the two orders of today, while the yesterday tab counts none.
        assertEquals("2单", ((TextView) today.findViewById(R.id.tv_order_count)).getText().toString());
        assertEquals("￥4.00元", ((TextView) today.findViewById(R.id.tv_order_amount)).getText().toString());
        assertEquals("￥4.00", ((TextView) today.findViewById(R.id.tv_total_amount)).getText().toString());

        ((androidx.viewpager.widget.ViewPager) stats.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        assertEquals("0单", ((TextView) statisticsTab(stats, 1).findViewById(R.id.tv_order_count)).getText().toString());

        // Clicking the fee row opens the bill with each delivered order's number and its fee.
        today.findViewById(R.id.layout_order_fee_root).performClick();
        Activity bills = next(stats);
        idle();
        assertTrue(texts(bills).toString(), texts(bills).containsAll(java.util.Arrays.asList("账单明细", "TO880001", "TO880002", "配送费", "+2.00")));
    }

    @Test
    public void aStartAfterTheEndIsRefused() throws Exception {
        Activity stats = deliveryStatistics();
        statisticsTab(stats, 0).findViewById(R.id.tv_start_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A start date of tomorrow lies after the end date, so picking it must be refused.
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        ((android.widget.DatePicker) picker.findViewById(R.id.date_picker))
                .updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
    }
}
