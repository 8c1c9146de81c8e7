/*
 * Shows one innovation content item in a WebView, with favorite and share controls. show() starts
 * the activity with the item id; initView wires the buttons according to the user's group,
 * configures the WebView and posts a GetInnovationContentDetail request. The reply is parsed into
 * detail, which sets the title, the loaded page and the favorite icon. detail is shared state:
 * onClick and Gather do nothing until it is filled, and Gather updates its like flag and favorite
 * id after each successful add or delete, so the next tap takes the opposite path. Navigation
 * stays in the view, except Alipay-prefixed links, which go to an external viewer.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.ShareDate;
import cn.com.jalmevan.common.app.ShareManager;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.JHAddFavorite;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJGetInnovationContentDetail;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJUserBean;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class WebViewActivity extends BasicActivity implements View.OnClickListener {
    private WebView webView = null;
    private TopView topView = null;
    private String id = "";
    /**
     * Parsed server reply; null until the detail request succeeds, so the share and favorite
     * actions do nothing before then.
     */
    KJGetInnovationContentDetail.data detail;
    private TextView tv_point;
    /**
     * Favorite toggle; its background shows the current state: kj_kj_icon when liked and
     * kj_shoucang otherwise.
     */
    private Button lb_collect;
    /**
     * Share button, found under the id lb_collect2.
     */
    private Button fenxiang;
    private LinearLayout llyt_bottom;

    /**
     * Passes the id under "id", the key onInitParams reads back.
     */
    public static void show(Activity mActivity, String id) {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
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
        setContentView(R.layout.kj_activity_breakfase_layout);
    }

    @Override
    protected void initView() {
        topView = (TopView) findViewById(R.id.topview);
        topView.getAppTitle().setTextColor(Color.WHITE);
        topView.setLeftImageResource(R.drawable.kj_fanhui);
        webView = (WebView) findViewById(R.id.webview);
        tv_point = (TextView) findViewById(R.id.tv_point);
        tv_point.setOnClickListener(this);
        llyt_bottom = (LinearLayout) findViewById(R.id.llyt_bottom);
        lb_collect = (Button) findViewById(R.id.lb_collect);
        fenxiang = (Button) findViewById(R.id.lb_collect2);
        // Users whose group is not "6" get the favorite button wired and the share button hidden.
        // Group "6" loses the whole bottom bar, so neither button is visible.
        if (!(PersonSharePreference.getUserGroup().equals("6"))) {
            lb_collect.setOnClickListener(this);
            fenxiang.setVisibility(View.GONE);
        } else {
            llyt_bottom.setVisibility(View.GONE);
        }
        // Settings and client are applied before the request is sent, so the page loaded from the
        // reply uses them.
        initWeb();
        final KJVolleyTask tv = new KJVolleyTask();
        tv.initPOSTips(this, new HashMap<String, Object>() {
            {
                put("app", "Innovation");
                put("class", "GetInnovationContentDetail");
                // Students are identified by user_id and every other identity by company_id; both
                // take the id of the logged-in user held in AppMain.
                if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
                    put("user_id",AppMain.kjUserBean.id);
                } else {
                    put("company_id",AppMain.kjUserBean.id);
                }
                put("content_id", id);
            }
        }, false, new DataTaskListener() {
            @Override
            public void success(String data) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    // A parse failure is caught below and only printed; the title, page and icon
                    // stay as initView left them.
                    detail = mapper.readValue(data, new TypeReference<KJGetInnovationContentDetail.data>() {
                    });
                    if (detail != null) {
                        topView.setAppTitle(detail.getTitle());
                        // The share URL is both the page shown here and the URL the share action
                        // sends.
                        webView.loadUrl(detail.getShare_url());
                        // Only the exact string "1" counts as liked; null, "0" or any other value
                        // shows the empty favorite icon.
                        if (detail.getLike() != null && detail.getLike().equals("1")) {
                            lb_collect.setBackgroundResource(R.drawable.kj_kj_icon);
                        } else {
                            lb_collect.setBackgroundResource(R.drawable.kj_shoucang);
                        }
                    }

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
                // Called for every finished page, including later navigations.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps are dispatched by view id. tv_point is registered as a listener but has no case, so
        // its taps do nothing.
        switch (view.getId()) {
            case R.id.lb_collect:
                Gather();
                break;
            case R.id.lb_collect2:
                // Sharing needs a loaded detail with a non-empty title and share URL; otherwise
                // the tap does nothing. The title is reused as the text and the site name, and the
                // image URL comes from a string resource.
                if (detail != null && !TextUtils.isEmpty(detail.getTitle()) && !TextUtils.isEmpty(detail.getShare_url())) {
                    ShareDate shareDate = new ShareDate();
                    shareDate.setTitle(detail.getTitle());
                    shareDate.setText(detail.getTitle());
                    shareDate.setShareUrl(detail.getShare_url());
                    shareDate.setImageUrl(getResources().getString(R.string.share_image_url));
                    shareDate.setSite(detail.getTitle());
                    shareDate.setSiteUrl(detail.getShare_url());
                    // Both callbacks are empty, so the outcome of sharing is not shown on screen.
                    ShareManager.getInstance().share(mActivity, shareDate, new ShareManager.ShareCallbackListener() {
                        @Override
                        public void doSuccess(String plamType) {

                        }

                        @Override
                        public void doFail() {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Toggles the favorite state of the loaded item with one request, chosen by detail.getLike().
     * Example: with like "1" and favorite id F, it sends DeleteFavorite for F and, on success,
     * sets like to "0". With any other like value it sends AddFavorite and, on success, stores
     * like "1" plus the favorite id from the reply, which the next tap needs for the delete. Does
     * nothing while detail is null.
     */
    public void Gather() {
        if (detail != null) {
            // The constant comes first in equals, so a null like flag takes the add branch instead
            // of throwing.
            if ("1".equals(detail.getLike())) {
                KJVolleyTask tv = new KJVolleyTask();
                tv.initPOSTips(this, new HashMap<String, Object>() {
                    {
                        put("app", "Cas");
                        put("class", "DeleteFavorite");
                        put("collect_type", 2);
                        put("collector_id", AppMain.kjUserBean.id);
                        // Deletion is keyed by the favorite id from the detail reply or from an
                        // earlier AddFavorite reply.
                        put("favorite_id", detail.getFavorite_id());
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        Toast.makeText(WebViewActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        // Local state changes only after the server confirms, so a failed request
                        // leaves the icon and flag as they were.
                        detail.setLike("0");
                        lb_collect.setBackgroundResource(R.drawable.kj_shoucang);
                    }

                    @Override
                    public void fail(VolleyTaskError error) {

                    }
                });
            } else {
                KJVolleyTask tv = new KJVolleyTask();
                tv.initPOSTips(this, new HashMap<String, Object>() {
                    {
                        put("app", "Cas");
                        put("class", "AddFavorite");
                        put("collect_type", "2");
                        put("collect_id", detail.getContent_id());
                        put("collector_id", AppMain.kjUserBean.id);
                        // collector_type is "0" for students and "1" for companies; any other
                        // identity sends no collector_type.
                        if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.STUDENT) {
                            put("collector_type", "0");
                        } else if (AppMain.kjUserBean.type == KJUserBean.IDENTITY.COMPANY) {
                            put("collector_type", "1");
                        }
                    }
                }, false, new DataTaskListener() {
                    @Override
                    public void success(String data) {
                        Toast.makeText(WebViewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        try {
                            // The toast has already been shown before parsing; if parsing fails,
                            // the like flag and favorite id stay unchanged and the icon still
                            // shows not-liked.
                            JHAddFavorite.data favorite = new ObjectMapper().readValue(data, JHAddFavorite.data.class);
                            detail.setLike("1");
                            detail.setFavorite_id(favorite.getFavorite_id());
                            lb_collect.setBackgroundResource(R.drawable.kj_kj_icon);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(VolleyTaskError error) {

                    }
                });
            }

        }
    }
}
