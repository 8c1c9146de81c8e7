package cn.com.telsalia.mvp;

import android.app.Activity;

import cn.com.telsalia.net.ResultMessage;

/**
 * The view side of the presenters: its activity, toasts, the wait dialog and the page states.
 */
public interface IBaseView {

    Activity getBaseActivity();

    void toast(String hint);

    void showWaitDialog(String notice);

    void dismissWaitDialog();

    void showLodingView();

    void showSuccessView();

    void showNoDataView();

    /**
     * Takes the whole ResultMessage so the view can choose by code, such as -10006 for no network.
     */
    void showOtherErrorView(ResultMessage resultMessage);
}
