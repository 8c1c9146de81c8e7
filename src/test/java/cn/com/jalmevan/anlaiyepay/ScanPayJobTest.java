/*
 * Drives the scan-to-pay flow end to end against the test server's money state. scanner() logs a
 * user in, binds a pay card, sets a pay password, grants the camera and walks from the pay-code
 * page to the scanner. Each test then feeds the scanner a code made by MoneyPart.merchantCode. The
 * code arrives either through BaseQrCodeCaptureActivity.scan or as a PNG that the Album provider
 * serves to the image picker. Assertions check both the screens and the bills recorded in the
 * money state, so scanner() must run first to set uid and money.
 */
package cn.com.jalmevan.anlaiyepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.JalmevanPayScanQrCodeActivity;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.qrcode.encoding.EncodingUtils;
import cn.com.jalmevan.testsupport.AppTestCase;
import server.MoneyPart;

/**
 * The scan half: from the pay code's 扫一扫 the user scans a merchant's code, types the
 * amount and pays with the pay password, or picks a picture of the code from the album; a code that
 * is no merchant's shows the server's message.
 */
public class ScanPayJobTest extends AppTestCase {

    /**
     * Money side of the shared server state. scanner() sets it, and tests read it afterwards for
     * merchant codes and bills.
     */
    private MoneyPart.MoneyState money;
    private String uid;

    /**
     * The card and password are registered before the pay-code page opens, and the camera
     * permission is granted before the scan button is tapped, so the scanner starts with
     * everything the payment needs already in place.
     */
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
        // The scan tap opens the scanner for a result with request code 799. The instanceof check
        // fails the test if a different page came up.
        Activity scanner = nextForResult(payCode, 799);
        assertTrue(scanner instanceof JalmevanPayScanQrCodeActivity);
        return scanner;
    }

    @Test
    public void aScannedMerchantCodeIsPaidWithTheTypedAmountAndThePassword() throws Exception {
        Activity scanner = scanner();
        // A null second argument makes a code whose amount the user types on the amount page. The
        // album test passes "8" instead and gets a fixed amount.
        String code = money.merchantCode("校园超市", null);
        // Hands the code text straight to the capture page as if the camera had read it, so no
        // camera frames are involved.
        BaseQrCodeCaptureActivity.scan(code);
        idle();
        // The scan leads through an intermediate result page before the amount page, so two pages
        // are followed.
        Activity result = next(scanner);
        idle();
        Activity amountPage = next(result);
        idle();
        assertEquals("校园超市", ((TextView) amountPage.findViewById(R.id.tv_payeeName)).getText().toString());
        ((EditText) amountPage.findViewById(R.id.et_input_amount)).setText("23.5");
        amountPage.findViewById(R.id.tv_pay).performClick();
        Activity detail = next(amountPage);
        idle();
        // The detail page labels the card as the bank name plus the last four digits of the bound
        // number, here 5678.
        assertEquals("招商银行(5678)", ((TextView) detail.findViewById(R.id.tv_pay_card)).getText().toString());
        detail.findViewById(R.id.tv_pay).performClick();
        Activity password = next(detail);
        idle();
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("135790");
        idle();
        Activity success = next(password);
        idle();
        // The typed 23.5 comes back with two decimals as 23.50, both on the success page and in
        // the bill's txnAmtStr.
        assertEquals("23.50", ((TextView) success.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("招商银行(5678)", ((TextView) success.findViewById(R.id.tv_pay_desc)).getText().toString());

        // This user made a single payment in the test, so the bill at index 0 is that payment.
        JsonObject bill = money.payBills(uid).get(0);
        assertEquals("校园超市", bill.get("payeeName").getAsString());
        assertEquals("23.50", bill.get("txnAmtStr").getAsString());
    }

    @Test
    public void aCodeThatIsNoMerchantsShowsTheServersMessage() throws Exception {
        Activity scanner = scanner();
        // Any text the server does not know as a merchant code. The page shows the server's
        // refusal as a toast and stays open for another scan.
        BaseQrCodeCaptureActivity.scan("https://example.com/not-a-merchant");
        idle();
        assertEquals("该二维码对应业务暂不支持", toastText());
        assertFalse(scanner.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOfAMerchantCodeFromTheAlbumIsReadLikeAScan() throws Exception {
        Activity scanner = scanner();
        // Passing "8" fixes the amount inside the code, so the amount page later shows 8.00 with
        // the field disabled.
        String code = money.merchantCode("校园超市", "8");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            EncodingUtils.createQRCode(code, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The static path must be set before the provider is registered and queried, since every
        // query answers with this one path.
        Album.picture = picture.getPath();
        // Registering under the MediaStore authority makes the picked content URI resolve to
        // Album.query.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        scanner.findViewById(R.id.tv_to_album).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the picker's result directly. The data URI names image 1 in external images,
        // and Album answers it with the PNG path whatever the id.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        idle();
        Activity result = next(scanner);
        idle();
        Activity amountPage = next(result);
        idle();
        EditText amount = amountPage.findViewById(R.id.et_input_amount);
        assertEquals("8.00", amount.getText().toString());
        assertFalse("the code fixes the amount", amount.isEnabled());
    }

    /** The phone's pictures: the one the user picks. */
    public static class Album extends ContentProvider {
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The row has exactly one value, so MatrixCursor.addRow throws unless the query's
            // projection names exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG, matching the file the album test writes.
            return "image/png";
        }

        /**
         * The provider is read-only: inserts return no URI, and updates and deletes report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
