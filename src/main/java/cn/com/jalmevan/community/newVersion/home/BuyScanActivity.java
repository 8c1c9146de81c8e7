/*
 * Opens the goods detail screen with the scanned text as its argument whenever the capture base
 * class reports a result.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.os.Bundle;

import cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.utils.JumpUtils;

import com.google.zxing.Result;

public class BuyScanActivity extends BaseQrCodeCaptureActivity {

    @Override
    public void onHandlerResult(String szResult, Result obj, Bundle bundle) {
        JumpUtils.toGoodsDetailsActivity(this, szResult);
    }

}
