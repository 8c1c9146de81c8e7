package cn.com.jalmevan.utils;

/**
 * The answers to a request for several permissions: each one granted, with whether it is
 * necessary, or the request cancelled.
 */
public interface AllPermissionCallback {

    void onPermissionCancel();

    void onPermissionSuccess(String permission, boolean isNecessary);
}
