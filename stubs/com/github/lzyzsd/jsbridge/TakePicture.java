// Stand-in for the JsBridge handler that takes a picture for the page. The camera is a device that
// the JVM host lacks, so no picture is taken and the page's callback gets no data.
package com.github.lzyzsd.jsbridge;

public class TakePicture implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
