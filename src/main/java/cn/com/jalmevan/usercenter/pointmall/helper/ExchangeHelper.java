/*
 * Sends the exchange-order confirmation request for a fragment that also implements ExchangeView.
 * It calls that view's confirmOk once the request succeeds.
 */
package cn.com.jalmevan.usercenter.pointmall.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.usercenter.pointmall.viewinterface.ExchangeView;
import cn.com.jalmevan.utils.RequestParemUtils;

public class ExchangeHelper<T extends BaseFragment & ExchangeView> extends BaseHelper {
    /**
     * This is the same object passed to the superclass, kept here with its full intersection type
     * so the success callback can reach confirmOk.
     */
    private T t;

    public ExchangeHelper(T t) {
        super(t);
        this.t = t;
    }

    public void requestConfirmOrder(String orderId) {
        RequestParem requestParem = RequestParemUtils.getExchangeOrderConfirm(orderId);

        IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                t.confirmOk();
                return super.onSuccess(data);
            }
        });
    }
}
