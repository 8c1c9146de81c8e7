// Stand-in for the old Easemob IM SDK: hears how an operation ended.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
