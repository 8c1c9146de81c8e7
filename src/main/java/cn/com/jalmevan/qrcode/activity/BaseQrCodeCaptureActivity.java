// Stand-in for the camera scanner (zxing capture screen): the camera is a device. This screen opens
// no camera; a code handed in by a test through scan(String) is delivered as the decoder's result,
// on the main thread, to the capture screen that is scanning, the same way a decoded frame is.
package cn.com.jalmevan.qrcode.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

/**
 * The scan screen: a top bar over the subclass's layout (getLayoutId). Each decoded code goes to
 * onHandlerResult once; after that the scanner waits until restartPreviewAfterDelay lets it take
 * the next code.
 */
public abstract class BaseQrCodeCaptureActivity extends AppCompatActivity {
    /** The scan screen in front that takes the next code, if any. */
    private static BaseQrCodeCaptureActivity scanning;
    /** A code handed in while no screen was scanning; the next screen to scan takes it. */
    private static String pending;

    protected CstTopBanner cstTopBanner;
    protected final CameraManager cameraManager = new CameraManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean previewing;
    private PermissionCallback permissionCallback;

    /**
     * Hands a decoded code (a barcode or QR text) to the scanner: the scanning screen gets it at
     * once, otherwise the next one to start scanning.
     */
    public static void scan(final String code) {
        // Posted to the main thread so that scanning, pending and previewing are only touched on
        // the thread that runs the lifecycle callbacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A screen that has had a result and has not yet been restarted has previewing
                // false. The code is then kept as pending instead of being lost.
                if (scanning != null && scanning.previewing) {
                    scanning.decoded(code);
                } else {
                    pending = code;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cstTopBanner = new CstTopBanner(this);
        cstTopBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cstTopBanner.setCenterText("扫一扫");
        cstTopBanner.setBgColor(Color.BLACK);
        cstTopBanner.setCentreTextColor(Color.WHITE);
        root.addView(cstTopBanner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated into root with attachToRoot true, so the subclass layout sits below the banner
        // in the vertical LinearLayout.
        getLayoutInflater().inflate(getLayoutId(), root, true);
        setContentView(root);
    }

    /** The layout under the top bar. */
    public int getLayoutId() {
        return R.layout.qrcode_activity_capture;
    }

    /** A decoded code; rawResult is the decoder's result, bundle carries nothing more here. */
    public abstract void onHandlerResult(String result, Result rawResult, Bundle bundle);

    @Override
    protected void onResume() {
        super.onResume();
        // This must come before startPreview, which does nothing unless this screen is the one
        // scanning.
        scanning = this;
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any restart posted by restartPreviewAfterDelay, so startPreview cannot run while
        // the screen is paused.
        handler.removeCallbacksAndMessages(null);
        // From here until the next resume, scan() stores codes as pending.
        previewing = false;
        // Another screen may already have registered itself. Clear the field only if it still
        // points here.
        if (scanning == this) {
            scanning = null;
        }
        // Resets the torch, so a resumed screen starts with it off.
        cameraManager.closeDriver();
    }

    /** Lets the scanner take the next code after the delay (ms). */
    public void restartPreviewAfterDelay(long delayMS) {
        // Each call posts its own restart. All of them are dropped in onPause.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPreview();
            }
        }, delayMS);
    }

    private void startPreview() {
        // A restart that fires after the screen was finished, or after another screen took over,
        // is ignored.
        if (isFinishing() || scanning != this) {
            return;
        }
        // Set before any pending code is delivered. decoded then clears it again, so only one code
        // is taken per start.
        previewing = true;
        if (pending != null) {
            String code = pending;
            // Cleared before decoding, so a scan() made from inside onHandlerResult is not
            // overwritten by the old code.
            pending = null;
            decoded(code);
        }
    }

    private void decoded(String code) {
        // Cleared first, so no second code arrives before the subclass calls
        // restartPreviewAfterDelay.
        previewing = false;
        // The result has no raw bytes and no points. Its format is always QR_CODE, whatever kind
        // of code was handed in.
        onHandlerResult(code, new Result(code, null, null, BarcodeFormat.QR_CODE), new Bundle());
    }

    /** Runs the callback once the permissions are held, asking for them first when needed. */
    public void performCodeWithPermission(Activity activity, String hint, PermissionCallback callback, String... permission) {
        if (RunTimePermissionUtils.checkPermissionGranted(activity, permission)) {
            callback.onPermissionSucess();
        } else {
            permissionCallback = callback;
            RunTimePermissionUtils.requestPermission(activity, hint, RunTimePermissionUtils.PERMISSION_REQUEST_CODE, permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallback;
        // Cleared before the check, so a callback runs at most once. An answer with another
        // request code drops it without running it.
        permissionCallback = null;
        if (requestCode == RunTimePermissionUtils.PERMISSION_REQUEST_CODE && callback != null) {
            if (RunTimePermissionUtils.verifyPermissions(grantResults)) {
                callback.onPermissionSucess();
            } else {
                callback.onPermissionFailure();
            }
        }
    }

    /** The camera's torch; there is no camera, so only its state is kept. */
    public static class CameraManager {
        private boolean torchOn;

        /** Switches the torch on or off. */
        public void flashHandler() {
            torchOn = !torchOn;
        }

        public boolean isTorchOn() {
            return torchOn;
        }

        /**
         * Package-private. Only onPause in this file calls it.
         */
        void closeDriver() {
            torchOn = false;
        }
    }
}
