/*
 * Hosts a web page inside a pull-to-refresh layout and connects it to native screens, payment,
 * location, fullscreen video and image loading. initView looks up the views, wires the web client,
 * scroll listener and the "android" JavaScript bridge, then calls onLoad, which picks what to load
 * from the abstract getdata and getUrl. Navigation from the page passes through the static
 * dispatchByUrl, which either loads http(s) URLs in the same view or hands other schemes to
 * external apps. Page-finish, error and scroll callbacks decide when pull-down is enabled and stop
 * the spinner. Bridge calls are posted to the handler so they run on the fragment's thread.
 */
package cn.com.jalmevan.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.MetaDataBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.jalmevan.utils.ImageUtils;
import cn.com.jalmevan.utils.JsonTypeUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.webview.CstRealWebView;
import cn.com.jalmevan.widget.webview.CstWebClient;
import cn.com.jalmevan.widget.webview.CstWebView;
import cn.com.jalmevan.widget.webview.CstWebViewUtils;
import cn.com.jalmevan.widget.webview.OnWebViewLoadInSelfListener;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.reflect.TypeToken;
import com.tencent.map.geolocation.TencentLocationManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply the content through getdata and getUrl and decide through getPullDownEnable
 * whether pull-to-refresh may ever be turned on.
 */
public abstract class BaseWebPullDownFragment extends BaseFragment implements IServerJumpCode {

    protected Bundle bundle;
    protected CstWebView webView;
    protected RelativeLayout layout_2;
    protected CstSwipeRefreshLayout refreshLayout;
    /**
     * Created with the fragment, so it posts onto the thread that built the fragment; JavaScript
     * bridge methods arrive on a WebView background thread and use it to get back there.
     */
    protected Handler handler = new Handler();
    /**
     * Static, so one flag is shared by every instance. dispatchByUrl sets it when a payment page
     * on wx.tenpay.com is loaded, and onResume then reloads the current page.
     */
    protected static boolean isWxPay;

    @Override
    protected int getLayoutId() {
        return R.layout.base_pull_down_web_fragment;
    }

    /**
     * The whole setup sits in one try block. If any lookup or cast fails, the trace is printed and
     * the rest of the setup, including the first load, is skipped.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            bundle = getArguments();
            layout_2 = (RelativeLayout) findViewById(R.id.base_pull_down_web_fragment_layout);
            webView = (CstWebView) findViewById(R.id.base_pull_down_web_fragment_webview);
            refreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.base_pull_down_web_fragment_srf);
            replaceLayout = (FrameLayout) findViewById(R.id.base_pull_down_web_fragment_replace);

            // Location only starts after the user has accepted the rules. Config value 1 selects
            // the AMap client bound to this web view; any other value creates a Tencent manager.
            // Any failure here is swallowed so that page setup goes on.
            if (AppSettingUtils.getHasReadRule()) {
                try {
                    if (Constant.mapModelConfig == 1) {
                        this.alocationClient = new AMapLocationClient(
                                getActivity().getApplicationContext());
                        alocationClient.startAssistantLocation(webView.getWebView());
                    } else {
                        this.locationManager = new TencentLocationManager(getActivity().getApplicationContext());
                    }
                } catch (Exception e) {
                }
            }

            webView.setMinimumHeight(getHeight());
            webView.setWebClient(webClient);
            webView.getWebView().setOnReceiveTitleListener(new CstRealWebView.OnReceiveTitleListener() {
                @Override
                public void onReceivedTitle(WebView view1, String title) {
                    // Only an empty received title is replaced; it is then replaced with the title
                    // the view reports itself.
                    if (TextUtils.isEmpty(title) && topBanner != null)
                        topBanner.setCenterText(view1.getTitle());
                }
            });
            webView.setOnScrollerListener(onScrollerListener);
            // Exposes every @JavascriptInterface method below to page scripts as the global object
            // "android".
            webView.addJavascriptInterface(this, "android");
            if (webView != null && webView.getWebView() != null) {
                webView.getWebView().setOnUploadImgListener(new CstRealWebView.onUploadImgListener() {
                    @Override
                    public void onStart(String msg) {
                        showWaitDialog(msg);
                    }

                    @Override
                    public void onEnd() {
                        // Once the upload ends, the wait dialog is shown again and then closed
                        // unconditionally 5000 ms later; no upload result is awaited.
                        showWaitDialog("上传中...");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitDialog();
                            }
                        }, 5000);
                    }

                    @Override
                    public void onCancel() {
                        dismissWaitDialog();
                    }
                });
            }
            webView.getWebView().setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    // Downloads are not handled in-app; the URL is handed to whatever external app
                    // views it.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent2);

                }
            });
            // Pull-down starts disabled. onTop and onFinsh turn it on only when the page is at the
            // top and getPullDownEnable allows it.
            refreshLayout.setEnabled(false);
            refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);


            // Must come last, after the web client and listeners are set, so that the first page
            // load is already reported to them.
            onLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read every time the page reaches the top or finishes loading, so the answer may change while
     * the page is showing.
     */
    protected abstract boolean getPullDownEnable();

