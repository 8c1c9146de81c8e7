/*
 * Pairs a payment presenter, which loads the payment methods and pays an order by a chosen method,
 * with a view that shows loading, success, errors and the method list.
 */
package cn.zalbetix.base.middle.pay.contract;

import android.content.Intent;

import cn.zalbetix.base.middle.mvp.IBaseView;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.pay.mode.PayWayBean;

import java.util.List;

public interface PayContract {
    interface IPresenter {
        void requestPayWay();

        void pay(int payWay,String orderId);

        /**
         * Hands the Android activity result to the presenter so it can react to it.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface IView extends IBaseView {
        void showPayError(ResultException e);

        void showPaySuccess();

        void showPayLoading();

        void showPayWay(List<PayWayBean> PayWays);
    }
}
