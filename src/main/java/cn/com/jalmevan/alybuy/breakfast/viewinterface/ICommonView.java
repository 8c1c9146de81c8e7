/*
 * Callbacks a screen implements so shared logic can switch its loading, error, empty or content
 * state and control dialogs.
 */
package cn.com.jalmevan.alybuy.breakfast.viewinterface;

public interface ICommonView {

    void showErrorView();

    void showNoDataView();

    void showSuccessView();

    void showLodingView();

    void finishAll();

    void showWaitDialog(String loadingMessage);

    void dismissWaitDialog();

    void networkError(String mag);

}
