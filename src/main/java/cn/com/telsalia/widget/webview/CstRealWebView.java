/*
 * Wraps WebView with fixed settings and forwards its page and chrome callbacks to a swappable
 * CstWebClient. loadUrl, loadURLWithHTTPHeaders and loadContent record the last url or html, which
 * reLoadData replays and onLoadError keeps. The page's file requests go to a system picker through
 * the host Activity and are answered in onActivityResult, so the host must forward its results
 * here and call onDetach when leaving. Scroll position is reported to an OnScrollerListener as top
 * or bottom.
 */
package cn.com.telsalia.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.telsalia.widget.loadview.AppProgressBar;

/**
 * The app's web view: JavaScript and storage on, page callbacks handed to a CstWebClient, a spinner
 * while loading and an error view when a page fails, the page title and file picking reported to
 * listeners.
 */
public class CstRealWebView extends WebView {
    /**
     * The request code the picker is started with and the only one onActivityResult accepts.
     */
    public static final int FILE_CHOOSER_REQUEST = 5173;

    public interface onUploadImgListener {
        /**
         * Called with a prompt text when the picker opens; onEnd follows when a file was picked,
         * onCancel when none was.
         */
        void onStart(String msg);

        void onEnd();

        void onCancel();
    }

    public interface OnReceiveTitleListener {
        void onReceivedTitle(WebView view, String title);
    }

    private GestureDetector gestureDetector;
    private AppProgressBar progressBar;
    private View exceptionView;
    /**
     * Starts as a default instance and setCstWebClient never stores null, so the forwarding
     * callbacks need no null checks.
     */
    private CstWebClient cstWebClient = new CstWebClient();
    private CstWebView.OnScrollerListener onScrollerListener;
    private onUploadImgListener onUploadImgListener;
    private OnReceiveTitleListener onReceiveTitleListener;
    /**
     * The page's pending file request. It must be answered exactly once, so it is kept until a
     * result arrives, a new request replaces it or onDetach runs.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * When false, the history is cleared after each page finishes, so the back key finds nothing
     * to go back to.
     */
    private boolean openHistory = true;
    private boolean displayBlankWhenError;
    /**
     * When false, every navigation stays inside this view without asking cstWebClient.
     */
    private boolean webViewClientEnable = true;
    /**
     * The last url or html loaded; at most one is kept by the load methods, and reLoadData prefers
     * the url.
     */
    private String originalUrl;
    private String content;

    public CstRealWebView(Context context) {
        // The cast picks the gesture-listener constructor over other overloads.
        this(context, (GestureDetector.OnGestureListener) null);
    }

