/*
 * Shows one training content item in a WebView. show() starts the activity with the item id and
 * onInitParams stores it; initView then configures the WebView and posts a GetTrainContentDetail
 * request for that id. When the reply arrives, its JSON is parsed into the detail bean: the title
 * fills the top bar and the link URL is loaded into the WebView. The WebView client keeps
 * navigation inside the view, except links with the Alipay prefix, which go to an external viewer,
 * and it closes the progress dialog when a page finishes.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJTrainContentDetail;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class TrainViewActivity extends BasicActivity implements View.OnClickListener {
    private WebView webView = null;
    private TopView topView = null;
    /**
     * Content id read from the launch bundle; it is sent as content_id, so it must be set before
     * initView builds the request.
     */
    private String id = "";
    /**
     * Parsed server reply; stays null until the detail request succeeds.
     */
    KJTrainContentDetail.data detail;
    private TextView tv_point;
    private ImageButton lb_collect;

    /**
     * Passes the id under the key "id", the same key onInitParams reads back.
     */
    public static void show(Activity mActivity, String id) {
        Intent intent = new Intent(mActivity, TrainViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        id = bundle.getString("id");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_activity_train_layout);
    }

    @Override
    protected void initView() {
        // findViewById only finds these views after setupViews has set the layout.
        topView = (TopView) findViewById(R.id.topview);
        webView = (WebView) findViewById(R.id.webview);
        // Settings and client are applied before the request is sent, so the first page loaded
        // from the reply already uses them.
        initWeb();
        final KJVolleyTask tv = new KJVolleyTask();
        // Double-brace map: an anonymous HashMap subclass whose initializer fills the request
        // fields, reading id at the moment the map is built.
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Train");
                put("class", "GetTrainContentDetail");
                put("content_id", id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // A parse failure is caught below and only printed, leaving the title and page
                    // unchanged.
                    detail = mapper.readValue(data, new TypeReference<KJTrainContentDetail.data>() {
                    });
                    topView.setAppTitle(detail.getTitle());
                    topView.getAppTitle().setTextColor(Color.WHITE);
                    webView.loadUrl(detail.getLink_url());
                    topView.getLeftImg().setImageDrawable(getResources().getDrawable(R.drawable.kj_fanhui));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(VolleyTaskError error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the page with about:blank once the activity is destroyed, so the WebView holds
        // no content from the loaded page.
        webView.loadUrl("about:blank");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        WebSettings webset = webView.getSettings();
        webset.setJavaScriptEnabled(true);
        webset.setSupportZoom(true); // 可以缩放
        webset.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级

        webset.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        webset.setDomStorageEnabled(true);// 开启 DOM storage API功能
        webset.setDatabaseEnabled(true);// 开启 database storage API功能
        String cacheDirPath = getFilesDir().getAbsolutePath() + Constants.APP_CACAHE_DIRNAME;
        webset.setDatabasePath(cacheDirPath);// 设置数据库路径
        webset.setAppCachePath(cacheDirPath);// 设置 Application Caches
        // 存储资源的 本地路径
        webset.setAppCacheEnabled(true);// 开启 Application Caches 功能
        webset.setUseWideViewPort(true);
        webset.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true tells the WebView the URL was handled here; the else branch handles it by
                // loading it in the same view.
                boolean result = true;
                // Alipay links are handed to an external app
                if (url.startsWith("https://xy.alipay.com/")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    // Alipay-prefixed URLs are opened outside the app through an ACTION_VIEW
                    // intent, and false is returned, so the WebView does not treat the URL as
                    // handled.
                    result = false;
                } else {
                    view.loadUrl(url);
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called for every finished page, including navigations after the first.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
