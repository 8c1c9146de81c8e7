/*
 * Wraps a CstRealWebView in a full-screen FrameLayout that also stacks an error image and a
 * centered progress bar over it, and forwards almost every public call to that inner view. All
 * constructors go through initView. It builds the inner view, with a gesture listener only when
 * one is given, takes the inner view's progress bar, and hands it a new error image. It then adds
 * web view, error image and progress bar in that order, so later children draw on top. Each
 * delegate checks mWebView for null and returns a neutral null, false or 0 when it is absent.
 * Tapping the error image hides it and asks the inner view to reload.
 */
package cn.zalbetix.base.middle.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.zalbetix.base.common.utils.device.ScreenUtils;
import cn.zalbetix.base.common.widget.dialog.AppProgressBar;
import cn.zalbetix.base.middle.R;

public class CstWebView extends FrameLayout {

    /**
     * Callbacks handed straight to the inner view through setOnScrollerListener; when each one
     * fires is decided by CstRealWebView, not by this frame.
     */
    public interface OnScrollerListener {
        void onTop();

        void onBottom();

        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

        public void onScrollChanged(int l, int t, int oldl, int oldt);

    }

    /**
     * The one inner view that every delegate forwards to; in this class it is only assigned in
     * initView during construction.
     */
    private CstRealWebView mWebView;
    /**
     * Obtained from the inner view, so it is the same bar the inner view shows and hides; when it
     * is null it is simply not added as a child.
     */
    private AppProgressBar mProgressBar;
    /**
     * Shared with the inner view through setExceptionView, and also the tap target that retries
     * loading.
     */
    private ImageView mExceptionView;

    public CstWebView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Attributes reach only FrameLayout; the inner view still gets a null gesture listener here.
     */
    public CstWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    /**
     * The only constructor that passes a gesture listener to the inner view at construction time;
     * the others rely on setOnGestureListener later.
     */
    public CstWebView(Context context, GestureDetector.OnGestureListener gestureListener) {
        super(context);
        initView(context, gestureListener);
    }

