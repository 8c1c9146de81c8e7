/*
 * Sends order actions for a fragment that also implements MarketOrderView, and reports each result
 * back through that view. Each request goes through IonNetInterface with a loading-dialog
 * listener. Confirming and cancelling both call confirmOrder on success, and the payment-method
 * lookup passes its list to pay. Only requestConfirm also shows the server's message when the
 * request fails.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import android.content.Context;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.user.OrderCompleteBean;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class MarketOrderHelper<T extends BaseFragment & MarketOrderView> extends BaseHelper {

    /**
     * The same object serves as the fragment and as the view that receives results.
     */
    private T t;

    public MarketOrderHelper(T t) {
        super(t);
        this.t = t;
    }

    /**
     * 确认按钮
     * @param orderId
     */
    public void requestConfirm(String orderId, String content, int score) {

        RequestParem param = RequestParemUtils.getMarketconfirmOrder(orderId, content, score);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<OrderCompleteBean>(OrderCompleteBean.class) {
            @Override
            public boolean onSuccess(OrderCompleteBean orderCompleteBean) throws Exception {
               t.confirmOrder();
                return super.onSuccess(orderCompleteBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Runs after the base handling; a failed confirm shows the returned message as a
                // toast.
                if (!e.isSuccess())
                {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取支付方式
     * @param orderId
     * @param context
     */
    public void requestPayWay(String orderId, final Context context) {

        RequestParem requestParem = RequestParemUtils.getPayWay(orderId);
        IonNetInterface.get().doRequest(requestParem, new LdingDialogRequestListner<PayWayBean>(PayWayBean.class) {
            @Override
            public boolean onSuccess(List<PayWayBean> payWayBeanList) throws Exception {
               t.pay(payWayBeanList);
                return super.onSuccess(payWayBeanList);
            }
        });
    }

    public void requestCancel(String orderId) {

        RequestParem param = RequestParemUtils.getCancelMarketOrder(orderId);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // Cancelling reuses the confirmOrder callback, so the view handles both outcomes
                // the same way.
                t.confirmOrder();
                return super.onSuccess(s);
            }
        });
    }


}
