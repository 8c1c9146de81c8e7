package cn.com.telsalia.utils;

/**
 * The answer to a request for one permission (RunTimePermissionUtils).
 */
public interface PermissionCallback {

    /**
     * RunTimePermissionUtils forwards each of these only when its own caller passed a callback.
     */
    void onPermissionSucess();

    void onPermissionFailure();
}
