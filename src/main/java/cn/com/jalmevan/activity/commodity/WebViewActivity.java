/*
 * Shows the URL passed to show() in a WebView under a titled top bar, with one of two WebView
 * setups picked by a share flag. show() packs the URL, title and flag into intent extras, and
 * onInitParams reads them back. If the URL holds the uid placeholder, onInitParams swaps it for an
 * encrypted user token before initView runs. initView then calls initWeb or initJSWeb, and both
 * load currLoadUrl, so the swap has to come first.
 */
package cn.com.jalmevan.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.user.js.ShareSDKUtils;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

/**
 * @function: 统一WebView 加载框架
 */
public class WebViewActivity extends BasicActivity {
    private WebView webView = null;
    private TopView topView = null;
    private String currLoadUrl = "";

    private String titleName = "";

    private boolean bShareSDK = false;//是否显示分享

    /**
     * Exact query fragment that is replaced, so "a?uid=uid&b=1" becomes "a?token=<encrypted>&b=1".
     */
    private final static String UID_PLACEHOLDER = "uid=uid";

    /**
     * The extra keys here must match the ones read in onInitParams.
     */
    public static void show(Activity mActivity, String url, String titleName, boolean isShare) {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("titleName", titleName);
        bundle.putBoolean("bShareSDK", isShare);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        titleName = bundle.getString("titleName");
        // The url extra must be present, since contains() on a null URL would throw.
        currLoadUrl = bundle.getString("url");
        bShareSDK = bundle.getBoolean("bShareSDK");

        //uid替换
        boolean bFlag = currLoadUrl.contains(UID_PLACEHOLDER);
        // The stored user token is encrypted with a fixed key, and the ciphertext replaces every
        // occurrence of the placeholder.
        if (bFlag) {
            // If reading or encrypting the token throws, the exception is swallowed and the URL
            // keeps the raw placeholder.
            try {
                String sValue = PersonSharePreference.getUserToken();
                String encode = AES256Cipher.encrypt(sValue, "AES_KEY_16_BYTES");
                String tempEncode = "token=" + encode;
                currLoadUrl = currLoadUrl.replace(UID_PLACEHOLDER, tempEncode);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_breakfase_layout);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle(titleName);

        webView = (WebView) findViewById(R.id.webview);

        // True selects the setup prepared by ShareSDKUtils, false the plain one with its own URL
        // routing.
        if (bShareSDK) {
            initJSWeb();
        } else {
            initWeb();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanks the page after the activity is torn down, so the current page's content stops.
        webView.loadUrl("about:blank");
    }

    /**
     * 不带js接口的 WebView初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        webView.loadUrl(currLoadUrl);
        WebSettings webset = webView.getSettings();
        webset.setJavaScriptEnabled(true);// 支持js
        webset.setSupportZoom(true); // 支持变焦
        webset.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        webset.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        webset.setDomStorageEnabled(true);
        webset.setDatabaseEnabled(true);
        // The database and app cache share one directory under the app's private files dir.
        String cacheDirPath = getFilesDir().getAbsolutePath() + Constants.APP_CACAHE_DIRNAME;
        webset.setDatabasePath(cacheDirPath);
        webset.setAppCachePath(cacheDirPath);
        webset.setAppCacheEnabled(true);

        webset.setUseWideViewPort(true);
        webset.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with this fixed prefix are also handed to an external VIEW intent, and the
                // method then returns false.
                if (url.startsWith("https://xy.alipay.com/")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    // Every other URL loads in this same view, and true tells the WebView its own
                    // load was handled.
                    view.loadUrl(url);
                    return true;
                }
                return false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress dialog closes once a page in this view finishes loading.
                dismissProgressDialog();
            }
        });

    }

    /**
     * 带js接口的WebView初始化
     */
    private void initJSWeb() {
        WebViewClient wvClient = new WebViewClient();
        webView.setWebViewClient(wvClient);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Alerts get the default WebChromeClient handling.
                return super.onJsAlert(view, url, message, result);
            }

        });
        // The same plain client given to the WebView is passed to ShareSDKUtils, so it must be set
        // before this call.
        ShareSDKUtils.prepare(webView, wvClient);
        webView.loadUrl(currLoadUrl);
        // The dialog is closed right after the load starts, not when the page finishes.
        dismissProgressDialog();
    }
}
