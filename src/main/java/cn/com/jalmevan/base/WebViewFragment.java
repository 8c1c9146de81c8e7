/*
 * Shows a web page inside the pull-down web fragment base class. It reads the page address, extra
 * data and pull-down setting from its argument bundle. The toolbar gets back and close buttons,
 * and both back paths close the screen once the page is back at its starting address. Results from
 * other screens, the share button and the back button are passed to the page as type-coded
 * messages through CstWebViewUtils. The pull-down setting has two sources: the bundle until
 * setRefreshByUser is called, and the caller's choice after that.
 */
package cn.com.jalmevan.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.webview.CstWebViewUtils;

import java.net.URLDecoder;

public class WebViewFragment extends BaseWebPullDownFragment {
    private String url;
    private String title;
    /**
     * When this is 1, initToolBar removes the top banner and divider; newInstance always stores 1,
     * so fragments made there hide the banner.
     */
    private int isShowTitle = 0;
    private String data;

    private boolean canPullDown = true;
    /**
     * Once true, getUrl stops copying the pull-down flag from the bundle, so a value from
     * setRefreshByUser survives later getUrl calls.
     */
    private boolean pullDownSet = false;

    /**
     * The bundle carries no "key-boolean", so pull-down stays off for these fragments unless
     * setRefreshByUser turns it on.
     */
    public static WebViewFragment newInstance(String url, String data) {

        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-url", url);
        bundle.putString("key-source", data);
        bundle.putInt("key-int", 1);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
    }


    /**
     * This call re-reads the arguments every time it runs, so url and data always follow the
     * bundle; canPullDown is taken from the bundle only until it has been set once, and defaults
     * to false when the key is absent.
     */
    @Override
    protected String getUrl() {
        if (bundle != null) {
            url = bundle.getString("key-url");
            data = bundle.getString("key-source");
            if (!pullDownSet) {
                canPullDown = bundle.getBoolean("key-boolean", false);
                pullDownSet = true;
            }
        }

        LogUtils.d("zxj", "url : " + url);

        return url;
    }

    @Override
    protected String getdata() {
        return data;
    }

    @Override
    protected boolean getPullDownEnable() {
        // Pull-down is forced off for an empty address and for one fixed address; any other
        // address uses canPullDown.
        String url = getUrl();
        if ("http://a44I2R3A.scene.eqxiu.cn/s/a44I2R3A".equals(url) || NoNullUtils.isEmpty(url)) {
            return false;
        } else {
            return canPullDown;
        }
    }

    @Override
    protected void initView(Bundle state) {
        super.initView(state);
    }


    @Override
    public void initToolBar() {
        super.initToolBar();

        if (topBanner != null) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView back = new ImageView(getActivity());
            ImageView close = new ImageView(getActivity());

            // The 5dp padding gives the close icon three times the left padding, which spaces it
            // from the back icon.
            int padding = DisplayUtils.dip2px(5.0f);

            back.setPadding(0, padding, padding, padding);
            close.setPadding(3 * padding, padding, padding, padding);


            layout.addView(back);
            layout.addView(close);

            back.setImageResource(R.drawable.icon_back);
            close.setImageResource(R.drawable.icon_cancel);
            topBanner.addToLeft(layout);


            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (webView != null) {

                        String u = url;
                        String url1 = webView.getUrl();

                        // 已回到起始页时直接关闭
                        if (null != u && (u.equals(url1) || (null != url1 && url1.length() == u.length() + 1 && url1.endsWith("/")))) {
                            finishAll();
                            return;
                        }
                        // The page is told about the back press before any history step, and
                        // nothing more happens when there is no history to go back to.
                        CstWebViewUtils.onSwitchExecute(getActivity(), webView.getWebView(), Integer.valueOf("900006"), null);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }

                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });


            if (bundle != null) {
                // The title from the bundle is URL-decoded. An address containing "Openplatform"
                // then replaces it with a fixed title. The banner's centre text is cleared either
                // way, so the title is only returned by getPageName.
                title = bundle.getString("key-title", "");
                isShowTitle = bundle.getInt("key-int", 0);
                if (title != null) {
                    title = URLDecoder.decode(title);
                }
            }

            String finalUrl = getUrl();
            if (!TextUtils.isEmpty(finalUrl) && finalUrl.contains("Openplatform")) {
                title = "星桥安全登录";
            }
            topBanner.setCenterText("");
            if (isShowTitle == 1) {
                removeTopbanner();
                removeDivider();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses the shorter q110 banner height with a fullscreen window; portrait
        // restores q150 with a light status bar.
        ViewGroup.LayoutParams layoutParams = topBanner.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = DisplayUtils.getQToPx(R.dimen.q110);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            layoutParams.height = DisplayUtils.getQToPx(R.dimen.q150);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        topBanner.setLayoutParams(layoutParams);
    }

    public void displayShareBtn(boolean showBtn) {
        if (topBanner != null) {
            if (showBtn) {
                topBanner.setRightVisible(true);
                // Tapping share sends a type 900017 message to the page; the padding is set after
                // setRight so the right image already exists.
                topBanner.setRight(R.drawable.icon_share_gray, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CstWebViewUtils.onNativeCallWeb(
                                webView.getWebView(), "{type:900017}");
                    }
                });


                int dp = DisplayUtils.dip2px(5.0f);
                topBanner.getRightImage().setPadding(dp, dp, dp, dp);
            } else {
                topBanner.setRightVisible(false);
            }
        }
    }

    public void setRefreshByUser(boolean refreshByUser) {
        canPullDown = refreshByUser;
        pullDownSet = true;
        // The refresh layout is only switched while no page is loading; the stored flag still
        // applies to later checks.
        if (refreshLayout != null && !webView.isLoading()) {
            refreshLayout.setEnabled(refreshByUser);
        }
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 825 and 5002 send a fixed message to the page only on success.
        if (resultCode == Activity.RESULT_OK && requestCode == 825) {
            CstWebViewUtils.onNativeCallWeb(webView.getWebView(), "{type:900013}");
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 5002) {
            CstWebViewUtils.onNativeCallWeb(webView.getWebView(), "{type:900020}");
        }

        // For code 127 after the page's 900002 request, a logged-in user's info goes to the page,
        // and otherwise the page reloads. For any other request the page reloads only when the
        // user is logged in. A cancelled or failed result sends the page an error for 900002 with
        // code -1.
        if (requestCode == 127) {
            if (resultCode == Activity.RESULT_OK) {
                if (NoNullUtils.isEqule(CstWebViewUtils.lastTypeStr, "900002")) {
                    if (Constant.isLogin) {
                        CstWebViewUtils.onNativeCallWeb(webView.getWebView(), CstWebViewUtils.getUserInfo(getActivity()));
                    } else {
                        onLoad();
                    }
                } else {
                    //普通的登陆，并是登陆在网页  自动重新请求
                    if (Constant.isLogin) {
                        onLoad();
                    }
                }

            } else {
                CstWebViewUtils.onNativeCallWeb(webView.getWebView(), CstWebViewUtils.getErrJsonString("900002", -1, "获取用户信息失败"));
            }
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        if (webView != null) {
            String u = url;
            String url1 = webView.getUrl();

            if (null != u && (u.equals(url1) || (null != url1 && url1.length() == u.length() + 1 && url1.endsWith("/")))) {
                finishAll();
                return true;
            }

            CstWebViewUtils.onSwitchExecute(getActivity(), webView.getWebView(), Integer.valueOf("900006"), null);
            if (!webView.canGoBack()) {
                finishAll();
                return false;
            }
            webView.goBack();
        }
        return true;
    }


}
