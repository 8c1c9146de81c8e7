/*
 * Single no-argument callback, onLoad, for reacting to a load.
 */
package cn.zalbetix.base.middle.webview;

public interface OnWebViewLoadInSelfListener {

    public abstract void onLoad();

}
