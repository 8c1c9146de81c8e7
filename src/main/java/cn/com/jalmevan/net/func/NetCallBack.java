package cn.com.jalmevan.net.func;

/**
 * Result of a plain OkHttpUtils call (file read or upload), delivered on the main thread.
 */
public interface NetCallBack {

    void onSuccess(String response);

    /**
     * From OkHttpUtils, e is never null; a non-2xx answer gives an IOException naming the HTTP
     * code.
     */
    void onError(String error, Exception e);
}
