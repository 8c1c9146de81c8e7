/*
 * Declares the contract between the gift-pay screen and its presenter. The view side supplies a
 * Handler for delayed work, the per-pay-way request, the fragment used for payment and navigation,
 * and a sink for pay results. GiftPayView adapts an existing IBaseView: it forwards every base
 * method to the wrapped view and leaves only the gift-specific methods to subclasses.
 */
package cn.com.jalmevan.im.imgift.pay;

import android.app.Activity;
import android.os.Handler;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

public class IGiftPayContancts {
    public interface IGiftPayView extends IBaseView {
        Handler getHandler();

        /**
         * A null return is treated by the presenters as "do not pay" and stops the payment flow.
         */
        RequestParem getRequestParem(int payWay);

        void onHandlePayMsg(PayResultMsg event);

        /**
         * Presenters use the fragment to build PayHelper, set its result, finish it and reach its
         * activity.
         */
        BaseFragment getFragment();
    }

    public interface IGiftPayPresentor {
        void onStart();

        void onStop();

        void onShowPayDialog(String totalFee);

        void onShowPayDialog(String totalFee, String lable, String tips);

        void dissmiss();
    }

    /**
     * Subclasses still need to implement getHandler, getRequestParem, onHandlePayMsg and
     * getFragment. All other calls go straight to the wrapped view, which must not be null.
     */
    public static abstract class GiftPayView implements IGiftPayView {
        private IBaseView view;

        public GiftPayView(IBaseView view) {
            this.view = view;
        }

        @Override
        public String getRequestTag() {
            return view.getRequestTag();
        }

        @Override
        public Activity getBaseActivity() {
            return view.getBaseActivity();
        }

        @Override
        public boolean isHaveSuccessData() {
            return view.isHaveSuccessData();
        }

        @Override
        public void setHaveSuccessData(boolean haveSuccessData) {
            view.setHaveSuccessData(haveSuccessData);
        }

        @Override
        public void toast(String hint) {
            view.toast(hint);
        }

        @Override
        public void showWaitDialog(String notice) {
            view.showWaitDialog(notice);
        }

        @Override
        public void delayDismissWaitDilaog(String toast) {
            view.delayDismissWaitDilaog(toast);
        }

        @Override
        public void dismissWaitDialog() {
            view.dismissWaitDialog();
        }

        @Override
        public CstWaitDialog getCstWaitDialog() {
            return view.getCstWaitDialog();
        }

        @Override
        public void showNoNetView() {
            view.showNoNetView();
        }

        @Override
        public void showOtherErrorView(ResultMessage resultMessage) {
            view.showOtherErrorView(resultMessage);
        }

        @Override
        public void showLodingView() {
            view.showLodingView();
        }

        @Override
        public void showNoDataView() {
            view.showNoDataView();
        }

        @Override
        public void showSuccessView() {
            view.showSuccessView();
        }
    }
}
