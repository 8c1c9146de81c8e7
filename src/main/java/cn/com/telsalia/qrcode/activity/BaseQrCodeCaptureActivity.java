package cn.com.telsalia.qrcode.activity;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;

/**
 * Base of the code scanning screens. There is no camera here: the screen shows no preview, and a
 * code read by other means is handed in through handleDecode, which passes it to
 * onHandlerResult with the scan area (mCropRect).
 */
public abstract class BaseQrCodeCaptureActivity extends FragmentActivity {

    /**
     * Never null; empty until a subclass sets the area.
     */
    protected Rect mCropRect = new Rect();

    public abstract void onHandlerResult(String resultString, Result rawResult, Bundle bundle);

    /**
     * A code has been read.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // A null bundle becomes empty, so onHandlerResult never gets null.
        onHandlerResult(rawResult.getText(), rawResult, bundle == null ? new Bundle() : bundle);
    }
}