    /**
     * When non-empty, this content is loaded in place of getUrl, as long as the support-page POST
     * case does not apply.
     */
    protected abstract String getdata();

    protected abstract String getUrl();

    /**
     * 页面显示的高度：屏幕高度减去标题栏与状态栏的高度。
     */
    protected int getHeight() {
        // For example, a 1920 px screen with dip2px(50.5f) returning 152 and a 72 px status bar
        // gives 1920 - 152 - 72 = 1696 px as the web view's minimum height.
        return Constant.SCREEN_HEIGHT - DisplayUtils.dip2px(50.5f) - Constant.STATUSBAR_HEIGHT;
    }

    protected TencentLocationManager locationManager;
    protected AMapLocationClient alocationClient;

    /**
     * Attached only in onFinsh, and only when refresh is enabled, so a pull cannot trigger a
     * reload before the first load has finished.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onLoad();
        }
    };
    /**
     * Pull-down is allowed only while the page sits at its top and is not loading. Any scroll
     * change disables it again, so the swipe gesture does not take over normal page scrolling.
     */
    private CstWebView.OnScrollerListener onScrollerListener = new CstWebView.OnScrollerListener() {

        @Override
        public void onTop() {
            if (refreshLayout != null) {
                if (!webView.isLoading()) {
                    refreshLayout.setEnabled(getPullDownEnable());
                }

            }
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY,
                                   boolean clampedX, boolean clampedY) {
        }

        @Override
        public void onBottom() {

        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (refreshLayout != null)
                refreshLayout.setEnabled(false);
        }
    };
    /**
     * Passed to dispatchByUrl, which calls it after loading an http(s) URL in this same view; it
     * shows the progress bar for that load.
     */
    private OnWebViewLoadInSelfListener onLoadInSelfListener = new OnWebViewLoadInSelfListener() {
        @Override
        public void onLoad() {
            if (webView != null)
                webView.setProgressBarVisible(true);
        }
    };

    /**
     * The first branch that matches, in this order, decides what is loaded: a logged-in POST to
     * the support page, inline data, a reload of the view's current non-"about:" URL, dispatch of
     * a non-http getUrl, or plain loading of getUrl.
     */
    protected void onLoad() {
        if (this.webView != null) {

            String myUrl = getUrl();
            // When logged in and the URL is the support.qq.com product page, the user's nickname,
            // avatar and token are sent as a form POST body instead of loading the page with GET.
            if (Constant.isLogin && myUrl != null && myUrl.contains("support.qq.com/product/")) {
                String token = Constant.loginTokenSecretInBrand;
                String postStr = "nickname=" + Constant.userName + "&avatar=" + Constant.userAvatar + "&openid=" + token;
                webView.getWebView().postUrl(myUrl, postStr.getBytes());
            } else if (!NoNullUtils.isEmpty(getdata())) {
                this.webView.loadData(getdata());
            } else if (!NoNullUtils.isEmpty(this.webView.getUrl()) && !this.webView.getUrl().startsWith("about:")) {
                this.webView.loadUrl(this.webView.getUrl());
            } else if (!NoNullUtils.isEmpty(getUrl()) && !getUrl().startsWith("http")) {
                if (dispatchByUrl(mActivity, this.webView.getView(), myUrl, onLoadInSelfListener))
                    onFragmentBackPressd();
            } else {
                this.webView.loadUrl(getUrl());
            }
        }
    }

