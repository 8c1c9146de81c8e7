// Stand-in for lzyzsd JsBridge: a WebView that gives each page a window.WebViewJavascriptBridge
// object; the page's callHandler/send reach the registered native handlers, and their answers go
// back to the page's callbacks.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the JsBridge library's view, this stub has no send or callHandler, so native code cannot
 * call the page's handlers.
 */
public class BridgeWebView extends WebView {
    private static final String NATIVE = "_jsBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0,handlers={};"
            + "function post(name,data,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + NATIVE + ".receive(name||'',typeof data==='string'?data:JSON.stringify(data),id);}"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){post(name,data,cb);},"
            + "send:function(data,cb){post('',data,cb);},init:function(h){handlers['']=h;},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "_respond:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private BridgeHandler mDefaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Page messages arrive here through a JavaScript interface, whereas the library queues
        // them in the page and collects them through a URL scheme that its WebViewClient
        // intercepts.
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Runs on the main thread: hands the page's message to its handler and the answer back. */
    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlerName.isEmpty() ? mDefaultHandler : mHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                if (!callbackId.isEmpty()) {
                    evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(response == null ? "" : response) + ");", null);
                }
            }
        });
    }

    private class NativeSide {
        @JavascriptInterface
        public void receive(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName == null ? "" : handlerName, data,
                            callbackId == null ? "" : callbackId);
                }
            });
        }
    }
}
