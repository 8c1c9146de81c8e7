/*
 * Runs a QR scanner screen and routes each decoded code by the mode given in the launching intent.
 * Depending on the mode, it opens a cabinet or order screen, returns the text to the caller, or
 * posts the code to the server as a receipt or pickup. onCreate reads the mode, the sub-mode and
 * the extra data from the intent before any scan arrives, and onHandlerResult switches on them.
 * The two network modes share one wait dialog, report the outcome in a toast and then restart the
 * camera preview, so the screen stays open for the next scan.
 */
package cn.com.jalmevan.server;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.zxing.Result;

import java.net.URLDecoder;

public class StarScanQrCodeActivity extends BaseQrCodeCaptureActivity {
    /**
     * Tracks only which label the torch button shows. It flips on every tap right after the flash
     * is toggled, so the text alternates with each tap.
     */
    private boolean needClose;
    int isReceiveOrder;
    private CstWaitDialog cstWaitDialog;
    private int type = 0;
    private String otherData;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        cstTopBanner.setLeft(R.drawable.star_icon_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cstTopBanner.setCentreTextColor(Color.WHITE);
        cstTopBanner.setBgColor(Color.parseColor("#4F94EF"));
        final TextView tv = findViewById(R.id.tvOpenLight);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraManager.flashHandler();
                if (needClose) {
                    needClose = false;
                    tv.setText("关闭手电筒");
                } else {
                    needClose = true;
                    tv.setText("打开手电筒");
                }
            }
        });
        isReceiveOrder = getIntent().getIntExtra("key-int", 0);//0是 扫码收单  1 是扫码订单列表
        // Selects the branch in onHandlerResult and is 0 when the extra is absent. Any value
        // outside 0 to 6 only produces a toast.
        type = getIntent().getIntExtra("key-id", 0);
        otherData = getIntent().getStringExtra("key-other");
        BarUtils.setStyle(this, false, true, Color.parseColor("#4F94EF"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.start_qrcode_activity_capture;
    }

    @Override
    public void onHandlerResult(String result, Result rawResult, Bundle bundle) {
        if (type == 0) {
            //柜子二维码跳转到开柜界面，其他码按订单处理
            String result2 = result != null ? result.toLowerCase() : null;
            // Matching runs on the lowercased copy, so "IMEI" or "/PickUp/" also match. The empty
            // checks come first, so a null result skips contains and falls through to the order
            // branches.
            if (!NoNullUtils.isEmpty(result) && !NoNullUtils.isEmpty(result2) && (result2.contains("imei") || result2.contains("auv") || result2.contains("/pickup/"))) {
                JumpUtils.toStarOpenCabinetInfoFragment(this, result);
                finish();
            } else if (isReceiveOrder == 0) {
                // Neither order branch calls finish, so the scanner stays underneath the opened
                // screen.
                JumpUtils.toStarOrderDetailFragment(this, result, isReceiveOrder);
            } else {
                JumpUtils.toReceiveOrderListActivity(this, result, isReceiveOrder);
            }
        } else if (type == 1) {
            // Type 1 also leaves the scanner open, unlike types 2, 3 and 4.
            JumpUtils.toReceiveOrderCheckDetailFragment(this, result, null);
        } else if (type == 2) {
            JumpUtils.toStarOpenCabinetDetailFragment(this, result, otherData);
            finish();
        } else if (type == 3) {
            //把扫码结果返回给调用方
            Intent intent = new Intent();
            intent.putExtra("key-string", result);
            setResult(RESULT_OK, intent);
            finish();
        } else if (type == 4) {
            // Same target as type 2, but the scanned text and otherData swap argument positions.
            JumpUtils.toStarOpenCabinetDetailFragment(this, otherData, result);
            finish();
        } else if (type == 5) {
            loadReceipt(result);//收单
        } else if (type == 6) {
            loadQudan(result);//取单
        } else {
            AlyToast.show("暂时无法识别哦");
        }
    }

    /**
     * The listener's onEnd runs on both outcomes. It closes the dialog, shows the server message
     * on failure and resumes scanning after 1500 ms.
     */
    private void loadReceipt(final String qrcode) {
        RequestParem parem = ReqParamUtils.collectOrder(qrcode, 0);
        showWaitDialog("处理中...");
        IonNetInterface.get().doRequest(parem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String t) throws Exception {
                AlyToast.show("收单成功");
                return super.onSuccess(t);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                restartPreviewAfterDelay(1500);
            }
        });
    }

    private void loadQudan(final String qrcode) {
        // The code passes through getOrderCode twice. A plain 17-character result from the first
        // pass comes back unchanged unless it still decodes to an http string containing the "o"
        // key.
        RequestParem parem = ReqParamUtils.operateOrder(getOrderCode(getOrderCode(qrcode)), 4);
        showWaitDialog("处理中...");
        IonNetInterface.get().doRequest(parem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String t) throws Exception {
                AlyToast.show("录单成功");
                return super.onSuccess(t);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                restartPreviewAfterDelay(1500);
            }
        });
    }

    public String getOrderCode(String code) {
        if (code != null) {
            try {
                String decode = URLDecoder.decode(code);
                if (decode != null) {
                    if (decode.startsWith("http") && decode.contains("\"o\":")) {
                        int index = decode.indexOf("\"o\":");
                        code = decode.substring(index + 5, index + 5 + 17);//开始截取码
                    }
                }
            } catch (Exception e) {
                // Malformed % escapes, or fewer than 17 characters after the key, make decode or
                // substring throw. The code then becomes empty instead of keeping the raw text.
                code = "";
            }
        }
        return code;
    }

    public void showWaitDialog(String str) {
        // The dialog is created once and reused by every later request.
        if (cstWaitDialog == null)
            cstWaitDialog = new CstWaitDialog(this);
        cstWaitDialog.show(str, true, null);
    }

    public void dismissWaitDialog() {
        if (cstWaitDialog != null && cstWaitDialog.isShowing())
            cstWaitDialog.cancel();
    }

    /**
     * Acts only while the dialog is showing: it swaps in the new message, then cancels the dialog
     * after 500 ms.
     */
    public void delayDismissWaitDilaog(String msg) {
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.show(msg, true, null);
            cstWaitDialog.delayCancel(500);
        }
    }
}
