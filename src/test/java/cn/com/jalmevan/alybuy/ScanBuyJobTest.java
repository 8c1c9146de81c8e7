/*
 * Exercises scan-to-buy. The scanner page is opened through JumpUtils, and a code is fed in
 * through BaseQrCodeCaptureActivity.scan. The goods details page, which the scanner starts for
 * result, is then checked. Goods added there are counted through NewShopcartManagerFactory's scan
 * Realm manager, and the cart page's fragment6 holds that scan cart.
 */
package cn.com.jalmevan.alybuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.goodsdetails.GoodsDetailsActivity;
import cn.com.jalmevan.community.newVersion.home.BuyScanActivity;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * The scan button opens the scanner; a scanned barcode opens its goods, which go into the
 * scan cart. A code the supermarket does not know shows the server's message.
 */
public class ScanBuyJobTest extends AppTestCase {

    /**
     * Opens the scan page that every test starts from: a bare caller opens it, and it is asserted
     * to be BuyScanActivity before any code is scanned.
     */
    private Activity scanner() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyScanActivity(caller);
        Activity scanner = next(caller);
        assertTrue(scanner instanceof BuyScanActivity);
        return scanner;
    }

    @Test
    public void aScannedBarcodeOpensItsGoodsWhichGoIntoTheScanCart() throws Exception {
        loginAs("13800000001");
        Activity scanner = scanner();
        // The code is injected through the static scan call. idle lets the lookup and the page
        // start complete before the details page is fetched with request code 204.
        BaseQrCodeCaptureActivity.scan("6901234565003");
        idle();
        Activity details = nextForResult(scanner, 204);
        idle();
        assertTrue(details instanceof GoodsDetailsActivity);
        assertTrue(texts(details).toString(), texts(details).containsAll(Arrays.asList("纯牛奶 250ml", "¥3.50")));
        details.findViewById(R.id.tvAddToShopCart).performClick();
        idle();
        // A single tap of tvAddToShopCart leaves exactly one goods in the scan store.
        assertEquals(1, NewShopcartManagerFactory.getScanRealmManager().queryAllGoodsCount());
    }

    @Test
    public void anUnknownBarcodeShowsTheServersMessage() throws Exception {
        loginAs("13800000001");
        Activity scanner = scanner();
        // The fake server has no goods for this code. The details page still opens with request
        // code 204, and the server's message reaches the user as a toast.
        BaseQrCodeCaptureActivity.scan("123");
        idle();
        Activity details = nextForResult(scanner, 204);
        idle();
        assertEquals("未找到该商品", ShadowToast.getTextOfLatestToast());
    }

    /** The scan cart's 全选 unticked: the goods' row and the total follow at once. */
    @Test
    public void theScanCartsSelectAllUntickedClearsItsRowsAndTotal() throws Exception {
        loginAs("13800000001");
        Activity scanner = scanner();
        BaseQrCodeCaptureActivity.scan("6901234565003");
        idle();
        Activity details = nextForResult(scanner, 204);
        idle();
        details.findViewById(R.id.tvAddToShopCart).performClick();
        idle();
        // The cart icon on the details page opens the cart page. Lookups are scoped to fragment6
        // so they cannot match the same ids in another part of that page.
        details.findViewById(R.id.ivShopCart).performClick();
        Activity cart = next(details);
        idle();
        View scanCart = cart.findViewById(R.id.fragment6);
        TextView total = scanCart.findViewById(R.id.tv_shop_cart_total);
        assertEquals("¥3.50", total.getText().toString());
        // Worked totals: one 纯牛奶 at ¥3.50, ticked, gives ¥3.50. Unticking 全选 unticks its row and
        // drops the total to ¥0.00.
        scanCart.findViewById(R.id.cb_all).performClick();
        idle();
        assertEquals("¥0.00", total.getText().toString());
        assertFalse(((CheckBox) scanCart.findViewById(R.id.breakfast_cb_goods_item)).isChecked());
    }
}
