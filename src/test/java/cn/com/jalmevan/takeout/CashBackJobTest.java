/*
 * Checks the cash-back and withdrawal pages against the TakeoutPart.CashBack record the server
 * keeps for the user. earn logs in, stores a wallet token, loads the user info and records two
 * earnings; it must run before anything reads the field cashBack. Amounts on the server are in
 * hundredths, so 1250 shows as 12.50元.
 */
package cn.com.jalmevan.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.InitUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import server.TakeoutPart;

/**
 * The user sees the cash-back of their orders (code 500102) with its records, binds an
 * Alipay account and withdraws part of the balance (code 500101), then finds the withdrawal.
 */
public class CashBackJobTest extends AppTestCase {

    private TakeoutPart.CashBack cashBack;

    /**
     * Starts the jump code's intent directly and idles so the page's data has loaded.
     */
    private Activity open(String code) {
        Activity a = start(AppMsgJumpUtils.getIntent(RuntimeEnvironment.getApplication(), code, "", ""));
        idle();
        return a;
    }

    /** A user who ran the app before: logged in, with the wallet token its start fetched kept. */
    private void earn() throws Exception {
        String uid = loginAs("13800000026").getUid();
        // The token is issued by the server for this account, and initUserInfo then loads the user
        // info with it.
        UserInfoSettingUtils.setWalletToken(server.state().issueToken(server.state().accountByPhone("13800000026")));
        InitUtils.initUserInfo();
        pickSchool("101");
        cashBack = TakeoutPart.cashBack(server.state(), uid);
        // The first earning, 1250, is settled and counts in the balance. The second, 300, is not,
        // and shows as on the way (3.00元, 待到账).
        cashBack.earn("TO100001", 1250, true);
        cashBack.earn("TO100002", 300, false);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theUserSeesTheCashBackAndWithdrawsItToAlipay() throws Exception {
        earn();
        Activity bonus = open("500102");
        assertEquals("12.50元", text(bonus, R.id.tv_balance));
        assertEquals("3.00元", text(bonus, R.id.tv_ontheway));
        click(bonus, "明细");
        Activity records = next(bonus);
        idle();
        assertTrue(texts(records).toString(), texts(records).containsAll(Arrays.asList(
                "+12.50", "订单号：TO100001", "已到账", "+3.00", "待到账")));

        Activity withdraw = open("500101");
        assertTrue(texts(withdraw).toString(), texts(withdraw).contains("可提现金额12.50元"));
        withdraw.findViewById(R.id.layout_alipay_account).performClick();
        Activity edit = nextForResult(withdraw, 1505);
        type(edit, R.id.et_alipay_account, "student26@example.com");
        type(edit, R.id.et_alipay_account_confirm, "student26@example.com");
        type(edit, R.id.et_name, "李同学");
        type(edit, R.id.et_mp, "13800000026");
        type(edit, R.id.et_id_no, "310101200001010026");
        edit.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("添加成功", toastText());
        finishWithResult(withdraw, edit);
        // Once bound, the account shows masked as 支付宝(.com).
        assertEquals("支付宝(.com)", text(withdraw, R.id.tv_alipay_account));

        type(withdraw, R.id.et_money, "10");
        withdraw.findViewById(R.id.tv_confirm).performClick();
        idle();
        // Withdrawing first asks for confirmation in a dialog fragment tagged "dialog". Its own
        // tv_confirm shares the page button's id, so it is looked up inside the dialog.
        DialogFragment precheck = (DialogFragment) ((FragmentActivity) withdraw).getSupportFragmentManager().findFragmentByTag("dialog");
        precheck.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("提现成功", toastText());
        // 10 yuan is 1000 hundredths, so the balance falls from 1250 to 250.
        assertEquals(250, cashBack.balance());
        // After a withdrawal succeeds the page starts the bills page, which lists it as still
        // being processed.
        Activity bills = next(withdraw);
        idle();
        assertTrue(texts(bills).toString(), texts(bills).containsAll(Arrays.asList("-10.00", "提现到支付宝(.com)", "处理中")));
    }

    @Test
    public void noAccountABadPhoneOrTooMuchIsRefused() throws Exception {
        earn();
        Activity withdraw = open("500101");
        // With no Alipay account bound, the withdrawal is refused before any amount check.
        type(withdraw, R.id.et_money, "5");
        withdraw.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先添加支付宝账号", toastText());

        withdraw.findViewById(R.id.layout_alipay_account).performClick();
        Activity edit = nextForResult(withdraw, 1505);
        type(edit, R.id.et_alipay_account, "a@b.cn");
        type(edit, R.id.et_alipay_account_confirm, "a@b.cn");
        type(edit, R.id.et_name, "李同学");
        // A ten-digit phone number is refused.
        type(edit, R.id.et_mp, "1380000002");
        type(edit, R.id.et_id_no, "310101200001010026");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertEquals("手机号码不正确", toastText());
        type(edit, R.id.et_mp, "13800000026");
        edit.findViewById(R.id.tv_confirm).performClick();
        idle();
        finishWithResult(withdraw, edit);

        // 12.51 is one hundredth above the 12.50 balance, so it is refused and the balance stays
        // 1250.
        type(withdraw, R.id.et_money, "12.51");
        withdraw.findViewById(R.id.tv_confirm).performClick();
        assertEquals("提现金额超出范围", toastText());
        assertEquals(1250, cashBack.balance());
    }
}
