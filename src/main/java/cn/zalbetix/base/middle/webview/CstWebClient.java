/*
 * Connects WebView page events to a CstRealWebView's spinner and error view: a page start shows
 * the spinner, a finish hides it, and a load or SSL error goes to onLoadError. Views of any other
 * class get only the base behaviour.
 */
package cn.zalbetix.base.middle.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of a CstRealWebView: shows its spinner while a page loads and its error view
 * when loading fails. Subclasses call super to keep that.
 */
public class CstWebClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).setProgressBarVisible(true);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).setProgressBarVisible(false);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).onLoadError();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SSL request is cancelled, so the page does not load, and the failure is shown like
        // any other load error.
        handler.cancel();
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).onLoadError();
        }
    }
}
