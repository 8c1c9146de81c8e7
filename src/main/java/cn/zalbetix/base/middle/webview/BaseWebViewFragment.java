/*
 * Hosts a web page inside a fragment with pull-to-refresh and a script-to-native bridge. initView
 * finds the views, installs the web client, scroll listener, upload and download listeners and the
 * "android" script interface, then calls onLoad to open getUrl(). Pull-down is turned on only when
 * the page sits at the top after a load, and onFinish stops the spinner after every finish, load
 * error or SSL error. Script calls arrive through the @JavascriptInterface methods and are moved
 * onto the main thread; tapped links go through dispatchByUrl. Subclasses supply the address, the
 * pull-down flag and the jump handling.
 */
package cn.zalbetix.base.middle.webview;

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
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zalbetix.base.common.activity.BaseFragment;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.image.LoadBitmapCallBack;
import cn.zalbetix.base.common.utils.Utils;
import cn.zalbetix.base.common.utils.app.BarUtils;
import cn.zalbetix.base.common.utils.app.DisplayUtils;
import cn.zalbetix.base.common.utils.code.JsonTypeUtils;
import cn.zalbetix.base.common.utils.constant.ImageUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.ScreenUtils;
import cn.zalbetix.base.common.widget.dialog.WaitDialog;
import cn.zalbetix.base.middle.R;
import cn.zalbetix.base.middle.init.BaseUrlAddress;
import cn.zalbetix.base.middle.mvp.IWaitView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * common h5 page base fragment. base h5 页面基类.
 */
public abstract class BaseWebViewFragment extends BaseFragment implements IWaitView {
    /**
     * Wrapper that holds the progress bar, the exception view and the inner real web view; it is
     * null until initView runs, which is why most methods check it.
     */
    protected CstWebView webView;
    protected SwipeRefreshLayout refreshLayout;
    protected RelativeLayout layout_2;
    private FrameLayout replaceLayout;
    private WaitDialog waitDialog;
    /**
     * Built on the thread that creates the fragment, normally the main thread; bridge calls post
     * onto it so that they touch views there.
     */
    protected Handler handler = new Handler();

