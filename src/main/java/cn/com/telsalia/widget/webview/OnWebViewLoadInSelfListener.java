/*
 * Declares one no-argument callback, onLoad, that implementers provide for notification.
 */
package cn.com.telsalia.widget.webview;

public interface OnWebViewLoadInSelfListener {
    void onLoad();
}
