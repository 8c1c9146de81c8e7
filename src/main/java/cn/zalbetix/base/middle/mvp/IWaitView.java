/*
 * Shows a wait dialog with a message; callers dismiss it afterwards.
 */
package cn.zalbetix.base.middle.mvp;

public interface IWaitView {

    void showWaitDialog(String message);

    void dismissWaitDialog();

}
