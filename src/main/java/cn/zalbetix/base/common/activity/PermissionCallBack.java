/*
 * Callback pair reporting, by permission name, a request's success or failure.
 */
package cn.zalbetix.base.common.activity;

public interface PermissionCallBack {
   public void requestSuccess(String permissionName);
   public void requestFailed(String permissionName);
}
