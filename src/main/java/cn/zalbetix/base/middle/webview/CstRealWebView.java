/*
 * Wraps a WebView so its CstWebClient switches an optional spinner and error view as pages load,
 * while touches and scrolls also reach an optional gesture detector and scroll listener. What was
 * last shown is remembered as either an HTML text (content) or the first url loaded (originalUrl),
 * and reLoadData picks between them. A page's file input becomes an activity launch with
 * REQUEST_FILE. Its ValueCallback is held, one at a time, until the host hands the answer to
 * onActivityResult or calls onDetach.
 */
package cn.zalbetix.base.middle.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.zalbetix.base.common.widget.dialog.AppProgressBar;

/**
 * The WebView inside a CstWebView: keeps its spinner and error view in step with loading, reports
 * scrolling to an OnScrollerListener, lets pages pick pictures (an &lt;input type=file&gt;, told to
 * the onUploadImgListener; the host activity hands the answer to onActivityResult), and can show
 * an HTML text instead of a url.
 */
public class CstRealWebView extends WebView {

    /**
     * onStart is called only once the picker activity has launched; onEnd follows a non-empty pick
     * and onCancel a null or empty one.
     */
    public interface onUploadImgListener {
        void onStart(String msg);

        void onEnd();

        void onCancel();
    }

    /**
     * Request code the picker is started with and onActivityResult checks, so answers to the
     * activity's other requests are ignored.
     */
    private static final int REQUEST_FILE = 0x701;

    /**
     * Created hidden here but not put into any layout by this class; setProgressBar may replace
     * it.
     */
    private AppProgressBar progressBar;
    private View exceptionView;
    private GestureDetector gestureDetector;
    private CstWebView.OnScrollerListener onScrollerListener;
    private onUploadImgListener uploadImgListener;
    /**
     * Set while a pick is pending; each path that hands it a value also drops it, so it is
     * answered once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Only the first loadUrl sets it: after loadUrl(a) then loadUrl(b) it is still a.
     */
    private String originalUrl;
    /**
     * Non-null only while the view shows text from loadContent, since loadUrl clears it.
     */
    private String content;
    private boolean displayBlankWhenError;
    private boolean openHistory = true;

