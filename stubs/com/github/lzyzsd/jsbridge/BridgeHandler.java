// Stand-in for lzyzsd JsBridge: native handler of a message that the page sends to the app.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
