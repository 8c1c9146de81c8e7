package cn.com.jalmevan.net;

import android.content.Context;

import cn.com.jalmevan.net.convert.ConvertJson;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * The app's network access: asynchronous requests ending on the main thread, a blocking request,
 * and cancelling by tag.
 */
public interface NetInterface {

    /**
     * Called before requests are made.
     */
    void start(Context context);

    void stop();

    <T> void doRequest(RequestParem requestParem, RequestListner<T> requestListner);

    <T> void doRequest(RequestParem requestParem, RequestListner<T> requestListner, ConvertJson<T> convertJson);

    /**
     * Cancels the requests that were sent with this tag.
     */
    void cancel(Object tag);

    /**
     * Blocks the calling thread until the answer arrives, so it must not run on the main thread.
     * It returns the body text.
     */
    String doSyncRequest(String tag, RequestParem requestParem);
}
