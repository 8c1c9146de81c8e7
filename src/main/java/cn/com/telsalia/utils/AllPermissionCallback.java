/*
 * Reports either a cancelled permission flow or success for one permission with its necessity
 * flag.
 */
package cn.com.telsalia.utils;

public interface AllPermissionCallback {

    void onPermissionCancel();

    void onPermissionSuccess(String permission, boolean isNecessary);

}
