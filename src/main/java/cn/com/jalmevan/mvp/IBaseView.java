package cn.com.jalmevan.mvp;

import android.app.Activity;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

/**
 * The view side of the presenters: its activity, toasts, the wait dialog, and the page states
 * (loading, content, no data, no network, error).
 */
public interface IBaseView extends IBaseDialogView {

    Activity getBaseActivity();

    boolean isHaveSuccessData();

    void setHaveSuccessData(boolean haveSuccessData);

    void toast(String hint);

    /**
     * The name is spelled Dilaog; implementations must use this exact spelling to override it.
     */
    void delayDismissWaitDilaog(String toast);

    CstWaitDialog getCstWaitDialog();

    void showNoNetView();

    void showOtherErrorView(ResultMessage resultMessage);

    /**
     * Spelled Loding; the same rule holds for implementations.
     */
    void showLodingView();

    void showNoDataView();

    void showSuccessView();
}
