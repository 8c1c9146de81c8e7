package cn.com.telsalia.widget.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The page callbacks of a CstRealWebView in one place: loading (from its WebViewClient) and full
 * screen video (from its WebChromeClient). The defaults show the spinner while a page loads and the
 * error view when it fails; subclasses call super to keep that.
 */
public class CstWebClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False: the WebView loads every url itself.
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).setProgressBarVisible(true);
        }
    }

    public void onPageFinished(WebView view, String url) {
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).setProgressBarVisible(false);
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).setProgressBarVisible(false);
            ((CstRealWebView) view).onLoadError();
        }
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // Sending cancelMsg stops the load; continueMsg is never sent.
        cancelMsg.sendToTarget();
    }

    /**
     * Pages with certificate errors are not loaded.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The handler must get cancel or proceed, and cancel leaves the page unloaded. The spinner
        // is then hidden and the error view shown as for any load error.
        handler.cancel();
        if (view instanceof CstRealWebView) {
            ((CstRealWebView) view).setProgressBarVisible(false);
            ((CstRealWebView) view).onLoadError();
        }
    }

    public View getVideoLoadingProgressView() {
        // Null lets the WebView use its default progress view.
        return null;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
