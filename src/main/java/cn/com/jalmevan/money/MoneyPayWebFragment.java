/*
 * Opens a web page for the current user inside a WebView, with Constant.userId appended to url as
 * the openId query value when initView loads it. JavaScript and DOM storage are turned on before
 * the load. The back arrow and the system back key both go through onBackPressed. It steps back
 * through the WebView's history first and closes the fragment only when there is no earlier page.
 */
package cn.com.jalmevan.money;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;

/**
 * 生活费: the partner's 0元付 page for the user (openId is the user's id), as the older screens
 * open it.
 */
public class MoneyPayWebFragment extends BaseFragment {

    private WebView webView;
    private String url = "https://openapi.nonobank.com/h5/zeropay/?openId=";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_pay_web;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setCenter("生活费");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url + Constant.userId);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading an empty page replaces the one that was shown, so its content stops running once
        // the screen is gone.
        webView.loadUrl("about:blank");
    }
}
