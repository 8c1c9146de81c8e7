package cn.com.jalmevan.myshop.product;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The goods detail's page client: once the page is loaded, a tap on one of its pictures calls
 * jsCallJavaObj.openImage with the picture's address.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs once the page has loaded, so every img tag exists; each tap passes that picture's
        // src to openImage.
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.jsCallJavaObj.openImage(this.src);};}})()");
    }
}