    /**
     * Colour resource ids given to setColorSchemeResources, so the refresh spinner cycles through
     * these four colours.
     */
    private final int[] COLORS = {cn.zalbetix.base.common.R.color.progress_color_1,
            cn.zalbetix.base.common.R.color.progress_color_2, cn.zalbetix.base.common.R.color.progress_color_3,
            cn.zalbetix.base.common.R.color.progress_color_4};
    /**
     * Installed by onFinish once pull-down is enabled; from then on a pull reloads the page
     * through onLoad.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            onLoad();
        }
    };
    /**
     * Any scroll disables pull-down and reaching the top enables it again, unless a load is
     * running. A downward drag in the middle of the page therefore scrolls it instead of starting
     * a refresh.
     */
    private CstWebView.OnScrollerListener onScrollerListener = new CstWebView.OnScrollerListener() {

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (refreshLayout != null) {
                refreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onBottom() {
        }

        @Override
        public void onTop() {
            if (refreshLayout != null && !webView.isLoading()) {
                refreshLayout.setEnabled(true);
            }
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY,
                                   boolean clampedX, boolean clampedY) {

        }
    };

    /**
     * Passed to dispatchByUrl, which calls it after loading an http or https link in this same
     * view, so the progress bar shows for that load.
     */
    private OnWebViewLoadInSelfListener onLoadInSelfListener = new OnWebViewLoadInSelfListener() {

        @Override
        public void onLoad() {
            if (webView != null) {
                webView.setProgressBarVisible(true);
            }
        }
    };
    private CstWebClient webClient = new CstWebClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // True tells WebView the URL was dealt with here; false lets WebView load it itself.
            return dispatchByUrl(getActivity(), view, url, onLoadInSelfListener);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The subclass hook runs before onFinish resets the refresh state.
            onWebPageFinished(view, url);
            onFinish();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onFinish();
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling decides whether the load goes on; onFinish stops the spinner
            // either way.
            super.onReceivedSslError(view, handler, error);
            onFinish();
        }
    };

    /**
     * Protocol names compared against the first argument of onWebCallNative.
     */
    private final String PROTOCOL_JUMP = "jump";
    private String PROTOCOL_EXECUTE = "execute";


    @Override
    protected int getLayoutId() {
        return R.layout.middle_fragment_base_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        try {
            layout_2 = (RelativeLayout) findViewById(R.id.base_pull_down_web_fragment_layout);
            webView = (CstWebView) findViewById(R.id.base_pull_down_web_fragment_webview);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.base_pull_down_web_fragment_srf);
            // Until the first onFinish swaps in onRefreshListener, a pull only stops the spinner
            // and does not reload.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onFinish();
                }
            });
            replaceLayout = (FrameLayout) findViewById(R.id.base_pull_down_web_fragment_replace);
            // Keeps the page at least as tall as the screen area left by getHeight.
            webView.setMinimumHeight(getHeight());
            webView.setWebClient(webClient);
            webView.setOnScrollerListener(onScrollerListener);
            // Exposes this fragment's @JavascriptInterface methods to page scripts as
            // window.android, e.g. android.onWebCallNative("jump", json).
            webView.addJavascriptInterface(this, "android");
            if (webView != null && webView.getWebView() != null) {
                webView.getWebView().setOnUploadImgListener(new CstRealWebView.onUploadImgListener() {
                    @Override
                    public void onStart(String msg) {
                        showWaitDialog(msg);
                    }

                    @Override
                    public void onEnd() {
                        // The dialog stays up with the upload text for a fixed 5000 ms and then
                        // closes, whether or not the upload has finished.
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
            // Downloads are not handled in the web view; the URL goes to whichever app handles
            // ACTION_VIEW for it.
            webView.getWebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            });
            // Starts disabled; onFinish enables it after the first load if the page is at the top
            // and getPullDownEnable allows it.
            refreshLayout.setEnabled(false);
            refreshLayout.setColorSchemeResources(COLORS);
            onLoad();
        } catch (Exception e) {
            // Any exception, such as a missing view, skips every remaining setup step, including
            // the first load.
            e.printStackTrace();
        }
    }

    @Override
    public void showWaitDialog(String msg) {
        // Created once and reused; each call shows it again with the new message.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(mActivity);
        }
        waitDialog.show(msg, true, null);
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
    }

    /**
     * get  webView height. 获取页面高度
     * @return
     */
    protected int getHeight() {
        // With a 1920 px screen, density 3 and a 72 px status bar: 1920 − about 151 − 72 ≈ 1697
        // px.
        return ScreenUtils.getScreenHeight()
                - DisplayUtils.dip2px(50.5f)
                - BarUtils.getStatusBarHeight(Utils.getContext());
    }

    /**
     * Read by onFinish when the page is at the top, to decide whether pull-down is allowed.
     */
    protected abstract boolean getPullDownEnable();

    /**
     * Used for the first load and for reloads; getUrl() is read each time.
     */
    protected void onLoad() {
        if (webView != null) {
            webView.loadUrl(getUrl());
        }
    }

    protected abstract String getUrl();

    /**
     * Only shows the spinner; it does not start a load.
     */
    public void onAutoPullDown() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Reports false when there is no web view.
     */
    protected boolean isException() {
        return webView == null ? false : webView.isException();
    }

    /**
     * Enables pull-down only while the page is at the top; otherwise the scroll listener's setting
     * stays. The reload listener is attached only when pull-down ends up enabled. Stopping the
     * spinner is posted, so it runs on the view's thread after the work already queued there.
     */
    protected void onFinish() {
        if (refreshLayout != null) {
            if (webView != null && webView.isTop()) {
                refreshLayout.setEnabled(getPullDownEnable());
            }
            if (refreshLayout.isEnabled()) {
                refreshLayout.setOnRefreshListener(onRefreshListener);
            }
            refreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }


    /**
     * 展示loading加载提示界面, 包含进度条,整个加载失败提示界面
     *
     * @param loading   -- loading -- show loading progress. 加载中 icon
     * @param exception -- error -- show  exception page.    加载错误-重新加载入口界面
     */
    protected void setLoadViewVisible(boolean loading, boolean exception) {
        if (webView != null) {
            webView.setProgressBarVisible(loading);
            webView.setExceptionViewVisible(exception);
        }
    }

    /**
     * Empty hook for subclasses; the web client calls it on each page finish, before onFinish.
     */
    protected void onWebPageFinished(WebView view, String url) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the wrapper so that it can resume and pause its page.
        if (webView != null) {
            webView.onResume();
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
     * Whether the page shown is one of the app's own: on the host of the address opened here or of
     * the app's server, or content loaded here. Other sites reached by a link get no native calls.
     */
    private boolean isOwnPage() {
        // A null address becomes "null", whose host is null, so it counts as own; the same holds
        // for pages with no host, such as about:blank.
        String host = webView == null ? null : Uri.parse(String.valueOf(webView.getUrl())).getHost();
        return host == null || host.equals(Uri.parse(String.valueOf(getUrl())).getHost())
                || host.equals(Uri.parse(BaseUrlAddress.getJavaOrderUrl()).getHost());
    }

    /**
     * WebView calls bridge methods on a background thread, so the work is posted to handler. The
     * page check is made when the post runs, not when the script calls.
     */
    @JavascriptInterface
    public void onWebCallNative(final String protocol, final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isOwnPage()) {
                    return;
                }
                if (PROTOCOL_JUMP.equals(protocol)) {
                    onJump(getActivity(), json);
                } else if (PROTOCOL_EXECUTE.equals(protocol)) {
                    if (webView != null) {
                        CstWebViewUtils.onExecute(getActivity(), webView.getWebView(), json);
                    }
                } else {
                    // An unknown protocol only shows a toast.
                    ToastUtils.showShortToast("目前版本暂不支持该操作");
                }
            }
        });
    }

    /**
     * Expects an object such as {"url":"a.png"} and opens the photo viewer route with a one-item
     * list. Input that is not a JSON object, or has an empty url, is ignored.
     */
    @JavascriptInterface
    public void clickImage(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (JsonTypeUtils.isJsonObject(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        List<String> list = new ArrayList<>();
                        list.add(jsonObject.optString("url"));
                        if (!TextUtils.isEmpty(jsonObject.optString("url"))) {
                            FRouter.getInstance().build("/common/viewPhoto").withStringArrayList("list", (ArrayList<String>) list).navigation(mActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Expects a JSON array of image URLs, e.g. ["a.png","b.png"], which starts two loads. Parsing
     * happens on the bridge thread, and each load is posted to the decor view so that it starts on
     * the main thread.
     */
    @JavascriptInterface
    public void loadImage(final String imageList) {
        if (!TextUtils.isEmpty(imageList)) {
            List<String> list = new Gson().fromJson(imageList, new TypeToken<LinkedList<String>>() {
            }.getType());
            if (list != null) {
                for (final String url : list) {
                    mActivity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.getLoader().loadAsBitmap(mActivity, url, new LoadBitmapCallBack() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap) {
                                    // Base64 encoding runs on the io scheduler, empty results are
                                    // dropped, and delivery to the page happens on the main
                                    // thread.
                                    Observable.just(bitmap).map(new Function<Bitmap, String>() {
                                        @Override
                                        public String apply(Bitmap bitmap) throws Exception {
                                            return ImageUtils.bitmap2Base64(bitmap);
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .filter(new Predicate<String>() {
                                                @Override
                                                public boolean test(String base64) throws Exception {
                                                    return !TextUtils.isEmpty(base64);
                                                }
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<String>() {
                                                @Override
                                                public void accept(String resultStr) throws Exception {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("url", url);
                                                    // The reply is {"url":…,
                                                    // "base64":"data:image/png;base64,…"} and keeps the
                                                    // requested url, so the page can match each reply to
                                                    // its image.
                                                    map.put("base64", "data:image/png;base64," + resultStr);
                                                    CstWebViewUtils.onNativeCallWeb(webView.getWebView(), url, new Gson().toJson(map));
                                                }
                                            });
                                }

                                // An image that cannot be found gets no reply.
                                @Override
                                public void onBitmapNoFound() {

                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * 处理h5页面跳转原生界面
     *
     * @param activity
     * @param json
     */
    public abstract void onJump(Context activity, String json);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null && webView.getWebView() != null) {
            // Every result is passed on to the inner web view as well.
            webView.getWebView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (webView != null && webView.getWebView() != null) {
            webView.getWebView().onDetach();
            // After onDetach the inner web view is destroyed, so it cannot be used again if the
            // fragment is attached once more.
            webView.getWebView().destroy();
        }
    }

    /**
     * Returns true when the URL has been handled here, either loaded in view or sent to another
     * app. It returns false for a null activity or view, an empty URL, or a failed launch, and
     * WebView then loads the URL itself.
     */
    public static boolean dispatchByUrl(Activity activity, WebView view,
                                        String url, OnWebViewLoadInSelfListener listener) {
        if (activity == null || view == null || TextUtils.isEmpty(url)) {
            return false;
        } else {
            if (url.startsWith("alydownload")) {
                // 去掉 alydownload 前缀后交给外部应用打开
                url = url.substring(11, url.length());
                Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(download);
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Web links stay in the same view; the listener then shows the progress bar.
                view.loadUrl(url);
                if (listener != null) {
                    listener.onLoad();
                }
                return true;
            } else if (url.startsWith("tel:")) {
                // Phone links open the dialler through ACTION_VIEW.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                return true;
            } else {
                try {
                    // Other schemes, such as mailto:, go to an external app. If the launch throws,
                    // for example because no app handles the scheme, it is logged and false is
                    // returned.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
    }
}
