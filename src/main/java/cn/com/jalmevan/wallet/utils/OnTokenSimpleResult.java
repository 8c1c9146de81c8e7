package cn.com.jalmevan.wallet.utils;

/**
 * A wallet password check: the call token it gives on success, else the failure (onResult).
 */
public interface OnTokenSimpleResult extends OnSimpleResult {

    void onSuccess(String token);
}