    public CstRealWebView(Context context, GestureDetector.OnGestureListener gestureListener) {
        super(context);
        progressBar = new AppProgressBar(context);
        setGestureListener(gestureListener);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, lays a page out at its own viewport width and zooms out so
        // it fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The clients are set once here, and swapping cstWebClient changes behavior without
        // replacing them.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return webViewClientEnable && cstWebClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                cstWebClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cstWebClient.onPageFinished(view, url);
                if (!openHistory) {
                    clearHistory();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                cstWebClient.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                cstWebClient.onTooManyRedirects(view, cancelMsg, continueMsg);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                cstWebClient.onReceivedSslError(view, handler, error);
            }
        });
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onReceiveTitleListener != null) {
                    onReceiveTitleListener.onReceivedTitle(view, title);
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                return cstWebClient.getVideoLoadingProgressView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                cstWebClient.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                cstWebClient.onHideCustomView();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Without an Activity there is nothing to start the picker from; returning false
                // tells WebView the request was not taken.
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                // An earlier request still waiting is answered with null, so that page is not left
                // hanging.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                if (onUploadImgListener != null) {
                    onUploadImgListener.onStart("请选择图片");
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only openable images are offered, in a chooser with no title.
                intent.setType("image/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST);
                return true;
            }
        });
    }

    /**
     * Hands the picked file to the page; a cancelled pick hands none.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }
        // A cancelled pick or one with no data gives null. For example, RESULT_CANCELED hands the
        // page null and calls onCancel.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
        // Cleared so a later result cannot answer a finished request.
        filePathCallback = null;
        if (onUploadImgListener != null) {
            if (result == null) {
                onUploadImgListener.onCancel();
            } else {
                onUploadImgListener.onEnd();
            }
        }
    }

    public void onDetach() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public void setGestureListener(GestureDetector.OnGestureListener gestureListener) {
        // A null listener removes the detector.
        gestureDetector = gestureListener == null ? null : new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // The detector only watches: its answer is ignored and WebView still gets every event.
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setCstWebClient(CstWebClient client) {
        this.cstWebClient = client == null ? new CstWebClient() : client;
    }

    public void setOnUploadImgListener(onUploadImgListener listener) {
        this.onUploadImgListener = listener;
    }

    public void setOnReceiveTitleListener(OnReceiveTitleListener listener) {
        this.onReceiveTitleListener = listener;
    }

    public void setOnScrollerListener(CstWebView.OnScrollerListener onScrollerListener) {
        this.onScrollerListener = onScrollerListener;
    }

    public void setBackColor(int backColor) {
        setBackgroundColor(backColor);
    }

    /**
     * False: pages do not stay in the back history.
     */
    public void setOpenHistory(boolean openHistory) {
        this.openHistory = openHistory;
    }

    public void setDisplayBlandWhenError(boolean displayBlank) {
        this.displayBlankWhenError = displayBlank;
    }

    public void setWebViewClientEnable(boolean enable) {
        this.webViewClientEnable = enable;
    }

    public void setStorageEnable(boolean enable) {
        getSettings().setDomStorageEnabled(enable);
        getSettings().setDatabaseEnabled(enable);
    }

    @Override
    public void loadUrl(String url) {
        // javascript: urls run script in the current page, so they, like empty urls, leave the
        // recorded url and error view alone.
        if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:")) {
            originalUrl = url;
            content = null;
            setExceptionViewVisible(false);
        }
        super.loadUrl(url);
    }

    /**
     * Loads the url telling the server the page it comes from (Referer).
     */
    public void loadURLWithHTTPHeaders(String url, String referer) {
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("Referer", referer);
        if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:")) {
            originalUrl = url;
            content = null;
            setExceptionViewVisible(false);
        }
        // The two-argument loadUrl does not go through the override above, hence the same
        // bookkeeping here.
        loadUrl(url, headers);
    }

    /**
     * Loads a url whose query carries characters to keep as they are.
     */
    public void loadcomplexUrl(String url) {
        // Goes through the overridden loadUrl, so the url is recorded for reLoadData like any
        // other.
        loadUrl(url);
    }

    /**
     * Shows html text.
     */
    public void loadContent(String content) {
        this.content = content;
        this.originalUrl = null;
        setExceptionViewVisible(false);
        // No base url, so relative links in the html have nothing to resolve against.
        loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public String getoriginalUrl() {
        return originalUrl;
    }

    public String getContent() {
        return content;
    }

    /**
     * Loads the last url or text again.
     */
    public void reLoadData() {
        // A url wins over html because loading one clears the other; with neither recorded, the
        // page is just reloaded.
        if (!TextUtils.isEmpty(originalUrl)) {
            loadUrl(originalUrl);
        } else if (content != null) {
            loadContent(content);
        } else {
            reload();
        }
    }

    public void onLoadError() {
        if (displayBlankWhenError) {
            // super.loadUrl skips the override, so originalUrl stays and reLoadData can retry the
            // failed page.
            super.loadUrl("about:blank");
        }
        setExceptionViewVisible(true);
    }

    /**
     * The back key goes back in the page history when it can.
     */
    public void onKeyDownBack() {
        if (canGoBack()) {
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when there is history; otherwise it goes on to the host.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isTop() {
        return getScrollY() == 0;
    }

    public boolean isBottom() {
        // Content height is in page units, so it is multiplied by the zoom. For example, 2000 ×
        // 1.5 = 3000, which equals a height of 1000 plus a scroll of 2000, so the view is at the
        // bottom.
        return getContentHeight() * getScale() <= getHeight() + getScrollY();
    }

    public AppProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(AppProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setExceptionView(View exceptionView) {
        this.exceptionView = exceptionView;
    }

    public View getExceptionView() {
        return exceptionView;
    }

    public void setProgressBarVisible(boolean visible) {
        if (progressBar != null) {
            // The animation is started or stopped along with the visibility.
            progressBar.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                progressBar.startAnimation();
            } else {
                progressBar.stopAnimation();
            }
        }
    }

    public boolean getProgressBarVisible() {
        return progressBar != null && progressBar.getVisibility() == VISIBLE;
    }

    public void setExceptionViewVisible(boolean visible) {
        if (exceptionView != null) {
            exceptionView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public boolean getExceptionVisible() {
        return exceptionView != null && exceptionView.getVisibility() == VISIBLE;
    }

    public void syncCookie(String toUrl) {
        // Turns cookies on and flushes them to storage, so cookies set so far outlast the process.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().flush();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollerListener != null) {
            onScrollerListener.onScrollChanged(l, t, oldl, oldt);
            // At most one of onTop and onBottom fires per change; when the content fits the view,
            // both would hold and onTop is chosen.
            if (isTop()) {
                onScrollerListener.onTop();
            } else if (isBottom()) {
                onScrollerListener.onBottom();
            }
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onScrollerListener != null) {
            onScrollerListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
