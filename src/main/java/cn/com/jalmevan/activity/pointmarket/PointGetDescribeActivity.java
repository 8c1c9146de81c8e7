/*
 * Shows the points-rules page ("积分规则") in a WebView, loading the URL stored in
 * PersonSharePreference. JavaScript is turned on and the HTTP cache is skipped, so each visit
 * fetches the page again. Links the page opens are loaded in the same WebView.
 */
package cn.com.jalmevan.activity.pointmarket;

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

public class PointGetDescribeActivity extends BasicActivity implements View.OnClickListener {
    private WebView mWebView;
    private TopView topView;

    @Override protected void onInitParams(Bundle bundle) {

    }

    @Override protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_point_get_describe_layout);
    }

    @Override protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.setAppTitle("积分规则");
        mWebView = (WebView) findViewById(R.id.point_get_describe_wb);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes every load come from the network, so rule changes on the server show
        // on the next open.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new mWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(PersonSharePreference.getPointUrl());
    }

    @Override public void onClick(View v) {

    }

    /**
     * Installed before loadUrl, so the first page and every link after it pass through this
     * client.
     */
    private class mWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps each navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
