/*
 * List row that loads its String item as a URL into a WebView looked up lazily from the item view.
 */
package cn.com.jalmevan.usercenter.h5test;

import android.view.View;
import android.webkit.WebView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;

public class Html5TestViewHolder extends BaseRecyclerViewHolder<String> {
    private WebView webView;

    public Html5TestViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(int position, String item) {
        getWebView().loadUrl(item);
    }


    /**
     * Finds the WebView again whenever isNeedNew says the cached reference must be replaced,
     * otherwise reuses it.
     */
    public WebView getWebView() {
        if (isNeedNew(webView)) {
            webView= (WebView) findViewById(R.id.h5);
        }
        return webView;
    }
}
