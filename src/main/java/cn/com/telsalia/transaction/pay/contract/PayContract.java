/*
 * MVP contract for order payment: a view with Rx lifecycle binding and payment display, and a
 * presenter that starts a payment and forwards activity results.
 */
package cn.com.telsalia.transaction.pay.contract;

import android.content.Intent;

import cn.com.telsalia.pay.IPayViewShow;
import cn.com.telsalia.rx.IBaseRxView;

public interface PayContract {
    interface IView extends IBaseRxView, IPayViewShow {

    }

    interface IPresenter {
        /**
         * 支付
         *
         * @param payWay  3=微信APP支付, 5=支付宝APP支付, 30=银联支付
         * @param orderId
         */
        void pay(int payWay, String orderId);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