    public CstWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, null);
    }

    private void initView(Context context, GestureDetector.OnGestureListener gestureListener) {
        // The default size fills the parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mWebView = new CstRealWebView(context, gestureListener);
        // Clears the inner view's touch listener; callers install theirs through the overridden
        // setOnTouchListener, which also targets the inner view.
        mWebView.setOnTouchListener(null);

        mProgressBar = mWebView.getProgressBar();
        mExceptionView = new ImageView(context);
        mExceptionView.setImageResource(R.drawable.middle_app_icon_exception);
        mExceptionView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A minimum of the full screen size lets the FIT_XY image stretch to cover the screen even
        // before layout gives it a size.
        mExceptionView.setMinimumHeight(ScreenUtils.getScreenHeight());
        mExceptionView.setMinimumWidth(ScreenUtils.getScreenWidth());
        // Because the inner view holds this same instance, its setExceptionViewVisible toggles the
        // child added to this frame.
        mWebView.setExceptionView(mExceptionView);
        if (mProgressBar != null) {
            // FrameLayout gravity centres the bar over the web view without stretching it.
            LayoutParams progressBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            progressBarParams.gravity = Gravity.CENTER;
            mProgressBar.setLayoutParams(progressBarParams);
        }
        if (mExceptionView != null) {
            LayoutParams exceptionViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mExceptionView.setLayoutParams(exceptionViewParams);
            // Set visible here, but setExceptionViewVisible(false) after adding decides the
            // starting state.
            mExceptionView.setVisibility(View.VISIBLE);
        }
        // Add order fixes the stacking: web view at the bottom, error image above it, progress bar
        // on top. mAddView skips null children.
        mAddView(mWebView);
        mAddView(mExceptionView);
        mAddView(mProgressBar);
        mWebView.setExceptionViewVisible(false);
        initClick();
    }

    private void initClick() {
        if (mExceptionView != null) {
            mExceptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mWebView != null){
                        // The error is hidden before the reload starts, so the page is uncovered
                        // while it loads again.
                        mWebView.setExceptionViewVisible(false);
                        mWebView.reLoadData();
                    }
                }
            });
        }
    }

    /**
     * Null-tolerant addView, so an absent progress bar or image is skipped instead of passed on.
     */
    public void mAddView(View view) {
        if (view != null) {
            this.addView(view);
        }
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener gestureListener) {
        if(mWebView != null){
            mWebView.setGestureListener(gestureListener);
        }
    }

    /**
     * getWebView and getView both return the same inner instance.
     */
    public CstRealWebView getWebView() {
        return mWebView;
    }

    public CstRealWebView getView() {
        return mWebView;
    }

    public void setBackColor(int backColor) {
        if(mWebView != null){
            mWebView.setBackColor(backColor);
        }
    }

    public void setOpenHistroy(boolean openHistoryTimerSwich) {
        if(mWebView != null){
            mWebView.setOpenHistory(openHistoryTimerSwich);
        }
    }

    /**
     * Overridden so touch listeners go to the inner web view; this frame itself never receives one
     * through this method.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        if(mWebView != null){
            mWebView.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * 获得根据HTTP重定向之后的URL
     */
    public String getUrl() {
        if(mWebView != null){
            return mWebView.getUrl();
        }
        return null;
    }

    /**
     * 获得初始时的URL
     */
    public String getoriginalUrl() {
        if(mWebView != null){
            return mWebView.getoriginalUrl();
        }
        return null;
    }

    /**
     * 加载url地址
     */
    public void loadUrl(final String url) {
        if(mWebView != null){
            mWebView.loadUrl(url);
        }
    }

    /**
     * Passes the URL through unchanged; the distinction from loadUrl lives in the inner view.
     */
    public void loadcomplexUrl(final String url){
        if(mWebView != null){
            mWebView.loadcomplexUrl(url);
        }
    }

    public void loadContent(String content) {
        if(mWebView != null){
            mWebView.loadContent(content);
        }
    }

    public void reLoadData() {
        if(mWebView != null){
            mWebView.reLoadData();
        }
    }

    /**
     * 设置加载错误时的时候直接是空白，默认是有个位置错误图标
     */
    public void setDisplayBlandWhenError(final boolean displayType) {
        if(mWebView != null){
            mWebView.setDisplayBlandWhenError(displayType);
        }
    }

    /**
     * 获得加载的内容
     */
    public String getContent() {
        if(mWebView != null){
            return mWebView.getContent();
        }
        return null;
    }

    /**
     * 等价于后退
     */
    public void onKeyDownBack() {
        if(mWebView != null){
            mWebView.onKeyDownBack();
        }
    }

    /**
     * 开启本地WebViewClient
     */
    public void setWebViewClientEnable(final boolean isDefaultClient) {
        if(mWebView != null){
            mWebView.setWebViewClientEnable(isDefaultClient);
        }
    }

    /**
     * 开启缓存数据库端
     */
    public void setStorageEnable(final boolean enable) {
        if(mWebView != null){
            mWebView.setStorageEnable(enable);
        }
    }

    /**
     * 是否滚动到顶部
     */
    public boolean isTop() {
        // Without an inner view both isTop and isBottom report false, so an absent view reads as
        // neither end.
        if(mWebView != null){
            return mWebView.isTop();
        }
        return false;
    }

    /**
     * 是否滚动到底部
     */
    public boolean isBottom() {
        if(mWebView != null){
            return mWebView.isBottom();
        }
        return false;
    }

    /**
     * 设置WebViewClient
     */
    public void setWebClient(final CstWebClient webClient) {
        if(mWebView != null){
            mWebView.setCstWebClient(webClient);
        }
    }

    /**
     * 设置WebChromeClient
     */
    public void setWebChromeClient(final WebChromeClient webChromeClient) {
        if(mWebView != null){
            mWebView.setWebChromeClient(webChromeClient);
        }
    }

    /**
     * 设置加载ProgressBar
     */
    public void setProgressBar(final AppProgressBar progressBar) {
        // Only replaces the inner view's reference. The bar added to this frame in initView stays
        // a child, and the new bar is not added here.
        if(mWebView != null){
            mWebView.setProgressBar(progressBar);
        }
    }

    /**
     * 获得加载ProgressBar
     */
    public ProgressBar getProgressBar() {
        if(mWebView != null){
            return mWebView.getProgressBar();
        }
        return null;
    }

    public void setExceptionView(final ImageView exceptionView) {
        // As with setProgressBar, the new image is not added to this frame and does not get the
        // retry click listener from initClick.
        if(mWebView != null){
            mWebView.setExceptionView(exceptionView);
        }
    }

    public View getExceptionView() {
        if(mWebView != null){
            return mWebView.getExceptionView();
        }
        return null;
    }

    public void setProgressBarVisible(final boolean visible) {
        if(mWebView != null){
            mWebView.setProgressBarVisible(visible);
        }
    }

    public void setExceptionViewVisible(final boolean visible) {
        if(mWebView != null){
            mWebView.setExceptionViewVisible(visible);
        }
    }

    public boolean getProgressBarVisible() {
        if(mWebView != null){
            return mWebView.getProgressBarVisible();
        }
        return false;
    }

    public boolean getExceptionVisible() {
        if(mWebView != null){
            return mWebView.getExceptionVisible();
        }
        return false;
    }

    public boolean canGoBack() {
        if(mWebView != null){
            return mWebView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if(mWebView != null){
            mWebView.goBack();
        }
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        // Key listeners, like touch listeners, are routed to the inner web view instead of this
        // frame.
        if(mWebView != null){
            mWebView.setOnKeyListener(onKeyListener);
        }
    }

    public void setJavaScriptEnabled(boolean enabledSwich) {
        if(mWebView != null){
            // Goes through the inner view's WebSettings directly rather than a wrapper method.
            mWebView.getSettings().setJavaScriptEnabled(enabledSwich);
        }
    }

    /**
     *
     * @param object ：提供被块包括进WebView的JavaScript运行环境中的Java对象
     * @param name ：JavaScript中对象的名字
     */
    public void addJavascriptInterface(Object object, String name) {
        if(mWebView != null){
            mWebView.addJavascriptInterface(object, name);
        }
    }

    /**
     * 获得网页内容详细高度
     */
    public int getContentHeight() {
        if(mWebView != null){
            return mWebView.getContentHeight();
        }
        return 0;
    }

    public float getScale() {
        if(mWebView != null){
            return mWebView.getScale();
        }
        // Returns 0 when there is no inner view, so callers dividing by the scale must handle that
        // case.
        return 0;
    }

    public void restoreState(Bundle inState) {
        if(mWebView != null){
            mWebView.restoreState(inState);
        }
    }

    public void saveState(Bundle outState) {
        if(mWebView != null){
            mWebView.saveState(outState);
        }
    }

    public void syncCookie(String toUrl) {
        if(mWebView != null){
            mWebView.syncCookie(toUrl);
        }
    }

    /**
     * isException and isLoading repeat getExceptionVisible and getProgressBarVisible; here
     * "loading" means only that the progress bar is visible.
     */
    public boolean isException() {
        if(mWebView != null){
           return mWebView.getExceptionVisible();
        }
        return false;
    }

    public boolean isLoading(){
        if(mWebView != null){
            return mWebView.getProgressBarVisible();
        }
        return false;
    }

    /**
     * The host must forward its own lifecycle; this frame does not observe onResume or onPause by
     * itself.
     */
    public void onResume(){
        if(mWebView != null){
            mWebView.onResume();
        }
    }

    public void onPause(){
        if(mWebView != null){
            mWebView.onPause();
        }
    }

    /**
     * The listener is stored by the inner view, which decides when onTop, onBottom and the scroll
     * callbacks fire.
     */
    public void setOnScrollerListener(OnScrollerListener onScrollerListener){
        if(mWebView != null){
            mWebView.setOnScrollerListener(onScrollerListener);
        }
    }

}
