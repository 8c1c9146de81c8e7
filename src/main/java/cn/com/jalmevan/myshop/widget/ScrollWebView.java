package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a goods' detail, inside the page's scroll view.
 */
public class ScrollWebView extends WebView {

    /**
     * This constructor is for views made in code; the one below is the one used when the view is
     * inflated from XML.
     */
    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
