package cn.zalbetix.base.middle.webview;

import android.webkit.WebView;

import cn.zalbetix.base.common.widget.TopBar;

/**
 * Web page with its title in the top bar: the "title" argument, or else the page's own title
 * once it has loaded.
 */
public abstract class WebViewFragment extends BaseWebViewFragment {

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        setTitle(bundle.getString("title"));
    }

    protected void setTitle(String titleName) {
        // Does nothing while there is no top bar, so a title set before initTopBar runs is not
        // shown.
        if (topBar != null) {
            topBar.setCenterTextStr(titleName);
        }
    }

    @Override
    protected void onWebPageFinished(WebView view, String url) {
        super.onWebPageFinished(view, url);
        String title = bundle.getString("title");
        // A non-empty "title" argument always wins. The page's own title replaces it only when the
        // argument is null or empty.
        if (title == null || title.isEmpty()) {
            setTitle(view.getTitle());
        }
    }
}
