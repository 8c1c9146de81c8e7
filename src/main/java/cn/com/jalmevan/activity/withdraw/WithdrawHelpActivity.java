/*
 * Shows withdrawal help in a WebView loaded from the address in
 * PersonSharePreference.getDrawUrl(). JavaScript and plugins are enabled, and caching is off so
 * each visit fetches the page again. The nested client keeps followed links inside the same
 * WebView.
 */
package cn.com.jalmevan.activity.withdraw;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

public class WithdrawHelpActivity extends BasicActivity implements View.OnClickListener {

    private TopView topview;
    private WebView mWebView;

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_help);

    }

    @Override
    protected void initView() {

        topview = (TopView) findViewById(R.id.topview);
        topview.setAppTitle("帮助");

        mWebView = (WebView) findViewById(R.id.withdraw_help_wb);
        // 启用JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE skips the cache, so each visit loads the current help page.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new mWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(PersonSharePreference.getDrawUrl());
    }

    /**
     * No view in this class registers this listener, so the method is empty.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Loads each requested link in the same view and returns true so the system does not open the
     * link elsewhere.
     */
    private class mWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 调用当前控件加载网页的地址
            view.loadUrl(url);
            return true;
        }
    }
}
