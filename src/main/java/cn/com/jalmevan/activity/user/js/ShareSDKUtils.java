package cn.com.jalmevan.activity.user.js;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.ShareSDK;

/**
 * The share bridge of the web pages: a page asks for it by loading "sharesdk://init", and is then
 * told the bridge is ready through its "$sharesdk.callback" function.
 */
public class ShareSDKUtils {

    private final WebView webView;

    private ShareSDKUtils(WebView webView) {
        this.webView = webView;
    }

    /** Puts the bridge between the web view and its own client. */
    @SuppressLint("SetJavaScriptEnabled")
    public static ShareSDKUtils prepare(WebView webView, WebViewClient client) {
        ShareSDKUtils utils = new ShareSDKUtils(webView);
        SSDKWebViewClient bridgeClient = new SSDKWebViewClient(utils);
        // The page's own client goes to the bridge client before that one is installed.
        bridgeClient.setWebViewClient(client);
        // Must be on before onInit runs, or its javascript: URL does nothing.
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces whatever client the web view had.
        webView.setWebViewClient(bridgeClient);
        return utils;
    }

    /** Tells the page that sharing is ready. */
    public void onInit() {
        ShareSDK.initSDK(webView.getContext());
        // The script checks window.$sharesdk and its callback first, so a page without them gets
        // no script error.
        webView.loadUrl("javascript:if(window.$sharesdk&&$sharesdk.callback){$sharesdk.callback('init');}");
    }
}
