/*
 * Shows a lending web page inside a BridgeWebView. Before loading, the uuid query slot of the
 * address is filled with the encrypted user id and a short MD5 signature. The page can call a
 * registered bridge handler, pick an image through the system picker and pass downloads to other
 * apps. Back navigation walks the web history before closing the fragment.
 */
package cn.com.jalmevan.money;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MD5;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.TakePicture;

/**
 * 现金:
 */
public class MoneyLakalaFragment extends BaseFragment {

    private BridgeWebView webView;
    private String url = "https://h5.lakala.com:8000/credit-loan-app-aly/standard/application/jalmevan/goto/trialCalculate?uuid=";
    private static final String COMPARATOR = "uuid=";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_lakala;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow and the system back key both step back through the page
                // history first, and close the fragment only when no history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finishFragment();
                }
            }
        });
        setCenter("现金借贷");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (BridgeWebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDefaultHandler(new DefaultHandler());


        if (url.contains(COMPARATOR)) {
            try {
                // If encryption or the hash step throws, the catch leaves url untouched and the
                // page loads with an empty uuid. This includes substring throwing on a hash
                // shorter than 16 characters.
                final String uuid = AES256Cipher.encryptLKL(Constant.userId, "YOUR_LKL_AES_KEY");
                LogUtils.d(Constant.userId);
                LogUtils.d(uuid);
                // 使用MD5算法加密，取前面16位作为验签，组成拼接
                String sign = MD5.md5lal("uuid" + uuid + "YOUR_LKL_SIGN_SALT").substring(0, 16);
                // With url ending in ?uuid=, replace turns it into ?uuid=<encrypted
                // id>&sign=<16-character signature>, so the marker text stays at the start of the
                // inserted part.
                final String u = "uuid=" + uuid + "&sign=" + sign;
                url = url.replace(COMPARATOR, u);
                Log.e("viace", "2:" + url);
            } catch (Exception e) {

            }
        }


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setDefaultHandler(new DefaultHandler());
        webView.loadUrl(url);
        LogUtils.d(url);
        // Page JavaScript that calls submitFromWeb through the bridge is handled by TakePicture.
        webView.registerHandler("submitFromWeb", new TakePicture());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // WebView versions that call these openFileChooser signatures are all routed to the
        // one-argument form, which keeps the callback and opens an image picker.
        webView.setWebChromeClient(new CustomWebChromeClient() {

            public void openFileChooser(
                    ValueCallback<Uri> uploadMsg, String AcceptType,
                    String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                // Request code 111 must match the case in onActivityResult that returns the picked
                // image to the page.
                MoneyLakalaFragment.this.startActivityForResult(i, 111);
            }
        });
    }

    public class CustomWebChromeClient extends WebChromeClient {
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Any download the page starts is passed to whatever app handles ACTION_VIEW for that
            // address, and no file is saved here.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishFragment();
        }
    }

    /**
     * Pending file-chooser callback. It is set when the picker opens and cleared after one answer,
     * so the page is never answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 111: {
                if (mUploadMessage == null) {
                    return;
                }
                Uri result = null;
                // A cancelled pick or a missing intent sends null, which tells the page that no
                // file was chosen.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading about:blank stops the current page's activity when the fragment is destroyed.
        webView.loadUrl("about:blank");
    }
}
