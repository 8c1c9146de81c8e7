/*
 * Wraps a CstRealWebView in a FrameLayout and stacks three children in it: the web view at the
 * bottom, a full-size exception image above it, and the web view's own progress bar on top.
 * Everything is built in initView, which every constructor calls. Only the fourth constructor
 * passes a gesture listener; the others pass null, and setOnGestureListener can supply one later.
 * Nearly every public method forwards to mWebView behind a null check, returning null, false or 0
 * when it is absent. Showing and hiding the exception image and the progress bar is left to the
 * inner view, and tapping the image hides it and reloads the page.
 */
package cn.com.telsalia.widget.webview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.widget.loadview.AppProgressBar;
import cn.com.bravenix.R;

/**
 * 对绘制在CstRealWebView上层的控件包装处理。
 */
public class CstWebView extends FrameLayout {
    /*
    CstRealWebView
     */
    private CstRealWebView mWebView;
    /*
    exception
     */
    private ImageView mExceptionView;
    /*
    loadding
     */
    private AppProgressBar mProgressBar;

    public CstWebView(Context context) {
        super(context);
        initView(context, null);
    }

    public CstWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    private void initView(Context context, GestureDetector.OnGestureListener gestureListener) {
        // Gives the frame match-parent size on both axes; a parent that adds this view with its
        // own LayoutParams replaces these.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // webview
        mWebView = new CstRealWebView(context, gestureListener);
        // Clears any touch listener on the inner view; callers attach one later through the
        // overridden setOnTouchListener below.
        mWebView.setOnTouchListener(null);
        // loadding
        mProgressBar = mWebView.getProgressBar();
        // exception
        mExceptionView = new ImageView(context);
        mExceptionView.setImageResource(R.drawable.app_exception);
        mExceptionView.setScaleType(ImageView.ScaleType.FIT_XY);
        mExceptionView.setMinimumHeight(ConstantYJJ.SCREEN_HEIGHT);
        mExceptionView.setMinimumWidth(ConstantYJJ.SCREEN_HEIGHT);
        // Hands this same ImageView instance to the inner view, so its later visibility calls act
        // on the child added to this frame.
        mWebView.setExceptionView(mExceptionView);

        // loadding
        if (mProgressBar != null) {
            // Wrap-content size with centred gravity places the loading indicator in the middle of
            // the frame, above the page.
            FrameLayout.LayoutParams progress_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progress_params.gravity = Gravity.CENTER;
            mProgressBar.setLayoutParams(progress_params);
        }
        // exception
        if (mExceptionView != null) {
            FrameLayout.LayoutParams expetion_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            // Makes the exception image cover the whole frame so it hides the page beneath it.
            mExceptionView.setLayoutParams(expetion_params);
            mExceptionView.setVisibility(View.VISIBLE);
        }
        // webview
        this.mAddView(mWebView);
        // exception
        this.mAddView(mExceptionView);
        // loadding
        this.mAddView(mProgressBar);

        // Hides the image through the inner view only after it has been added, so the frame starts
        // by showing the page and the inner view controls visibility from here on.
        mWebView.setExceptionViewVisible(false);
        initClick();
    }

