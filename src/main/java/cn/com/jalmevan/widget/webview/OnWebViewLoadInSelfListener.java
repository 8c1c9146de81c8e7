/*
 * Declares a single no-argument callback; implementers receive no load details through onLoad.
 */
package cn.com.jalmevan.widget.webview;

public interface OnWebViewLoadInSelfListener {
    public void onLoad();
}
