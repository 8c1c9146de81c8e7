package cn.com.jalmevan.widget.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.comlibs.R;

/**
 * A CstRealWebView with its loading spinner (centred) and error view (tap to load again) on top.
 */
public class CstWebView extends FrameLayout {

    /**
     * Passed on to the real web view by setOnScrollerListener.
     */
    public interface OnScrollerListener {
        void onTop();

        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

        void onBottom();

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private CstRealWebView mWebView;
    private ImageView mExceptionView;

    public CstWebView(Context context) {
        super(context);
        initView(context, null);
    }

    public CstWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes go only to FrameLayout; no gesture listener can come from XML, only through
        // the last constructor.
        initView(context, null);
    }

    public CstWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, null);
    }

    public CstWebView(Context context, GestureDetector.OnGestureListener gestureListener) {
        super(context);
        initView(context, gestureListener);
    }

    /**
     * Views are added in this order so the web view is at the bottom, the error view over it, and
     * the spinner on top of both.
     */
    private void initView(Context context, GestureDetector.OnGestureListener gestureListener) {
        mWebView = new CstRealWebView(context, gestureListener);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mExceptionView = new ImageView(context);
        mExceptionView.setImageResource(R.drawable.app_exception);
        mExceptionView.setScaleType(ImageView.ScaleType.CENTER);
        mExceptionView.setBackgroundColor(Color.WHITE);
        addView(mExceptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The real web view shows and hides this view itself.
        mWebView.setExceptionView(mExceptionView);
        AppProgressBar progressBar = mWebView.getProgressBar();
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both start hidden; the spinner shows once a page starts loading, through
        // CstWebClient.onPageStarted.
        mWebView.setExceptionViewVisible(false);
        mWebView.setProgressBarVisible(false);
        mExceptionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before reloading; a new failure shows it again through the web client's
                // onLoadError.
                mWebView.setExceptionViewVisible(false);
                mWebView.reLoadData();
            }
        });
    }

    public CstRealWebView getWebView() {
        return mWebView;
    }

    /**
     * Same view as getWebView.
     */
    public CstRealWebView getView() {
        return mWebView;
    }

    public void setWebClient(CstWebClient cstWebClient) {
        mWebView.setCstWebClient(cstWebClient);
    }

    public void setOnScrollerListener(OnScrollerListener onScrollerListener) {
        mWebView.setOnScrollerListener(onScrollerListener);
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Shows html text.
     */
    public void loadData(String data) {
        mWebView.loadContent(data);
    }

    public void setProgressBarVisible(boolean isVisible) {
        mWebView.setProgressBarVisible(isVisible);
    }

    public void setExceptionViewVisible(boolean isVisible) {
        mWebView.setExceptionViewVisible(isVisible);
    }

    /**
     * True while a page is loading.
     */
    public boolean isLoading() {
        // Follows the spinner, so calling setProgressBarVisible also changes this answer.
        return mWebView.getProgressBarVisible();
    }

    public boolean isException() {
        return mWebView.getExceptionVisible();
    }

    public boolean isTop() {
        return mWebView.isTop();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }
}
