/*
 * Sends the market-order actions (confirm receipt, fetch payment options, cancel, start
 * after-sale) and reports the results back to a fragment that also implements MarketOrderView.
 * Each method builds its parameters with RequestParemUtils, sends them through IonNetInterface and
 * handles the reply in a LdingDialogRequestListner. Successes call back on the view. The confirm,
 * cancel and after-sale requests show a toast with the server message when the result in onEnd is
 * not a success.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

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

/**
 * The bound lets one reference serve both as the BaseFragment given to BaseHelper and as the
 * MarketOrderView that receives callbacks.
 */
public class MarketOrderHelper<T extends BaseFragment & MarketOrderView> extends BaseHelper {

    private T view;

    public MarketOrderHelper(T view) {
        super(view);
        this.view = view;
    }

    /**
     * 确定收货
     *
     * @param orderId
     * @param content
     * @param score
     */
    public void requestConfirm(String orderId, String content, int score) {
        RequestParem param = RequestParemUtils.getMarketconfirmOrder(orderId, content, score);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<OrderCompleteBean>(OrderCompleteBean.class) {
            @Override
            public boolean onSuccess(final OrderCompleteBean orderCompleteBean) throws Exception {
                // The parsed OrderCompleteBean is not passed on; the view is only told that the
                // confirm succeeded.
                view.confirmOrder();
                return super.onSuccess(orderCompleteBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failures are toasted, so a successful confirm stays silent here.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

        });
    }

    /**
     * 获取支付方式
     *
     * @param orderId
     * @param context
     */
    public void requestPayWay(final String orderId, final Context context) {
        RequestParem param = RequestParemUtils.getPayWay(orderId);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<PayWayBean>(PayWayBean.class) {
            @Override
            public boolean onSuccess(List<PayWayBean> payWayBeanList) throws Exception {
                // The whole parsed list of payment options goes to view.pay.
                view.pay(payWayBeanList);
                return super.onSuccess(payWayBeanList);
            }
        });
    }

    public void requestCancel(String orderId) {
        RequestParem param = RequestParemUtils.getCancelMarketOrder(orderId);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(final String res) throws Exception {
                // Cancel reuses view.confirmOrder as its success callback, so the view reacts to a
                // cancel and a confirm in the same way.
                view.confirmOrder();
                return super.onSuccess(res);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

        });
    }

    /**
     * 发起售后
     *
     * @param orderId
     */
    public void requestAfterSale(String orderId) {
        RequestParem param = RequestParemUtils.getAfterSale(orderId);
        IonNetInterface.get().doRequest(param, new LdingDialogRequestListner<String>(String.class) {
            // This request overrides no onSuccess. onEnd alone chooses between a toast and
            // view.afterSale() by checking resultMessage.isSuccess().
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    view.afterSale();
                }
            }
        });
    }
}