    /**
     * 初始化按钮, 异常界面, 再次刷新
     */
    private void initClick() {
        if (mExceptionView != null) {
            // Hides the image before reloading so the reloaded page is not covered; whether it
            // shows again is left to the inner view.
            mExceptionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (mWebView != null) {
                        mWebView.setExceptionViewVisible(false);
                        mWebView.reLoadData();
                    }
                }
            });
        }
    }

    /**
     * @param view webview, exceptionview, loadding
     */
    public void mAddView(View view) {
        // Null views are skipped, so a missing progress bar leaves only two children in the frame.
        if (view != null) {
            this.addView(view);
        }
    }

    public void setOnGestureListener(GestureDetector.OnGestureListener gestureListener) {
        if (mWebView != null) {
            mWebView.setGestureListener(gestureListener);
        }
    }

    public CstRealWebView getWebView() {
        return mWebView;
    }


    /**
     * Returns the same instance as getWebView.
     */
    public CstRealWebView getView() {
        return mWebView;
    }


    public void setBackColor(int color) {
        if (mWebView != null) {
            mWebView.setBackColor(color);
        }
    }

    public void setOpenHistroy(boolean isOpenHistroy) {
        if (mWebView != null) {
            mWebView.setOpenHistory(isOpenHistroy);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Touch listeners go to the inner web view instead of this frame, so the frame itself
        // never receives one through this call.
        if (mWebView != null) {
            mWebView.setOnTouchListener(l);
        }
    }


    public String getUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }

    public String getoriginalUrl() {
        if (mWebView != null) {
            return mWebView.getoriginalUrl();
        }
        return null;
    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadUrl(final String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadcomplexUrl(final String url) {
        if (mWebView != null) {
            mWebView.loadcomplexUrl(url);
        }
    }


    /**
     * 重新加载数据
     */
    public void reLoadData() {
        if (mWebView != null) {
            mWebView.reLoadData();
        }
    }

    /**
     * 设置无网络显示空白还是异常图片
     */
    public void setDisplayBlandWhenError(final boolean enable) {
        if (mWebView != null) {
            mWebView.setDisplayBlandWhenError(enable);
        }
    }


    /**
     * 获取webview的内容
     */
    public String getContent() {
        if (mWebView != null) {
            return mWebView.getContent();
        }
        return null;
    }


    /**
     * 如果不显示异常图片，点击返回键直接关闭当前界面
     */
    public void onKeyDownBack() {
        if (mWebView != null) {
            mWebView.onKeyDownBack();
        }
    }


    /**
     * 设置事件拦截（true：系统处理）
     */
    public void setWebViewClientEnable(final boolean enable) {
        if (mWebView != null) {
            mWebView.setWebViewClientEnable(enable);
        }
    }


    /**
     * 设置localstorage是否能用。
     */
    public void setStorageEnable(final boolean enable) {
        if (mWebView != null) {
            mWebView.setStorageEnable(enable);
        }
    }

    /**
     * scroll滚动到头部
     */
    public boolean isTop() {
        if (mWebView != null) {
            return mWebView.isTop();
        }
        return false;
    }


    /**
     * scroll滚动到尾部
     */
    public boolean isBottom() {
        if (mWebView != null) {
            return mWebView.isBottom();
        }
        return false;
    }

    /**
     * 默认基础拦截WebViewClient
     */
    public void setWebClient(final CstWebClient cstWebClient) {
        if (mWebView != null) {
            mWebView.setCstWebClient(cstWebClient);
        }
    }

    /**
     * 设置Loadding
     */
    public void setProgressBar(final AppProgressBar loadingView) {
        // Only swaps the view inside the inner web view; it is not added to this frame or given
        // the layout set up in initView.
        if (mWebView != null) {
            mWebView.setProgressBar(loadingView);
        }
    }


    /**
     * 获取Loadding
     */
    public AppProgressBar getProgressBar() {
        if (mWebView != null) {
            return mWebView.getProgressBar();
        }
        return null;
    }

    /**
     * 设置ExceptionView
     */
    public void setExceptionView(final ImageView loadingView) {
        // Only replaces the view held by the inner web view; the image added to this frame and its
        // reload click listener stay on the original instance.
        if (mWebView != null) {
            mWebView.setExceptionView(loadingView);
        }
    }

    /**
     * 获取ExceptionView
     */
    public View getExceptionView() {
        if (mWebView != null) {
            return mWebView.getExceptionView();
        }
        return null;
    }


    /**
     * 设置Loadding是否显示
     */
    public void setProgressBarVisible(final boolean isVisible) {
        if (mWebView != null) {
            mWebView.setProgressBarVisible(isVisible);
        }
    }


    /**
     * Scroll callbacks are not raised here; the listener is passed to the inner view in
     * setOnScrollerListener.
     */
    public interface OnScrollerListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

        void onScrollChanged(int la, int t, int oldl, int oldt);

        void onTop();

        void onBottom();
    }

    public void setOnScrollerListener(OnScrollerListener onScrollerListener) {
        if (mWebView != null) {
            mWebView.setOnScrollerListener(onScrollerListener);
        }
    }


    /**
     * 设置ExceptionView是否显示
     */
    public void setExceptionViewVisible(final boolean isVisible) {
        if (mWebView != null) {
            mWebView.setExceptionViewVisible(isVisible);
        }
    }


    /**
     * 获取Loadding是否显示
     */
    public boolean getProgressBarVisible() {
        if (mWebView != null) {
            return mWebView.getProgressBarVisible();
        }
        return false;
    }


    /**
     * 获取ExceptionView是否显示
     */
    public boolean getExceptionVisible() {
        if (mWebView != null) {
            return mWebView.getExceptionVisible();
        }
        return false;
    }






    public boolean canGoBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        if (mWebView != null) {
            mWebView.setOnKeyListener(l);
        }
    }



    public void setJavaScriptEnabled(boolean flag){
        if (mWebView != null) {
            // Sets the flag through the inner view's WebSettings.
            mWebView.getSettings().setJavaScriptEnabled(flag);
        }
    }

    public void addJavascriptInterface(Object object, String name){
        if (mWebView != null) {
            // The object's methods become reachable from page script under the given name.
            mWebView.addJavascriptInterface(object, name);
        }
    }


    public int getContentHeight(){
        if (mWebView != null) {
            // Returns 0 when there is no inner view.
            return mWebView.getContentHeight();
        }
        return 0;
    }

    /**
     * webview页面缩放比例
     * @return 如果没有webview为0
     */
    public  float getScale(){
        if (mWebView != null) {
            return  mWebView.getScale();
        }
        return  0;
    }


    public void restoreState(Bundle savedInstanceState){
        if (mWebView != null) {
            // Restores and saves the inner view's state through the given Bundle; both methods are
            // no-ops without a web view.
            mWebView.restoreState(savedInstanceState);
        }
    }

    public void saveState(Bundle saveState){
        if (mWebView != null) {
            mWebView.saveState(saveState);
        }
    }



    public void syncCookie(String url){
        if (mWebView != null) {
            mWebView.syncCookie(url);
        }
    }

    /**
     * 是否是异常界面
     */
    public boolean isException() {

        // Gives the same answer as getExceptionVisible.
        if (mWebView != null) {
            return  mWebView.getExceptionVisible();
        }

        return false;
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading() {

        // Gives the same answer as getProgressBarVisible.
        if (mWebView != null) {
            return  mWebView.getProgressBarVisible();
        }

        return false;
    }

    public void onResume(){
      // Forwards onResume and onPause to the inner view, so the host should call them from its own
      // lifecycle callbacks.
      if( mWebView != null){
          mWebView.onResume();
      }
    }

    public void onPause(){
       if( mWebView != null){
           mWebView.onPause();
       }
    }


}
