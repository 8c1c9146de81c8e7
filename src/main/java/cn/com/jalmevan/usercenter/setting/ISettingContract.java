/*
 * Pairs the settings screen's view with its presenter. The presenter gets one callback per
 * tappable row and drives the view back through the cache-size label, toasts, the clear-cache and
 * exit dialogs, and a switch between logged-in and logged-out layouts. The wait-dialog calls the
 * presenter makes come from the inherited IBaseDialogView.
 */
package cn.com.jalmevan.usercenter.setting;

import cn.com.jalmevan.mvp.IBaseDialogView;

public interface ISettingContract {
    interface IView extends IBaseDialogView{
        String getCache();
        void setCache(String str);
        void showToast(String msg);
        void showWarningToast(String msg);
        void showCleanCacheDialog();
        void showExitDialog();
        void showLoginView();
        void showNoLoginView();
    }

    interface IPresenter{
        void onClickUpdate();
        void onClickSecurity();     //账号安全
        void onClickMyCollection();
        void onClickMsgNotice();    //消息通知
        void onClickAddrManager();
        void onClickUniversal();
        void onClickFeedback();
        void onClickCleanCache();
        void onClickCustomService();
        void onClickAbout();
        void onClickExit();
        void onClickPayManage();//支付管理
    }
}
