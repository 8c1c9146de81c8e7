/*
 * Declares one callback, closeSelf, through which a view can be asked to close itself.
 */
package cn.com.jalmevan.usercenter.ayc;

public interface IUABaseView {
    void closeSelf();
}
