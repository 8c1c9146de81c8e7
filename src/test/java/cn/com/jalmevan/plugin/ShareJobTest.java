/*
 * Follows a goods page from a barcode scan to a WeChat share. It starts from a plain activity,
 * jumps to the buy scan screen, and feeds in a barcode. It then follows the result to the details
 * activity, opens the more menu and the share sheet, and clicks the WeChat friend cell found by
 * its text. Finally it checks the platform and parameters that ShareSDK recorded last.
 */
package cn.com.jalmevan.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.testsupport.AppTestCase;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * A goods page's more menu shares the goods to a WeChat friend through the share sheet;
 * what goes to WeChat names the goods and links to its page.
 */
public class ShareJobTest extends AppTestCase {

    @Test
    public void theGoodsPageSharesItsGoodsToAWeChatFriend() throws Exception {
        loginAs("13800000083");
        // Both storage permissions are granted on the application before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.toBuyScanActivity(caller);
        // The scan screen is taken as the activity that caller started.
        Activity scanner = next(caller);
        BaseQrCodeCaptureActivity.scan("6901234565003");
        idle();
        // The details page is taken from what the scanner starts for result with code 204.
        Activity details = nextForResult(scanner, 204);
        idle();

        details.findViewById(R.id.img_detail_more).performClick();
        // The share item sits in the more menu's dialog, and the share sheet it opens then becomes
        // the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView platforms = sheet.findViewById(R.id.gridview);
        int friend = -1;
        // Every cell is checked, so if several cells read the same, the last one wins.
        for (int i = 0; i < platforms.getChildCount(); i++) {
            if (texts(platforms.getChildAt(i)).contains("微信好友")) {
                friend = i;
            }
        }
        platforms.performItemClick(platforms.getChildAt(friend), friend, friend);
        idle();

        assertEquals(Wechat.NAME, ShareSDK.getLastSharePlatform());
        assertEquals("纯牛奶 250ml", ShareSDK.getLastShareParams().get("title"));
        String url = (String) ShareSDK.getLastShareParams().get("url");
        assertTrue(url, url.contains("school_id=" + Constant.schoolId));
        // The trailing "&" makes shop_id match exactly 5003, not a longer value such as 50031.
        assertTrue(url, url.contains("shop_id=5003&"));
    }

    /**
     * Collects the text of every TextView under the view in depth-first order. Views that are
     * neither a TextView nor a ViewGroup add nothing.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
