package cn.com.jalmevan.mvp;

/**
 * A view that tags its requests and shows a wait dialog while they run.
 */
public interface IBaseDialogView {

    String getRequestTag();

    /**
     * notice is the text shown while the request runs; dismissWaitDialog hides it.
     */
    void showWaitDialog(String notice);

    void dismissWaitDialog();
}
