// Stand-in for lzyzsd JsBridge: handler for messages that name no handler; it completes the page's
// callback with no data.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // The library's DefaultHandler answers a fixed text; this stub answers an empty
            // string.
            function.onCallBack("");
        }
    }
}
