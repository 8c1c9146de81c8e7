package cn.com.jalmevan.anlaiyepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.JalmevanPayScanQrCodeActivity;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.MoneyPart;

/**
 * Job 73, the scan half: from the pay code's 扫一扫 the user scans a merchant's code, types the
 * amount and pays with the pay password; a code that is no merchant's shows the server's message.
 */
public class ScanPayJobTest extends AppTestCase {

    private MoneyPart.MoneyState money;
    private String uid;

    private Activity scanner() throws Exception {
        uid = loginAs("13900000073").getUid();
        money = MoneyPart.of(server.state());
        money.bindPayCard(uid, "招商银行", "6225880212345678");
        money.setPayPassword(uid, "135790");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JalmevanPayJumpUtils.toJalmevanPayQrCodeDisplayMainFragment(caller);
        Activity payCode = next(caller);
        idle();
        payCode.findViewById(R.id.tv_to_scan).performClick();
        Activity scanner = nextForResult(payCode, 799);
        assertTrue(scanner instanceof JalmevanPayScanQrCodeActivity);
        return scanner;
    }

    @Test
    public void aScannedMerchantCodeIsPaidWithTheTypedAmountAndThePassword() throws Exception {
        Activity scanner = scanner();
        String code = money.merchantCode("校园超市", null);
        BaseQrCodeCaptureActivity.scan(code);
        idle();
        Activity result = next(scanner);
        idle();
        Activity amountPage = next(result);
        idle();
        assertEquals("校园超市", ((TextView) amountPage.findViewById(R.id.tv_payeeName)).getText().toString());
        ((EditText) amountPage.findViewById(R.id.et_input_amount)).setText("23.5");
        amountPage.findViewById(R.id.tv_pay).performClick();
        Activity detail = next(amountPage);
        idle();
        assertEquals("招商银行(5678)", ((TextView) detail.findViewById(R.id.tv_pay_card)).getText().toString());
        detail.findViewById(R.id.tv_pay).performClick();
        Activity password = next(detail);
        idle();
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("135790");
        idle();
        Activity success = next(password);
        idle();
        assertEquals("23.50", ((TextView) success.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("招商银行(5678)", ((TextView) success.findViewById(R.id.tv_pay_desc)).getText().toString());

        JsonObject bill = money.payBills(uid).get(0);
        assertEquals("校园超市", bill.get("payeeName").getAsString());
        assertEquals("23.50", bill.get("txnAmtStr").getAsString());
    }

    @Test
    public void aCodeThatIsNoMerchantsShowsTheServersMessage() throws Exception {
        Activity scanner = scanner();
        BaseQrCodeCaptureActivity.scan("https://example.com/not-a-merchant");
        idle();
        assertEquals("该二维码对应业务暂不支持", toastText());
        assertFalse(scanner.isFinishing());
    }
}