    public CstRealWebView(Context context, GestureDetector.OnGestureListener gestureListener) {
        super(context);
        setGestureListener(gestureListener);
        progressBar = new AppProgressBar(context);
        progressBar.setVisibility(GONE);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new CstWebClient());
        // The picker client is the only chrome client set; any later chrome client replaces it and
        // page file inputs stop reaching onShowFileChooser.
        super.setWebChromeClient(new FileChooserChromeClient());
    }

    public void setGestureListener(GestureDetector.OnGestureListener gestureListener) {
        gestureDetector = gestureListener == null ? null : new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // Only watches: its result is ignored, so the WebView still scrolls and clicks as
            // usual.
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setBackColor(int backColor) {
        setBackgroundColor(backColor);
    }

    /**
     * Whether back goes through the page history (onKeyDownBack).
     */
    public void setOpenHistory(boolean openHistory) {
        this.openHistory = openHistory;
    }

    public String getoriginalUrl() {
        return originalUrl;
    }

    @Override
    public void loadUrl(String url) {
        if (originalUrl == null) {
            originalUrl = url;
        }
        content = null;
        // Hides a leftover error view; CstWebClient shows it again only if this load fails.
        setExceptionViewVisible(false);
        super.loadUrl(url);
    }

    /**
     * Loads a url whose query may hold characters that need escaping.
     */
    public void loadcomplexUrl(String url) {
        loadUrl(Uri.parse(url).buildUpon().build().toString());
    }

    /**
     * Shows an HTML text.
     */
    public void loadContent(String content) {
        this.content = content;
        setExceptionViewVisible(false);
        loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public String getContent() {
        return content;
    }

    /**
     * Loads again what was shown last (the text, or the url).
     */
    public void reLoadData() {
        setExceptionViewVisible(false);
        // Text wins over the current url; originalUrl is used only when getUrl() gives null.
        if (content != null) {
            loadContent(content);
        } else if (getUrl() != null) {
            reload();
        } else if (originalUrl != null) {
            loadUrl(originalUrl);
        }
    }

    /**
     * Whether a failed load leaves the page blank instead of showing the error view.
     */
    public void setDisplayBlandWhenError(boolean displayBlank) {
        this.displayBlankWhenError = displayBlank;
    }

    void onLoadError() {
        setProgressBarVisible(false);
        // Reached from CstWebClient on load and SSL errors: spinner off, then the error view
        // unless setDisplayBlandWhenError(true) was called.
        setExceptionViewVisible(!displayBlankWhenError);
    }

    public void onKeyDownBack() {
        // With no history, or openHistory false, the press goes to the host activity; a context
        // that is not an Activity makes this do nothing.
        if (openHistory && canGoBack()) {
            goBack();
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    /**
     * false uses the system's page client, which opens links outside; true (the default) keeps
     * pages in this view.
     */
    public void setWebViewClientEnable(boolean enable) {
        // With null, page events no longer switch the spinner or the error view.
        setWebViewClient(enable ? new CstWebClient() : null);
    }

    public void setStorageEnable(boolean enable) {
        getSettings().setDomStorageEnabled(enable);
        getSettings().setDatabaseEnabled(enable);
    }

    public boolean isTop() {
        return getScrollY() == 0;
    }

    public boolean isBottom() {
        // Content height is in CSS pixels, so it is scaled to view pixels, with 1 pixel of slack
        // for rounding: content 1000 at scale 1.5 gives 1500, and scrollY 1100 plus height 400
        // reaches 1500 >= 1499.
        return getScrollY() + getHeight() >= (int) (getContentHeight() * getScale()) - 1;
    }

    public void setCstWebClient(CstWebClient client) {
        setWebViewClient(client);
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
            progressBar.setVisibility(visible ? VISIBLE : GONE);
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

    /**
     * Makes the cookies set so far take effect before the url loads.
     */
    public void syncCookie(String toUrl) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Turns cookie acceptance on and flushes the store, so cookies set earlier are written out
        // before the next request.
        cookieManager.setAcceptCookie(true);
        cookieManager.flush();
    }

    public void setOnScrollerListener(CstWebView.OnScrollerListener onScrollerListener) {
        this.onScrollerListener = onScrollerListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // At most one of onTop and onBottom per scroll step, top checked first, so content shorter
        // than the view reports top, not bottom.
        if (onScrollerListener != null) {
            onScrollerListener.onScrollChanged(l, t, oldl, oldt);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when there is history to use; otherwise the key goes on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && openHistory && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnUploadImgListener(onUploadImgListener listener) {
        this.uploadImgListener = listener;
    }

    /**
     * The answer to a picture pick that this view asked the activity for.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a result after the callback was already answered, are ignored.
        if (requestCode != REQUEST_FILE || filePathCallback == null) {
            return;
        }
        // parseResult gives null for a cancelled pick; it is passed on as is and counted as a
        // cancel below.
        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
        if (uploadImgListener != null) {
            if (result != null && result.length > 0) {
                uploadImgListener.onEnd();
            } else {
                uploadImgListener.onCancel();
            }
        }
    }

    /**
     * Ends a pending picture pick when the page goes away.
     */
    public void onDetach() {
        if (filePathCallback != null) {
            // A null answer tells the page no file was picked, ending its pending input.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private class FileChooserChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Starting a picker for a result needs an Activity; false tells the WebView this
            // client did not take the request.
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            if (filePathCallback != null) {
                // A pick still pending is answered with null before the new one replaces it, so
                // the older request is not left waiting.
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            try {
                ((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_FILE);
            } catch (Exception e) {
                // The launch threw, for example because no app handles the intent: the callback is
                // dropped unanswered and false tells the WebView no chooser was shown.
                filePathCallback = null;
                return false;
            }
            if (uploadImgListener != null) {
                uploadImgListener.onStart("选择图片");
            }
            return true;
        }
    }
}
