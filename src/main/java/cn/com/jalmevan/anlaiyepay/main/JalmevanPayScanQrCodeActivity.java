/*
 * Scans a payment QR code either with the camera or from a photo album image, then asks the server
 * what the code links to. Camera results arrive in onHandlerResult from BaseQrCodeCaptureActivity.
 * Album picks go through onActivityResult, a MediaStore path lookup, and a background
 * QrCodeAsyncTask that reports to handleQrCode. Both routes end in getScanInfo, which shows a wait
 * dialog, opens the returned link and closes the scanner on success, or shows the server's message
 * on failure. The "key-boolean" extra decides whether the shortcut to the pay-code display screen
 * is shown.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.Result;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.QRResultTypeBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.anlaiyepay.utils.QRCodeParseUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.qrcode.activity.BaseQrCodeCaptureActivity;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.lang.ref.WeakReference;

public class JalmevanPayScanQrCodeActivity extends BaseQrCodeCaptureActivity {

    private final String TAG = "JalmevanPayScanQrCodeActivity";
    private final int IMAGE_REQUEST_CODE = 200;
    private CstWaitDialog cstWaitDialog;
    /**
     * Flipped on every torch tap to choose which of the two labels to show next; starts false.
     */
    private boolean needClose;
    private TextView toSCanTV, tvAlbum;
    /**
     * Taken from the "key-boolean" extra; false when no extras are passed.
     */
    private boolean isAlyPayDisplay = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        if (getIntent() != null && getIntent().getExtras() != null) {
            isAlyPayDisplay = getIntent().getExtras().getBoolean("key-boolean");
        }
        cstTopBanner.setLeft(R.drawable.anlaiyepay_icon_close, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cstTopBanner.setCentreVisible(false);
        cstTopBanner.setBgColor(getResources().getColor(R.color.transparent));
        final TextView tv = (TextView) findViewById(R.id.tvOpenLight);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flashHandler toggles the torch; the label is switched from needClose alone, not
                // from the camera's reported state.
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
        // Lays the content under a fully transparent status bar with light icons.
        setSystemBar(true, false, Color.parseColor("#00000000"));
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {

        toSCanTV = findViewById(R.id.tv_to_qrcode);
        toSCanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pay-code display screen with a clear-top jump and closes the scanner,
                // so the two screens do not stack.
                JalmevanPayJumpUtils.toJalmevanPayQrCodeDisplayMainFragmentClearTop(JalmevanPayScanQrCodeActivity.this);
                finish();
            }
        });

        // The link and its divider are shown only when the activity was started with key-boolean
        // true.
        NoNullUtils.setVisible(toSCanTV, isAlyPayDisplay);
        NoNullUtils.setVisible(findViewById(R.id.space_divider), isAlyPayDisplay);
        tvAlbum = findViewById(R.id.tv_to_album);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens only after storage permission is granted; on refusal the empty
                // failure callback means the tap does nothing.
                performCodeWithPermission(JalmevanPayScanQrCodeActivity.this, getString(cn.com.comlibs.R.string.app_name) + "申请文件存储权限，配合您选取手机中的图片", new PermissionCallback() {
                    @Override
                    public void onPermissionSucess() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The picked image comes back in onActivityResult under request code 200.
                        startActivityForResult(intent, IMAGE_REQUEST_CODE);
                    }

                    @Override
                    public void onPermissionFailure() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.anlaiyepay_qrcode_activity_capture;
    }

    @Override
    public void onHandlerResult(String res, Result result, Bundle bundle) {
        // Restarts the camera preview 1.5 seconds later, so scanning resumes if the server lookup
        // does not navigate away.
        restartPreviewAfterDelay(1500);
        getScanInfo(res);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A cancelled or empty pick returns early and nothing is decoded.
            if (data == null) return;
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            ContentResolver resolver = getContentResolver();
            //查询我们需要的数据
            Cursor cursor = resolver.query(uri, proj, null, null, null);
            if (cursor == null) return;
            String image_path = null;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    // Takes the file path from the first row only; image_path stays null if there
                    // is no row or no DATA column.
                    if (columnIndex >= 0) image_path = cursor.getString(columnIndex);
                }
            } finally {
                //释放内存
                cursor.close();
            }
            // The cursor is closed in finally before decoding, even if reading the row throws.
            decodeImage(image_path);
        }
    }

    private void decodeImage(String imaePath) {
        parsePhoto(imaePath);
    }

    public void setSystemBar(boolean isFillUpTop, boolean isDarkIcon, int statusBarColor) {
        try {
            // Any styling exception is printed and swallowed, so a BarUtils failure cannot abort
            // onCreate.
            BarUtils.setStyle(this, isFillUpTop, isDarkIcon, statusBarColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parsePhoto(String path) {
        QrCodeAsyncTask asyncTask = new QrCodeAsyncTask(this, path);
        asyncTask.execute(path);
    }

    /**
     * Static with a weak activity reference, so a decode still running does not keep a closed
     * activity alive.
     */
    static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {

        private String path;
        private WeakReference<Activity> mWeakReference;

        public QrCodeAsyncTask(Activity activity, String path) {
            mWeakReference = new WeakReference<>(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Decodes from the path field; the varargs given to execute are not read.
            return QRCodeParseUtils.syncDecodeQRCode(path);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            JalmevanPayScanQrCodeActivity activity = (JalmevanPayScanQrCodeActivity) mWeakReference.get();
            // If the activity has already been collected, the decoded result is dropped silently.
            if (activity != null) {
                activity.handleQrCode(s);
            }
        }
    }

    public void handleQrCode(String result) {
        // A null decode result means no QR code was found in the image, so the toast is shown and
        // no request is sent.
        if (result == null) {
            AlyToast.show("该图片无法识别二维码");
            return;
        }
        getScanInfo(result);
    }

    private void handleResult(String result) {
        onHandlerResult(result, null, null);
    }

    public void showWaitDialog(String msg) {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(this);
        }
        // The dialog is created once and reused, so repeated lookups do not stack dialogs.
        cstWaitDialog.show(msg, true, null);
    }

    public void dismissWaitDialog() {
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
        }
    }

    public void delayDismissWaitDilaog(String msg) {
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            // Only acts while the dialog is showing: it swaps in the new message, then cancels 500
            // ms later.
            cstWaitDialog.show(msg, true, null);
            cstWaitDialog.delayCancel(500);
        }
    }

    public CstWaitDialog getCstWaitDialog() {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(this);
        }
        return cstWaitDialog;
    }

    private void getScanInfo(String qrCode) {
        RequestParem requestParem = JalmevanPayRequestParamUtils.getJalmevanPayScanInfoV2(qrCode);
        // onStart shows the wait dialog and onEnd always dismisses it, so every request closes its
        // own dialog.
        IonNetInterface.get().doRequest(requestParem, new RequestListner<QRResultTypeBean>(TAG, QRResultTypeBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中。。。");
            }

            @Override
            public boolean onSuccess(QRResultTypeBean qrResultTypeBean) throws Exception {
                if (qrResultTypeBean != null)
                {
                    // The server's link type and target pick the next screen; the scanner then
                    // finishes, but only when a bean came back.
                    AppMsgJumpUtils.jumpTo(JalmevanPayScanQrCodeActivity.this, qrResultTypeBean.getLinkType(), qrResultTypeBean.getLinkTarget(), null, false);
                    finish();
                }
                return super.onSuccess(qrResultTypeBean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                dismissWaitDialog();
                // Failures surface the server message as a warning, and the camera keeps running
                // for another try.
                if (!message.isSuccess())
                    AlyToast.showWarningToast(message.getMessage());
            }
        });
    }
}