    /**
     * The spinner is shown only if pull-down is currently enabled, but the reload happens either
     * way.
     */
    public void onAutoPullDown() {
        if (refreshLayout != null && refreshLayout.isEnabled()) {
            refreshLayout.setRefreshing(true);
        }
        onLoad();
    }

    protected boolean isException() {
        if (this.webView != null)
            return this.webView.isException();
        else
            return false;
    }

    /**
     * Routes navigation through dispatchByUrl. Finish, error and SSL callbacks call onFinsh so the
     * spinner always stops, and fullscreen video requests are passed to showCustomView and
     * hideCustomView.
     */
    private CstWebClient webClient = new CstWebClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {
            // Before each navigation decision, a fixed switch code is sent to the page. The return
            // value comes from dispatchByUrl: true means the app has already loaded the URL itself
            // or handed it to another app.
            CstWebViewUtils.onSwitchExecute(mActivity, webView.getWebView(), Integer.valueOf("9000170"), null);
            return dispatchByUrl(getActivity(), view, url, onLoadInSelfListener);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (topBanner != null)
                topBanner.setCenterText(view.getTitle());

            onFinsh();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Errors end loading just like a finished page, so the spinner does not keep spinning
            // on a failed load.
            onFinsh();
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The super implementation decides whether to proceed or cancel; afterwards the
            // refresh state is reset like any other finished load.
            onFinsh();
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is returned, so nothing visible is drawn while a video is
            // getting ready.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    };

    /**
     * Re-evaluates pull-down after a load, attaches the refresh listener once pull-down is
     * enabled, and stops the spinner.
     */
    private void onFinsh() {
        if (refreshLayout != null) {
            if (webView != null && webView.isTop()) {
                refreshLayout.setEnabled(getPullDownEnable());
            }
            if (refreshLayout.isEnabled()) {
                refreshLayout.setOnRefreshListener(onRefreshListener);
            }

            // Posted rather than called directly, so the spinner is stopped after the messages
            // already queued for the layout, such as the setRefreshing(true) in onAutoPullDown.
            refreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }

    }

    protected void setLoadViewVisible(boolean isProgressBar, boolean isException) {
        if (webView != null) {
            webView.setProgressBarVisible(isProgressBar);
            webView.setExceptionViewVisible(isException);
        }
    }

    /**
     * The fields below hold fullscreen video state. customView is non-null exactly while a video
     * is shown fullscreen, and back handling depends on that.
     */
    private FrameLayout fullscreenContainer;
    private View customView;
    private FrameLayout replaceLayout;

    private WebChromeClient.CustomViewCallback customViewCallback;

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Only one fullscreen view is allowed. A second request is refused at once by telling its own
     * callback the view is hidden, and the current one stays.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The holder is added straight to the window's decor view, so it covers the whole
        // activity, title bar included. The callback is kept so hideCustomView can report the
        // exit.
        FrameLayout decor = (FrameLayout) getActivity().getWindow()
                .getDecorView();
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer
                .addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Undoes showCustomView: the status bar comes back, the holder is removed, the state is
     * cleared, and only then is the page told that the video left fullscreen.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow()
                .getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * A black full-window backdrop for fullscreen video. It consumes every touch that reaches it,
     * so taps do not fall through to the page underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * The back key first leaves fullscreen video, then steps back in the page history, and closes
     * the fragment only when there is no history left.
     */
    public void onCstKeyUpCodeBack() {
        if (customView != null) {
            hideCustomView();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishFragment();
            }
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask. Passing 0 clears the flag so the status bar shows; passing
        // the flag sets it so the status bar is hidden.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // After returning from an external payment app, the current page is reloaded so it can
            // show the payment result.
            if (isWxPay) {
                webView.loadUrl(webView.getUrl());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Protocol names the page passes to onWebCallNative. Any other value gets a warning toast.
     */
    private final String PROTOCOL_JUMP = "jump";
    private String PROTOCOL_EXECUTE = "execute";

    /**
     * 当前页面是否为应用自己的页面：与本页打开的地址或应用服务器同一主机（或为本页载入的内容）。
     * 从链接进入的其他网站页面不能调用原生方法。
     */
    private boolean isOwnPage() {
        // String.valueOf turns a null URL into "null", which parses with no host; a null host
        // counts as the app's own page. For example, a current URL on another site, whose host
        // matches neither getUrl's host nor the server base host, returns false.
        String host = webView == null ? null : Uri.parse(String.valueOf(webView.getUrl())).getHost();
        return host == null || host.equals(Uri.parse(String.valueOf(getUrl())).getHost())
                || host.equals(Uri.parse(UrlAddress.getBase()).getHost());
    }

    /**
     * The check runs inside the posted runnable, on the fragment's thread, because the WebView's
     * URL has to be read on the thread that owns the view.
     */
    @JavascriptInterface
    public void onWebCallNative(final String protocol, final String JsonStr) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isOwnPage()) {
                    return;
                }
                if (PROTOCOL_JUMP.equals(protocol)) {
                    CstWebViewUtils.onJump(getActivity(), JsonStr);
                } else if (PROTOCOL_EXECUTE.equals(protocol)) {
                    if (webView != null)
                        CstWebViewUtils.onExecute(getActivity(), webView.getWebView(), JsonStr);
                } else {
                    AlyToast.showWarningToast("目前版本暂不支持该操作");
                }
            }
        });
    }

    /**
     * The JSON is parsed into a MetaDataBean; only a positive shopId opens the takeout shop
     * screen, tagged with source "meta". The log line runs right away on the bridge thread, before
     * the posted work.
     */
    @JavascriptInterface
    public void mewod(final String protocol) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isOwnPage()) {
                    return;
                }
                MetaDataBean metaDataBean = Constant.gson.fromJson(protocol, MetaDataBean.class);
                if (metaDataBean != null) {
                    int shopId = metaDataBean.getShopId();
                    if (shopId > 0) {
                        TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, shopId, "", "meta");
                    }
                }
            }
        });
        LogUtils.d(protocol);
    }

    /**
     * After the own-page check, finishAll is called; the log line runs first, on the calling
     * thread.
     */
    @JavascriptInterface
    public void backApp() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isOwnPage()) {
                    return;
                }
                finishAll();
            }
        });
        LogUtils.d("back");
    }

    /**
     * The "url" field of the JSON object is opened in the photo viewer. Input that is not a JSON
     * object is ignored without any message.
     */
    @JavascriptInterface
    public void clickImage(final String jsonStr) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (JsonTypeUtils.isJsonObject(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.optString("url") != null)
                            JumpUtils.toPhotoReadActivity(mActivity, jsonObject.optString("url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Payment runs only for the app's own pages. Input that is not a JSON object, or an exception
     * thrown during payment, shows a "payment failed" toast.
     */
    @JavascriptInterface
    public void onOpenAlyPay(final String jsonStr) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isOwnPage()) {
                    return;
                }
                if (JsonTypeUtils.isJsonObject(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        CstWebViewUtils.onThirdPay(getActivity(), webView.getWebView(), jsonObject);
                    } catch (Exception e) {
                        AlyToast.showWarningToast("支付失败！");
                        e.printStackTrace();
                    }
                } else {
                    AlyToast.showWarningToast("支付失败！");
                }
            }
        });
    }

    /**
     * Unlike the other bridge methods, this one is not posted; it runs on the calling thread. Each
     * URL in the JSON array is loaded separately, and each result is sent back to the page on its
     * own.
     */
    @JavascriptInterface
    public void loadImage(String urlsJson) {
        if (!TextUtils.isEmpty(urlsJson)) {
            List<String> urls = Constant.gson.fromJson(urlsJson, new TypeToken<LinkedList<String>>() {
            }.getType());
            if (urls != null) {
                for (final String url : urls) {
                    LoadImgUtils.loadSyncH5Image(mActivity, url, new LoadImgUtils.LoadBitmapCallBack() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // The Base64 encoding runs on the io scheduler, empty results are
                            // dropped, and the delivery to the page happens on the main thread.
                            Observable.just(bitmap).map(new Function<Bitmap, String>() {
                                @Override
                                public String apply(Bitmap bitmap) throws Exception {
                                    return ImageUtils.bitmapToBase64(bitmap);
                                }
                            }).subscribeOn(Schedulers.io()).filter(new Predicate<String>() {
                                @Override
                                public boolean test(String s) throws Exception {
                                    return !TextUtils.isEmpty(s);
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String base64) throws Exception {
                                    // For example, the URL "a.png" is sent as
                                    // {"url":"a.png","base64":"data:image/png;base64,..."}, keyed
                                    // by the same URL so the page can match the reply.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("url", url);
                                    map.put("base64", "data:image/png;base64," + base64);
                                    CstWebViewUtils.onNativeCallWeb(
                                            webView.getWebView(),
                                            url,
                                            Constant.gson.toJson(map));
                                }
                            });
                        }

                        @Override
                        public void onBitmapNotFound() {
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null && webView.getWebView() != null) {
            // Forwarded so that a file picker started by the web view receives the chosen file.
            webView.getWebView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (webView != null && webView.getWebView() != null) {
            // The inner web view is destroyed here, so no page can be loaded in this fragment
            // after it is detached.
            webView.getWebView().onDetach();
            webView.getWebView().destroy();
        }
    }

    /**
     * 分发url
     */
    public static boolean dispatchByUrl(Activity activity, WebView view, String url, OnWebViewLoadInSelfListener l) {

        // Returning false lets the WebView load the URL itself. That happens only for missing
        // arguments or when the generic branch throws; every other branch reports the URL as
        // handled.
        if (activity == null || view == null || TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("alydownload")) {
            String finalUrl = url.substring(11, url.length());
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
            activity.startActivity(intent2);
            return true;
        } else if (url.startsWith("weixin://")) {
            Intent wxAppIntent = new Intent();
            wxAppIntent.setAction(Intent.ACTION_VIEW);
            wxAppIntent.setData(Uri.parse(url));
            activity.startActivity(wxAppIntent);
            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {


            // Payment pages are loaded with caching turned off and set the shared isWxPay flag.
            // Two specific merchant hosts are loaded through loadURLWithHTTPHeaders together with
            // their matching origin string.
            if (view instanceof CstRealWebView && url.contains("wx.tenpay.com")) {
                isWxPay = true;
                try {
                    view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    if (url.contains("wechat.shop-one.example")) {
                        ((CstRealWebView) view).loadURLWithHTTPHeaders(url, "https://wechat.shop-one.example");
                    } else if (url.contains("app.shop-two.example")) {
                        ((CstRealWebView) view).loadURLWithHTTPHeaders(url, "https://app.shop-two.example");
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AlyToast.show("调用微信支付失败！");
                }
            } else {
                // Ordinary web URLs are loaded in this same view. Returning true keeps the WebView
                // from loading the URL a second time.
                view.loadUrl(url);
            }

            if (l != null) {
                l.onLoad();
            }
            return true;
        } else if (url.startsWith("tel:")) {
            Uri uri1 = Uri.parse(url);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
            activity.startActivity(intent1);
            return true;

        } else {

            // Any other scheme is handed to an external app only when some activity resolves it.
            // The result is true either way, so the WebView never tries to load the unknown scheme
            // itself.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same condition as the start in initView, so only an assistant location that was
        // actually started is stopped.
        if (AppSettingUtils.getHasReadRule()) {
            if (alocationClient != null) {
                alocationClient.stopAssistantLocation();
            }
        }
    }
}
